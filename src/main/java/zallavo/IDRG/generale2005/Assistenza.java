package zallavo.IDRG.generale2005;

import zallavo.IDRG.resources.RecordParser;

/**
 * Il lato del modello che un programma di compilazione richiama mentre la dichiarazione viene
 * compilata (BaseTelem.currentSystem 0 o 3).
 */
public interface Assistenza
{
	public void liquidaAssistenza(String quadro, String modulo);

	public void preparaZ1Z3(Dichiarazione dich, String modulo);

	public String scriviText();

	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario);
}
