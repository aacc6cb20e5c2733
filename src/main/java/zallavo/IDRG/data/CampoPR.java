package zallavo.IDRG.data;

/**
 * Leaf field with no typed getter; the two-argument constructor leaves the value empty.
 */
public class CampoPR extends CampoDataElement {

/**
 * Constructor for CampoPR.
 * @param id
 * @param descrizione
 */
public CampoPR(String id, String descrizione) {
	// Unlike the numeric fields, the default value here is "" rather than "0".
	super(id, descrizione);
}

/**
 * Constructor for CampoPR.
 * @param id
 * @param descrizione
 * @param valore
 */
public CampoPR(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * CampoPR constructor comment.
 * @param id
 * @param descrizione
 * @param valore
 * @param parent
 */
public CampoPR(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
