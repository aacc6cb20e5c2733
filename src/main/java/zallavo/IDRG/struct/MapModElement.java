package zallavo.IDRG.struct;

import zallavo.IDRG.data.DataElement;

import java.util.Enumeration;

//TODO: essendoci la problematica "chiave", come risolverla...?
//suggerire soluzioni... tipo nella add un valore di default?...
public class MapModElement extends CompositeModElement {
  //......................................
  //variabili d'istanza
  //......................................
  private OrderedHashtable hashtable = new OrderedHashtable();

  //......................................
  //costruttori
  //......................................
  public MapModElement(String id, DataElement dataElement,
                       CompositeModElement compositeModElement)
  {
    super(id, dataElement, compositeModElement);
  }

  public MapModElement(String id, DataElement dataElement) {
    super(id, dataElement);
  }

  //......................................
  //metodi
  //......................................
  //come da super...
  public ModElement add(ModElement modElement) {
    // Members are keyed by id. Adding an element whose id is already present replaces the old one,
    // returns it, and keeps its original position. A null id throws NullPointerException.
    String key= modElement.id;
    return (ModElement) hashtable.put(key, modElement);
  }

  //come da super...
  public ModElement remove(ModElement modElement) {
    // Matches on id only, so a different instance with the same id is removed.
    String key = modElement.id;
    return (ModElement) hashtable.remove(key);
  }

  //come da super...
  public ModElement getElement(ModElement modElement) {
    String key = modElement.id;
    return (ModElement) hashtable.get(key);
  }

  //per l'iterazione...
  public Enumeration modElements() {
    // Yields members in first-insertion order.
    return hashtable.elements();
  }
}
