package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.DataSogei;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Runs the consistency checks for the B record and the E0 rows of one return. Each failed check is
 * folded into the return code through Diagnostici.DIA, using CODWARNING for warnings and
 * codGravDatiIncoerenti for incoherent data.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {


	private String cfDip = "";

	boolean assistenza = false;

	boolean tesoro = false;

	boolean controlli = false;

	private String cfFornitore = "";

	/**
	 * These are slot indexes into the dettagliVers array passed to the versamentoDichiarante
	 * methods, so that array must hold at least 22 entries.
	 */
	private int INT_IMP_TEMPOPIENO = 0;

	private int INT_CONTR_TEMPOPIENO = 1;

	private int INT_IMP_CFL_CENTRONORD = 2;

	private int INT_CONTR_CFL_CENTRONORD = 3;

	private int INT_IMP_CFL_SUD = 4;

	private int INT_CONTR_CFL_SUD = 5;

	private int INT_IMP_L407_CENTRONORD = 6;

	private int INT_CONTR_L407_CENTRONORD = 7;

	private int INT_IMP_L407_SUD = 8;

	private int INT_CONTR_L407_SUD = 9;

	private int INT_IMP_L135 = 10;

	private int INT_CONTR_L135 = 11;

	private int INT_IMP_TFS = 16;

	private int INT_CONTR_TFS = 17;

	private int INT_IMP_TFR = 18;

	private int INT_IMP_TFRALTRI = 19;

	private int INT_CONTR_TFR = 20;

	private int INT_CONTR_TFRALTRI = 21;



	/**
	 * Reads field 011 of the row to pick which slot pair gets the taxable amount and the
	 * contribution. For example, TipoImpiego 15 gives Tipologia 2, which writes slots 2 and 3. Any
	 * value not listed leaves Tipologia at 0 and the array untouched.
	 */
	public void versamentoDichiarantePensione(String quadro, String riga,
			String modulo, double importoImpon, double importoContr,
			double[] dettagliVers) {

		int TipoImpiego = 0;
		int Tipologia = 0;

		TipoImpiego = I(quadro + riga + "011" + modulo);
		if (TipoImpiego == 1 || TipoImpiego == 2 || TipoImpiego == 5
				|| TipoImpiego == 6 || TipoImpiego == 8 || TipoImpiego == 9
				|| TipoImpiego == 10 || TipoImpiego == 13 || TipoImpiego == 14
				|| TipoImpiego == 17 || TipoImpiego == 18)
			Tipologia = 1;
		if (TipoImpiego == 3 || TipoImpiego == 15)
			Tipologia = 2;
		if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16)
			Tipologia = 3;
		if (TipoImpiego == 11)
			Tipologia = 29;
		if (TipoImpiego == 12)
			Tipologia = 30;

		if (Tipologia == 1) {
			dettagliVers[INT_IMP_TEMPOPIENO] = importoImpon;
			dettagliVers[INT_CONTR_TEMPOPIENO] = importoContr;
		}

		if (Tipologia == 2) {
			dettagliVers[INT_IMP_CFL_CENTRONORD] = importoImpon;
			dettagliVers[INT_CONTR_CFL_CENTRONORD] = importoContr;
		}

		if (Tipologia == 3) {
			dettagliVers[INT_IMP_CFL_SUD] = importoImpon;
			dettagliVers[INT_CONTR_CFL_SUD] = importoContr;
		}

		if (Tipologia == 29) {
			dettagliVers[INT_IMP_L407_CENTRONORD] = importoImpon;
			dettagliVers[INT_CONTR_L407_CENTRONORD] = importoContr;
		}

		if (Tipologia == 30) {
			dettagliVers[INT_IMP_L407_SUD] = importoImpon;
			dettagliVers[INT_CONTR_L407_SUD] = importoContr;
		}
	}

	public void versamentoDichiaranteRetribDecontr(String quadro, String riga,
			String modulo, double importoImpon, double importoContr,
			double[] dettagliVers) {

		// These slots are overwritten, not added to, so a second call keeps only the last amounts.
		dettagliVers[INT_IMP_L135] = importoImpon;
		dettagliVers[INT_CONTR_L135] = importoContr;

	}

	public void versamentoDichiaranteTFR(String quadro, String riga,
			String modulo, double importoImpon, double importoContr,
			double[] dettagliVers) {

		dettagliVers[INT_IMP_TFR] = importoImpon;
		dettagliVers[INT_CONTR_TFR] = importoContr;

	}

	public void versamentoDichiaranteTFRAltri(String quadro, String riga,
			String modulo, double importoImpon, double importoContr,
			double[] dettagliVers) {

		dettagliVers[INT_IMP_TFRALTRI] = importoImpon;
		dettagliVers[INT_CONTR_TFRALTRI] = importoContr;

	}

	public void versamentoDichiaranteTFS(String quadro, String riga,
			String modulo, double importoImpon, double importoContr,
			double[] dettagliVers) {

		dettagliVers[INT_IMP_TFS] = importoImpon;
		dettagliVers[INT_CONTR_TFS] = importoContr;
	}


	/**
	 * Checks the B record. Both severities are assigned here and are also read by liquidaE0 and
	 * liquidaDCRGS, so those methods see these values only after this method has run.
	 */
	public int liquidaTRecBAmministrazione() {

		int rc = 0;

		CODWARNING = 4;

		codGravDatiIncoerenti = 16;

		String cfDich = BS(2).trim();
		BS(6).trim();
		BS(7).trim();

		String codMef = "";

		String codInpdap = "";

		boolean TipoFornitoreMef = false;

		// This supplier code sets TipoFornitoreMef, which makes field B05 mandatory.
		if (cfFornitore.trim().equals("91009730598")) {
			TipoFornitoreMef = true;
		}

		if (BL(2) == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1014",
					"XXB02", "", "");
		}


		if (TipoFornitoreMef && BS(5).trim().length() == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6100",
					"XXB05", "", "");
		}

		codInpdap = BS(3).trim();


		// The numeric check runs only when the length test does not fire, so a code of the wrong
		// length reports only 6128.
		if (BL(3) > 0 && codInpdap.length() != 5) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6128",
					"XXB03", codInpdap, "");
		}

		else if (!assistenza && !Util.isNumericoAssoluto(codInpdap))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011",
						"XXB03", BS(3), "");


		String codAttivAmm = BS(10).trim();

		if (codAttivAmm.length() != 0) {
			if (!Util.esisteCodAtt(codAttivAmm)) {
				rc = Diagnostici.DIA(rc, CODWARNING, cfDich, "6123", "XXB10",
						codAttivAmm, "");
			}
		}

		String codAttivAmm_08 = BS(60).trim();

		if (codAttivAmm_08.length() != 0) {
			if (!Util.esisteCodAtt_2008(codAttivAmm_08)) {
				rc = Diagnostici.DIA(rc, CODWARNING, cfDich, "6157", "XXB60",
						codAttivAmm_08, "");
			}
		}

		// Old and 2008 activity codes are exclusive: having both gives warning 6158, reported on
		// the old field.
		if (codAttivAmm.length() != 0 && codAttivAmm_08.length() != 0) {
			rc = Diagnostici.DIA(rc, CODWARNING, cfDich, "6158", "XXB10",
					codAttivAmm, "");
		}


		String codAttivSede = BS(11).trim();

		if (codAttivSede.length() != 0) {
			if (!Util.esisteCodAtt(codAttivSede)) {
				rc = Diagnostici.DIA(rc, CODWARNING, cfDich, "6123", "XXB11",
						codAttivSede, "");
			}
		}

		String codAttivSede_08 = BS(61).trim();

		if (codAttivSede_08.length() != 0) {
			if (!Util.esisteCodAtt_2008(codAttivSede_08)) {
				rc = Diagnostici.DIA(rc, CODWARNING, cfDich, "6157", "XXB61",
						codAttivSede_08, "");
			}
		}

		if (codAttivSede.length() != 0 && codAttivSede_08.length() != 0) {
			rc = Diagnostici.DIA(rc, CODWARNING, cfDich, "6158", "XXB11",
					codAttivSede, "");
		}

		if (!assistenza) {
			if (BL(13) == 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1014",
						"XXB13", "", "");
			}
		}

		if (BL(15) == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002",
					"XXB15", "", "");

		} else if (!Util.controlloMeseAnno(BS(15))) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1015",
					"XXB15", BS(15), "");

		} else if (!assistenza && !tesoro) {
			// Characters 4–5 of the trimmed B15 must match characters 3–4 of the trimmed A03. A03
			// must be at least 5 characters long, or substring throws.
			if (!BS(15).trim().substring(4, 6).equals(
					AS(3).trim().substring(3, 5)))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6094",
						"XXB15", BS(15), "");
			else {
				// the period of the report (MMYYYY) must not be later than the current month
				DataSogei dataCorrente = new DataSogei(Util.getDataCorrente());
				int periododataCorr = Integer.parseInt(Util.formNum(4,
						dataCorrente.getAnno())
						+ Util.formNum(2, dataCorrente.getMese()));
				// MMYYYY is reordered to YYYYMM so that integer order follows time order. For
				// example, "032005" becomes 200503, which compares against a current month such as
				// 200504.
				int periodoDenuncia = Integer.parseInt(BS(15).trim().substring(
						2, 6)
						+ BS(15).trim().substring(0, 2));
				if (periodoDenuncia > periododataCorr)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2)
							.trim(), "1012", "XXB15", BS(15).trim(), "");
			}
		}

		return rc;
	}

	/**
	 * Checks the E0 rows of one module. The D0 tax code is kept in cfDip for every diagnostic
	 * raised by this class, and "0" counts as no code.
	 */
	private int liquidaE0(String modulo) {

		int rc = 0;

		String cf = S("D0001001" + modulo);

		if (cf.equals("0")) {
			cf = "";
		}

		cfDip = cf;

		int numMaxRighi = ((DichiarazioneINP05) dich).maxRigaDaQuadroModulo(
				"E0", modulo);
		String riga = "";

		String codFiscDichiarante = BS(2).trim();

		// riga is still empty here, so the reported field is "E0001" plus the module.
		if (assistenza && !dich.esisteQuadroModulo("D0", modulo)) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6125",
					new StringBuffer("E0").append(riga).append("001").append(
							modulo).toString(), "", "", "", cfDip);
		}

		for (int i = 1; i <= numMaxRighi; i++) {
			riga = Util.formNum(3, i);

			if (dich.esisteQuadroRigaModello("E0", riga, modulo)) {

				if (i > 1) {

					String rigaMeno1 = Util.formNum(3, i - 1);

					// Rows must be contiguous: a present row whose previous row is absent raises
					// 6095.
					if (!dich.esisteQuadroRigaModello("E0", rigaMeno1, modulo)) {

						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
								codFiscDichiarante, "6095", "E0" + riga, "", "",
								"", cfDip);
					}
				}

				if (dich.esisteCampo("E0" + riga + "001" + modulo)) {


					// Characters 2–8 of the date give MMYYYY. For example, 15032005 gives 032005,
					// which must equal B15. A trimmed value shorter than 8 characters makes
					// substring throw.
					if (!BS(15).trim().equals(
							S("E0" + riga + "001" + modulo).trim().substring(2,
									8))) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
								codFiscDichiarante, "6011", "E0" + riga + "001"
										+ modulo, S("E0" + riga + "001" + modulo)
										.trim().substring(2, 8), BS(15).trim(),
								"", cfDip);
					}

					if (dich.esisteCampo("D0001014" + modulo)) {

						if (!Util.isData2maggioreData1(S("D0001014" + modulo),
								S("E0" + riga + "001" + modulo).trim())) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6012", "E0" + riga
											+ "001" + modulo, S(
											"E0" + riga + "001" + modulo).trim(),
									S("D0001014" + modulo), "", cfDip);
						}
					}

				}

				if (dich.esisteCampo("E0" + riga + "002" + modulo)) {


					if (!BS(15).trim().equals(
							S("E0" + riga + "002" + modulo).trim().substring(2,
									8))) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
								codFiscDichiarante, "6013", "E0" + riga + "002"
										+ modulo, S("E0" + riga + "002" + modulo)
										.trim().substring(2, 8), BS(15).trim(),
								"", cfDip);
					}

					if (i > 1) {
						String riga1 = Util.formNum(3, i - 1);

						// Field 001 of this row must come after field 002 of the previous row.
						if (!Util.isData2maggioreData1(S(
								"E0" + riga1 + "002" + modulo).trim(),
								S("E0" + riga + "001" + modulo).trim())) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6014", "E0" + riga
											+ "001" + modulo, "", "", "", cfDip);
						}
					}

				}

			}
		}


		// When D0 field 018 is present, only the supplementary-fund checks run. The common,
		// other-administration, surcharge and fund checks, and the 053–056 rules, are all skipped.
		if (dich.esisteCampo("D0001018" + modulo)) {
			for (int i = 1; i <= numMaxRighi; i++) {
				riga = Util.formNum(3, i);
				if (dich.esisteQuadroRigaModello("E0", riga, modulo)) {
					rc = Util.aggRc(rc, liquidaSoloFondiCompl("E0", riga,
							modulo));
				}
			}

		}

		else {
			for (int i = 1; i <= numMaxRighi; i++) {
				riga = Util.formNum(3, i);
				if (dich.esisteQuadroRigaModello("E0", riga, modulo)) {
					rc = Util.aggRc(rc, liquidaControlliComuni("E0", riga,
							modulo));
					rc = Util.aggRc(rc, liquidaAltraAmm("E0", riga, modulo));
					rc = Util
							.aggRc(rc, liquidaMaggiorazioni("E0", riga, modulo));
					rc = Util.aggRc(rc, liquidaCasse("E0", riga, modulo));
					// For this supplier code, fields 053–056 must be absent on every row.
					if (cfFornitore.trim().equals("91009730598")) {
						if (dich.esisteCampo("E0" + riga + "053" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6092", "E0" + riga
											+ "053" + modulo, "", "", "", cfDip);
						}
						if (dich.esisteCampo("E0" + riga + "054" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6092", "E0" + riga
											+ "054" + modulo, "", "", "", cfDip);
						}
						if (dich.esisteCampo("E0" + riga + "055" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6092", "E0" + riga
											+ "055" + modulo, "", "", "", cfDip);
						}
						if (dich.esisteCampo("E0" + riga + "056" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6092", "E0" + riga
											+ "056" + modulo, "", "", "", cfDip);
						}

					}

					// Each of fields 053–056 needs its counterpart in 003–006 on the same row.
					if (!dich.esisteCampo("E0" + riga + "003" + modulo)) {
						if (dich.esisteCampo("E0" + riga + "053" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6022", "E0" + riga
											+ "053" + modulo, "", "", "", cfDip);
						}
					}

					if (!dich.esisteCampo("E0" + riga + "004" + modulo)) {
						if (dich.esisteCampo("E0" + riga + "054" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6024", "E0" + riga
											+ "054" + modulo, "", "", "", cfDip);
						}
					}

					if (!dich.esisteCampo("E0" + riga + "005" + modulo)) {
						if (dich.esisteCampo("E0" + riga + "055" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6026", "E0" + riga
											+ "055" + modulo, "", "", "", cfDip);
						}
					}

					if (!dich.esisteCampo("E0" + riga + "006" + modulo)) {
						if (dich.esisteCampo("E0" + riga + "056" + modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
									codFiscDichiarante, "6028", "E0" + riga
											+ "056" + modulo, "", "", "", cfDip);
						}
					}


				}
			}
		}

		for (int i = 1; i <= numMaxRighi; i++) {
			riga = Util.formNum(3, i);
			if (dich.esisteQuadroRigaModello("E0", riga, modulo)) {
				// The key is built with the negation of controlli.
				if (controlli)
					rc = Util.aggRc(rc, creaChiaveE0(riga, modulo, false));
				else
					rc = Util.aggRc(rc, creaChiaveE0(riga, modulo, true));
			}
		}

		return rc;
	}


	/**
	 * Each present code is first checked for length (6054 or 6055). Only codes of exactly 2
	 * characters are then looked up, and only when the supplier is not the special code and tesoro
	 * is off.
	 */
	private int liquidaDCRGS(String quadro, String riga, String modulo) {

		int rc = 0;

		String quadroRiga = quadro + riga;

		String codFiscDichiarante = BS(2).trim();
		String codComparto = quadroRiga + "007" + modulo;
		if (dich.esisteCampo(codComparto)
				&& (S(codComparto).trim().length() != 2)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
					"6054", quadroRiga + "007" + modulo, S(codComparto), "",
					"", cfDip);
		}
		String codSottoComp = quadroRiga + "008" + modulo;
		if (dich.esisteCampo(codSottoComp)
				&& (S(codSottoComp).trim().length() != 2)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
					"6054", quadroRiga + "008" + modulo, S(codSottoComp), "",
					"", cfDip);
		}

		String codQual = quadroRiga + "009" + modulo;
		if (dich.esisteCampo(codQual)
				&& (S(codQual.trim()).length() != 6)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
					"6055", quadroRiga + "009" + modulo, S(codQual), "", "",
					cfDip);
		}

		String codComp = S(quadroRiga + "007" + modulo).trim();
		String codsComp = S(quadroRiga + "008" + modulo).trim();

		if (!cfFornitore.trim().equals("91009730598") & !tesoro) {
			if (codComp.trim().length() == 2) {
				if (!Util.esistecodiceComparto(codComp))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
							codFiscDichiarante, "1012", quadroRiga + "007"
									+ modulo, codComp, "", "", cfDip);
			}

			if (codsComp.trim().length() == 2) {
				if (!Util.esistecodiceSottocomparto(codsComp))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
							codFiscDichiarante, "1012", quadroRiga + "008"
									+ modulo, codsComp, "", "", cfDip);
			}

		}

		return rc;
	}

	/**
	 * This class never reports bank or post-office data as incoherent.
	 */
	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}


	/**
	 * The no-argument entry point always passes false.
	 */
	public int liquida() {

		return liquida(false);

	}

}
