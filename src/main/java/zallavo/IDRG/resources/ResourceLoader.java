package zallavo.IDRG.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * Carica una risorsa di testo di righe chiave=valore (righe vuote e # ignorate) nella tabella
 * data: il file con quel nome se esiste, altrimenti la risorsa del classpath.
 */
public class ResourceLoader
{
	private Map tabella;

	public ResourceLoader(Object tabella)
	{
		this.tabella = (Map) tabella;
	}

	protected Object createValue(String valore)
	{
		return valore;
	}

	public void load(String nome) throws IOException
	{
		InputStream in = new File(nome).isFile() ? new FileInputStream(nome)
				: ResourceLoader.class.getResourceAsStream("/" + nome);
		if (in == null)
			throw new FileNotFoundException(nome);
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
		try
		{
			String riga;
			while ((riga = r.readLine()) != null)
			{
				int uguale = riga.indexOf('=');
				if (riga.trim().length() == 0 || riga.startsWith("#") || uguale < 0)
					continue;
				tabella.put(riga.substring(0, uguale).trim(), createValue(riga.substring(uguale + 1).trim()));
			}
		}
		finally
		{
			r.close();
		}
	}
}
