/*
 * Contrasts three containers of ModElement. MapModElement keys elements by id. ListModElement
 * keeps insertion order and duplicates and finds elements by identity. Tabella addresses rows from
 * 1.
 */
package zallavo.IDRG.struct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import zallavo.IDRG.data.CampoAN;
import zallavo.IDRG.data.DataElement;

public class CompositeModElementTest {

  /**
   * One shared data element for all elements, since only the ids matter here.
   */
  private static final DataElement D = new CampoAN("X", "");

  private static ModElement el(String id) {
    return new ModElement(id, D);
  }

  @Test
  public void mapKeysById() {
    MapModElement m = new MapModElement("M", D);
    ModElement a = el("a"), b = el("b"), a2 = el("a");
    assertNull(m.add(a));
    assertNull(m.add(b));
    // A second element with id a replaces the first and returns it, keeping its place before b.
    assertSame(a, m.add(a2));
    assertEquals(Arrays.asList(a2, b), Collections.list(m.modElements()));
    assertSame(a2, m.getElement(el("a")));
    assertSame(a2, m.remove(el("a")));
    assertNull(m.getElement(el("a")));
    assertEquals(Arrays.asList(b), Collections.list(m.modElements()));
  }

  @Test
  public void listKeepsOrderAndDuplicates() {
    ListModElement l = new ListModElement("L", D);
    ModElement a = el("a"), b = el("a");
    assertNull(l.add(a));
    l.add(b);
    l.add(a);
    assertSame(b, l.getElementAt(1));
    assertSame(a, l.getElement(a));
    // Lookup is by identity: a fresh element with the same id is not found.
    assertNull(l.getElement(el("a")));
    // remove drops only the first occurrence of a, leaving b then a.
    assertSame(a, l.remove(a));
    assertEquals(Arrays.asList(b, a), Collections.list(l.modElements()));
  }

  @Test
  public void tabellaRowsAreOneBased() {
    Tabella t = new Tabella("T", D, 2);
    ModElement r1 = el("r"), r2 = el("r");
    t.add(r1);
    t.add(r2);
    assertSame(r1, t.elementAt(1));
    assertSame(r2, t.elementAt(2));
    assertSame(r1, t.remove(1));
    assertSame(r2, t.elementAt(1));
    try {
      // Index 0 is out of range because rows start at 1.
      t.elementAt(0);
      fail();
    } catch (ArrayIndexOutOfBoundsException expected) {
    }
  }
}
