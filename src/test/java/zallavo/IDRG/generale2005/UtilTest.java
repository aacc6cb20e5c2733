/*
 * Checks the fiscal-code helpers. Util.controlloCF validates both the 16-character and the
 * 11-digit forms. CF compares a code against surname, name, birth data, sex and place.
 * LiquidatoreOld checks telematic and bank/post protocols.
 */
package zallavo.IDRG.generale2005;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

	@Test
	public void controlloCodiceFiscale() {
		assertTrue(Util.controlloCF("RSSMRA80A01H501U"));
		// The variant with letters in place of digits is accepted too; changing only the last
		// character makes the code fail.
		assertTrue(Util.controlloCF("RSSMRA80A01H50MM"));
		assertFalse(Util.controlloCF("RSSMRA80A01H501X"));
		assertTrue(Util.controlloCF("12345678903"));
		assertFalse(Util.controlloCF("12345678901"));
	}

	@Test
	public void codiceFiscaleConfrontatoConIDati() {
		// Return code 0 means the data matches the code. Each mismatch below gets its own code:
		// surname 5, year 7, sex 8. A place given by name and province instead of by code gives
		// 12.
		assertEquals(0, new CF("RSSMRA80A01H501U", "Rossi", "Mario", "1980", 1, 1, "M", "H501").getCfCodiceRitorno());
		assertEquals(0, new CF("DREGFR75T45F839O", "De Re", "Gianfranco", "1975", 12, 5, "F", "F839").getCfCodiceRitorno());
		assertEquals(5, new CF("RSSMRA80A01H501U", "Bianchi", "Mario", "1980", 1, 1, "M", "H501").getCfCodiceRitorno());
		assertEquals(7, new CF("RSSMRA80A01H501U", "Rossi", "Mario", "1981", 1, 1, "M", "H501").getCfCodiceRitorno());
		assertEquals(8, new CF("RSSMRA80A01H501U", "Rossi", "Mario", "1980", 1, 1, "F", "H501").getCfCodiceRitorno());
		assertEquals(12, new CF("RSSMRA80A01H501U", "Rossi", "Mario", "1980", 1, 1, "M", "Milano", "MI").getCfCodiceRitorno());
		// Returns the digit form H501 even from the lettered variant.
		assertEquals("H501", CF.getCodiceCatastale("RSSMRA80A01H50MM"));
	}

	@Test
	public void protocolli() {
		// currentSystem is static shared state read by the protocol checks, so it is set before
		// them.
		BaseTelem.currentSystem = 1;
		assertTrue(LiquidatoreOld.controlloProtocolloTelematico("05031410203000001", "000001", "2005"));
		// An empty protocol with an empty number passes, but a protocol without its number fails.
		assertTrue(LiquidatoreOld.controlloProtocolloTelematico("", "", "2005"));
		assertFalse(LiquidatoreOld.controlloProtocolloTelematico("05031475203000001", "000001", "2005"));
		assertFalse(LiquidatoreOld.controlloProtocolloTelematico("05031410203000001", "", "2005"));
		// A matching bank/post protocol gives five "0" results; the mismatched one gives five
		// error codes.
		assertArrayEquals(new String[] { "0", "0", "0", "0", "0" }, LiquidatoreOld.controlloProtocolloBanchePoste(
				"0300512345UNI150320050001", "1234567", 1, "UNI05", 8, 0, 12345, 2005));
		assertArrayEquals(new String[] { "1070", "1071", "1072", "1073", "1095" }, LiquidatoreOld.controlloProtocolloBanchePoste(
				"0300512345IVA150320050001", "0000000", 0, "UNI05", 8, 0, 0, 2005));
	}
}
