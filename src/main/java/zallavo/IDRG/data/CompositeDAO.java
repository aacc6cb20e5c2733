package zallavo.IDRG.data;

import java.util.Enumeration;

/**
 * Searches and copies a DataElement tree starting from one root composite.
 */
public class CompositeDAO {
	/**
	 * Oggetto radice.
	 */
	private CompositeDataElement composite;



	/**
	 * Costruttore di DAO.
	 */
	public CompositeDAO(CompositeDataElement composite){
		this.composite = composite;
	}
	
	/**
	 * Ricerca l'oggetto <i>data</i> tramite la stringa id.
	 * @param data
	 * @param index
	 * @return
	 */
	
	public DataElement retrieve(DataElement data, int index){
		
		// A: Initialize the temporary element
		DataElement retElement = null; 
		
		// B: Check first for root composite.
		if (composite instanceof MapDataElement) {
			// A map root first tries an exact key match on data's id among its direct children.
			retElement = composite.get(data.getId());
			if (retElement == null) {
				// On a miss, child composites are searched depth-first in enumeration order and
				// the first hit wins.
				Enumeration e = composite.dataElements();
				while(e.hasMoreElements()) {
					DataElement currElement = (DataElement)e.nextElement();
					if (currElement instanceof CompositeDataElement) {
						retElement = new CompositeDAO((CompositeDataElement)currElement).retrieve(data, index);
						if (retElement != null) {
							return retElement;
						}
					}
				}
			}
		}

		// C: Test now the ListDataElement
		else if (composite instanceof ListDataElement) {
			// GUARD: When search index is bigger than size it is useless to search
			// Since the TAG it is already inside do not returns  any value.
			if (index >= ((ListDataElement)composite).size()) {
				// The same index picks the entry at every nested list level along the search.
				return null;
			}
			retElement = ((ListDataElement)composite).get(index);
			// A non-matching entry is searched recursively; list entries must be composites, since
			// a leaf here raises ClassCastException.
			if (retElement != null && ! retElement.getId().equals(data.getId())) {
					return new CompositeDAO((CompositeDataElement)retElement).retrieve(data, index);
			}
		}
		// C: Test It if the temporary retrieve DataElement is not the DataElement
		// listed at the continue.
		if (retElement == null || ! retElement.getId().equals(data.getId())) {
			// Fallback when nothing matched yet, covering roots that are neither map nor list;
			// null is returned if no subtree holds the id.
			Enumeration e = composite.dataElements();
			while(e.hasMoreElements()) {
				DataElement currElement = (DataElement)e.nextElement();
				if (currElement instanceof CompositeDataElement) {
					retElement = new CompositeDAO((CompositeDataElement)currElement).retrieve(data, index);
					if (retElement != null) {
						return retElement;
					}
				}
			}
		}
		// D: Return element
		return retElement;
	}
	
	/**
	 * Method insert
	 * @param data
	 */
	public DataElement insert(DataElement data) {
		// Copies data's shape (map, list or leaf) under this composite; leaf values are not
		// copied, and typed leaves become plain CampoDataElement.
		DataElement element = null;
		if (data instanceof MapDataElement){
			element = new MapDataElement(data.getId(), data.getDescrizione(),
				(CompositeDataElement)data.getParent());
		} else if (data instanceof ListDataElement){
			element = new ListDataElement(data.getId(), data.getDescrizione(),
				(CompositeDataElement)data.getParent());
		} else {
			element = new CampoDataElement(data.getId(), data.getDescrizione(), "",
				(CompositeDataElement)data.getParent());
		}
		// add reparents the copy to this composite, replacing the parent given to the constructor;
		// a Fornitura root rejects leaf copies.
		composite.add(element);
		if (data instanceof CompositeDataElement){
			// Children are copied into the new node, not into this composite.
			Enumeration e = ((CompositeDataElement)data).dataElements();
			while (e.hasMoreElements()){
				new CompositeDAO((CompositeDataElement)element)
					.insert((DataElement)e.nextElement());
			}
			return element;
		} else {
			return element;
		}
	}
}
