/*
 * Renders one leaf XML element from a tag id, an optional descr attribute and the value stored
 * beforehand, escaping both texts.
 */
package zallavo.IDRG.archivio;

public class CampoXml implements XMLElement {

  protected String valore;

  public static final String attr_descr="descr";

  /**
   * Must be set before createElement, which reads this value's length.
   */
  public void setValore(String valore){
    this.valore=valore;
  }

  public StringBuffer createElement(String id,String descrizione,boolean flgHasChildNodes){
    StringBuffer retString=new StringBuffer();
    retString.append("<");
    retString.append(id);
    if (descrizione.length()>0){
      retString.append(" ");
      retString.append(attr_descr);
      retString.append("=");
      retString.append("\"");
      retString.append(escape(descrizione));
      retString.append("\"");
    }
    // An empty value gives a self-closed tag; for example id "a" with descr "x" yields <a
    // descr="x"/>. flgHasChildNodes is never consulted.
    if (valore.length()>0){
      retString.append(">");
      retString.append(escape(valore));
      retString.append("</");
      retString.append(id);
      retString.append(">");
    }else{
      retString.append("/>");
    }
    return retString;
  }

  /** XML entities for &, <, > and " in text and attribute values. */
  static String escape(String s){
    // The & is replaced first so the ampersands introduced by the other entities are not escaped
    // twice.
    return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
  }
}
