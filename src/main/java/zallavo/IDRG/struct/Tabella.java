package zallavo.IDRG.struct;

import zallavo.IDRG.data.DataElement;

/**
 * List whose rows are addressed by a 1-based progressive number.
 */
public class Tabella
extends ListModElement
{
  int rows = 1;
  //......................................
  //costruttori
  //......................................
  public Tabella(String id, DataElement dataElement, int rows) {
    super(id, dataElement);
    this.rows=rows;
  }

  public Tabella(String id, DataElement dataElement,
  CompositeModElement compositeModElement, int rows)
  {
    super(id, dataElement, compositeModElement);
    this.rows = rows;
  }

  //......................................
  //metodi
  //......................................
  public ModElement remove(int progressivo) {
    //i modElements partono dall'indice zero...
    //la prima riga è, in definitiva, la zeresima...
    return (ModElement) listElements.remove(--progressivo);
  }

  /**
   * progressivo counts from 1: 1 reads index 0, and 0 or less throws
   * ArrayIndexOutOfBoundsException.
   */
  public ModElement elementAt(int progressivo) {
    //i modElements partono dall'indice zero...
    //la prima riga è, in definitiva, la zeresima...
    return (ModElement) listElements.elementAt(--progressivo);
  }
}
