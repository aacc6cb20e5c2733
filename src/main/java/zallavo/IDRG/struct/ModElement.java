package zallavo.IDRG.struct;

import zallavo.IDRG.data.DataElement;

/**
 * Leaf node holding an id, its DataElement and an optional parent.
 */
public class ModElement {
  //......................................
  //variabili d'istanza
  //......................................
  //identificativo dell'elemento; statico...
  String id;

  //riferimento al livello sotostante...
  //ogni ModElement ha il riferimento al DataElement corrispodente...
  //unica proprietà dei ModElements complessi e' il nome [id];
  //l'oggetto DataElement e' coperto...
  DataElement dataElement;

  //ogni ModElement può essere contenuto in un CompositeModElement...
  CompositeModElement compositeModElement;

  /**
   * Dalla ModElement rappresentata devo sapere chi è...
   * @return String
   */
  public String getId(){
    return this.id;
  }

  //......................................
  //costruttori
  //......................................
  //costruttore 'CON parent'...
  public ModElement(String id, DataElement dataElement,
  CompositeModElement compositeModElement)
  {
    this.id = id;
    this.dataElement = dataElement;
    // Only the reference is stored; the element is not added to the parent's collection, so the
    // parent's add must be called separately.
    this.compositeModElement = compositeModElement;
  }

  /**
   * With no parent, getCompositeModElement returns null.
   */
  public ModElement(String id, DataElement dataElement) {
    //SENZA parent...
    this(id, dataElement, null);
  }

  //......................................
  //metodi
  //......................................
  public CompositeModElement getCompositeModElement() {
    return this.compositeModElement;
  }

  public DataElement getDataElement() {
    return dataElement;
  }
}
