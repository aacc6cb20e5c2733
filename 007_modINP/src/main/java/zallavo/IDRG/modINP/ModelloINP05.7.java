package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.MainGen;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.main.MINP05;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Liquida la dichiarazione < INP05 >
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {
    private String cfDip = "";

    boolean assistenza = false;
    boolean tesoro = false;
    boolean controlli = false;

    private boolean esisteZ1 = false;
    private boolean esisteZ3 = false;

    /**
     * Static, so entries persist across instances and calls to liquida. They are read only when
     * the last module of a declaration is processed.
     */
    public static Hashtable verifica_Versamenti = new Hashtable();
    public static Hashtable verifica_Z3 = new Hashtable();

    /**
     * Restituisce l'importo del campo arrotondato a due decimali
     */
    public double D (String campo) {
        double num = 0;

        num = Util.valoreDouble(getDichiarazione().prendiValoreCampo(campo));
        // Values are rounded to two decimals so later comparisons, such as tolleranza, work on
        // amounts rounded the same way.
        return Util.arrotondaDecimali(num,2);
    }

    /**
     * TRUE se il valore numerico del campo ha una parte decimale diversa da zero
     */
    public boolean DL (String codice) {
        String num = "";
        int i = 0;
        int pos = 0;

        num = S(codice).trim();
        // The decimal separator is a comma, and trailing zeros do not count: "12,50" gives true,
        // "12,00" and "12" give false.
        if (num.equals("0")) return false;
        if (Util. numerico(num)) {
            pos = num.indexOf(",");
            if (pos == num.length() || pos == -1)
                return false;
            else {
                for (i = pos+1; i < num.length(); i++) {
                    if (!num.substring(i, i+1).equals("0"))
                            return true;
                }
                return false;
            }
        }
        else return false;
    }

    /**
     * TRUE se nella riga del quadro e' indicato almeno un versamento
     */
    public boolean esisteAlmenoUnVersamentoZ2 (String quadro, String riga, String modulo) {
        String col = "";
        int i = 0;

        // Columns 008 to 017 and 019 to 025 are numeric. Column 18 exists only as A18 and B18, so
        // it is tested separately.
        for (i = 8; i <= 17; i++) {
            col = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+col+modulo)) return true;
        }
        if (dich.esisteCampo(quadro+riga+"A18"+modulo) || dich.esisteCampo(quadro+riga+"B18"+modulo)) return true;
        for (i = 19; i <= 25; i++) {
            col = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+col+modulo)) return true;
        }
        return false;
    }

    /**
    * restituisce TRUE se i due importi sono "distanti" per l'importo di tolleranza
    */
    public boolean tolleranza (double importo1, double importo2) {
        // True only when the difference is strictly greater than 1.0: 100.00 against 101.00 gives
        // false, 100.00 against 101.01 gives true.
        if (Math.abs(importo1-importo2) > 1.0) return true;
        else return false;
    }

    /**
    * TRUE se nel quadro esiste l'indicazione di credito
    */
    public boolean esisteCredito (String quadro, String riga, String modulo) {
        String indCol = "";

        if (dich.esisteCampo(quadro+riga+"040"+modulo)) return true;
        // E0 and V1 keep this indicator in different columns (055 and 054). The same one-column
        // shift applies in the ENPDEP, pension and social-security checks.
        if (quadro.equals("E0") && dich.esisteCampo(quadro+riga+"055"+modulo)) return true;
        if (quadro.equals("V1") && dich.esisteCampo(quadro+riga+"054"+modulo)) return true;
        return false;
    }

    /**
    * TRUE se nel quadro esiste l'indicazione ENPDEP
    */
    public boolean esisteENPDEP (String quadro, String riga, String modulo) {
        String indCol = "";

        if (dich.esisteCampo(quadro+riga+"041"+modulo)) return true;
        if (quadro.equals("E0") && dich.esisteCampo(quadro+riga+"056"+modulo)) return true;
        if (quadro.equals("V1") && dich.esisteCampo(quadro+riga+"055"+modulo)) return true;
        return false;
    }

    /**
    * TRUE se in E1 esiste l'indicazione di indebiti (colonne 024-027)
    */
    public boolean esisteIndebitoVers1E1 (String quadro, String riga, String modulo) {
        String col = "";
        int i = 0;

        for (i = 24; i <= 27; i++) {
            col = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+col+modulo)) return true;
        }
        return false;
    }

    /**
    * TRUE se in E1 esiste l'indicazione di indebiti (colonne 028-029)
    */
    public boolean esisteIndebitoVers2E1 (String quadro, String riga, String modulo) {
        String col = "";
        int i = 0;

        for (i = 28; i <= 29; i++) {
            col = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+col+modulo)) return true;
        }
        return false;
    }

    /**
    * restituisce TRUE se nel quadro ci sono informazioni su versamenti di imposta pensionistica
    */
    public boolean esistePensionistico (String quadro, String riga, String modulo) {
        String indCol = "";

        for (int i = 25; i <= 34; i++) {
            indCol = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+indCol+modulo)) return true;
        }
        // indicatore
        if (dich.esisteCampo(quadro+riga+"042"+modulo)) return true;
        // informazioni
        for (int i = 45; i <= 48; i++) {
            indCol = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+indCol+modulo)) return true;
        }
        if (quadro.equals("E0") && dich.esisteCampo(quadro+riga+"053"+modulo)) return true;
        if (quadro.equals("V1") && dich.esisteCampo(quadro+riga+"052"+modulo)) return true;
        return false;
    }

    /**
    * restituisce TRUE se nel quadro ci sono informazioni su versamenti di imposta previdenziale
    */
    public boolean esistePrevidenziale (String quadro, String riga, String modulo) {
        String indCol = "";

        for (int i = 35; i <= 36; i++) {
            indCol = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+indCol+modulo)) return true;
        }
        if (dich.esisteCampo(quadro+riga+"A37"+modulo) || dich.esisteCampo(quadro+riga+"B37"+modulo) ||
            dich.esisteCampo(quadro+riga+"A38"+modulo) || dich.esisteCampo(quadro+riga+"B38"+modulo)) return true;
        for (int i = 43; i <= 44; i++) {
            indCol = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+indCol+modulo)) return true;
        }
        if (quadro.equals("E0") && dich.esisteCampo(quadro+riga+"054"+modulo)) return true;
        if (quadro.equals("V1") && dich.esisteCampo(quadro+riga+"053"+modulo)) return true;
        return false;
    }

    /**
    * TRUE se nel quadro c'e' una riga di altre amministrazioni
    * @param <quadro>: quadro da cercare
    * @param <riga>: riga del quadro
    * @param <col>: colonna da cercare
    * @param <modulo>: num. modulo
    */
    public boolean esisteRigaAltreAmm (String quadro, String riga, int col, String modulo) {
        // True if any of the six lettered variants A to F of the column exists for the row.
        String indCol = Util.formNum(2,col);

        if (!dich.esisteCampo(quadro+riga+"A"+indCol+modulo) && !dich.esisteCampo(quadro+riga+"B"+indCol+modulo) &&
            !dich.esisteCampo(quadro+riga+"C"+indCol+modulo) && !dich.esisteCampo(quadro+riga+"D"+indCol+modulo) &&
            !dich.esisteCampo(quadro+riga+"E"+indCol+modulo) && !dich.esisteCampo(quadro+riga+"F"+indCol+modulo)) return false;
        else return true;
    }

    /**
    * restituisce TRUE se nel quadro e' stata indicata una delle sanzioni (colonne 052-055)
    */
    public boolean esisteSanzione (String quadro, String riga, String modulo) {
        String col = "";

        for (int i = 52; i <= 55; i++) {
            col = Util.formNum(3,i);
            if (dich.esisteCampo(quadro+riga+col+modulo)) return true;
        }
        return false;
    }

    public String getVersione(){
        return "0.0";
    }

    /**
     * Inserisce un campo nella dichiarazione; fuori dal sistema 0
     * inserisce solo i campi X, Y, Z
     *
     * @param codice	codice del campo da inserire nella dichiarazione
     * @param valore	valore del campo da inserire nella dichiarazione
     */
    public void inserisciCampo(String codice, String valore)
    {
        // In system 0 every field is written. In other systems only codes starting with X, Y or Z
        // are written, and the rest are silently dropped. An empty codice throws at charAt(0).
        if(BaseTelem.currentSystem==0)
            dich.scriviValoreCampo(codice,valore);
        else if(codice.charAt(0)=='X'|| codice.charAt(0)=='Y'
					|| codice.charAt(0)=='Z')
            dich.scriviValoreCampo(codice,valore);
    }

    /**
     * Inserisce un campo nella dichiarazione; fuori dal sistema 0
     * inserisce solo i campi X, Y, Z
     *
     * @param codice	codice del campo da inserire nella dichiarazione
     * @param valore	valore del campo da inserire nella dichiarazione
     * @param MEF	true se il campo e' di natura MEF altrimenti false
     */
    public void inserisciCampo(String codice, String valore, boolean MEF)
    {
        // The MEF flag is passed on only in system 0. For X/Y/Z fields in other systems it is
        // ignored.
        if(BaseTelem.currentSystem==0)
            dich.scriviValoreCampo(codice,valore, MEF);

        else if(codice.charAt(0)=='X'|| codice.charAt(0)=='Y'
					|| codice.charAt(0)=='Z')
            dich.scriviValoreCampo(codice,valore);
    }

    public boolean isInternetFile(){

	        // TRUE se il caso deve essere trasmesso su Internet
        double numIscritti= varGlob.ricavaImporto("numIscritti");

        // More than 20 iscritti never goes to Internet. Up to 20 does only with assistenza or when
        // exactly one declaration has been counted.
        boolean isNSoggXInternet = (numIscritti<=20);

        if(!isNSoggXInternet)
            return false;

        if(isNSoggXInternet && (assistenza ||
            MainGen.ctrDichiarazioni==1))
            return true;

        return false;
    }

  public int liquida(boolean controlloIscritto) {
      int rc            = 0;
      String modulo     = "";
      int numMinMod     = 0;
      int numMaxMod     = 0;

    // Controls are active only in system 1.
    controlli = (BaseTelem.currentSystem==1);

    // tesoro is only ever set here, never cleared, so once system 5 is seen it stays true for this
    // instance.
    if (BaseTelem.currentSystem==5)
      tesoro = true;

    // This trimmed fiscal code identifies the declarant in every diagnostic and in the printed
    // header.
    String codFiscDichiarante = BS(2).trim();

    // Throws ClassCastException if dich is not a DichiarazioneINP05. lastModulo is read from it
    // later.
    DichiarazioneINP05 dichS = (DichiarazioneINP05) dich;

    // modulo minimo
    numMinMod = dich.firstModulo();
    modulo = Util.formNum(8,numMinMod);

    // An empty declaration returns 0 without raising any diagnostic. firstModulo has already been
    // called at this point.
    if (dich.size() == 0)
      return rc;

    // errore di default

    codGravDatiIncoerenti = 16;

    //-------------------- CONTROLLI -----------------------
    // D0 obbligatorio se c'e' almeno un quadro tra E0, E1, F1, V1
    if ((dich.esisteQuadroModulo("E0",modulo) || dich.esisteQuadroModulo("E1",modulo) ||
         dich.esisteQuadroModulo("F1",modulo) || dich.esisteQuadroModulo("V1",modulo)) && !dich.esisteQuadroModulo("D0",modulo))
      rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6096","D0      "+modulo,"","","","");
    // D0 non dovrebbe esserci se nessuno tra  E0, E1, F1, V1
    if (!dich.esisteQuadroModulo("E0",modulo) && !dich.esisteQuadroModulo("E1",modulo) &&
        !dich.esisteQuadroModulo("F1",modulo) && !dich.esisteQuadroModulo("V1",modulo) && dich.esisteQuadroModulo("D0",modulo))
      rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6159","D0      "+modulo,"","","","");

    //-------------------- CALCOLI -----------------------

    if (dich.esisteQuadroModulo("D0",modulo))
      rc = Util.aggRc(rc,liquidaD0(modulo));
    // All presence checks and calculations use only the first module's number, in the fixed order
    // D0, E0, E1, F1, V1.
    if (dich.esisteQuadroModulo("E0",modulo))
      rc = Util.aggRc(rc,liquidaE0(modulo));
    if (dich.esisteQuadroModulo("E1",modulo))
      rc = Util.aggRc(rc,liquidaE1(modulo));
    if (dich.esisteQuadroModulo("F1",modulo))
      rc = Util.aggRc(rc,liquidaF1(modulo));
    if (dich.esisteQuadroModulo("V1",modulo))
      rc = Util.aggRc(rc,liquidaV1(modulo));

    // quadri Z1, Z2, Z3 solo fuori dal controllo iscritti
    if (!controlloIscritto)
    {
	    // With controlloIscritto set, the whole last-module block is skipped as well: the tables
	    // are not checked and esisteZ1/esisteZ3 are not reset.
	    if (dich.esisteQuadroModulo("Z1",modulo))
	      rc = Util.aggRc(rc,liquidaZ1());
	    if (dich.esisteQuadroModulo("Z2",modulo))
	      rc = Util.aggRc(rc,liquidaZ2());
	    if (dich.esisteQuadroModulo("Z3",modulo))
	      rc = Util.aggRc(rc,liquidaZ3());

	    // se e' l'ultimo modulo, si puo' fare il controllo sugli elementi di hashtable

	    if (dichS.lastModulo) {
	      boolean trovato = false;
	      boolean trovatoZ3 = false;

	      // The loop does not stop at the first match. Any entry whose details are present sets
	      // trovato, and the table is only checked when no Z1 was seen.
	      if (!esisteZ1 && !verifica_Versamenti.isEmpty()) {
	        double[] dett = new double[35];
	        Enumeration e = verifica_Versamenti.keys();
	        while (e.hasMoreElements()) {
	          String chiaveHash = (String)e.nextElement();
	          String chiave = chiaveHash;
	          dett = (double[])verifica_Versamenti.get(chiaveHash);
	          if (dettagliPresenti(dett)) trovato = true;
	        }

	        // almeno un versamento e' presente
	        if (trovato) {
	          try {
	            MINP05.fStampa.write("\n");
	            MINP05.fStampa.write("\n");
	            MINP05.fStampa.write("Dichiarazione relativa a \n");
	            MINP05.fStampa.write("Codice fiscale Amministrazione/Ente dichiarante  "+codFiscDichiarante+"\n");
	            MINP05.fStampa.write("Codice fiscale Amministrazione/Ente appartenenza "+BS(6)+"\n");
	            MINP05.fStampa.write("Codice fiscale Sede di servizio                  "+BS(7)+"\n");
	            MINP05.fStampa.write("Codice identificativo MEF Sede di servizio       "+BS(9)+"\n");
			    // BS(15) must have at least six characters: the first two are the month and the
			    // next four the year. A shorter value throws StringIndexOutOfBoundsException.
			    MINP05.fStampa.write("Periodo di riferimento - Anno                    "+BS(15).substring(2,6)+"\n");
			    MINP05.fStampa.write("Periodo di riferimento - Mese                    "+BS(15).substring(0,2)+"\n");
	            MINP05.fStampa.write("\n");
	            MINP05.fStampa.write("\n");
	          }
	          catch (IOException e1) {
	              // A write failure is only printed. The diagnostic below is still raised.
	              e1.printStackTrace();
	          }
	        }

	        if (trovato) {
	          scriviHash(null,null,null,false);
	          rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6083","Z1      "+modulo,"","","",cfDip);
	        }
	      }

	      if (!esisteZ3 && !verifica_Z3.isEmpty()) {
	        double[] dett = new double[7];
	        Enumeration e  = verifica_Z3.keys();
	        while (e.hasMoreElements()) {
	          String chiaveHash = (String)e.nextElement();
	          String chiave = chiaveHash;
	          dett = (double[])verifica_Z3.get(chiaveHash);
	          if (dettagliZ3Presenti(dett)) trovatoZ3 = true;
	        }

	        // almeno un versamento e' presente
	        if (trovatoZ3 && !trovato) {
	          try {
	            MINP05.fStampa.write("\n");
	            MINP05.fStampa.write("\n");
	            MINP05.fStampa.write("Dichiarazione relativa a \n");
	            MINP05.fStampa.write("Codice fiscale Amministrazione/Ente dichiarante  "+codFiscDichiarante+"\n");
	            MINP05.fStampa.write("Codice fiscale Amministrazione/Ente appartenenza "+BS(6)+"\n");
	            MINP05.fStampa.write("Codice fiscale Sede di servizio                  "+BS(7)+"\n");
	            MINP05.fStampa.write("Codice identificativo MEF Sede di servizio       "+BS(9)+"\n");
			    MINP05.fStampa.write("Periodo di riferimento - Anno                    "+BS(15).substring(2,6)+"\n");
			    MINP05.fStampa.write("Periodo di riferimento - Mese                    "+BS(15).substring(0,2)+"\n");
	            MINP05.fStampa.write("\n");
	            MINP05.fStampa.write("\n");
	          }
	          catch (IOException e1) {
	              e1.printStackTrace();
	          }
	        }

	        if (trovatoZ3) {
	          scriviHashZ3(null,null,null,false);
	          // Raised only when the Z3 table holds details and no Z3 quadro was seen in the
	          // declaration.
	          rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6084","Z3      "+modulo,"","","",cfDip);
	        }
	      }

	      // almeno uno tra i quadri Z1 e Z3 deve esserci
	      if (!esisteZ1 && !esisteZ3)
	        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6160","Z1      "+modulo,"","","","");

	      // Clearing the flags after the last module keeps the next declaration handled by this
	      // instance from inheriting Z1/Z3 presence.
	      esisteZ1 = false;
	      esisteZ3 = false;

	      // This runs once per declaration, after the Z1/Z3 checks, and only outside the iscritti
	      // check.
	      rc = Util.aggRc(rc,liquidaTRecBFirmaDenuncia());
	    }
	}
    return rc;
  }
}
