package zallavo.IDRG.data;

/**
 * Numeric leaf read as float through F(); I() and L() still throw.
 */
public class CampoVP extends CampoDataElement {

/**
 * Restituisce il valore float di <strong>valore</strong>.
 * 
 * @return	Float (Virgola Mobile) del valore
 */
public float F() {
	// Only a dot is accepted as decimal separator, so "1,5" throws NumberFormatException; a float
	// keeps about 7 significant digits.
	return Float.parseFloat(getValore());
}

/**
 * Costruttore con id e descrizione. Il valore e' inizializzato con '0'.
 * 
 * @param id
 * @param descrizione
 * 
 * @category Costruttore
 */
public CampoVP(String id, String descrizione) {
	// Defaults to "0" so F() returns 0.0 on a fresh field.
	super(id, descrizione, "0");
}

/**
 * Costruttore con 3 argomenti.
 * 
 * @category Costruttore
 */
public CampoVP(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * Costruttore Completo con il valore del riferimento del Tag. Se si
 * e' ad un livello di dettaglio o foglia allora bisogna indicare il
 * tag precedente ossia il tag padre.
 *  
 * @category Costruttore
 */
public CampoVP(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
