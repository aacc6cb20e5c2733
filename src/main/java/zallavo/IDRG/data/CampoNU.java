package zallavo.IDRG.data;

/**
 * Numeric leaf whose text can be read as int or long; F() is not overridden and throws.
 */
public class CampoNU extends CampoDataElement {

/**
 * Costruttore di Oggetto CampoNU.
 * @param id					Id
 * @param descrizione			Descrizione
 * @param valore				Valore
 * 
 * Costruttore di Oggetto
 */
public CampoNU(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * Costruttore di Oggetto CampoNU.
 * 
 * @param id					Id
 * @param descrizione			Descrizione
 * 
 * @category Costruttore di Oggetto
 */
public CampoNU(String id, String descrizione) {
	// Defaults to "0" so I() and L() return 0 on a fresh field.
	this(id, descrizione, "0");
}

/**
 * Costruttore di Oggetto CampoNU.
 * 
 * @param id					Id
 * @param descrizione			Descrizione
 * @param valore				Valore
 * @param parent				Tag Parent
 * 
 * @category Costruttore di Oggetto
 */
public CampoNU(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

/**
 * Restituisce Integer value of <strong>valore</strong>
 * 
 * @return	valore as int
 * 
 * @category Metodo Concreto
 */
@Override
public int I() {
	// Empty or decimal text throws NumberFormatException; a value above 2147483647 fails here but
	// not in L().
	return Integer.parseInt(getValore());
}
/**
 * Restituisce long value di <strong>valore</strong>
 * @return	valore as long
 */
@Override
public long L() {
	return Long.parseLong(getValore());
}
}
