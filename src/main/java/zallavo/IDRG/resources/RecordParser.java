package zallavo.IDRG.resources;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Un record a lunghezza fissa: tenuto grezzo finche' il modello non lo divide nei suoi campi,
 * poi come Vector di stringhe numerate da 1.
 */
public class RecordParser
{
	private String record = "";
	private Vector campi = new Vector();

	public RecordParser(String record)
	{
		this.record = record;
	}

	public RecordParser(Vector campi)
	{
		this.campi = campi;
	}

	public String getRecord()
	{
		return record;
	}

	/** Il campo n (da 1); "" se non c'e'. */
	public String prendiValore(int n)
	{
		if (n < 1 || n > campi.size() || campi.elementAt(n - 1) == null)
			return "";
		return (String) campi.elementAt(n - 1);
	}

	public void impostaValore(String valore, int n)
	{
		if (n < 1)
			return;
		while (campi.size() < n)
			campi.addElement("");
		campi.setElementAt(valore, n - 1);
	}

	public Enumeration elements()
	{
		return campi.elements();
	}
}
