/*
 * Common rendering interface for leaf and composite XML element builders.
 */
package zallavo.IDRG.archivio;

public interface XMLElement {

  public StringBuffer createElement(String id,String descrizione,boolean flgHasChildNodes);

}
