package zallavo.IDRG.generale2005;

import java.text.Normalizer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Tabella dei comuni italiani (risorsa comuni.txt: codice catastale, sigla della provincia, nome),
 * letta una volta: esistenza di un codice catastale e ricerca del codice da provincia e nome.
 */
public class ComuniProvincia
{
	private static Hashtable perCodice;	// codice catastale -> "PROV;Nome"
	private static Hashtable perNome;	// "PROV;NOME NORMALIZZATO" -> codice catastale

	/**
	 * TRUE se il codice catastale e' quello di un comune della tabella
	 */
	public static boolean esisteCodCat(String codice)
	{
		return tabella().containsKey(codice.trim());
	}

	/**
	 * [0] = codice catastale del comune (nome) della provincia (sigla), "" se non trovato;
	 * [1] = aliquota: nessun chiamante la legge e la tabella non la contiene, resta "".
	 */
	public static String[] getCodCatastaleEAliquota(String provincia, String comune)
	{
		tabella();
		String codice = (String) perNome.get(provincia.trim().toUpperCase() + ";" + normalizza(comune));
		return new String[] { (codice == null) ? "" : codice, "" };
	}

	private static synchronized Hashtable tabella()
	{
		if (perCodice == null) {
			Hashtable t = Util.caricaTabella("comuni.txt");
			Hashtable n = new Hashtable();
			for (Enumeration e = t.keys(); e.hasMoreElements();) {
				String codice = (String) e.nextElement();
				String provNome = (String) t.get(codice);
				int p = provNome.indexOf(';');
				n.put(provNome.substring(0, p) + ";" + normalizza(provNome.substring(p + 1)), codice);
			}
			perNome = n;
			perCodice = t;
		}
		return perCodice;
	}

	// maiuscole senza accenti, solo lettere e cifre: "FORLI'" e "Forli" con l'accento coincidono
	private static String normalizza(String nome)
	{
		String s = Normalizer.normalize(nome, Normalizer.Form.NFD).toUpperCase();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
				sb.append(c);
		}
		return sb.toString();
	}
}
