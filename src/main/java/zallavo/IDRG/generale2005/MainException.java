package zallavo.IDRG.generale2005;

/**
 * Errore che interrompe l'elaborazione di una fornitura; il testo porta la traccia della causa.
 */
public class MainException extends Exception {

	public MainException(String messaggio) {
		super(messaggio);
	}
}
