package zallavo.IDRG.data;

import zallavo.IDRG.struct.OrderedHashtable;

import java.util.Enumeration;

/**
 * Composite keyed by child id; access by index throws, which is why Explorer indexes only after
 * "Lista" tokens.
 */
public class MapDataElement extends CompositeDataElement {
	/**
	 * Structured array of DataElements.
	 */
	private OrderedHashtable hashtable = new OrderedHashtable();

	/**
	 * Constructor of MapDataElement object
	 *  
	 * @param id
	 *
	 * @category Constructor
	 */
	public MapDataElement(String id) {
		super(id);
	}

	/**
	 * Constructor Map DataElement.
	 *                                      
	 *  
	 * @param id					Id of the map DataElement
	 * @param descrizione			Descrizione di questo DataElement
	 * 
	 * @category Costruttori
	 */
	public MapDataElement(String id, String descrizione) {
		super(id, descrizione);
	}

	/**
	 * Constructor of MapDataElement.
	 * @param id
	 * @param descrizione
	 * @param parent
	 */
	public MapDataElement(String id, String descrizione, CompositeDataElement parent) {
		super(id, descrizione, parent);
	}

	/**
	 * I add, using the Id as Key.
	 * @param element	DataElement type. The value of the element to include.
	 * 
	 * @category Concrete
	 */	
	@Override
	public DataElement add(DataElement element) {
		// The id is the key, so it must be set before add and left unchanged afterwards for get
		// and remove to find the element.
		String key = element.getId();
		element.setParent(this);
		return (DataElement)hashtable.put(key, element);
	}

	/**
	 * Returns all enumerated values with the DataElments in
	 * the structure.
	 * @return	Enumeration to the hashtable.
	 * 
	 * @see zallavo.IDRG.data.DataElement#dataElements()
	 * @category Concrete
	 */
	@Override
	public Enumeration dataElements() {
		return hashtable.elements();
	}

	/**
	 * L'implementazione di questo metodo rimuove l'oggetto
	 * che ha come chiave, l'id dell'oggetto DataElement
	 * 
	 * @param element
	 * @return
	 * 
	 * @see zallavo.IDRG.data.DataElement#remove(zallavo.IDRG.data.DataElement)
	 * @category Concrete
	 */
	@Override
	public DataElement remove(DataElement element) {
		// Removes whatever is stored under element's id, which may be a different object with the
		// same id.
		String key = element.getId();
		return (DataElement) hashtable.remove(key);
	}

	/**
	 * Method get.
	 * @param ind
	 * @return DataElement
	 */
	@Override
	public DataElement get(int ind) {
		throw new IllegalArgumentException("Impossibile chiedere un indice in un Map.");
	}

	/**
	 * Method get.
	 * @param nomeTag
	 * @return DataElement
	 */
	@Override
	public DataElement get(String nomeTag) {
		// Explorer turns a missing tag into its default only through the NullPointerException that
		// follows.
		return (DataElement) hashtable.get(nomeTag);
	}


	/**
	 * Method size.
	 * @return int
	 */
	@Override
	public int size() {
		return hashtable.size();
	}
	/**
	 * Metodo DataElement. Corruzione del Metodo remove
	 * in quanto in una struttura con chiave e valore non
	 * c'e' l'index come riferimento.
	 * @param ind		Indice (corrotto)
	 * @return			Accesso negato
	 */
	@Override
	public DataElement remove(int ind) {
		throw new IllegalArgumentException("Impossibile chiedere un indice in un Map");
	}
	@Override
	public DataElement remove(String tag) {
		// The removed element keeps this map as its parent.
		return (DataElement)hashtable.remove(tag);
	}
}
