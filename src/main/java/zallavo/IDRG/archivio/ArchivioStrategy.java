/*
 * Abstract contract for writing an archive as text into a buffer. It opens and closes nested
 * composite elements, emits leaf fields, and starts the file with a header.
 */
package zallavo.IDRG.archivio;

public abstract class ArchivioStrategy {

  // Metodi astratti

  public abstract StringBuffer getStringBuffer();

  public abstract void initCompositeElement(String id,String descrizione,String valore,boolean flgHasChildNodes);

  public abstract void closeCompositeElement(String id,String descrizione,String valore,boolean flgHasChildNodes);

  public abstract void createCampoElement(String id,String descrizione,String valore);

  public abstract void initXmlFile();

}
