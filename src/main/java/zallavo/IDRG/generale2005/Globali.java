package zallavo.IDRG.generale2005;

import java.util.Hashtable;

/**
 * Tabella di importi con nome (contatori e valori di appoggio del modello).
 */
public class Globali {
	private Hashtable importi = new Hashtable();

	/**
	 * Importo registrato con la chiave data, 0 se assente
	 */
	public double ricavaImporto(String chiave) {
		Double d = (Double) importi.get(chiave);
		return (d == null) ? 0 : d.doubleValue();
	}

	/**
	 * Somma il valore all'importo della chiave
	 */
	public void addizionaImporto(String chiave, double valore) {
		scriviImporto(chiave, ricavaImporto(chiave) + valore);
	}

	/**
	 * Registra (sostituisce) l'importo della chiave
	 */
	public void scriviImporto(String chiave, double valore) {
		importi.put(chiave, Double.valueOf(valore));
	}
}
