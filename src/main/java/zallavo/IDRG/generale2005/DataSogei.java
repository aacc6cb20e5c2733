package zallavo.IDRG.generale2005;

/**
 * Una data letta dal formato ggmmaaaa, con anno, mese e giorno come numeri.
 */
public class DataSogei
{
	private int anno, mese, giorno;

	public DataSogei(String ggmmaaaa)
	{
		giorno = Integer.parseInt(ggmmaaaa.substring(0, 2));
		mese = Integer.parseInt(ggmmaaaa.substring(2, 4));
		anno = Integer.parseInt(ggmmaaaa.substring(4, 8));
	}

	public int getAnno()
	{
		return anno;
	}

	public int getMese()
	{
		return mese;
	}

	public int getGiorno()
	{
		return giorno;
	}
}
