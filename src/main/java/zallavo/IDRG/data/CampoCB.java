package zallavo.IDRG.data;

/**
 * Leaf field read as a boolean through B(); I(), L() and F() still throw.
 */
public class CampoCB extends CampoDataElement {

/**
 * Metodo boolean B. Corruzione del metodo B in CampoDataElement. 
 * Restituisce true se il contenuto e' '1' (corrisponde al true 
 * dei database).
 * @return boolean
 */
public boolean B() {
	// Only the exact text "1" gives true; "0", "true" or an empty value give false, and a null
	// value throws NullPointerException.
	return getValore().equals("1");
}

/**
 * Costruttore CampoCB. Costruttore con id e descrizione. Il 
 * valore e' inizialmente vuoto.
 * @param String id
 * @param String descrizione
 */
public CampoCB(String id, String descrizione) {
	// The value starts empty, so B() returns false until a value is set.
	super(id, descrizione);
}

/**
 * Costruttore CampoCB. Costruttore di oggetto data element di 
 * tipo campo con id valore e descrizione.
 * @param String id
 * @param String descrizione
 * @param String valore
 */
public CampoCB(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * CampoCB constructor comment.
 * @param id
 * @param descrizione
 * @param valore
 * @param parent
 */
public CampoCB(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
