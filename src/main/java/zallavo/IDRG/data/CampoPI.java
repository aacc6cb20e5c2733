package zallavo.IDRG.data;

/**
 * Leaf field with no typed getter; the two-argument constructor leaves the value empty.
 */
public class CampoPI extends CampoDataElement {

/**
 * Constructor for CampoPI.
 * @param id
 * @param descrizione
 * @param valore
 */
public CampoPI(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * Constructor for CampoPI.
 * @param id
 * @param descrizione
 */
public CampoPI(String id, String descrizione) {
	// Unlike the numeric fields, the default value here is "" rather than "0".
	super(id, descrizione);
}

/**
 * Constructor for CampoPI.
 * @param id
 * @param descrizione
 * @param valore
 * @param parent
 */
public CampoPI(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
