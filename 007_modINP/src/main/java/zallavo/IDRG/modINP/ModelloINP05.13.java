package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.CF;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

public class ModelloINP05 extends LiquidatoreOld implements Assistenza
{

	private String	cfDip					= "";
	boolean	controlli						= false;
	
	boolean assistenza = false;

	private String cfFornitore				= "";

	
	/**
	 * Eseguo controlli record B: dati del rappresentante
	 * 
	 * @return
	 */
	protected int liquidaTRecBRappresentante()
	{
		int rc = 0;

		/*
		 * Dati obbligatori: cognome/denominazione nome, codice fiscale
		 */
		CODWARNING = 4;
		codGravDatiIncoerenti = 16;

		String cfDich = BS(2).trim();

		// controllo campo obbligatorio
		if (BS(37).trim().length() == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1014", "XXB37", "", "");

		if (Util.esistenzaTuttiCampi(recordB, 37, 42, true))
		{
			// verifica codice fiscale del rappresentante
			CF c = new CF(BS(37).trim(), BS(38).trim(), BS(39).trim(),
					BS(41).substring(4, 8), Integer.parseInt(BS(41).substring(2, 4)), Integer.parseInt(BS(41).substring(0, 2)),
					BS(40), BS(42).trim(), BS(43).trim());
			// Return codes 1 to 4 flag field 37. Codes 5, 6, 7 and 8 flag fields 38, 39, 41 and 40
			// in that order. Codes 7 and 8 share diagnostic 6006.
			if(c.getCfCodiceRitorno() > 0 && c.getCfCodiceRitorno() < 5)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1013", "XXB37", BS(37), "");
			if(c.getCfCodiceRitorno() == 5)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6004", "XXB38", BS(38), "");
			if(c.getCfCodiceRitorno() == 6)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6005", "XXB39", BS(39), "");
			if(c.getCfCodiceRitorno() == 7)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6006", "XXB41", BS(41), "");
			if(c.getCfCodiceRitorno() == 8)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6006", "XXB40", BS(40), "");
		}
		
		// controllo campo obbligatorio
		if (BS(38).trim().length() == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB38", "", "");
		// controllo campo obbligatorio
		if (BS(39).trim().length() == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB39", "", "");
		// controllo campo obbligatorio
		if (BS(40).trim().length() == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB40", "", "");
		// controllo campo obbligatorio
		if (BL(41) == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB41", "", "");
		// controllo campo obbligatorio
		if (BS(42).trim().length() == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB42", "", "");

		return rc;
	}

	/**
	 * Eseguo controllo rec B Assistenza
	 * 
	 * @return
	 */
	public int liquidaTRecBAssistenza()
	{
		int rc = 0;

		// This is the only place that sets assistenza, and liquidaV1 reads it. So this method must
		// run before liquidaV1 for the D0 check to apply.
		assistenza = BaseTelem.currentSystem == 0 ||
		BaseTelem.currentSystem == 3; 
			
		// Amministrazione
		rc = Util.aggRc(rc, liquidaTRecBAmministrazione());

		// Dettaglio Amministrazione Dichiarante
		rc = Util.aggRc(rc, liquidaTRecBDettAmministrazioneDichiarante());

		// Dettaglio Amministrazione di Appartenenza
		rc = Util.aggRc(rc, liquidaTRecBDettAmministrazioneAppartenenza());

		// Dettaglio Sede di Servizio
		rc = Util.aggRc(rc, liquidaTRecBDettSedeServizio());

		// Dati del Rappresentante
		rc = Util.aggRc(rc, liquidaTRecBRappresentante());

		// Intermediario
		rc = Util.aggRc(rc, liquidaTRecBIntermediario());

		return rc;
	}


	/**
	 * Eseguo controllo rec Z: quanti record ho trovato di ogni tipo
	 * 
	 * @return
	 */
	public int liquidaTRecZ(int[] ctrRecords)
	{
		int rc = 0;
		// All record Z diagnostics are reported under this fixed code instead of a declarant's.
		String cfRecZ = "ZZZZZZZZZZZZZZZZ";
		
		
		// confronto dei totali dichiarati con i record contati
		if (ZD(3) != ctrRecords[0])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03",
					ZD(3), ctrRecords[0]);

		if (ZD(4) != ctrRecords[1])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04",
					ZD(4), ctrRecords[1]);
		
		if (ZD(5) != ctrRecords[2])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05",
					ZD(5), ctrRecords[2]);
		
		return rc;
	}
	
	// //////////////////////////////////////////////////////////////////////////
	// record V1
	// //////////////////////////////////////////////////////////////////////////


	/**
	 * Controlli e liquidazione del quadro V1 per il modulo indicato.
	 * 
	 * @param modulo
	 * @return
	 */
	private int liquidaV1(String modulo) 							
	{
		int rc = 0;
		// A non-numeric modulo throws NumberFormatException here, before any diagnostic is
		// produced.
		Integer.parseInt(modulo);

		String colonna = "";

		String cf = S("D0001001" + modulo);
		// A value of "0" means no employee code. cfDip is attached to every V1 diagnostic.
		cfDip = cf.equals("0") ? "" : cf;

		int numMaxRighi = ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("V1", modulo);
		String riga = "";
		
		int dataRecB = 0;
		int dataRecV1 = 0;
		
		int annoInizio = 0;
		int annoFine = 0;
		
		String codFiscDichiarante = BS(2).trim();
		
		// riga is still empty at this point, so the reported field is "V1001" followed by modulo.
		if(assistenza)
			if(dich.esisteQuadroModulo("D0", modulo) == false)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6125", "V1" + riga + "001" + modulo, "", "", "", cfDip);

		// controlli per ogni riga V1
		for (int i = 1; i <= numMaxRighi; i++)
		{
			riga = Util.formNum(3, i);

			// controlli record V1
			if (dich.esisteQuadroRigaModello("V1", riga, modulo))
			{
				//////////////////
				// Ordinamento righe
				//////////////////
				if(i > 1)
				{
					String rigaMeno1 = Util.formNum(3, i - 1);
					if(dich.esisteQuadroRigaModello("V1", rigaMeno1, modulo) == false)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6095", "V1" + riga, "", "", "", cfDip);					
				}
				
			
				// controllo campo obbligatorio
				if ( !dich.esisteCampo("V1" + riga + "000" + modulo))
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "V1" + riga + "000" + modulo, "", "", "", cfDip);

				/////////////////////////////////////////////////////////////////////////////////////////
				// Importi: test valore negativo
				/////////////////////////////////////////////////////////////////////////////////////////
				if (I("V1" + riga + "000" + modulo) == 2 || I("V1" + riga + "000" + modulo) == 3)
				{
					// test importi negativi
					for (int c = 25; c <= 36; c++)
					{
						colonna = Util.formNum(3, c);
						if (D("V1" + riga + colonna + modulo) < 0)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6164", "V1" + riga + colonna + modulo, S("V1" + riga + colonna + modulo), "", "", cfDip);
					}
					
					if (D("V1" + riga + "A37" + modulo) < 0)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6164", "V1" + riga + "A37" + modulo, S("V1" + riga + "A37" + modulo), "", "", cfDip);	
					
					if (D("V1" + riga + "B37" + modulo) < 0)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6164", "V1" + riga + "B37" + modulo, S("V1" + riga + "B37" + modulo), "", "", cfDip);	

					if (D("V1" + riga + "A38" + modulo) < 0)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6164", "V1" + riga + "A38" + modulo, S("V1" + riga + "A38" + modulo), "", "", cfDip);		
					
					if (D("V1" + riga + "B38" + modulo) < 0)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6164", "V1" + riga + "B38" + modulo, S("V1" + riga + "B38" + modulo), "", "", cfDip);					

					// test importi negativi
					for (int c = 39; c <= 55; c++)
					{
						colonna = Util.formNum(3, c);
						if (D("V1" + riga + colonna + modulo) < 0)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6164", "V1" + riga + colonna + modulo, S("V1" + riga + colonna + modulo), "", "", cfDip);
					}
				}

				// tipo 4 ammesso solo per il fornitore indicato
				String fornitore = cfFornitore;
				if(fornitore.trim().equals("91009720598") == false)
				{
					if (L("V1" + riga + "000" + modulo) == 4)
					{
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6093", "V1" + riga + "000" + modulo, S("V1" + riga + "000" + modulo), "", "", cfDip);
					}
				}
				
							
				/////////////////////////////////////////////////////////////////////////////////////////
				// Date
				/////////////////////////////////////////////////////////////////////////////////////////
				if (dich.esisteCampo("V1" + riga + "001" + modulo))
				{
					// Both dates become yyyymm integers so that year and then month are compared.
					// BS(15) is read as mmyyyy, so "032005" gives 200503. The V1 date is read as
					// ddmmyyyy, so "15032005" also gives 200503.
					dataRecB = Integer.parseInt(BS(15).trim().substring(2, 6) + BS(15).trim().substring(0, 2));
					dataRecV1 = Integer.parseInt(S("V1" + riga + "001" + modulo).trim().substring(4, 8) + S("V1" + riga + "001" + modulo).trim().substring(2, 4));
					annoInizio = Integer.parseInt(S("V1" + riga + "001" + modulo).trim().substring(4, 8));
					// A start month equal to or later than the record B month is reported as 6080.
					if(dataRecV1 >= dataRecB)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6080", "V1" + riga + "001" + modulo, S("V1" + riga + "001" + modulo), "", "", cfDip);
				}	
				if (dich.esisteCampo("V1" + riga + "002" + modulo))
				{
					annoFine = Integer.parseInt(S("V1" + riga + "002" + modulo).trim().substring(4, 8));
					dataRecV1 = Integer.parseInt(S("V1" + riga + "002" + modulo).trim().substring(4, 8) + S("V1" + riga + "002" + modulo).trim().substring(2, 4));
					if(dataRecV1 >= dataRecB)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6080", "V1" + riga + "002" + modulo, S("V1" + riga + "002" + modulo), "", "", cfDip);	
				}
				// The start year and the end year of a row must be the same.
				if(annoInizio != annoFine)
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6070", "V1" + riga + "001" + modulo, annoInizio, annoFine, "", cfDip);	
			}
		} // Loop righe della V

		// ///////////////////////////////////////////////////
		// Liquidazione
		// ///////////////////////////////////////////////////
		if (dich.esisteCampo("D0001018" + modulo)) 
		{
			for (int i = 1; i <= numMaxRighi; i++)
			{
				riga = Util.formNum(3, i);

				if (dich.esisteQuadroRigaModello("V1", riga, modulo))
					rc = rc = Util.aggRc(rc, liquidaSoloFondiCompl("V1", riga, modulo));
			}
			
		}
		else
		{
			for (int i = 1; i <= numMaxRighi; i++)
			{
				riga = Util.formNum(3, i);

				if (dich.esisteQuadroRigaModello("V1", riga, modulo))
				{
					rc = Util.aggRc(rc, liquidaCambiAliquota("V1", riga, modulo));
					// In ogni caso controlli comuni
					rc = rc = Util.aggRc(rc, liquidaControlliComuni("V1", riga, modulo));

					rc = Util.aggRc(rc, liquidaAltraAmm("V1", riga, modulo));
					rc = Util.aggRc(rc, liquidaMaggiorazioni("V1", riga, modulo));
					rc = Util.aggRc(rc, liquidaCasse("V1", riga, modulo));

					// Code 30 in column 012 is allowed only on type 1 rows.
					if ((L("V1" + riga + "012" + modulo) == 30) && (L("V1" + riga + "000" + modulo) != 1))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6085", "V1" + riga + "012" + modulo, "", "", "", cfDip);

					// controllo campo obbligatorio
					if (!dich.esisteCampo("V1" + riga + "024" + modulo))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "V1" + riga + "024" + modulo, "", "", "", cfDip);

					// controllo campo obbligatorio
					if (!dich.esisteCampo("V1" + riga + "003" + modulo) && dich.esisteCampo("V1" + riga + "052" + modulo))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6022", "V1" + riga + "052" + modulo, "", "", "", cfDip);

					// controllo campo obbligatorio
					if (!dich.esisteCampo("V1" + riga + "004" + modulo) && dich.esisteCampo("V1" + riga + "053" + modulo))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6024", "V1" + riga + "053" + modulo, "", "", "", cfDip);

					// controllo campo obbligatorio
					if (!dich.esisteCampo("V1" + riga + "005" + modulo) && dich.esisteCampo("V1" + riga + "054" + modulo))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6026", "V1" + riga + "054" + modulo, "", "", "", cfDip);

					// controllo campo obbligatorio
					if (!dich.esisteCampo("V1" + riga + "006" + modulo) && dich.esisteCampo("V1" + riga + "055" + modulo))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6028", "V1" + riga + "055" + modulo, "", "", "", cfDip);

					// Sanzioni
					if (esisteSanzione("V1", riga, modulo))
					{
						if (!dich.esisteCampo("V1" + riga + "058" + modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6059", "V1" + riga + "058" + modulo,"", "", "", cfDip);
					}
					else
					{
						if (dich.esisteCampo("V1" + riga + "058" + modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6060", "V1" + riga + "058" + modulo,"", "", "", cfDip);
					}
				}
			}
		}

		// ////////////////////////////////////////////////////////////////
		// Creazione chiavi V1
		// ////////////////////////////////////////////////////////////////
		for (int i = 1; i <= numMaxRighi; i++)
		{
			riga = Util.formNum(3, i);

			if (dich.esisteQuadroRigaModello("V1", riga, modulo)){
				// Keys are created only for row types 1, 2 and 3. The flag passed to creaChiaveV1
				// is the negation of controlli.
				if(I("V1"+riga+"000"+modulo)==1||I("V1"+riga+"000"+modulo)==3||I("V1"+riga+"000"+modulo)==2)
				{					
					if (controlli)
						rc = Util.aggRc(rc, creaChiaveV1(riga, modulo, false));
					else
						rc = Util.aggRc(rc, creaChiaveV1(riga, modulo, true));
				}
			}
		}

		return rc;
	}
}
