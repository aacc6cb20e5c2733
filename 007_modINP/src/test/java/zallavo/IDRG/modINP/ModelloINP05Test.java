package zallavo.IDRG.modINP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;

import org.junit.Before;
import org.junit.Test;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.resources.RecordParser;
import zallavo.IDTE.modINP.DiagnosticaDichiarante;
import zallavo.IDTE.modINP.Diagnostico;

public class ModelloINP05Test {

	static final String M = "00000001";
	ModelloINP05 mod;

	/** Un record di 1900 caratteri con i valori dati alle colonne date (colonna, valore, ...). */
	static String record(Object... colonneValori) {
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
		mod.setRecordB(new RecordParser(record(0, "B", 1, "80012345676", 85, "122005")));
		mod.riempiRecordB();
		mod.riempiControlli();
	}

	@Test
	public void recordBDivisoSecondoIlTracciato() {
		assertEquals("80012345676", mod.BS(2));
		assertEquals("122005", mod.BS(15));
		assertEquals(122005, mod.BI(15));
		int n = 0;
		for (Enumeration e = mod.getRecordB().elements(); e.hasMoreElements(); e.nextElement())
			n++;
		assertEquals(63, n);
	}

	@Test
	public void caricaCampiDiUnRecordC() {
		String c = record(0, "C", 17, M, 89, "D0001001RSSMRA80A01H501U", 113, "E0001004ABC", 137, "E0001004 1234,50");
		assertEquals(16, mod.riempiDichiarazione(c, 89));
		assertEquals("RSSMRA80A01H501U", mod.S("D0001001" + M));
		assertEquals(1234.5, mod.D("E0001004" + M), 0);
		assertEquals("1011 E0001004" + M + ";", diagnostici());
	}

	@Test
	public void comuneDiNascitaInesistente() {
		mod.riempiDichiarazione(record(0, "C", 17, M, 89, "D0001001RSSMRA80A01H501U", 113, "D0001002ROSSI",
				137, "D0001003MARIO", 161, "D0001004M", 185, "D000100501011980", 209, "D0001006X999"), 89);
		mod.liquida(true);
		assertTrue(diagnostici(), diagnostici().contains("6003 D0001006" + M + ";"));
	}
}
