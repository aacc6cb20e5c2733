/*
 * Runs MINP05.elaboraFile end to end on supply files assembled from the six 1900-character records
 * of samples/INP05.dat. It then reads the .dgn diagnostics file and, when three arguments are
 * given, the .dcm output. Tests alter a single record or insert field boxes to provoke one
 * diagnostic. They check both what is reported and whether the .dcm is produced. ModelloINP05
 * keeps static verification tables, so setup clears them and fixes BaseTelem.currentSystem at 1
 * before each run.
 */
package zallavo.IDRG.main;

import static org.junit.Assert.*;

import java.io.BufferedWriter;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.MainException;
import zallavo.IDRG.modINP.ModelloINP05;

/** MINP05 da capo a fondo su forniture costruite dai record del campione (A, B, C, C, D, Z). */
public class MINP05Test {

	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	String campione;
	String[] rec = new String[6];

	@Before public void setUp() throws Exception {
		BaseTelem.currentSystem = 1;
		// tabelle statiche del modello: un controllo degli iscritti (senza Z1) le lascia piene
		ModelloINP05.verifica_Versamenti.clear();
		ModelloINP05.verifica_Z3.clear();
		// ISO-8859-1 maps each byte to one char, so 1900-byte records stay 1900 characters long
		// and the substrings line up.
		campione = new String(Files.readAllBytes(Paths.get("samples/INP05.dat")), "ISO-8859-1");
		for (int i = 0; i < 6; i++)
			rec[i] = campione.substring(i * 1900, (i + 1) * 1900);
	}

	@After public void tearDown() {
		// Removes the temp.dat file from the current directory after each test.
		new File("temp.dat").delete();
	}

	/** Esegue MINP05 sulla fornitura data con 2 o 3 argomenti; restituisce il .dgn. */
	String esegui(String fornitura, int nArgs, BufferedWriter iscritti) throws Exception {
		// Input goes to f.dat. u is the base name of the outputs, which land in u.dgn and u.dcm;
		// repeating u as a third argument makes the run write the .dcm.
		String f = new File(tmp.getRoot(), "f.dat").getPath(), u = new File(tmp.getRoot(), "u").getPath();
		Files.write(Paths.get(f), fornitura.getBytes("ISO-8859-1"));
		new MINP05().elaboraFile(nArgs == 3 ? new String[] {f, u, u} : new String[] {f, u}, iscritti);
		return new String(Files.readAllBytes(Paths.get(u + ".dgn")), "ISO-8859-1");
	}

	String dcm() throws Exception {
		return new String(Files.readAllBytes(Paths.get(tmp.getRoot().getPath(), "u.dcm")), "ISO-8859-1");
	}

	/** Il record r con le caselle date (quadro+riga+colonna+valore) nelle prime caselle libere. */
	static String conCaselle(String r, String... caselle) {
		StringBuilder s = new StringBuilder(r);
		// Boxes start at offset 89 and are 24 characters wide. Filled boxes are skipped, and each
		// new one is written left-aligned and space-padded into the next empty box: 89, then 113,
		// and so on.
		int k = 89;
		for (String c : caselle) {
			while (!s.substring(k, k + 24).trim().isEmpty())
				k += 24;
			s.replace(k, k + 24, String.format("%-24s", c));
		}
		return s.toString();
	}

	@Test public void fornituraCorretta() throws Exception {
		String dgn = esegui(campione, 3, null);
		// No diagnostic line may begin with a value from 14 to 29, and the .dcm must equal the
		// input byte for byte.
		assertFalse(dgn, dgn.matches("(?s).*\n(1[4-9]|2[0-9])\\d{7}.*"));
		assertEquals(campione, dcm());
	}

	@Test public void recordCConCodiceFiscaleDiversoLasciaIlDcm() throws Exception {
		// Replaces the 11 characters after the record type, so this C record no longer carries the
		// fiscal code of its B.
		String cBad = rec[2].substring(0, 1) + "99999999999" + rec[2].substring(12);
		// The rebuilt Z record carries three 9-digit counts, 2, 3 and 2, matching the two B, three
		// C and two D records of the nine-record supply.
		String z = "Z" + " ".repeat(14) + "000000002000000003000000002" + rec[5].substring(42);
		String dgn = esegui(rec[0] + rec[1] + rec[2] + rec[3] + rec[4] + rec[1] + cBad + rec[4] + z, 3, null);
		// Severity 16 with code 1035 is reported, yet the .dcm is still written: nine records in,
		// six out. Its last record is the sample's own Z, not the one supplied.
		assertTrue(dgn, dgn.matches("(?s).*\n16.{23}1035.*"));
		String dcm = dcm();
		assertEquals(6 * 1900, dcm.length());
		assertEquals(rec[5], dcm.substring(5 * 1900));
	}

	@Test public void tipo4DelQuadroV1AmmessoPerIlFornitoreIndicato() throws Exception {
		// Puts 91009730598 at offset 22 of the A record; with this supplier, V1 type 4 must not
		// raise 6093.
		String a = rec[0].substring(0, 22) + "91009730598" + rec[0].substring(33);
		String c = conCaselle(rec[2], "V10010004", "V100100101012005", "V100100230062005");
		String dgn = esegui(a + rec[1] + c + rec[3] + rec[4] + rec[5], 2, null);
		assertFalse(dgn, dgn.contains("6093V1"));
	}

	@Test public void codiceInpdapDelQuadroZ3() throws Exception {
		String d = conCaselle(rec[4], "Z300100180012345676", "Z3001002123", "Z30010041");
		String dgn = esegui(rec[0] + rec[1] + rec[2] + rec[3] + d + rec[5], 2, null);
		// 6128 is expected on field Z3001002 of module 1.
		assertTrue(dgn, dgn.contains("6128Z300100200000001"));
	}

	@Test public void lunghezzaErrataFermaLaFornitura() throws Exception {
		// Three trailing characters break the multiple of 1900: severity 24 with 1101 is reported
		// and no .dcm is written.
		String dgn = esegui(campione + "xyz", 3, null);
		assertTrue(dgn, dgn.matches("(?s).*\n24.{23}1101.*"));
		assertFalse(new File(tmp.getRoot(), "u.dcm").exists());
	}

	@Test public void fornituraMancanteDaMainException() throws Exception {
		String f = new File(tmp.getRoot(), "manca.dat").getPath();
		try {
			new MINP05().elaboraFile(new String[] {f, f, f}, null);
			fail();
		} catch (MainException e) {
			// A missing input surfaces as a MainException whose text names FileNotFoundException.
			assertTrue(e.toString(), e.toString().contains("FileNotFoundException"));
		}
	}

	@Test public void dueArgomentiNessunDcm() throws Exception {
		esegui(campione, 2, null);
		assertFalse(new File(tmp.getRoot(), "u.dcm").exists());
	}

	@Test public void controlloIscrittiUnaRigaPerIscritto() throws Exception {
		StringWriter sw = new StringWriter();
		BufferedWriter iscritti = new BufferedWriter(sw);
		esegui(campione, 2, iscritti);
		iscritti.flush();
		// With a writer given, one line is written per member: the fiscal code followed by a
		// single digit.
		assertEquals("RSSMRA80A01H501U0\nBNCNNA75C55F205P0\n", sw.toString());
	}
}
