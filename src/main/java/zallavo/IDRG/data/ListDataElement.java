package zallavo.IDRG.data;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered composite addressed by position; any access by tag throws.
 */
public class ListDataElement extends CompositeDataElement {
	
/**
 * Vector with elements.
 */
private Vector listElements = new Vector();

/**
 * Constructor of Father with Id.
 * @param id
 * 
 * @category Constructor
 */
public ListDataElement(String id) {
	super(id);
}

/**
 * Constructor of Father with Id and Description.
 * @param descrizione
 * @param id
 * 
 * @category Constructor
 */
public ListDataElement(String id, String descrizione) {
	super(id, descrizione);
}

/**
 * ListDataElement constructor comment.
 * @param id
 * @param descrizione
 * @param parent
 */
public ListDataElement(String id, String descrizione, CompositeDataElement parent) {
	super(id, descrizione, parent);
}

/**
 * Add element to the List DataElement.
 * @param element	DataElement
 * @return			always null.
 * 
 * @category Concrete
 */
@Override
public DataElement add(DataElement element) {
	// Duplicates are allowed: the element is appended and reparented, and null is always returned.
	listElements.addElement(element);
	element.setParent(this);
	return null;	
}

/**
 * Method Enumeration.
 * @return Enumeration
 */
@Override
public Enumeration dataElements() {
	return listElements.elements();
}

/**
 * Method DataElement.
 * @param ind
 * @return DataElement
 */
@Override
public DataElement get(int ind) {
	// Vector.elementAt throws ArrayIndexOutOfBoundsException outside 0..size()-1.
	return (DataElement) listElements.elementAt(ind);
}

/**
 * Method DataElement.
 * @param nomeTag
 * @return DataElement
 */
@Override
public DataElement get(String nomeTag) {
	throw new IllegalArgumentException("Impossibile chiedere un Tag in una Lista.");
}

/**
 * Method DataElement.
 * @param element
 * @return DataElement
 */
@Override
public DataElement remove(DataElement element) {
	// DataElement defines no equals, so this removes the first entry identical to element; its
	// parent reference is left unchanged.
	if (listElements.remove(element)) {
		return element;
	} 
	return null;
}

/**
 * Method DataElement.
 * @param ind
 * @return DataElement
 */
@Override
public DataElement remove(int ind) {
	// Later entries shift down by one, so their indices change.
	return (DataElement) listElements.remove(ind);
}
 
/**
 * Method DataElement.
 * @param tag
 * @return DataElement
 */
@Override
public DataElement remove(String tag) {
	throw new IllegalArgumentException("Impossibile chiedere un Tag in una Lista.");
}

/**
 * Method size.
 * @return int
 */
@Override
public int size() {
	return listElements.size();
}
}
