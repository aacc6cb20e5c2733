package zallavo.IDRG.utility;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDRG.generale.GestoreClasse;

/** Stampa di una dichiarazione INP05 con StampaDic, avviata da GestoreClasse o col suo protocollo. */
public class StampaDicTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	static final String CF1 = "12345678903", CF2 = "01234567897";

	/** Record di 1900 byte: testata, poi dall'offset 89 campi di 24 (quadro, riga, colonna, valore di 16). */
	static String rec(String testa, String... campi) {
		StringBuilder s = new StringBuilder(testa);
		while (s.length() < 89) s.append(' ');
		for (String c : campi) s.append(String.format("%-24s", c));
		while (s.length() < 1900) s.append(' ');
		return s.toString();
	}

	/** Fornitura di due dichiaranti, seguita da coda. */
	File fornitura(String coda) throws Exception {
		File f = tmp.newFile("forn.dat");
		Files.write(f.toPath(), (rec("A              INP05") + rec("B" + CF1)
			+ rec("C" + CF1 + "     00000001", "E1001002" + "20", "E1001001" + "10") + rec("D" + CF1 + "     00000001", "E0001001" + "5")
			+ rec("B" + CF2) + rec("C" + CF2 + "     00000001", "E1001001" + "99") + rec("Z") + coda).getBytes());
		return f;
	}

	static int stampa(File f, String cf) {
		StampaDic.getDescrizioneArgomenti(f.getPath());
		Vector v = new Vector();
		v.addElement(cf);
		assertTrue(StampaDic.validaArgomenti(v).booleanValue());
		return StampaDic.main(new String[0]);
	}

	@Test public void stampaSoloIlDichiaranteScelto() throws Exception {
		GestoreClasse.main(new String[] { "INP05", "CERCA", fornitura("").getPath(), CF1 });
		String s = new String(Files.readAllBytes(new File(tmp.getRoot(), CF1 + ".wri").toPath()));
		assertTrue(s.contains("Record B (Campo 2) --> valore: <" + CF1 + ">"));
		int e0 = s.indexOf("  E0   001    001   00000001   ---------> <5>\n"),
			e1 = s.indexOf("  E1   001    001   00000001   ---------> <10>\n"),
			e2 = s.indexOf("  E1   001    002   00000001   ---------> <20>\n");
		assertTrue(0 < e0 && e0 < e1 && e1 < e2);
		assertFalse(s.contains("<99>"));
	}

	@Test public void dichiaranteAssenteDa5() throws Exception {
		assertEquals(5, stampa(fornitura(""), "11111111115"));
	}

	@Test public void codiceFiscaleErratoRifiutato() throws Exception {
		StampaDic.getDescrizioneArgomenti(fornitura("").getPath());
		Vector v = new Vector();
		v.addElement("12345678900");
		assertFalse(StampaDic.validaArgomenti(v).booleanValue());
	}

	@Test public void lunghezzaErrataDa1() throws Exception {
		assertEquals(1, stampa(fornitura("xx"), CF1));
	}
}
