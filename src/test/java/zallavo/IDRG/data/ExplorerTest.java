/*
 * Checks Explorer's typed static getters over dotted paths. Each segment names a child, and a
 * numeric segment such as "1" picks a row of a list. A missing name at any depth gives the type's
 * default: "", 0, 0L, false or 0f.
 */
package zallavo.IDRG.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExplorerTest {

  private static Fornitura tree() {
    MapDataElement mod = new MapDataElement("Modello");
    mod.add(new CampoAN("Nome", "", "Rossi"));
    mod.add(new CampoN5("Anno", "", "2005"));
    // 3000000000 is beyond the int range, so it is read with getL as a long.
    mod.add(new CampoNP("Importo", "", "3000000000"));
    // The stored "1" is expected to read as true.
    mod.add(new CampoCB("Flag", "", "1"));
    mod.add(new CampoVP("Aliquota", "", "1.5"));
    ListDataElement righe = new ListDataElement("ListaRighe");
    for (String v : new String[] {"10", "20"}) {
      MapDataElement riga = new MapDataElement("Riga");
      riga.add(new CampoNU("Valore", "", v));
      righe.add(riga);
    }
    mod.add(righe);
    Fornitura f = new Fornitura();
    f.add(mod);
    return f;
  }

  @Test
  public void readsTypedValuesByDottedPath() {
    Fornitura f = tree();
    assertEquals("Rossi", Explorer.getS(f, "Modello.Nome"));
    assertEquals(2005, Explorer.getI(f, "Modello.Anno"));
    assertEquals(3000000000L, Explorer.getL(f, "Modello.Importo"));
    assertTrue(Explorer.getB(f, "Modello.Flag"));
    assertEquals(1.5f, Explorer.getF(f, "Modello.Aliquota"), 0f);
    // "0" selects the first Riga of ListaRighe, whose Valore is "10".
    assertEquals(10, Explorer.getI(f, "Modello.ListaRighe.0.Valore"));
    assertEquals(20L, Explorer.getL(f, "Modello.ListaRighe.1.Valore"));
  }

  @Test
  public void missingKeyGivesDefault() {
    Fornitura f = tree();
    assertEquals("", Explorer.getS(f, "Modello.Manca"));
    // Here the first segment is the missing one, and getI still returns 0.
    assertEquals(0, Explorer.getI(f, "Manca.Anno"));
    assertEquals(0L, Explorer.getL(f, "Modello.Manca"));
    assertFalse(Explorer.getB(f, "Modello.Manca"));
    assertEquals(0f, Explorer.getF(f, "Modello.ListaRighe.1.Manca"), 0f);
  }
}
