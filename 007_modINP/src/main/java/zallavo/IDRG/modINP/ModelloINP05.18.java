package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.Dichiarazione;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Builds the Z1/Z3 summary rows from the E0, E1, F1 and V1 rows of every module and runs the
 * checks on the supplementary fund rows.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {

    private String cfDip = "";
    boolean assistenza = false;
    public long maxIscritti = 0;
    
    /**
     * Indexes into the details array of a Z1 key. Index k lands in column 007+k, so 12/13 go to
     * 019/020, 14/15 to 021/022, 22/23 to 027/028 and 24/25 to 029/030.
     */
    private int INT_IMP_ECCEDENZA = 12;
    private int INT_CONTR_ECCEDENZA = 13;
    private int INT_IMP_L166 = 14;
    private int INT_CONTR_L166 = 15;
    private int INT_IMP_CREDITO = 22;
    private int INT_CONTR_CREDITO = 23;
    private int INT_IMP_ENPDEDP = 24;
    private int INT_CONTR_ENPDEDP = 25;

    /**
     * Keyed by the packed Z1/Z3 key strings, holding double arrays of amounts. They are filled
     * while modules are prepared and read by scriviZ1.
     */
    public static Hashtable verifica_Versamenti = new Hashtable();
    public static Hashtable verifica_Z3 = new Hashtable();




    /**
    * Prepara la lista dei record E0, E1, F1, V1
    */
    public void preparaZ1Z3(Dichiarazione dich, String modulo) {
      int numMaxRighi = 0;
      String riga = "";
      int i = 0;
      String chiaveHash = "";
      this.dich = dich;
      
      // A null module means every module has been collected, so the Z rows and the record B
      // counters are written instead of collecting more keys.
      if (modulo == null) {
          scriviZ1();
          return;
      }
      
      // Both tables are static and shared across instances. They are emptied, and the module
      // counter reset, only when the first module arrives, so keys from an earlier declaration are
      // not written again.
      if (modulo.equals("00000001")) {
          maxIscritti = 0;
          for (Enumeration e = verifica_Versamenti.keys(); e.hasMoreElements();) {
              chiaveHash = (String) e.nextElement();
              verifica_Versamenti.remove(chiaveHash);
          }
          for (Enumeration z = verifica_Z3.keys(); z.hasMoreElements();) {
              chiaveHash = (String) z.nextElement();
              verifica_Z3.remove(chiaveHash);
          }
      }
      
      // Counts each module seen; scriviZ1 writes this count to record B position 45.
      maxIscritti++;
      
      numMaxRighi = dich.maxRigaDaQuadroModulo("E0", modulo);
      for (i = 1; i <= numMaxRighi; i++) {
          riga = Util.formNum(3, i);
          if (dich.esisteQuadroRigaModello("E0", riga, modulo)) {
              creaChiaveE0(riga, modulo, false);
          }
      }

      numMaxRighi = dich.maxRigaDaQuadroModulo("E1", modulo);
      for (i = 1; i <= numMaxRighi; i++) {
          riga = Util.formNum(3, i);
          if (dich.esisteQuadroRigaModello("E1", riga, modulo)) {
              creaChiaveE1(riga, modulo);
          }
      }

      numMaxRighi = dich.maxRigaDaQuadroModulo("F1", modulo);
      for (i = 1; i <= numMaxRighi; i++) {
          riga = Util.formNum(3, i);
          if (dich.esisteQuadroRigaModello("F1", riga, modulo)) {
              creaChiaveF1(riga, modulo);
          }
      }

      numMaxRighi = dich.maxRigaDaQuadroModulo("V1", modulo);
      for (i = 1; i <= numMaxRighi; i++) {
          riga = Util.formNum(3, i);
          if (dich.esisteQuadroRigaModello("V1", riga, modulo)) {
              creaChiaveV1(riga, modulo, false);
          }
      }
    }




    public void scriviZ1() {
        String chiave = "";
        String chiaveZ3 = "";
        String chiaveHash = "";
        int indice = 0;
        int indiceZ3 = 0;
        int numMaxRigheZ2 = 0;
        boolean mef = true; //forza su quadro Z
        double[] dettagliVers;
        double[] dettagliZ3;
        String rigo = "";

        // The first two characters of BS(15) give the month and the next four the year. For
        // example "032005" writes "marzo" and "2005". A month code outside 01-12 leaves the month
        // field empty.
        String mm = BS(15).substring(0, 2);
        String mmOut = "";
        
        if(mm.equals("01"))
        	mmOut = "gennaio";
        else if(mm.equals("02"))
        	mmOut = "febbraio";
        else if(mm.equals("03"))
        	mmOut = "marzo";
        else if(mm.equals("04"))
        	mmOut = "aprile";
        else if(mm.equals("05"))
        	mmOut = "maggio";
        else if(mm.equals("06"))
        	mmOut = "giugno";
        else if(mm.equals("07"))
        	mmOut = "luglio";
        else if(mm.equals("08"))
        	mmOut = "agosto";
        else if(mm.equals("09"))
        	mmOut = "settembre";
        else if(mm.equals("10"))
        	mmOut = "ottobre";
        else if(mm.equals("11"))
        	mmOut = "novembre";
        else if(mm.equals("12"))
        	mmOut = "dicembre";
        
        // Field codes are built as quadro (2) + rigo (3) + colonna (3) + modulo (8).
        inserisciCampo("ZX00100100000001", mmOut);
        inserisciCampo("ZX00100200000001", BS(15).substring(2, 6));

        for (Enumeration e = verifica_Versamenti.keys(); e.hasMoreElements();) {
            chiaveHash = (String) e.nextElement();
            chiave = chiaveHash;
            dettagliVers = (double[]) verifica_Versamenti.get(chiaveHash);
            // Only keys with details get a row, so row numbers stay contiguous. indice ends as the
            // number of rows written, which goes to record B position 46.
            if (dettagliPresenti(dettagliVers)) {
                indice++;
                rigo = Util.formNum(3, indice);
                // Z1 keys come in two layouts. A 31-character key holds field 005 as six
                // characters at 12-18. The other layout holds it as four characters, padded here
                // with two leading spaces, so every later offset shifts back by two and the key
                // must be at least 29 characters.
                if (chiave.length() == 31) {
                    inserisciCampo("Z1" + rigo + "001" + "00000001", chiave.substring(0, 11));
                    inserisciCampo("Z1" + rigo + "004" + "00000001", chiave.substring(11, 12));
                    inserisciCampo("Z1" + rigo + "005" + "00000001", chiave.substring(12, 18));
                    inserisciCampo("Z1" + rigo + "006" + "00000001", chiave.substring(18, 19));
                    // A zero 002 value or a blank 003 value is left unwritten rather than written
                    // as a value.
                    if (!chiave.substring(19, 24).equals("00000")) {
                        inserisciCampo("Z1" + rigo + "002" + "00000001", chiave.substring(19, 24));
                    }
                    if (chiave.substring(24, 31).trim().length() != 0) {
                        inserisciCampo("Z1" + rigo + "003" + "00000001", chiave.substring(24, 31), mef);
                    }
                } else {
                    inserisciCampo("Z1" + rigo + "001" + "00000001", chiave.substring(0, 11));
                    inserisciCampo("Z1" + rigo + "004" + "00000001", chiave.substring(11, 12));
                    inserisciCampo("Z1" + rigo + "005" + "00000001", "  " + chiave.substring(12, 16));
                    inserisciCampo("Z1" + rigo + "006" + "00000001", chiave.substring(16, 17));
                    if (!chiave.substring(17, 22).equals("00000")) {
                        inserisciCampo("Z1" + rigo + "002" + "00000001", chiave.substring(17, 22));
                    }
                    if (chiave.substring(22, 29).trim().length() != 0) {
                        inserisciCampo("Z1" + rigo + "003" + "00000001", chiave.substring(22, 29), mef);
                    }
                }
                inserisciCampo("Z1" + rigo + "007" + "00000001", dettagliVers[0]);
                inserisciCampo("Z1" + rigo + "008" + "00000001", dettagliVers[1]);
                inserisciCampo("Z1" + rigo + "009" + "00000001", dettagliVers[2]);
                inserisciCampo("Z1" + rigo + "010" + "00000001", dettagliVers[3]);
                inserisciCampo("Z1" + rigo + "011" + "00000001", dettagliVers[4]);
                inserisciCampo("Z1" + rigo + "012" + "00000001", dettagliVers[5]);
                inserisciCampo("Z1" + rigo + "013" + "00000001", dettagliVers[6]);
                inserisciCampo("Z1" + rigo + "014" + "00000001", dettagliVers[7]);
                inserisciCampo("Z1" + rigo + "015" + "00000001", dettagliVers[8]);
                inserisciCampo("Z1" + rigo + "016" + "00000001", dettagliVers[9]);
                inserisciCampo("Z1" + rigo + "017" + "00000001", dettagliVers[10]);
                inserisciCampo("Z1" + rigo + "018" + "00000001", dettagliVers[11]);
                inserisciCampo("Z1" + rigo + "019" + "00000001", dettagliVers[12]);
                inserisciCampo("Z1" + rigo + "020" + "00000001", dettagliVers[13]);
                inserisciCampo("Z1" + rigo + "021" + "00000001", dettagliVers[14]);
                inserisciCampo("Z1" + rigo + "022" + "00000001", dettagliVers[15]);
                inserisciCampo("Z1" + rigo + "023" + "00000001", dettagliVers[16]);
                inserisciCampo("Z1" + rigo + "024" + "00000001", dettagliVers[17]);
                // Columns A25/B25 and A26/B26 interleave the array: A25 takes index 18, B25 takes
                // 19, A26 takes 20 and B26 takes 21. The array needs at least 35 entries.
                inserisciCampo("Z1" + rigo + "A25" + "00000001", dettagliVers[18]);
                inserisciCampo("Z1" + rigo + "A26" + "00000001", dettagliVers[20]);
                inserisciCampo("Z1" + rigo + "B25" + "00000001", dettagliVers[19]);
                inserisciCampo("Z1" + rigo + "B26" + "00000001", dettagliVers[21]);
                inserisciCampo("Z1" + rigo + "027" + "00000001", dettagliVers[22]);
                inserisciCampo("Z1" + rigo + "028" + "00000001", dettagliVers[23]);
                inserisciCampo("Z1" + rigo + "029" + "00000001", dettagliVers[24]);
                inserisciCampo("Z1" + rigo + "030" + "00000001", dettagliVers[25]);
                inserisciCampo("Z1" + rigo + "031" + "00000001", dettagliVers[26]);
                inserisciCampo("Z1" + rigo + "032" + "00000001", dettagliVers[27]);
                inserisciCampo("Z1" + rigo + "033" + "00000001", dettagliVers[28]);
                inserisciCampo("Z1" + rigo + "034" + "00000001", dettagliVers[29]);
                inserisciCampo("Z1" + rigo + "035" + "00000001", dettagliVers[30]);
                inserisciCampo("Z1" + rigo + "036" + "00000001", dettagliVers[31]);
                inserisciCampo("Z1" + rigo + "037" + "00000001", dettagliVers[32]);
                inserisciCampo("Z1" + rigo + "038" + "00000001", dettagliVers[33]);
                inserisciCampo("Z1" + rigo + "039" + "00000001", dettagliVers[34]);
            }
        }

        recordB.impostaValore(Util.formNum(8, indice), 46);

        // Z3 key layout: 001 at 0-11, 004 at 11-15, 002 at 15-20 and 003 at 20-27. The key needs
        // 27 characters and the details need 7 entries.
        for (Enumeration z = verifica_Z3.keys(); z.hasMoreElements();) {
            chiaveHash = (String) z.nextElement();
            chiaveZ3 = chiaveHash;

            dettagliZ3 = (double[]) verifica_Z3.get(chiaveHash);
            if (dettagliZ3Presenti(dettagliZ3)) {
                indiceZ3++;
                rigo = Util.formNum(3, indiceZ3);

                inserisciCampo("Z3" + rigo + "001" + "00000001", chiaveZ3.substring(0, 11));
                inserisciCampo("Z3" + rigo + "004" + "00000001", chiaveZ3.substring(11, 15));
                if (!chiaveZ3.substring(15, 20).equals("00000")) {
                    inserisciCampo("Z3" + rigo + "002" + "00000001", chiaveZ3.substring(15, 20));
                }

                if (chiaveZ3.substring(20, 27).trim().length() != 0) {
                    inserisciCampo("Z3" + rigo + "003" + "00000001", chiaveZ3.substring(20, 27), mef);
                }

                inserisciCampo("Z3" + rigo + "007" + "00000001", dettagliZ3[0]);
                inserisciCampo("Z3" + rigo + "008" + "00000001", dettagliZ3[1]);
                inserisciCampo("Z3" + rigo + "009" + "00000001", dettagliZ3[2]);
                inserisciCampo("Z3" + rigo + "010" + "00000001", dettagliZ3[3]);
                inserisciCampo("Z3" + rigo + "011" + "00000001", dettagliZ3[4]);
                inserisciCampo("Z3" + rigo + "012" + "00000001", dettagliZ3[5]);
                inserisciCampo("Z3" + rigo + "013" + "00000001", dettagliZ3[6]);
            }
        }

        // Record B positions: 45 holds modules, 46 holds Z1 rows, 47 holds the highest Z2 row of
        // module 00000001 and 48 holds Z3 rows.
        recordB.impostaValore(Util.formNum(8, indiceZ3), 48);

        // The cast requires dich to be a DichiarazioneINP05.
        numMaxRigheZ2 = ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z2", "00000001");
        recordB.impostaValore(Util.formNum(8, maxIscritti), 45);
        recordB.impostaValore(Util.formNum(8, numMaxRigheZ2), 47);
    }

    /**
    * Scrive il valore nell'apposito campo della dichiarazione
    */
    public void inserisciCampo(String codice, double valore) {
        String valoreNum = "";
        // Nothing is written unless currentSystem is 0. A nonzero value is rounded to two decimals
        // and formatted, and zero is written directly as 0.0.
        if (BaseTelem.currentSystem == 0) {
            if (valore != 0) {
    	        valoreNum = Util.format(Util.arrotondaDecimali(valore, 2));
    	        dich.scriviValoreCampo(codice, valoreNum);
            } else
          	    dich.scriviValoreCampo(codice, 0.0);
        }
    }

    /**
     * Raises a diagnostic for each of these columns that is present: 003-006, 010, 015-034,
     * 036-042, 045-048 and 053-056. The code is 6133 with assistenza set and 6065 otherwise. rc
     * carries the accumulated result.
     */
    public int verificaAssentiFondiCompl(String quadro, String riga, String modulo) {
        String indCol = "";
        int rc = 0;
        String codFiscDichiarante = BS(2).trim();
        String codDia = "";
        if(assistenza == true)
		    codDia = "6133";
		else
		    codDia = "6065";        

        for (int i = 3; i <= 6; i++) {
            indCol = Util.formNum(3, i);
            if (dich.esisteCampo(quadro + riga + indCol + modulo)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, codDia, quadro + riga + indCol + modulo, "", "", "", cfDip);
            }
        }
        if (dich.esisteCampo(quadro + riga + "010" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, codDia, quadro + riga + "010" + modulo, "", "", "", cfDip);
        }

        for (int i = 15; i <= 34; i++) {
            indCol = Util.formNum(3, i);
            if (dich.esisteCampo(quadro + riga + indCol + modulo)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, codDia, quadro + riga + indCol + modulo, "", "", "", cfDip);
            }
        }

        for (int i = 36; i <= 42; i++) {
            indCol = Util.formNum(3, i);
            if (dich.esisteCampo(quadro + riga + indCol + modulo)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, codDia, quadro + riga + indCol + modulo, "", "", "", cfDip);
            }
        }
        
        for (int i = 45; i <= 48; i++) {
            indCol = Util.formNum(3, i);
            if (dich.esisteCampo(quadro + riga + indCol + modulo)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, codDia, quadro + riga + indCol + modulo, "", "", "", cfDip);
            }
        }

        for (int i = 53; i <= 56; i++) {
            indCol = Util.formNum(3, i);
            if (dich.esisteCampo(quadro + riga + indCol + modulo)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, codDia, quadro + riga + indCol + modulo, "", "", "", cfDip);
            }
        }
        return rc;
    }

    public int verificaPresentiFondiCompl(String quadro, String riga, String modulo) {
        String indCol = "";
        int rc = 0;
        String codFiscDichiarante = BS(2).trim();
        // Common checks run first. Columns 043 and 044 are then required unless D0001015 of the
        // same module is "1" or "2".
        rc = Util.aggRc(rc, liquidaControlliComuniAll(quadro, riga, modulo));
        for (int i = 43; i <= 44; i++) {
            indCol = Util.formNum(3, i);
           
            if (!dich.esisteCampo(quadro + riga + indCol + modulo) && !S("D0001015" + modulo).equals("1") && !S("D0001015" + modulo).equals("2"))
            	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6066",quadro + riga + indCol + modulo, "", "", "", cfDip);
            
        }
        return rc;
    }

    public void versamentoDichiaranteContr166(String quadro, String riga, String modulo, double importoImpon, double importoContr, double dettagliVers[]) {
        // Contributi L166
        dettagliVers[INT_IMP_L166] = Util.arrotondaDecimali(importoImpon, 2);
        dettagliVers[INT_CONTR_L166] = Util.arrotondaDecimali(importoContr, 2);
    }

    public void versamentoDichiaranteCredito(String quadro, String riga, String modulo, double importoImpon, double importoContr, double dettagliVers[]) {
        // Fondo credito
        dettagliVers[INT_IMP_CREDITO] = importoImpon;
        dettagliVers[INT_CONTR_CREDITO] = importoContr;
    }

    public void versamentoDichiaranteEccContr(String quadro, String riga, String modulo, double importoImpon, double importoContr, double dettagliVers[]) {
        // Eccedenza contributi
        dettagliVers[INT_IMP_ECCEDENZA] = importoImpon;
        dettagliVers[INT_CONTR_ECCEDENZA] = importoContr;
    }

    public void versamentoDichiaranteENDPDEPD(String quadro, String riga, String modulo, double importoImpon, double importoContr, double dettagliVers[]) {
        // ENPDEDP
        dettagliVers[INT_IMP_ENPDEDP] = importoImpon;
        dettagliVers[INT_CONTR_ENPDEDP] = importoContr;
    }

}
