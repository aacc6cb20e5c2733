/*
 * Checks that GestoreClasse, built from a supply code and a kind, reports the expected owner class
 * name and record length, and that an unknown code or an unknown kind gives an empty owner and
 * length 0.
 */
package zallavo.IDRG.generale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GestoreClasseTest {

  private static void check(String cod, String tipo, String owner, int lunghezza) {
    GestoreClasse g = new GestoreClasse(cod, tipo);
    // The message names the code/kind pair, so a failing row below can be told apart.
    assertEquals(cod + "/" + tipo, owner, g.getOwner());
    assertEquals(cod + "/" + tipo, lunghezza, g.getLunghezza());
  }

  @Test
  public void mapsCodeAndTipoToOwnerAndLength() {
    check("INP07", "C", "zallavo.IDRG.main.MINP05", 1900);
    check("INP05", "D", "zallavo.IDRG.generale2005.Visual", 106);
    check("INP05", "CERCA", "zallavo.IDRG.utility.StampaDic", 0);
  }

  @Test
  public void unlistedCodeOrTipoGivesNoOwner() {
    check("XYZ05", "C", "", 0);
    check("XYZ05", "D", "", 0);
    check("INP05", "ALTRO", "", 0);
  }
}
