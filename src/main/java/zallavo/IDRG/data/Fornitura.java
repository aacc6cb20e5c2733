package zallavo.IDRG.data;

/**
 * @category Application Main Object
 */
public class Fornitura extends MapDataElement {

/**
 * Constructor Fornitura con la descrizione della Fornitura.
 *
 * @category Constructor
 */
public Fornitura(String descrizione) {
	// If in the application different type of descriptions
	// are needed then bring it here this root information
	super("Fornitura", descrizione);
}

/**
 * Constructor Fornitura con default ""
 *
 * @category Constructor
 */
public Fornitura() {
	// The root id is always "Fornitura"; the description defaults to "".
	this("");
}

@Override
public DataElement add(DataElement element) {
	// Only composites may sit directly under the root; a leaf throws IllegalArgumentException, and
	// a null element throws NullPointerException while the message is built.
	if (!(element instanceof CompositeDataElement)) {
		throw new IllegalArgumentException("impossibile aggiungere in Modello oggetti di tipo " + element.getClass());
	}
	return super.add(element);
}
}
