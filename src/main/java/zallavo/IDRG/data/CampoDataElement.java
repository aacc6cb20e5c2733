package zallavo.IDRG.data;

import zallavo.IDRG.archivio.ArchivioStrategy;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Leaf of the tree: holds a string value and has no children. Every child operation throws
 * IllegalArgumentException except dataElements(), which yields an empty enumeration.
 */
public class CampoDataElement extends DataElement {

/**
 * Metodo String S.
 * @return	Il contenuto del valore come String.
 */
@Override
public String S() {
	return getValore();
}

/**
 * Costruttore di Oggetto CampoDataElement.
 * CF: Id
 * 
 * @category Costruttori
 */
public CampoDataElement(String id) {
	// The constructor chain defaults description and value to "" and parent to null, so S()
	// returns null only if null is passed or set.
	this(id, "");
}

/**
 * Costruttore di Oggetto CampoDataElement.
 * CF: Id, descrizione
 *
 * @category Costruttori
 */
public CampoDataElement(String id, String descrizione) {
	this(id, descrizione, "");
}

/**
 * Costruttore di Oggetto CampoDataElement.
 * CF: Id, Descrizione, Valore.
 * 
 * @category Costruttori
 */
public CampoDataElement(String id, String descrizione, String valore) {
	this(id, descrizione, valore, null);
}

/**
 * Costruttore di Oggetto CampoDataElement.
 * CF: Id, Descrizione, Valore, Parent.
 * 
 * @category Costruttori
 */
public CampoDataElement(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

/**
 * Il metodo add di un'oggetto di tipo CampoDataElement e'
 * "corrotto" per cui restituisce sempre un'errore. Ha 
 * senso proprio per l'ottenimento di un livello gerarchico
 * dell'albero componendo insieme piu' Data Elements. 
 * 
 * @return IllegalArgumentException. Metodo non consentito.
 */
@Override
public DataElement add(DataElement element) {
	throw new IllegalArgumentException("Impossibile aggiungere element.");
}

/**
 * Metodo remove. Corruzione del metodo "remove" della
 * classe "DataElement".
 * Lancia sempre un errore in quanto un oggetto di tipo CampoDataElement
 * e' considerato come foglia e non e' possibile rimuovere niente
 * in basso dell'albero da lui.
 * @return DataElement
 */
@Override
public DataElement remove(DataElement element) {
	throw new IllegalArgumentException("Impossibile rimuovere element.");
}

/**
 * Il metodo "dataElements" di un'oggetto di tipo CampoDataElement e'
 * "corrotto". Il metodo torna semplicemente una implementazione di 
 * "java.util.Enumeration" che non restituisce alcun oggetto in 
 * quanto <CampoDataElement> e' di per se considerata come la
 * foglia della gerarchia.
 * 
 * @return Enumeration vuota.
 */
@Override
public Enumeration dataElements() {
	// An empty enumeration rather than an exception lets callers iterate any element the same way.
	return new Enumeration() {
		@Override
		public boolean hasMoreElements() {
			return false;
		}
		@Override
		public Object nextElement() {
			throw new NoSuchElementException("OrderedHashtable Enumeration");
		}
	};
}

/**
 * Metodo DataElement. Il metodo "dataElements"
 * è corrotto e quindi non prende di fatti alcun oggetto
 * figlio all'oggetto di tipo CampoDataElement.
 * @param element
 * @return DataElement
 */
public DataElement getElement(DataElement element) {
	// This is not an override of DataElement and only throws.
	throw new IllegalArgumentException("Impossibile aggiungere element.");
}

/**
 * Metodo DataElement. Sempre un'errore in quanto non
 * è possibile rimuovere elementi.
 * @param ind
 * @return DataElement
 */
@Override
public DataElement remove(int ind) {
	throw new IllegalArgumentException("Impossibile rimuovere element.");
}

/**
 * Metodo DataElement. Sempre un'errore in quanto non
 * è possibile rimuovere elementi.
 * @param tag
 * @return DataElement
 */
@Override
public DataElement remove(String tag) {
	throw new IllegalArgumentException("Impossibile rimuovere element.");
}

/**
 * Metodo DataElement. Un CampoDataElement non ha alcun
 * tipo di figlio, per cui restituisce semplicemente un errore.
 * @param ind
 * @return DataElement
 */
@Override
public DataElement get(int ind) {
	// A path in Explorer that steps past a leaf fails here with IllegalArgumentException, which
	// Explorer does not turn into a default.
	throw new IllegalArgumentException("Impossibile prendere element.");
}

/**
 * Metodo DataElement. Un CampoDataElement non ha alcun
 * tipo di figlio, per cui restituisce semplicemente un errore.
 * @param tag
 * @return DataElement
 */
@Override
public DataElement get(String tag) {
	throw new IllegalArgumentException("Impossibile prendere element.");
}

/**
 * Invia all'archivio id, descrizione e valore del campo
 * come elemento foglia.
 * @param as	The Archivio Strategy To Use
 * 
 * @category Metodo Concreto
 */
@Override
public void write(ArchivioStrategy as) {
	// A leaf is written in a single call, with no open/close pair as composites have.
	as.createCampoElement(getId(), getDescrizione(), getValore());
}

}
