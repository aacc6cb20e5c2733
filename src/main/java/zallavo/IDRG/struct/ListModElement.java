/*
 * Keeps a composite's child elements in a Vector in insertion order, with no lookup by id.
 * Children are matched with equals, so the same element can be added more than once, and lookups
 * scan the list from the start.
 */
package zallavo.IDRG.struct;

import zallavo.IDRG.data.DataElement;

import java.util.Enumeration;
import java.util.Vector;

public class ListModElement extends CompositeModElement {
  //......................................
  //variabili d'istanza
  //......................................
  //niente ordinamento esplicito...
  Vector listElements = new Vector();

  //......................................
  //costruttori
  //......................................
  public ListModElement(String id, DataElement dataElement) {
    super(id, dataElement);
  }

  public ListModElement(String id, DataElement dataElement,
    CompositeModElement compositeModElement)
  {
    super(id, dataElement, compositeModElement);
  }

  //......................................
  //metodi
  //......................................
  //come da super...
  public ModElement add(ModElement modElement) {
    listElements.addElement(modElement);
    // Returns null even when an equal element is already in the list, unlike a key-based composite
    // that returns the element it replaced.
    return null; //lista non cura gli ID
  }

  //come da super...
  public ModElement remove(ModElement modElement) {
    // Vector.remove drops only the first equal occurrence, so an element added twice needs two
    // calls to disappear.
    if ( listElements.remove(modElement)) {
      return modElement;
    }
    else {
      return null;
    }
  }

  //come da super...
  //non performante
  public ModElement getElement(ModElement modElement) {
    if(listElements.indexOf(modElement) >= 0) {
      return modElement;
    }
    else {
      return null;
    }
  }

  //come da specializzato...
  public ModElement getElementAt(int rowsInd) {
    // Zero-based; an index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
    return (ModElement) listElements.elementAt(rowsInd);
  }

  //per l'iterazione...
  public Enumeration modElements() {
    return listElements.elements();
  }
}
