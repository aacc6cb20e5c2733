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

	/** Fornitura del solo dichiarante CF2 col modello dato. */
	File unDichiarante(String modello) throws Exception {
		File f = tmp.newFile(modello + ".dat");
		Files.write(f.toPath(), (rec("A              " + modello) + rec("B" + CF2)
			+ rec("C" + CF2 + "     00000001", "E1001001" + "10") + rec("Z")).getBytes());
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

	/** Un modello di cui riempiRecordB non carica il record B (UNI05): come senza record B, 5. */
	@Test public void recordBNonCaricatoDa5() throws Exception {
		assertEquals(5, stampa(unDichiarante("UNI05"), CF2));
	}

	/** Un modello che validaArgomenti non elenca (ICC05) stampa il codice fiscale dato, non quello di prima. */
	@Test public void modelloNonElencatoUsaIlCodiceFiscaleDato() throws Exception {
		StampaDic.setCodFisc(CF1);
		assertEquals(0, stampa(unDichiarante("ICC05"), CF2));
		assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), CF2 + ".wri").toPath())).contains("<10>"));
	}
}
