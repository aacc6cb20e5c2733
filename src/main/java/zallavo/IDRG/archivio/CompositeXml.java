/*
 * Builds only the opening part of a composite XML element; the caller appends the closing text.
 */
package zallavo.IDRG.archivio;

public class CompositeXml implements XMLElement{

  public static final String attr_descr="descr";

  public StringBuffer createElement(String id,String descrizione,boolean flgHasChildNodes){
    StringBuffer retString=new StringBuffer();

    retString.append("<");
    retString.append(id);
    // Whitespace-only descriptions are dropped here, while CampoXml checks the untrimmed length.
    if (descrizione.trim().length()>0){
      retString.append(" ");
      retString.append(attr_descr);
      retString.append("=");
      retString.append("\"");
      retString.append(CampoXml.escape(descrizione));
      retString.append("\"");
    }
    // Without children the tag stays open, e.g. <g descr="x", so the closer appends "/>".
    if (flgHasChildNodes){
      retString.append(">");
    }
    return retString;
  }
}
