package zallavo.IDRG.data;

/**
 * Leaf field kept as raw text; it has no typed getter, so I(), L(), F() and B() throw.
 */
public class CampoDT extends CampoDataElement {

/**
 * Constructor for CampoDT.
 * @param id
 * @param descrizione
 */
public CampoDT(String id, String descrizione) {
	super(id, descrizione);
}
/**
 * Constructor for CampoDT.
 * @param id
 * @param descrizione
 * @param valore
 */
public CampoDT(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}
public CampoDT(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
