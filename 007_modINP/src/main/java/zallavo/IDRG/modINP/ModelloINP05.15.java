package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.main.MINP05;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Report writer for the check of Z1 rows against the E0, F1 and V1 totals. All output goes to the
 * shared stream MINP05.fStampa, so blocks appear in the order of the calls.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {
	// VERSAMENTI - verifica Trascodifica Versamenti

	public static Hashtable verifica_Versamenti = new Hashtable();


	/**
	 * Writes one block of the Z1 reconciliation report to MINP05.fStampa. The arguments pick the
	 * mode. If chiave, riga and dettagliVers are all null, it dumps every entry of
	 * verifica_Versamenti that has details. If only dettagliVers is null, it prints a Z1 row with
	 * no matching totals. Otherwise it prints both amounts side by side, and flagErrore picks the
	 * heading. Outside the dump mode chiave must not be null, because its length is read without a
	 * check. flagErrore is read only in the third mode.
	 */
	public void scriviHash(String chiave,double[] dettagliVers,String riga,
			boolean flagErrore) {
		try {
			// Every block starts with one blank line. In the dump mode it is written once before
			// the heading, not once per entry.
			MINP05.fStampa.write("\n");
			// Scrivo la hash verifica_Versamenti e lo faccio sia se il matching
			// tra E0 e Z1 restituisce un elenco di E0 non appetibili dai Z1,
			// sia se per un dato Z1 non sono presenti dati di dettaglio in
			// E0/F1/V1
			if (dettagliVers == null && riga == null && chiave == null) {
				// E0 non appetibili dai Z1
				MINP05.fStampa.write("                              A T T E N Z I O N E \n");
				// This heading is written once before the loop, even when no entry passes
				// dettagliPresenti and nothing follows it.
				MINP05
						.fStampa
						.write("Presenza di dati contabili nei quadri E0, F1 e V1 non riportati in alcun prospetto Z1\n");
				// verifica_Versamenti is static, so the dump covers entries added through every
				// instance. This method removes none of them, so a second dump prints them again.
				// Keys must be Strings and values double[], or the casts below throw
				// ClassCastException. Hashtable enumeration order is unspecified, so block order
				// in the report need not match insertion order.
				Enumeration e = verifica_Versamenti.keys();
				while (e.hasMoreElements()) {
					String chiaveHash = (String) e.nextElement();
					// The parameters chiave and dettagliVers are reused as loop variables. The
					// substring logic below therefore sees the same name in all three modes.
					chiave = chiaveHash;
					dettagliVers = (double[]) verifica_Versamenti
							.get(chiaveHash);
					// Entries for which dettagliPresenti is false are skipped entirely, without
					// even their identification lines.
					if (dettagliPresenti(dettagliVers)) {
						MINP05
								.fStampa
								.write("Dati identificativi rilevati nei quadri E0, F1 e V1\n");
						MINP05.fStampa.write("\n");
						// The key is a fixed-width run of six fields, and its length selects the
						// layout. At 31 characters the period takes 6: 11 fiscal code + 1 cassa +
						// 6 period + 1 aliquota + 5 INPDAP + 7 MEF = 31. At 29 characters the
						// period takes 4, so every later field starts two positions earlier. Any
						// other length prints a warning instead of the fields, so an unexpected
						// length never makes substring throw here.
						if (chiave.length() == 31) {
							MINP05.fStampa.write("Codice fiscale versante---- "
									+ chiave.substring(0, 11) + "\n");
							MINP05.fStampa.write("Cassa---------------------- "
									+ chiave.substring(11, 12) + "\n");
							MINP05.fStampa.write("Periodo-------------------- "
									+ chiave.substring(12, 18) + "\n");
							MINP05.fStampa.write("Aliquota------------------- "
									+ chiave.substring(18, 19) + "\n");
							MINP05.fStampa.write("Codice INPDAP-------------- "
									+ chiave.substring(19, 24) + "\n");
							MINP05.fStampa.write("Codice MEF----------------- "
									+ chiave.substring(24, 31) + "\n");
						} else if (chiave.length() == 29) {
							MINP05.fStampa.write("Codice fiscale versante---- "
									+ chiave.substring(0, 11) + "\n");
							MINP05.fStampa.write("Cassa---------------------- "
									+ chiave.substring(11, 12) + "\n");
							MINP05.fStampa.write("Periodo-------------------- "
									+ chiave.substring(12, 16) + "\n");
							MINP05.fStampa.write("Aliquota------------------- "
									+ chiave.substring(16, 17) + "\n");
							MINP05.fStampa.write("Codice INPDAP-------------- "
									+ chiave.substring(17, 22) + "\n");
							MINP05.fStampa.write("Codice MEF----------------- "
									+ chiave.substring(22, 29) + "\n");
						} else {
							MINP05
									.fStampa
									.write("I dati (Codice fiscale, Cassa, Periodo, Aliquota, Codice INPDAP e codice MEF)\n");
							MINP05
									.fStampa
									.write("ricavati dai quadri E0, F1 e V1 non sono corretti\n");
						}
						MINP05.fStampa.write("\n");
						// Each row label is padded to the same width so the two amounts line up
						// under the Calcolati and Dichiarati headings. New rows need the same
						// padding.
						MINP05
								.fStampa
								.write("                                               Calcolati        Dichiarati  \n");
						// Mapping of dettagliVers: columns 7 to 24 are at indices 0 to 17, the
						// four TFR columns at 18 to 21, and columns 27 to 39 at 22 to 34. The
						// array must hold at least 35 values. A shorter one throws
						// ArrayIndexOutOfBoundsException, which the IOException handler does not
						// catch. The row is printed as the literal XXX and the Dichiarati amount
						// as 0.0 because these totals belong to no Z1.
						MINP05
								.fStampa
								.write("Z1 riga XXX Col. 7  (Imp. tempo pieno)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[0]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col. 8  (Contr. tempo pieno) "
										+ Util.formStr(16, Util
												.format(dettagliVers[1]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col. 9  (Imp. CFL CNord)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[2]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.10  (Contr. CFL CNord)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[3]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.11  (Imp. CFL Sud)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[4]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.12  (Contr. CFL Sud)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[5]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.13  (Imp. 407 CNord)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[6]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.14  (Contr. 407 CNord)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[7]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.15  (Imp. 407 Sud)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[8]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.16  (Contr. 407 Sud)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[9]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.17  (Imp. 135)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[10]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.18  (Contr. 135)         "
										+ Util.formStr(16, Util
												.format(dettagliVers[11]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.19  (Imp. Eccedenza)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[12]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.20  (Contr. Eccedenza)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[13]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.21  (Imp. L166)          "
										+ Util.formStr(16, Util
												.format(dettagliVers[14]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.22  (Contr. L166)        "
										+ Util.formStr(16, Util
												.format(dettagliVers[15]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.23  (Imp. TFS)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[16]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.24  (Contr. TFS)         "
										+ Util.formStr(16, Util
												.format(dettagliVers[17]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.A25 (Imp. TFR)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[18]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						// Col.A26 reads index 20 and Col.B25 reads index 19. The array therefore
						// stores the four TFR values as A25, B25, A26, B26 at indices 18 to 21,
						// while the printout lists them as A25, A26, B25, B26. Code that fills
						// dettagliVers must follow that storage order, not the print order.
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.A26 (Contr. TFR)         "
										+ Util.formStr(16, Util
												.format(dettagliVers[20]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.B25 (Imp. TFR Altri)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[19]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.B26 (Contr. TFR Altri)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[21]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.27  (Imp. Credito)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[22]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.28  (Contr. Credito)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[23]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.29  (Imp. ENPDEDP)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[24]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.30  (Contr. ENPDEDP)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[25]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.31  (Riscatto)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[26]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.32  (Ricongiunzione)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[27]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.33  (Riscatto TFS)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[28]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.34  (Mutuo)              "
										+ Util.formStr(16, Util
												.format(dettagliVers[29]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.35  (Prestito)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[30]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.36  (Riscatto TFR)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[31]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.37  (Sanzioni)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[32]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.38  (Contributo sospeso) "
										+ Util.formStr(16, Util
												.format(dettagliVers[33]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.39  (Contr. conguaglio)  "
										+ Util.formStr(16, Util
												.format(dettagliVers[34]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						// Eight blank lines close each block. All three branches use the same
						// count, so keep them equal if the spacing changes.
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
						MINP05.fStampa.write("\n");
					}
				}
			} else {
				// Z1 non corrisponde
				if (dettagliVers == null) {
					// Only the declared side exists for this Z1. dettagliVers is null here, and
					// this branch never indexes it.
					MINP05
							.fStampa
							.write("                                    A T T E N Z I O N E  \n");
					MINP05
							.fStampa
							.write("Presente prospetto Z1 che NON ha corrispondenza nei dati contabili dei quadri E0, F1 e V1\n");
					MINP05.fStampa.write("\n");
					// Same key layout rule as in the loop, but here chiave comes from the caller
					// rather than from verifica_Versamenti.
					if (chiave.length() == 31) {
						MINP05.fStampa.write("Codice fiscale versante---- "
								+ chiave.substring(0, 11) + "\n");
						MINP05.fStampa.write("Cassa---------------------- "
								+ chiave.substring(11, 12) + "\n");
						MINP05.fStampa.write("Periodo-------------------- "
								+ chiave.substring(12, 18) + "\n");
						MINP05.fStampa.write("Aliquota------------------- "
								+ chiave.substring(18, 19) + "\n");
						MINP05.fStampa.write("Codice INPDAP-------------- "
								+ chiave.substring(19, 24) + "\n");
						MINP05.fStampa.write("Codice MEF----------------- "
								+ chiave.substring(24, 31) + "\n");
					} else if (chiave.length() == 29) {
						MINP05.fStampa.write("Codice fiscale versante---- "
								+ chiave.substring(0, 11) + "\n");
						MINP05.fStampa.write("Cassa---------------------- "
								+ chiave.substring(11, 12) + "\n");
						MINP05.fStampa.write("Periodo-------------------- "
								+ chiave.substring(12, 16) + "\n");
						MINP05.fStampa.write("Aliquota------------------- "
								+ chiave.substring(16, 17) + "\n");
						MINP05.fStampa.write("Codice INPDAP-------------- "
								+ chiave.substring(17, 22) + "\n");
						MINP05.fStampa.write("Codice MEF----------------- "
								+ chiave.substring(22, 29) + "\n");
					} else {
						MINP05
								.fStampa
								.write("I dati (Codice fiscale, Cassa, Periodo, Aliquota, Codice INPDAP e codice MEF)\n");
						MINP05
								.fStampa
								.write("ricavati dai quadri E0, F1 e V1 non sono corretti\n");
					}
					MINP05.fStampa.write("\n");
					MINP05
							.fStampa
							.write("                                               Calcolati        Dichiarati  \n");
					// The Calcolati amount is 0.0 because nothing in E0, F1 or V1 matched this Z1.
					// The Dichiarati amount is D of a key made of "Z1", the row, a three-character
					// column code and the fixed suffix "00000001". For column 7 that is "Z1" +
					// riga + "007" + "00000001". The 11-character tail is the same length for
					// every row, including the letter codes.
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col. 7  (Imp. tempo pieno)   "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "00700000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col. 8  (Contr. tempo pieno) "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "00800000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col. 9  (Imp. CFL CNord)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "00900000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.10  (Contr. CFL CNord)   "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01000000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.11  (Imp. CFL Sud)       "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01100000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.12  (Contr. CFL Sud)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01200000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.13  (Imp. 407 CNord)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01300000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.14  (Contr. 407 CNord)   "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01400000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.15  (Imp. 407 Sud)       "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01500000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.16  (Contr. 407 Sud)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01600000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.17  (Imp. 135)           "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01700000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.18  (Contr. 135)         "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01800000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.19  (Imp. Eccedenza)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "01900000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.20  (Contr. Eccedenza)   "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02000000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.21  (Imp. L166)          "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02100000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.22  (Contr. L166)        "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02200000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.23  (Imp. TFS)           "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02300000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.24  (Contr. TFS)         "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02400000001")), 'L') + "\n");
					// In the key, the TFR columns use the codes A25, A26, B25 and B26 instead of a
					// zero-padded number. They are still three characters long, so the key keeps
					// its length.
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.A25 (Imp. TFR)           "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "A2500000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.A26 (Contr. TFR)         "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "A2600000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.B25 (Imp. TFR Altri)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "B2500000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.B26 (Contr. TFR Altri)   "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "B2600000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.27  (Imp. Credito)       "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02700000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.28  (Contr. Credito)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02800000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.29  (Imp. ENPDEDP)       "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "02900000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.30  (Contr. ENPDEDP)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03000000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.31  (Riscatto)           "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03100000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.32  (Ricongiunzione)     "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03200000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.33  (Riscatto TFS)       "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03300000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.34  (Mutuo)              "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03400000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.35  (Prestito)           "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03500000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.36  (Riscatto TFR)       "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03600000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.37  (Sanzioni)           "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03700000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.38  (Contributo sospeso) "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03800000001")), 'L') + "\n");
					MINP05.fStampa.write("Z1 riga " + riga
							+ " Col.39  (Contr. conguaglio)  "
							+ Util.formStr(16, Util.format(0.0), 'L') + "   "
							+ Util.formStr(16, Util.format(D("Z1" + riga
									+ "03900000001")), 'L') + "\n");
					// Same eight-line separator as the other two branches.
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
				} else {
					// Z1 corrisponde
					if (!flagErrore) {
						// flagErrore only selects this heading. The rows below are printed the
						// same way in both cases, and this method does not compare the two
						// amounts.
						MINP05
								.fStampa
								.write("Prospetto Z1 con CORRETTO riporto dei dati di dettaglio presenti nei quadri E0, F1 e V1\n");
					} else {
						MINP05
								.fStampa
								.write("Prospetto Z1 con ERRATO riporto con dati di dettaglio presenti dei quadri E0, F1 e V1\n");
					}
					MINP05.fStampa.write("\n");
					// Same key layout: 31 characters with a six-character period, 29 with a
					// four-character one.
					if (chiave.length() == 31) {
						MINP05.fStampa.write("Codice fiscale versante---- "
								+ chiave.substring(0, 11) + "\n");
						MINP05.fStampa.write("Cassa---------------------- "
								+ chiave.substring(11, 12) + "\n");
						MINP05.fStampa.write("Periodo-------------------- "
								+ chiave.substring(12, 18) + "\n");
						MINP05.fStampa.write("Aliquota------------------- "
								+ chiave.substring(18, 19) + "\n");
						MINP05.fStampa.write("Codice INPDAP-------------- "
								+ chiave.substring(19, 24) + "\n");
						MINP05.fStampa.write("Codice MEF----------------- "
								+ chiave.substring(24, 31) + "\n");
					} else if (chiave.length() == 29) {
						MINP05.fStampa.write("Codice fiscale versante---- "
								+ chiave.substring(0, 11) + "\n");
						MINP05.fStampa.write("Cassa---------------------- "
								+ chiave.substring(11, 12) + "\n");
						MINP05.fStampa.write("Periodo-------------------- "
								+ chiave.substring(12, 16) + "\n");
						MINP05.fStampa.write("Aliquota------------------- "
								+ chiave.substring(16, 17) + "\n");
						MINP05.fStampa.write("Codice INPDAP-------------- "
								+ chiave.substring(17, 22) + "\n");
						MINP05.fStampa.write("Codice MEF----------------- "
								+ chiave.substring(22, 29) + "\n");
					} else {
						MINP05
								.fStampa
								.write("I dati (Codice fiscale, Cassa, Periodo, Aliquota, Codice INPDAP e codice MEF)\n");
						MINP05
								.fStampa
								.write("ricavati dai quadri E0, F1 e V1 non sono corretti\n");
					}
					MINP05.fStampa.write("\n");
					MINP05
							.fStampa
							.write("                                               Calcolati        Dichiarati  \n");
					// Each row sets the total from dettagliVers beside the value from D for the
					// same column. It uses the index mapping of the loop branch and the keys of
					// the unmatched-Z1 branch.
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col. 7  (Imp. tempo pieno)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[0]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "00700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col. 8  (Contr. tempo pieno) "
									+ Util.formStr(16, Util
											.format(dettagliVers[1]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "00800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col. 9  (Imp. CFL CNord)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[2]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "00900000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.10  (Contr. CFL CNord)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[3]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01000000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.11  (Imp. CFL Sud)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[4]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01100000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.12  (Contr. CFL Sud)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[5]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01200000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.13  (Imp. 407 CNord)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[6]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01300000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.14  (Contr. 407 CNord)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[7]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01400000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.15  (Imp. 407 Sud)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[8]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01500000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.16  (Contr. 407 Sud)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[9]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.17  (Imp. 135)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[10]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.18  (Contr. 135)         "
									+ Util.formStr(16, Util
											.format(dettagliVers[11]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.19  (Imp. Eccedenza)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[12]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01900000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.20  (Contr. Eccedenza)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[13]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02000000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.21  (Imp. L166)          "
									+ Util.formStr(16, Util
											.format(dettagliVers[14]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02100000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.22  (Contr. L166)        "
									+ Util.formStr(16, Util
											.format(dettagliVers[15]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02200000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.23  (Imp. TFS)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[16]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02300000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.24  (Contr. TFS)         "
									+ Util.formStr(16, Util
											.format(dettagliVers[17]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02400000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.A25 (Imp. TFR)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[18]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "A2500000001")), 'L') + "\n");
					// Same interleaving as in the loop branch: A26 comes from index 20 and the
					// next row, B25, from index 19.
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.A26 (Contr. TFR)         "
									+ Util.formStr(16, Util
											.format(dettagliVers[20]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "A2600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.B25 (Imp. TFR Altri)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[19]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "B2500000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.B26 (Contr. TFR Altri)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[21]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "B2600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.27  (Imp. Credito)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[22]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.28  (Contr. Credito)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[23]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.29  (Imp. ENPDEDP)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[24]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02900000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.30  (Contr. ENPDEDP)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[25]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03000000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.31  (Riscatto)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[26]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03100000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.32  (Ricongiunzione)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[27]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03200000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.33  (Riscatto TFS)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[28]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03300000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.34  (Mutuo)              "
									+ Util.formStr(16, Util
											.format(dettagliVers[29]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03400000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.35  (Prestito)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[30]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03500000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.36  (Riscatto TFR)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[31]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.37  (Sanzioni)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[32]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.38  (Contributo sospeso) "
									+ Util.formStr(16, Util
											.format(dettagliVers[33]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.39  (Contr. conguaglio)  "
									+ Util.formStr(16, Util
											.format(dettagliVers[34]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03900000001")), 'L') + "\n");
					// Same eight-line separator as the other two branches.
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
					MINP05.fStampa.write("\n");
				}
			}
		} catch (IOException ioe) {
			// Any write failure ends the whole call. Lines already written stay in the stream and
			// the rest of the block is not written. The message goes to standard output only and
			// nothing is rethrown, so the caller returns normally.
			System.out.println("Il file esiste ed è di sola lettura.");
		}
	}
}
