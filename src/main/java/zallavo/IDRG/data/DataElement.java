package zallavo.IDRG.data;

import zallavo.IDRG.archivio.ArchivioStrategy;

import java.util.Enumeration;

/**
 * In object oriented programming a <strong>Composite design pattern</strong>
 * is used to give the <em>ILLUSION</em> the aggregate structure inherit the methods of
 * its parts or children. In particular references to this design are need 
 * when the hierarchical structure is viewed at the top as a whole while the 
 * representations at the nodes are of <strong>homogeneous nature</strong>.<br>
 * The <strong>Composite Pattern</strong> allow to describe the following classes:
 * <ul>
 * <li><u>Documento</u></li>
 * <li><u>Modello</u></li>
 * <li><u>Campo</u></li></ul>
 * 
 * <strong>(What)</strong> The composite pattern is used to the interfaces that 
 * all objects in the composition support the same uniformity to all children aggregate.
 * Since some parent has a different manner to child den implementation.<br>
 * <strong>(Why)</strong> The client will assume that all objects in the composite structure
 * have common interface implementation and since the client can replace a composite
 * object for a part.
 * <strong>(How)</strong> The composite pattern requires the following interfaces:
 * <ul>
 * <li><em><u>Component.</u></em> Declares the interface for the iterate through
 * and manipulate the components of the composite.</li>
 * <li><em><u>Leaf.</u></em> Represents leaf objects in the composition and implements
 * all component operations.</li>
 * <li><em><u>Composite.</u></em> Define behavior for components having children, store
 * child components, and implement child-related operations in the component
 * interface. In particular allow a Composite to contain the following folders:
 * 	<ul>
 * 	<li><u>Composite</u> allowed;</li>
 * 	<li><u>Leaf</u> allowed;</li>
 * 	<li><u>Both</u> allowed.</li>
 * 	</ul>
 * </il>
 * 
 * @category	Composite pattern, version "horizontal dimension"
 */
public abstract class DataElement {

	/**
	 * Tag Id
	 */
	private String _id;
	
	/**
	 * Tag description.
	 */
	private String _descrizione;
	
	/**
	 * DataElement Parent
	 * Viene detto "parent" il campo che sta sopra 
	 * ad un campo nella struttura Documento.
	 */
	private DataElement _parent;
	
	/**
	 * Nel caso dei Composite il valore e' null. Negli oggetti
	 * Campo invece il valore e' la stringa contenuta nel campo.
	 */
	private String _valore;

	/**
	 * DataElement constructor comment.
	 * @param id
	 * @param descrizione
	 * @param valore
	 * @param parent
	 * 
	 */
	protected DataElement(String id, String descrizione, String valore, DataElement parent) {
		// No argument is checked; id, description, value and parent may all be null.
		super();
		_id = id;
		_descrizione = descrizione;
		_valore = valore;
		// Composites overwrite the parent in add, so this argument only lasts for elements never
		// added to one.
		_parent = parent;
	}

	/**
	 * Composites store the child and leaves throw. The list always returns null; the map returns
	 * whatever its table returns for the id key.
	 */
	public abstract DataElement add(DataElement element);

	/**
	 * Method B.
	 * @return boolean
	 */
	public boolean B() {
		// The typed getters B, F, I, L and S throw by default, and each leaf subclass overrides
		// only those its text can be parsed as. Explorer catches only NullPointerException, so
		// this exception passes through it.
		throw new IllegalArgumentException("Impossibile restituire boolean.");
	}

	/**
	 * Metodo abstract Enumeration. Restiuisce il vettore con
	 * i campi nel Data Element. Nel caso di Map viene restituita 
	 * l'enumeration dell'hashtable, invece nel caso di List il 
	 * vettore stesso degli oggetti.
	 * @return	Un'enumeration con tutti gli elementi di un Composite
	 * 
	 * @category Metodo Astratto
	 */
	public abstract Enumeration dataElements();

	/**
	 * Method F.
	 * @return float
	 */
	public float F() {
		throw new IllegalArgumentException("Impossibile restituire float.");
	}

	/**
	 * Metodo Data Element abstract.
	 * @param ind
	 * @return DataElement
	 * 
	 * @category Metodo Astratto
	 */
	public abstract DataElement get(int ind);

	/**
	 * Metodo Data Element abstract.
	 * @param tag
	 * @return DataElement
	 * 
	 * @category Metodo Astratto
	 */
	public abstract DataElement get(String tag);

	/**
	 * Metodo String. Restituisce la descrizione.
	 * @return descrizione come 'String'
	 * 
	 * @category Metodo Concreto
	 */
	public String getDescrizione(){
		return _descrizione;
	}

	/**
	 * Metodo String. Restituisce l'id.
	 * @return id come String
	 * 
	 * @category Metodo Concreto
	 */
	public String getId() {
		return _id;
	}

	/**
	 * Metodo DataElement. Restituisce l'elemento padre. E' costruito
	 * sull'oggetto <code>DataElement</code> di riferimento.
	 * @return DataElement parent.
	 * 
	 * @category Metodo Concreto
	 */
	public DataElement getParent() {
		return _parent;
	}

	/**
	 * Method String.
	 * @return String
	 */
	public String getValore() {
		return _valore;
	}

	/**
	 * Method I.
	 * @return int
	 */
	public int I() {
		// Overridden only by CampoN5, CampoNP and CampoNU.
		throw new IllegalArgumentException("Impossibile restituire int.");
	}

	/**
	 * Method L.
	 * @return long
	 */
	public long L() {
		// Overridden only by CampoNP and CampoNU; CampoN5 still throws.
		throw new IllegalArgumentException("Impossibile restituire long.");
	}

	/**
	 * Method remove.
	 * @param element
	 * @return DataElement
	 */
	public abstract DataElement remove(DataElement element);
	/**
	 * Method remove.
	 * @param ind
	 * @return DataElement
	 */
	public abstract DataElement remove(int ind);

	/**
	 * Method remove.
	 * @param tag
	 * @return DataElement
	 */
	public abstract DataElement remove(String tag);

	/**
	 * Dal momento in cui si e' abstract in DataElement, tutti
	 * gli oggetti <code>DataElement</code> devono avere come 
	 * interfaccia questo metodo <var>write</var>.
	 */
	public abstract void write(ArchivioStrategy as);

	/**
	 * Method S.
	 * @return String
	 */
	public String S() {
		// Only CampoDataElement and its subclasses return the value; composites throw.
		throw new IllegalArgumentException("Impossibile restituire String.");
	}

	/**
	 * Method setDescrizione.
	 * @param descrizione
	 */
	public void setDescrizione(String descrizione) {
		_descrizione = descrizione;
	}

	/**
	 * Method setId.
	 * @param id
	 */
	public void setId(String id) {
		// Changing the id after adding to a map does not rekey it, so get and remove by the new id
		// miss the element.
		_id = id;
	}

	/**
	 * Imposta l'elemento padre.
	 * 
	 * @param parent
	 */
	public void setParent(DataElement parent) {
		// add calls this; setting it by hand does not put the element among the parent's children.
		_parent = parent;
	}

	/**
	 * Metodo void. Imposta il valore del tag.
	 * @param valore
	 */
	public void setValore(String valore){
		_valore = valore;
	}

	/**
	 * Metodo int. Corruzione del metodo size in DataElement. La
	 * grandezza per il DataElement non c'è in quanto questo se altro
	 * non è che un messaggero di significati strutturali in uno stesso
	 * livello gerarchico.
	 * <br><i>Nella classe <code>CompositeDataElement</code></i>
	 * Visto il livello gerarchico si ha un'implementazione nel caso
	 * dei <strong>CompositeDataElements</strong> della classe.
	 * @return	Ritorna semplicemente il valore zero.
	 */
	public int size() {
		// Leaves report 0; the list and map return their child count, which
		// CompositeDataElement.write uses as the hasSubElements flag.
		return 0;
	}	
}
