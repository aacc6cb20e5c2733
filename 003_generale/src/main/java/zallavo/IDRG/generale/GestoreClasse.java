package zallavo.IDRG.generale;

public class GestoreClasse
{
	// variabili
	private String owner="";
	private int lunghezza=0;

	private String codici[] = { "INP05", "INP06", "INP07", "INP08", "INP09",
			"INP10", "INP11" };

	// cost.
	public GestoreClasse(String cod, String tipo)
	{
		// cod must be non-null and at least three characters long, or substring throws before any
		// check.
		if (cod.substring(0, 3).equals("SCS"))
			cod = new StringBuffer("SCE").append(cod.substring(3)).toString();
		else if (cod.equals("FORDF"))
			cod = "FOR04";
		else if (cod.substring(0, 3).equals("INP"))
			cod = "INP05";
		// Only codes listed in codici get an owner; any other code, or an unknown tipo, leaves
		// owner empty and lunghezza 0.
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
				setLunghezza(100);
				// The year is whatever follows the three-letter prefix, so INP05 gives 05. Years
				// 02 onward raise lunghezza from 100 to 106.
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
				// MULTI and CERCA set only the owner, so lunghezza stays 0.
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
		// Owner is null only after setOwner(null); an empty string is returned instead.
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
}
