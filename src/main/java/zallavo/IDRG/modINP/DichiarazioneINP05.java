package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Dichiarazione;

/**
 * La dichiarazione INP05: i campi di un modulo e lo stato che il programma di controllo le
 * passa (ultimo modulo della dichiarazione, operazione, codice fiscale dell'iscritto).
 */
public class DichiarazioneINP05 extends Dichiarazione
{
	public boolean lastModulo = false;
	public char operazione;
	public String percipiente;
}
