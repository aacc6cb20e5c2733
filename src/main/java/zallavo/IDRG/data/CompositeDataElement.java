package zallavo.IDRG.data;

import zallavo.IDRG.archivio.ArchivioStrategy;

import java.util.Enumeration;

/**
 * Node with children; it starts with a null value and is written as an open/close pair around its
 * children.
 */
public abstract class CompositeDataElement extends DataElement {
/**
 * Helper for a convenient developing.
 * CF: id
 * 
 * @param id			The Id of CompositeDataElement
 */
protected CompositeDataElement(String id) {
	this(id, "");
}

/**
 * Helper for a convenient developing.
 * CF: Id, Descrizione
 * 
 * @param id				Id of CompositeDataElement
 * @param descrizione		Description of Composite Element
 */
protected CompositeDataElement(String id, String descrizione) {
	this(id, descrizione, null);
}

/**
 * Helper for a convenient developing.
 * CF: Id, Descrizione, Parent Tag
 * 
 * @param id				Id of CompositeDataElement
 * @param descrizione		Description of Composite Element
 * @param Parent			The parent tag of this
 */
protected CompositeDataElement(String id, String descrizione, CompositeDataElement parent) {
	// The value is passed as null; write forwards it to the archive unchanged.
	super(id, descrizione, null, parent);
}

/**
 * Used to remove an object DataElement.
 * 
 * @param element
 * @return
 * 
 * @category Abstract
 */
public abstract DataElement remove(DataElement element);
	
/**
 * Used to remove an object
 * in the index position
 * @param ind
 * @return
 * 
 * @category Abstract
 */
public abstract DataElement remove(int ind);

/**
 * Used to remove an object
 * with the tag 'name'.
 * @param tag
 * @return
 * 
 * @category Abstract
 */
public abstract DataElement remove(String tag);
	
/**
 * Used to add an object DataElement
 * @param element
 * @return
 * 
 * @category Abstract
 */
public abstract DataElement add(DataElement element);
	
/**
 * Return an Enumeration object of all DataElements
 * @return
 * 
 * @category Abstract
 */
public abstract Enumeration dataElements();
	
/**
 * Extract keyed DataElement in the <"pos"> of
 * a "java.util.Vector" Collection Object.
 * @param pos
 * @return
 * 
 * @category Abstract
 */
public abstract DataElement get(int ind);

/**
 * Extract keyed DataElement in the <tagname> of
 * a "java.util.Map" Collection Object.
 * @param tagname
 * @return
 * 
 * @category Abstract
 */
public abstract DataElement get(String tagname);

/**
 * This method writes to archivio a composite object. It opens the
 * composite element, writes every sub element and then closes it.
 * 
 * @param as	ArchivioStrategy
 * 
 * @category Concrete
 */
@Override
public void write(ArchivioStrategy as) {
	// Computed once, so init and close receive the same flag and arguments.
	boolean hasSubElements = (size() > 0);
	as.initCompositeElement(getId(), getDescrizione(), getValore(), hasSubElements);
	Enumeration e = dataElements();
	// Children are written in enumeration order, each recursing if it is itself a composite.
	while (e.hasMoreElements()) {
		((DataElement) e.nextElement()).write(as);
	}
	as.closeCompositeElement(getId(), getDescrizione(), getValore(), hasSubElements);
}

}
