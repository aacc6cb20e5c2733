/*
 * Maps a supply code and a function name to the name of a class that serves them, plus a record
 * length, and main then loads that class by reflection and calls it. The constructor first
 * normalizes the code, then fills owner and lunghezza only when the normalized code is in codici.
 * main reads the owner back through getOwner. Inputs that match nothing leave owner empty and
 * lunghezza zero.
 */
package zallavo.IDRG.generale;

import java.util.Arrays;
import java.util.Vector;

public class GestoreClasse
{
	// variabili
	private String owner="";
	private int lunghezza=0;

	/**
	 * Whitelist checked by codIsAllowed after normalization; codes outside it get no owner and no
	 * length.
	 */
	private String codici[] = { "INP05", "INP06", "INP07", "INP08", "INP09",
			"INP10", "INP11" };

	// cost.
	public GestoreClasse(String cod, String tipo)
	{
		// cod needs at least three characters, or substring throws. Every INP code, for example
		// INP09, is collapsed to INP05 here.
		if (cod.substring(0, 3).equals("SCS"))
			cod = new StringBuffer("SCE").append(cod.substring(3)).toString();
		else if (cod.equals("FORDF"))
			cod = "FOR04";
		else if (cod.substring(0, 3).equals("INP"))
			cod = "INP05";
		// On rejection both fields keep their initial values, so getOwner returns an empty string
		// and getLunghezza returns 0.
		if (codIsAllowed(cod))
		{
			if (tipo.equals("C"))
			{
				setLunghezza(1900);
				// For example, INP05 gives owner zallavo.IDRG.main.MINP05 with lunghezza 1900.
				setOwner((new StringBuffer("zallavo.IDRG.main.M")).append(cod)
						.toString());
			}
			else if (tipo.equals("D"))
			{
				// Base length for D is 100; years 02 to 11 raise it to 106. A year with no match
				// keeps length 100 but leaves owner empty.
				setLunghezza(100);
				String anno = cod.substring(3);
				if (anno.equals("99"))
					setOwner("zallavo.IDRG.generale.Visual");
				else if (anno.equals("00"))
					setOwner("zallavo.IDRG.generale2000.Visual");
				else if (anno.equals("01"))
					setOwner("zallavo.IDRG.generale2001.Visual");
				else if (anno.equals("02"))
				{
					setOwner("zallavo.IDRG.generale2002.Visual");
					setLunghezza(106);
				}
				else if (anno.equals("03"))
				{
					setOwner("zallavo.IDRG.generale2003.Visual");
					setLunghezza(106);
				}
				else if (anno.equals("04"))
				{
					setOwner("zallavo.IDRG.generale2004.Visual");
					setLunghezza(106);
				}
				else if (anno.equals("05") || anno.equals("06")
						|| anno.equals("07") || anno.equals("08")
						|| anno.equals("09") || anno.equals("10")
						|| anno.equals("11"))
				{
					setOwner("zallavo.IDRG.generale2005.Visual");
					setLunghezza(106);
				}
			}
			else if (tipo.equals("MULTI"))
			{
				// MULTI sets no length, so lunghezza stays 0.
				String anno = cod.substring(3);
				if (anno.equals("99"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile");
				else if (anno.equals("00"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile2000");
				else if (anno.equals("01"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile2001");
				else if (anno.equals("02"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile2002");
				else if (anno.equals("03"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile2003");
				else if (anno.equals("04"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile2004");
				else if (anno.equals("05") || anno.equals("06")
						|| anno.equals("07") || anno.equals("08")
						|| anno.equals("09") || anno.equals("10")
						|| anno.equals("11"))
					setOwner("zallavo.IDRG.utility.ControllaMultiFile2005");
			}
			else if (tipo.equals("CERCA"))
			{
				// CERCA also leaves lunghezza at 0, and its owner does not depend on the year.
				setOwner("zallavo.IDRG.utility.StampaDic");
			}
		}
	}

	private boolean codIsAllowed(String cod)
	{
		for (int i = 0; i < codici.length; i++)
		{
			if (cod.equals(codici[i]))
				return true;
		}
		return false;
	}

	public int getLunghezza()
	{
		return lunghezza;
	}

	public String getOwner()
	{
		// owner becomes null only through setOwner(null), and is then replaced by an empty string.
		if (owner == null)
		{
			try
			{
				owner = new String();
			}
			catch (Throwable exception)
			{
				System.err.println("Exception creating owner property.");
			}
		}
		return owner;
	}

	public void setLunghezza(int lunghezza)
	{
		this.lunghezza = lunghezza;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	/**
	 * Avvio: GestoreClasse <codice fornitura> <funzione> <argomenti...>. La classe che serve la
	 * funzione e' chiamata per riflessione: per C il suo main con gli argomenti restanti; per CERCA
	 * getDescrizioneArgomenti(file), validaArgomenti(argomenti dopo il file), main e il codice di
	 * ritorno stampato. Una classe non presente in questo programma e' solo segnalata.
	 */
	public static void main(String[] args) throws Exception
	{
		// args needs at least two entries; resto holds everything after them and may be empty.
		String owner = new GestoreClasse(args[0], args[1]).getOwner();
		String[] resto = Arrays.copyOfRange(args, 2, args.length);
		Class c;
		try
		{
			c = Class.forName(owner);
		}
		catch (ClassNotFoundException e)
		{
			// An empty owner from a rejected code also lands here, since no class has an empty
			// name.
			System.err.println("Nessuna classe per " + args[0] + " " + args[1] + ": " + owner);
			return;
		}
		// Every method is invoked with a null target, so it must be static on the owner class.
		if (args[1].equals("C"))
			c.getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { resto });
		else if (args[1].equals("CERCA"))
		{
			// CERCA needs at least one argument after the function, taken as the file name, or
			// resto[0] throws.
			c.getMethod("getDescrizioneArgomenti", new Class[] { String.class }).invoke(null, new Object[] { resto[0] });
			// The Vector copies the arguments after the file, so validaArgomenti never sees the
			// file name, while main still gets all of resto.
			Vector arg = new Vector(Arrays.asList(resto).subList(1, resto.length));
			// validaArgomenti scrive da se' il motivo del rifiuto
			if (((Boolean) c.getMethod("validaArgomenti", new Class[] { Vector.class }).invoke(null, new Object[] { arg })).booleanValue())
				System.out.println(c.getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { resto }));
		}
	}
}
