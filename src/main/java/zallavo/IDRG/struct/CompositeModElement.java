package zallavo.IDRG.struct;

import zallavo.IDRG.data.DataElement;

import java.util.Enumeration;

/**
 * Container node: subclasses choose how members are found, by position in a list or by id in a
 * map.
 */
public abstract class CompositeModElement
extends ModElement {


//......................................
  //costruttori
  //......................................
  protected CompositeModElement(String id, DataElement dataElement,
  CompositeModElement compositeModElement) {
    super(id, dataElement, compositeModElement);
  }

  protected CompositeModElement(String id, DataElement dataElement) {
    super(id, dataElement);
  }

  //......................................
  //metodi
  //......................................
  //add un ModElement generico all'interno del composite...
  public abstract ModElement add(ModElement modElement);

  /**
   * Returns the element actually removed, or null when nothing matched.
   */
  public abstract ModElement remove(ModElement modElement);

  /**
   * Returns the stored match for the given element, or null when absent.
   */
  public abstract ModElement getElement(ModElement modElement);

  //ritorna un collegamento a tutti i ModElements componenti il CompositeModElement.
  public abstract Enumeration modElements();
}
