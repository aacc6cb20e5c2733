/*
 * Runs single liquidation nodes over small hand-built documents and compares the diagnostics they
 * raise: column sums, residence, representative, renovation instalments and PF deductions. Each
 * test builds a ContenutoDocumento from code/value pairs, calls liquida, and flattens the static
 * DiagnosticaDichiarante.data list into one string. That list, Costanti.rc and
 * BaseTelem.currentSystem are static and shared. Setup therefore clears them before each test, and
 * teardown sets the system back to 1.
 */
package zallavo.IDRG.liquidatori2005;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Dichiarazione;
import zallavo.IDRG.modINP.ModelloINP05;
import zallavo.IDRG.resources.RecordParser;
import zallavo.IDTE.modINP.DiagnosticaDichiarante;
import zallavo.IDTE.modINP.Diagnostico;

public class LiquidatoriTest {

	/**
	 * Module number appended to 8-character field codes to make the 16-character declaration keys.
	 */
	static final String M = "00000001";

	@Before public void sistema5() {
		BaseTelem.currentSystem = 5;
		// Clears diagnostics and return code so that results of an earlier test don't leak into
		// this one.
		DiagnosticaDichiarante.data.clear();
		Costanti.rc = 0;
	}

	@After public void sistema1() {
		BaseTelem.currentSystem = 1;
	}

	/** coppie codice, valore: i codici "Bn" vanno nel record B, gli altri nella dichiarazione */
	static ContenutoDocumento doc(String... cv) {
		Dichiarazione d = new Dichiarazione();
		RecordParser b = new RecordParser(new Vector());
		// Codes of exactly 16 characters go into the declaration. Shorter ones such as "B16" are
		// record B positions, and the number after the letter is the index given to impostaValore.
		for (int i = 0; i < cv.length; i += 2)
			if (cv[i].length() == 16) d.scriviValoreCampo(cv[i], cv[i + 1]);
			else b.impostaValore(cv[i + 1], Integer.parseInt(cv[i].substring(1)));
		return new ContenutoDocumento(d, b);
	}

	/** esegue il nodo e rende i diagnostici come "codice campo dichiarato calcolato gravita'" */
	static String esegui(Liquidatore l) {
		l.liquida();
		String out = "";
		for (int i = 0; i < DiagnosticaDichiarante.data.size(); i++) {
			Diagnostico d = (Diagnostico) DiagnosticaDichiarante.data.elementAt(i);
			// Empty declared or computed values leave adjacent spaces, as in "XXB17   16".
			out += d.getCodiceErrore() + " " + d.getCodiceCampo() + " " + d.getDichiarato() + " " + d.getCalcolato() + " " + d.getRc() + ";";
		}
		return out;
	}

	@Test public void sommaColonneErrataDa1018() {
		ContenutoDocumento doc = doc("RN001001" + M, "10", "RN001002" + M, "5", "RN001003" + M, "20");
		Quadro q = new Quadro(doc, "RN", "");
		// Columns 1 and 2 sum to 15 against 20 declared in column 3, so 1018 reports 20 declared,
		// 15 computed and severity 8.
		q.aggiungi(new SommaColonne(doc, "RN", 1, 3));
		assertEquals("1018 RN001003" + M + " 20 15 8;", esegui(q));
	}

	@Test public void sommaColonneModuloPerModulo() {
		// modulo 1 errato (20 invece di 15), modulo 2 giusto (1 + 2 = 3)
		ContenutoDocumento doc = doc("RN001001" + M, "10", "RN001002" + M, "5", "RN001003" + M, "20",
				"RN00100100000002", "1", "RN00100200000002", "2", "RN00100300000002", "3");
		SommaColonne s = new SommaColonne(doc, "RN", 1, 3);
		// With two modules, only module 1 is wrong (10+5=15, not 20); module 2 matches (1+2=3) and
		// raises nothing.
		s.nMod = 2;
		assertEquals("1018 RN001003" + M + " 20 15 8;", esegui(s));
	}

	@Test public void residenzaSenzaComuneDa1016() {
		ContenutoDocumento doc = doc("B16", "VIA ROMA 1", "B18", "RM", "B19", "00100");
		// Address, province and postcode are present but the B17 comune is empty, so only B17 gets
		// 1016, with the severity passed in (16).
		assertEquals("1016 XXB17   16;", esegui(new Residenza(doc, "AN", "B17", "B18", "B19", "B16", 16)));
	}

	@Test public void residenzaObbligatoriaVuotaDa1016() {
		// With the trailing true and an empty document, each of the four fields raises 1016; B19
		// carries severity 4 instead of 16.
		assertEquals("1016 XXB18   16;1016 XXB17   16;1016 XXB19   4;1016 XXB16   16;",
				esegui(new Residenza(doc(), "AN", "B17", "B18", "B19", "B16", 16, true)));
	}

	@Test public void rappresentanteDaRisorse() {
		// carica assente: 1016; codice fiscale del rappresentante errato (AnagraficaPF_PNF): 1013
		assertEquals("1016 XXB38   16;", esegui(new Rappresentante(doc("B37", "RSSMRA80A01H501U"), "AN", 1, "rappresentante", false, false)));
		// Cleared between the two runs so the second string holds only its own diagnostics.
		DiagnosticaDichiarante.data.clear();
		assertEquals("1013 XXB37 RSSMRA80A01H501X  16;1016 XXB38   16;",
				esegui(new Rappresentante(doc("B37", "RSSMRA80A01H501X"), "AN", 1, "rappresentante", false, false)));
		// The 16 severity of the failed run is also left in the shared return code.
		assertEquals(16, Costanti.rc);
	}

	@Test public void nodoNonAggiungibileNonGira() {
		ContenutoDocumento doc = doc("RN001001" + M, "10", "RN001002" + M, "99");
		Liquidatore radice = new Liquidatore(doc);
		Quadro q = new Quadro(doc, "RN", "RX");
		q.aggiungi(new SommaColonne(doc, "RN", 1, 2));
		radice.aggiungi(q);
		// The Quadro built with "RX" produces nothing when nested under the root, even though
		// column 2 (99) differs from column 1 (10).
		assertEquals("", esegui(radice));
	}

	@Test public void ristrutturazione() {
		// 2003, 10 rate, rata 1 (attesa 2005 - 2003 = 2), spesa 50000 oltre il limite di 48000
		ContenutoDocumento doc = doc("RE001001" + M, "2003", "RE001C06" + M, "1", "RE001007" + M, "50000");
		// 1611 names the row code RE001 plus module, with empty declared and computed values; 1027
		// carries the declared amount and the limit.
		assertEquals("1611 RE001   " + M + "   8;1027 RE001007" + M + " 50000 48000 8;",
				esegui(new Ristrutturazione(doc, "RE", 1, 1, 60)));
	}

	@Test public void pfDetrazioneLavoroDipendente() {
		// 15000 cade nello scaglione fino a 15494 (542,28), rapportata a 200 giorni: 297
		ModelloINP05 m = new ModelloINP05();
		m.setDichiarazione(doc("RC005002" + M, "15000", "RC006001" + M, "200").dich);
		// The third argument is the tolerance for doubles, so the result must be exactly 297.
		assertEquals(297, new PF(m).liquidaDetrazioneLavDipOld("UPF"), 0);
	}

	@Test public void pfRistrutturazioneSenzaOpzioneTieneLaRataOriginale() {
		// nessuna delle colonne A06, B06, C06: resta la rata 10000 / 10
		ModelloINP05 m = new ModelloINP05();
		m.setDichiarazione(doc("RE001001" + M, "2000", "RE001005" + M, "10", "RE001007" + M, "10000").dich);
		assertEquals(1000, new PF(m).liquida_Ristrutturazione_Caso1("RE", "001", M), 0);
		// Both calculation cases give the same 1000 when no option column is filled.
		assertEquals(1000, new PF(m).liquida_Ristrutturazione_Caso2("RE", "001", M), 0);
	}
}
