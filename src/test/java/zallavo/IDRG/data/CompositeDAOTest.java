/*
 * Checks CompositeDAO over a Fornitura or list root. retrieve takes a key element and an index:
 * from a map root it finds a child by name, either direct or nested; from a list root the index
 * picks the row to search, and a miss gives null. insert copies an element's shape into the root
 * with empty values.
 */
package zallavo.IDRG.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompositeDAOTest {

  /**
   * Only the key's name matters to retrieve here, so the description is empty.
   */
  private static DataElement key(String id) {
    return new CampoAN(id, "");
  }

  @Test
  public void retrievesFromMapRootDirectOrNested() {
    MapDataElement a = new MapDataElement("A");
    MapDataElement b = new MapDataElement("B");
    CampoAN x = new CampoAN("X", "", "1");
    b.add(x);
    a.add(b);
    Fornitura f = new Fornitura();
    f.add(a);
    CompositeDAO dao = new CompositeDAO(f);
    assertSame(a, dao.retrieve(key("A"), 0));
    // X sits inside B inside A, yet index 0 on the map root still finds it.
    assertSame(x, dao.retrieve(key("X"), 0));
    assertNull(dao.retrieve(key("Z"), 0));
  }

  @Test
  public void retrievesFromListRootByIndex() {
    ListDataElement lista = new ListDataElement("Lista");
    CampoNU[] v = new CampoNU[3];
    for (int i = 0; i < 3; i++) {
      MapDataElement riga = new MapDataElement("Riga");
      riga.add(v[i] = new CampoNU("Valore", "", "" + i));
      lista.add(riga);
    }
    CompositeDAO dao = new CompositeDAO(lista);
    // Index 1 selects the second Riga, whose Valore is "1".
    assertSame(v[1], dao.retrieve(key("Valore"), 1));
    assertSame(lista.get(2), dao.retrieve(key("Riga"), 2));
    // Only rows 0 to 2 exist, so index 3 gives null.
    assertNull(dao.retrieve(key("Valore"), 3));
  }

  @Test
  public void insertCopiesShapeNotValues() {
    MapDataElement src = new MapDataElement("Modello", "M");
    src.add(new CampoNU("N", "num", "7"));
    ListDataElement l = new ListDataElement("ListaR");
    l.add(new CampoAN("C", "", "x"));
    src.add(l);
    Fornitura dest = new Fornitura();

    DataElement copy = new CompositeDAO(dest).insert(src);

    assertSame(copy, dest.get("Modello"));
    assertTrue(copy != src && copy instanceof MapDataElement);
    assertEquals("M", copy.getDescrizione());
    DataElement n = copy.get("N");
    // The copy of a CampoNU is expected as a plain CampoDataElement that keeps the description,
    // has an empty value and points back to the copied map.
    assertEquals(CampoDataElement.class, n.getClass());
    assertEquals("num", n.getDescrizione());
    assertEquals("", n.S());
    assertSame(copy, n.getParent());
    DataElement lc = copy.get("ListaR");
    assertTrue(lc instanceof ListDataElement && lc != l);
    assertEquals("", lc.get(0).S());
    // The source keeps "7", so insert leaves values in the source untouched.
    assertEquals("7", src.get("N").S());
  }
}
