package zallavo.IDRG.generale2005;

/**
 * Il sistema in cui girano i controlli: 1 programma di controllo, 0 e 3 assistenza alla
 * compilazione, 2 variante della chiave del record A, 5 controlli richiamati da un altro programma.
 */
public class BaseTelem
{
	public static int currentSystem = 1;
}
