package zallavo.IDRG.data;

/**
 * Numeric leaf read as int; L() is not overridden and throws.
 */
public class CampoN5 extends CampoDataElement {

/**
 * Restituisce il contenuto di valore come int.
 * @return	valore come int
 * 
 * @category Metodo Concreto
 */
public int I() {
	// Throws NumberFormatException for empty, decimal or out-of-range text, e.g. "2147483648".
	return Integer.parseInt(getValore());
}

/**
 * Costruttore con Id e Descrizione. Come base carica con valore '0'.
 * @param	Id
 * @param	Descrizione
 * 
 * @category Costruttore
 */
public CampoN5(String id, String descrizione) {
	// Defaults to "0" so I() works on a fresh field.
	this(id, descrizione, "0");
}

/**
 * Costruttore a tre argomenti.
 * 
 * @category Costruttore
 */
public CampoN5(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * Costruttore a quattro argomenti.
 * 
 * @category Costruttore
 */
public CampoN5(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}
}
