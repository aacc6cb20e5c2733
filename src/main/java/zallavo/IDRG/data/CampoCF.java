package zallavo.IDRG.data;

/**
 * Leaf field with no typed getter; the two-argument constructor leaves the value as an empty
 * string.
 */
public class CampoCF extends CampoDataElement {

/**
 * Constructor for CampoCF.
 */
public CampoCF(String id, String descrizione) {
	super(id, descrizione);
}

/**
 * Constructor for CampoCF.
 * @param id
 * @param descrizione
 * @param valore
 */
public CampoCF(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * CampoCF constructor comment.
 * @param id
 * @param descrizione
 * @param valore
 * @param parent
 */
public CampoCF(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
