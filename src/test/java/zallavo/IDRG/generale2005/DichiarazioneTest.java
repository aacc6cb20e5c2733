/*
 * Exercises Dichiarazione as a store of values keyed by 16 characters: quadro (2), row (3) and
 * column (3), followed by an 8-digit module number. The test checks writes, reads, existence
 * queries by quadro, row and module, field listing, and removal of a quadro.
 */
package zallavo.IDRG.generale2005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class DichiarazioneTest {

	@Test
	public void interrogaQuadriRigheModuli() {
		Dichiarazione d = new Dichiarazione();
		// An empty declaration reports 0 as its first module.
		assertEquals(0, d.firstModulo());
		d.scriviValoreCampo("E0003001" + "00000002", "X");
		d.scriviValoreCampo("E0001A25" + "00000002", 12.5);
		d.scriviValoreCampo("E0001001" + "00000002", "A");
		d.scriviValoreCampo("D0001001" + "00000003", "");
		// Writing an existing code overwrites it, so five writes over four distinct codes leave
		// size 4.
		d.scriviValoreCampo("E0001001" + "00000002", 7.0);
		assertEquals(4, d.size());
		// Numbers read back formatted: 7.0 gives "7" and 12.5 gives "12,50" with a comma. An
		// absent code reads as the empty string.
		assertEquals("7", d.prendiValoreCampo("E0001001" + "00000002"));
		assertEquals("12,50", d.prendiValoreCampo("E0001A25" + "00000002"));
		assertEquals("", d.prendiValoreCampo("E0009001" + "00000002"));

		assertTrue(d.esisteQuadroRiga("E0", "003"));
		assertTrue(d.esisteQuadroRiga("E0001"));
		assertFalse(d.esisteQuadroRiga("E0", "002"));
		assertTrue(d.esisteQuadroRigaModello("E0003" + "00000002"));
		assertFalse(d.esisteQuadroRigaModello("E0", "003", "00000001"));
		// The highest E0 module is 2; a quadro with no fields gives 0.
		assertEquals(2, d.maxModuliDaQuadro("E0"));
		assertEquals(0, d.maxModuliDaQuadro("V1"));
		assertEquals(2, d.firstModulo());
		// E0 in module 2 has rows 001 and 003, so the maximum is 3; module 3 has no E0 rows.
		assertEquals(3, d.maxRigaDaQuadroModulo("E0", "00000002"));
		assertEquals(0, d.maxRigaDaQuadroModulo("E0", "00000003"));

		// Column 001 comes before A25 even though A25 was written first.
		Vector v = d.ricavaCampi("E0", "001", null, "00000002", true);
		assertEquals(2, v.size());
		assertEquals("001", ((Campo) v.elementAt(0)).getColonna());
		assertEquals("A25", ((Campo) v.elementAt(1)).getColonna());
		// Null filters select every field; the D0 field of module 3 comes first and E0 row 003
		// comes last.
		v = d.ricavaCampi(null, null, null, null, true);
		assertEquals("D0001001" + "00000003", ((Campo) v.elementAt(0)).getCodice());
		assertEquals("E0003001" + "00000002", ((Campo) v.elementAt(3)).getCodice());

		assertTrue(d.esistenzaTuttiCampi("E0", "001", new String[] {"001", "A25"}, "00000002", true));
		// The D0 field holds an empty string: with the flag true it counts as missing, with false
		// as present.
		assertFalse(d.esistenzaTuttiCampi("D0", "001", new String[] {"001"}, "00000003", true));
		assertTrue(d.esistenzaTuttiCampi("D0", "001", new String[] {"001"}, "00000003", false));

		d.eliminaQuadro("E0");
		assertFalse(d.esisteQuadro("E0"));
		assertTrue(d.esisteQuadroModulo("D0", "00000003"));
	}
}
