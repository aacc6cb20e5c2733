/*
 * Runs the standalone controls on records of samples/INP05.dat. ControlloDichiarante checks the B
 * record, altered one field at a time. ControlloIscritto checks member records supplied through an
 * anonymous DatiIscritto. Results are flattened into "code field severity;" strings.
 */
package zallavo.IDTE.modINP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class ControlloTest {

	/** Il record n (da 0) della fornitura d'esempio. */
	static String record(int n) throws Exception {
		return new String(Files.readAllBytes(Paths.get("samples/INP05.dat")), "ISO-8859-1").substring(n * 1900, n * 1900 + 1900);
	}

	/** "codice campo gravita';" per ogni diagnostico. */
	static String testo(DatiDiagnostica di) {
		StringBuilder s = new StringBuilder();
		for (IteratorDiagnostica i = di.createIterator(); i.hasNext();) {
			Diagnostico d = i.next();
			s.append(d.getCodiceErrore()).append(' ').append(d.getCodiceCampo().trim()).append(' ').append(d.getRc()).append(';');
		}
		return s.toString();
	}

	@Test
	public void dichiarante() throws Exception {
		String b = record(1);
		// Removes each entry whose severity is a single digit, so the unaltered B record must
		// raise nothing with severity 10 or more.
		assertEquals("", testo(ControlloDichiarante.eseguiControllo(b)).replaceAll("[^;]* [0-9];", ""));

		// Period 132005 at offset 85 raises 1015 on B15.
		String periodo = testo(ControlloDichiarante.eseguiControllo(b.substring(0, 85) + "132005" + b.substring(91)));
		assertTrue(periodo, periodo.contains("1015 XXB15 16;"));
		// Blanking the 11 characters at offset 32 raises 1014 on B06 and no period error.
		String cf = testo(ControlloDichiarante.eseguiControllo(b.substring(0, 32) + "           " + b.substring(43)));
		assertTrue(cf, cf.contains("1014 XXB06 16;"));
		assertFalse(cf, cf.contains("1015"));
		// A single blank at offset 627 raises 6126 on B54.
		String b54 = testo(ControlloDichiarante.eseguiControllo(b.substring(0, 627) + " " + b.substring(628)));
		assertTrue(b54, b54.contains("6126 XXB54 16;"));
	}

	@Test
	public void iscritto() throws Exception {
		String c = record(2);
		int comune = c.indexOf("D0001006");
		// The first record, "corto", is too short; the second is the sample C record with its
		// birthplace replaced by X999.
		final Iterator<String> records = Arrays.asList("corto", c.substring(0, comune + 8) + "X999" + c.substring(comune + 12)).iterator();
		DatiIscritto dati = new DatiIscritto() {
			public String getCfDichiarante() { return "80012345676"; }
			public String getPeriodoRiferimento() { return "122005"; }
			public String getCfFornitore() { return "80012345676"; }
			public IteratorIscritto createIterator() {
				return new IteratorIscritto() {
					public boolean hasNext() { return records.hasNext(); }
					public String next() { return records.next(); }
				};
			}
		};
		String diagnostici = testo(ControlloIscritto.eseguiControllo(dati));
		// The short record gives 1060 with an empty field and severity 24, and the bad birthplace
		// gives 6003 on D0001006.
		assertTrue(diagnostici, diagnostici.startsWith("1060  24;"));
		assertTrue(diagnostici, diagnostici.contains("6003 D000100600000001 16;"));
	}
}
