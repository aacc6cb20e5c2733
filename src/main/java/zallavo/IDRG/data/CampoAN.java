package zallavo.IDRG.data;

/**
 * Leaf field whose value stays a plain string; only S() from CampoDataElement reads it.
 */
public class CampoAN extends CampoDataElement {

/**
 * Constructor for CampoAN.
 * @param id
 * @param descrizione
 * @param valore
 */
public CampoAN(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

public CampoAN(String id, String descrizione) {
	super(id, descrizione);
}

public CampoAN(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

}
