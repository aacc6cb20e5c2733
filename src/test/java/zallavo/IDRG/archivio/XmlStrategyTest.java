/*
 * Builds a small Fornitura tree, has XmlStrategy serialize it through write, and compares the
 * buffer with the exact expected text: an ISO-8859-1 prolog, then tab-indented elements with
 * trimmed descriptions and values; a second case checks value escaping.
 */
package zallavo.IDRG.archivio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import zallavo.IDRG.data.CampoAN;
import zallavo.IDRG.data.CampoCB;
import zallavo.IDRG.data.CampoNU;
import zallavo.IDRG.data.Fornitura;
import zallavo.IDRG.data.ListDataElement;
import zallavo.IDRG.data.MapDataElement;

public class XmlStrategyTest {

  @Test
  public void writesFornituraTreeAsIndentedXml() {
    Fornitura f = new Fornitura("Prova");
    // The blank description " " is expected to produce no descr attribute on Modello.
    MapDataElement mod = new MapDataElement("Modello", " ");
    mod.add(new CampoAN("Nome", " Cliente ", " Rossi "));
    mod.add(new CampoNU("Eta", "", "42"));
    // A CampoCB built without a value is expected as a self-closing element that keeps its descr.
    mod.add(new CampoCB("Attivo", "Flag"));
    f.add(mod);
    // An empty list is expected as an open tag, then "/>" on its own indented line.
    f.add(new ListDataElement("ListaVuota"));

    XmlStrategy xs = new XmlStrategy();
    xs.initXmlFile();
    f.write(xs);

    assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
        + "\n<Fornitura descr=\"Prova\">"
        + "\n\t<Modello>"
        + "\n\t\t<Nome descr=\"Cliente\">Rossi</Nome>"
        + "\n\t\t<Eta>42</Eta>"
        + "\n\t\t<Attivo descr=\"Flag\"/>"
        + "\n\t</Modello>"
        + "\n\t<ListaVuota"
        + "\n\t/>"
        + "\n</Fornitura>", xs.getStringBuffer().toString());
  }

  @Test
  public void escapesAmpersandAndLessThanInFieldValue() {
    XmlStrategy xs = new XmlStrategy();
    // Without initXmlFile the buffer holds no prolog, just the element after a newline; &, < and >
    // all become entities.
    xs.createCampoElement("Ditta", "", "Rossi & Figli <srl>");
    assertEquals("\n<Ditta>Rossi &amp; Figli &lt;srl&gt;</Ditta>", xs.getStringBuffer().toString());
  }
}
