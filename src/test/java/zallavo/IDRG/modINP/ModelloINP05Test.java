/*
 * Exercises ModelloINP05 step by step: splitting the B record into fields, loading the
 * 24-character boxes of a C record into the declaration, liquidation checks on single quadri, the
 * F1 payment key, and the assistance text with the intermediary reset. Setup fixes system 5 and
 * clears the static diagnostics. It then loads a blank B record with a fiscal code and period
 * 122005 before riempiRecordB and riempiControlli, and each test feeds its own records.
 */
package zallavo.IDRG.modINP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;

import org.junit.Before;
import org.junit.Test;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.resources.RecordParser;
import zallavo.IDTE.modINP.DiagnosticaDichiarante;
import zallavo.IDTE.modINP.Diagnostico;

public class ModelloINP05Test {

	static final String M = "00000001";
	ModelloINP05 mod;

	/** Un record di 1900 caratteri con i valori dati alle colonne date (colonna, valore, ...). */
	static String record(Object... colonneValori) {
		// Starts from 1900 spaces and overwrites each value at its zero-based column, so a later
		// pair overwrites an earlier one where they overlap.
		StringBuilder r = new StringBuilder(" ".repeat(1900));
		for (int i = 0; i < colonneValori.length; i += 2) {
			String v = (String) colonneValori[i + 1];
			int c = (Integer) colonneValori[i];
			r.replace(c, c + v.length(), v);
		}
		return r.toString();
	}

	/** I diagnostici raccolti, "codice campo;" l'uno dopo l'altro. */
	static String diagnostici() {
		StringBuilder s = new StringBuilder();
		for (Enumeration e = DiagnosticaDichiarante.data.elements(); e.hasMoreElements();) {
			Diagnostico d = (Diagnostico) e.nextElement();
			s.append(d.getCodiceErrore()).append(' ').append(d.getCodiceCampo().trim()).append(';');
		}
		return s.toString();
	}

	@Before
	public void modello() throws Exception {
		BaseTelem.currentSystem = 5;
		DiagnosticaDichiarante.data.removeAllElements();
		mod = new ModelloINP05();
		mod.setDichiarazione(new DichiarazioneINP05());
		// The code at column 1 and the period at column 85 become fields 2 and 15 once
		// riempiRecordB splits the record.
		mod.setRecordB(new RecordParser(record(0, "B", 1, "80012345676", 85, "122005")));
		mod.riempiRecordB();
		mod.riempiControlli();
	}

	@Test
	public void recordBDivisoSecondoIlTracciato() {
		assertEquals("80012345676", mod.BS(2));
		assertEquals("122005", mod.BS(15));
		// BI reads the same field as an int.
		assertEquals(122005, mod.BI(15));
		int n = 0;
		for (Enumeration e = mod.getRecordB().elements(); e.hasMoreElements(); e.nextElement())
			n++;
		// The layout splits record B into 63 fields.
		assertEquals(63, n);
	}

	@Test
	public void caricaCampiDiUnRecordC() {
		String c = record(0, "C", 17, M, 89, "D0001001RSSMRA80A01H501U", 113, "E0001004ABC", 137, "E0001004 1234,50");
		// Three boxes at 89, 113 and 137. The non-numeric ABC for E0001004 raises 1011, and the
		// later box for the same code supplies " 1234,50".
		assertEquals(16, mod.riempiDichiarazione(c, 89));
		assertEquals("RSSMRA80A01H501U", mod.S("D0001001" + M));
		// The comma is the decimal separator, so the stored value reads back as 1234.5.
		assertEquals(1234.5, mod.D("E0001004" + M), 0);
		assertEquals("1011 E0001004" + M + ";", diagnostici());
	}

	@Test
	public void comuneDiNascitaInesistente() {
		mod.riempiDichiarazione(record(0, "C", 17, M, 89, "D0001001RSSMRA80A01H501U", 113, "D0001002ROSSI",
				137, "D0001003MARIO", 161, "D0001004M", 185, "D000100501011980", 209, "D0001006X999"), 89);
		mod.liquida(true);
		// Birthplace X999 in an otherwise full D0 block is rejected with 6003 on D0001006.
		assertTrue(diagnostici(), diagnostici().contains("6003 D0001006" + M + ";"));
	}

	@Test
	public void dateDelleRigheV1() {
		// riga 1: tipo 4, solo la data di fine (giugno, prima del periodo 122005); riga 2: anni diversi
		mod.riempiDichiarazione(record(0, "C", 17, M, 89, "V10010004", 113, "V100100230062005",
				137, "V10020001", 161, "V100200101012004", 185, "V100200230062005"), 89);
		mod.liquida(true);
		String d = diagnostici();
		// The regex allows any column and module after V1001, so no row-1 field may carry one of
		// these codes.
		assertFalse(d, d.matches(".*(6093|6080|6070) V1001.*"));
		assertTrue(d, d.contains("6070 V1002001" + M + ";"));
	}

	@Test
	public void chiaveF1ConCodiceInpdapZero() {
		// verifica_Versamenti is static, so it is cleared before and after to keep other tests
		// from seeing this key.
		ModelloINP05.verifica_Versamenti.clear();
		mod.riempiDichiarazione(record(0, "C", 17, M, 89, "F1001001122005", 113, "F10010021", 137, "F100100311",
				161, "F1001007V", 185, "F100100880012345676", 209, "F10010090"), 89);
		mod.creaChiaveF1("001", M);
		// come la chiave fatta dal record B: un codice INPDAP zero diventa cinque spazi
		assertTrue(ModelloINP05.verifica_Versamenti.containsKey("80012345676" + "1" + "122005" + "1" + "     " + "       "));
		ModelloINP05.verifica_Versamenti.clear();
	}

	@Test
	public void assistenzaAllaCompilazione() throws Exception {
		String fornitura = new String(Files.readAllBytes(Paths.get("samples/INP05.dat")), "ISO-8859-1");
		// System 0, with record B and the first C record taken from the sample. Z1 and Z3 are then
		// prepared for module 1 and again with a null module.
		BaseTelem.currentSystem = 0;
		mod.setRecordB(new RecordParser(fornitura.substring(1900, 3800)));
		mod.riempiRecordB();
		mod.riempiDichiarazione(fornitura.substring(3800, 5700), 89);
		mod.preparaZ1Z3(mod.getDichiarazione(), M);
		mod.preparaZ1Z3(mod.getDichiarazione(), null);
		String testo = mod.scriviText();
		assertTrue(testo, testo.contains("Quadro Z1 Rigo 001\nCodice fiscale versante---- 80012345676"));
		assertTrue(testo, testo.contains("Col. 7  (Imp. tempo pieno)               1000"));
		// After preparation, record B fields 45 to 48 hold the 8-digit values 1, 1, 0 and 0.
		assertEquals("00000001 00000001 00000000 00000000", mod.BS(45) + " " + mod.BS(46) + " " + mod.BS(47) + " " + mod.BS(48));

		File dgn = File.createTempFile("assistenza", ".dgn");
		// liquidaAssistenza writes to the static diagnostics file named here. Closing it and
		// nulling both settings afterwards keeps later tests from writing into it.
		Diagnostici.setNomeDgn(dgn.getPath());
		mod.setDichiarazione(new DichiarazioneINP05());
		// An empty declaration checked for ZX yields a 6161 line for Z1.
		mod.liquidaAssistenza("ZX", M);
		Diagnostici.getFileDiagnostici().close();
		Diagnostici.setFileDiagnostici(null);
		Diagnostici.setNomeDgn(null);
		assertTrue(new String(Files.readAllBytes(dgn.toPath())).contains("6161Z1 "));

		RecordParser b = mod.getRecordB();
		// Kind 10 with a valid code gives fields 49 to 53 the code, 0, 0, an 8-character field 52,
		// and 1.
		mod.resetSezioneIntermediario(b, new String[] { "10", "12345678903" });
		assertEquals("12345678903 0 0 1", b.prendiValore(49) + " " + b.prendiValore(50) + " " + b.prendiValore(51) + " " + b.prendiValore(53));
		assertEquals(8, b.prendiValore(52).length());
		// Kind 01 with a null code blanks field 49 and sets 50 to 53 to 0.
		mod.resetSezioneIntermediario(b, new String[] { "01", null });
		assertEquals(" 0 0 0 0", b.prendiValore(49) + " " + b.prendiValore(50) + " " + b.prendiValore(51) + " " + b.prendiValore(52) + " " + b.prendiValore(53));
	}
}
