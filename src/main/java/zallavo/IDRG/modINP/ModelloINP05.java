package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.CF;
import zallavo.IDRG.generale2005.ComuniProvincia;
import zallavo.IDRG.generale2005.DataSogei;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.Dichiarazione;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.MainGen;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.main.MINP05;
import zallavo.IDRG.resources.RecordParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModelloINP05 extends LiquidatoreOld implements Assistenza {


  private final String PIU = "+";
  private final String MENO = "-";

  /**
   * Set only by liquidaAltraAmm, so the other checks report the code from the most recent
   * liquidaAltraAmm call, or "" before any call.
   */
  // Fiscal code of the employee being checked; empty when the form holds "0"
  /**
   * Fiscal code of the dependent for the current module. It is set by liquidaD0 and
   * liquidaD0Anagrafica and passed to every diagnostic, including those from
   * liquidaControlliComuni.
   */
  /**
   * Set from D0001001 of the module and passed to the maggiorazioni diagnostics.
   */
  // Codici Fisscali ricevuti
  private String cfDip = "";
  /**
   * All three flags default to false and only enable extra checks. tesoro is set by liquidaTRecB.
   */
  // Valore per l'assitenza
  boolean assistenza = false;
  // Valore per il Tesoro
  boolean tesoro = false;

  boolean controlli = false;
  private String cfFornitore = "";
  public boolean flagModSer = false;
  private boolean esisteZ1 = false;
  private boolean esisteZ3 = false;

  // Dati Calcolati
  public long maxIscritti = 0;
  /**
   * Parz counters sum across B records, Tot counters hold the last record's values, and
   * liquidaTRecBFirmaDenuncia compares them.
   */
  public long numIscrittiParz = 0;
  public long numIscrittTot = 0;

  public long numZ1Parz = 0;
  public long numZ1Tot = 0;
  public long numZ2Parz = 0;
  public long numZ2Tot = 0;
  public long numZ3Parz = 0;
  public long numZ3Tot = 0;

  // Variabili correlate al record di tipo B
  public long ctrRecB = 0;


  // Lista per le tipologie di Versamenti effettuati

  /**
   * Positions in the 35-slot detail arrays held in verifica_Versamenti. They run 0 to 34, so the
   * highest index must stay below the array length of 35.
   */
  /**
   * These are slot indexes into the dettagliVers array passed to the versamentoDichiarante
   * methods, so that array must hold at least 22 entries.
   */
  private int INT_IMP_TEMPOPIENO = 0;
  /**
   * IMP_ and CONTR_ constants pair up as an even index and the odd index after it, except at 18 to
   * 21, where both TFR imponibili come before both TFR contributi.
   */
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

  /**
   * Indexes into the details array of a Z1 key. Index k lands in column 007+k, so 12/13 go to
   * 019/020, 14/15 to 021/022, 22/23 to 027/028 and 24/25 to 029/030.
   */
  private int INT_IMP_ECCEDENZA = 12;
  private int INT_CONTR_ECCEDENZA = 13;

  private int INT_IMP_L166 = 14;
  private int INT_CONTR_L166 = 15;

  private int INT_IMP_TFS = 16;
  private int INT_CONTR_TFS = 17;

  private int INT_IMP_TFR = 18;
  private int INT_IMP_TFRALTRI = 19;

  private int INT_CONTR_TFR = 20;
  private int INT_CONTR_TFRALTRI = 21;

  private int INT_IMP_CREDITO = 22;
  private int INT_CONTR_CREDITO = 23;

  private int INT_IMP_ENPDEDP = 24;
  private int INT_CONTR_ENPDEDP = 25;


  /**
   * From 26 on each causale has a single index, with no IMP/CONTR pair.
   */
  private int INT_RISCATTO = 26; // Importo riscatto
  private int INT_RICONG = 27; // Importo ricongiunzione
  private int INT_RISCTFS = 28; // Importo riscatto TFS
  private int INT_MUTUO = 29; // Importo mutuo
  private int INT_PRESTITO = 30; // Importo prestito
  private int INT_RISC_TFR = 31; // Importo risc. TFR
  //Costanti per la posizione della Sanzione e del Contributo di una Pensione nel vettore dettagliVers
  private int INT_SANZIONE = 32; // Sanzione
  /**
   * These are slot indexes into the 35-element detail arrays given to aggiornaHash, and 34 is the
   * last slot.
   */
  private int INT_CONTRIBUTO = 33;
  private int INT_CONTR_CONG = 34;

  // Indexes of the Z3 amounts in the detail arrays
  /**
   * This series restarts at 0, so its values coincide with those of the list above, and an index
   * from one series does not name the same entry in the other.
   */
  private int INT_IMP_LAV = 0;
  private int INT_IMP_DAT = 1;
  private int INT_REINTR = 2;
  private int INT_DECONTR = 3;
  private int INT_TFR = 4;
  private int INT_RIFUS = 5;
  private int INT_SANZ = 6;


  // verifica sul totale versato per
  // ciascuna delle causalia
  // (solo Quadro B)

  /**
   * Shared by every instance. Each stored entry is removed by the first Z1 row that matches its
   * key, so it can be matched at most once.
   */
  /**
   * Static, so both tables are shared by every instance and keep their entries between calls until
   * removed.
   */
  /**
   * Static, so entries persist across instances and calls to liquida. They are read only when
   * the last module of a declaration is processed.
   */
  /**
   * Being static, this one table is shared by every instance of this class. liquidaZ1 reads it
   * after all Z1 rows have gone through accoppiaZ1.
   */
  // VERSAMENTI - verifica Trascodifica Versamenti
  /**
   * Keyed by the packed Z1/Z3 key strings, holding double arrays of amounts. They are filled
   * while modules are prepared and read by scriviZ1.
   */
  public static Hashtable verifica_Versamenti = new Hashtable();

  /**
   * Being static, this one table is shared by every instance, like verifica_Versamenti. liquidaZ3
   * reads it only after every Z3 row has been paired.
   */
  /**
   * Static, so all instances share it. In the listing branch each key is read as a
   * 27-character identifier and each value is cast to double[] with indexes 0 to 6 read, so
   * values must be double arrays of at least seven elements.
   */
  // verifica sul tipi di variazione Z3 (sia quantitativi che qualitativi)
  public static Hashtable verifica_Z3 = new Hashtable();


  /** arrotonda un numero a due decimali e lo restituisce con la virgola come separatore */
  public static String stampaDecimali(double num) {
    String stampa = "";

    stampa = String.valueOf(Util.arrotondaDecimali(num, 2));

    // Only an exact zero gets an extra "0" appended; nonzero values keep the digits the rounded
    // value prints.
    if(num == 0.0)
      stampa = new StringBuffer(stampa).append("0").toString();
    // Every dot becomes a comma, so the result is for display and cannot be parsed back with
    // Double.
    return stampa.replace('.', ',');
  }

      // Matches a Z1 row against the stored payment details with the same key and reports every amount outside tolerance
  public int accoppiaZ1(String riga, String modulo) {
    String chiave="";
    double dett[] = new double[35];
    // rc is threaded through every Diagnostici.DIA call so each diagnostic adds to the same
    // result, which the method returns.
    int rc=0;
    String CFversante="";
    String INPDAP="";
    String MEF="";
    String Cassa="";
    String Aliquota="";
    String Periodo="";
    String codFiscDichiarante= BS(2).trim();
    // When the payer field is missing, an 11-space placeholder still lets a key be built, and
    // diagnostic 6072 is raised.
    if (dich.esisteCampo(("Z1"+riga+"001"+modulo))) {
      CFversante =S(("Z1"+riga+"001"+modulo));
    } else {
      CFversante ="           ";
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6072","Z1"+riga+"001"+modulo,"","","",cfDip);
    }
    if (dich.esisteCampo(("Z1"+riga+"002"+modulo))) {
      INPDAP =Util.formStr(5, S(("Z1"+riga+"002"+modulo)),'L');
    } else {
      // The fallback has the same 5-character width requested from Util.formStr above.
      INPDAP ="     ";
    }
    if (dich.esisteCampo(("Z1"+riga+"003"+modulo))) {
      MEF =Util.formStr(7, S(("Z1"+riga+"003"+modulo)),'L');
    } else {
      // The fallback has the same 7-character width requested from Util.formStr above.
      MEF ="       ";
    }
    if (dich.esisteCampo(("Z1"+riga+"004"+modulo))) {
      Cassa =String.valueOf(I(("Z1"+riga+"004"+modulo)));
    } else {
      // A missing Cassa becomes a single space and raises 6073. A missing Aliquota below also
      // becomes a single space but raises no diagnostic.
      Cassa =" ";
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6073","Z1"+riga+"004"+modulo,"","","",cfDip);
    }
    if (dich.esisteCampo(("Z1"+riga+"006"+modulo))) {
      Aliquota =String.valueOf(I(("Z1"+riga+"006"+modulo)));
    } else {
      Aliquota =" ";
    }
    if (dich.esisteCampo(("Z1"+riga+"005"+modulo))) {
      // The length is tested on the trimmed value, but the stored value is what goes into Periodo.
      // A 4-character value is kept at 4 characters.
      if(S(("Z1"+riga+"005"+modulo)).trim().length() == 4){
        Periodo =S(("Z1"+riga+"005"+modulo));
      } else if(S(("Z1"+riga+"005"+modulo)).trim().length() == 5){
        // A 5-character period gets a leading zero, so "12005" becomes "012005".
        Periodo ="0"+S(("Z1"+riga+"005"+modulo));
      } else if(S(("Z1"+riga+"005"+modulo)).trim().length() == 6){
        Periodo =S(("Z1"+riga+"005"+modulo));
      } else {
        // Any other length, and a missing field, give six spaces and diagnostic 6074.
        Periodo ="      ";
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6074","Z1"+riga+"005"+modulo,"","","",cfDip);
      }
    } else {
      Periodo ="      ";
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6074","Z1"+riga+"005"+modulo,"","","",cfDip);
    }
    // The lookup only succeeds if this string has exactly the parts, order and padding used when
    // the entry was stored. For example, with no payer, Cassa 1, period "12005" and no Aliquota,
    // the key starts with 11 spaces, then "1", "012005" and " ".
    chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;
       if(verifica_Versamenti.containsKey(chiave) ) {
          // Set when at least one amount fails tolleranza, then passed on to scriviHash.
          boolean flagErrore = false;
          dett = (double[])verifica_Versamenti.get(chiave);
          // tolleranza returning true is treated as a mismatch. Taxable fields report the raw
          // string S(...) as the declared value, while contribution fields report D(...).
          if (tolleranza(dett[INT_IMP_TEMPOPIENO],D("Z1"+riga+"007"+modulo))){
            flagErrore = true;
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"007"+modulo,S("Z1"+riga+"007"+modulo),stampaDecimali(dett[INT_IMP_TEMPOPIENO]),"",cfDip);
          }
          if (tolleranza(dett[INT_CONTR_TEMPOPIENO],D("Z1"+riga+"008"+modulo))) {
            flagErrore = true;
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"008"+modulo,D("Z1"+riga+"008"+modulo),stampaDecimali(dett[INT_CONTR_TEMPOPIENO]),"",cfDip);
          }
          if (tolleranza(dett[INT_IMP_CFL_CENTRONORD],D("Z1"+riga+"009"+modulo))) {
             flagErrore = true;
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"009"+modulo,S("Z1"+riga+"009"+modulo),stampaDecimali(dett[INT_IMP_CFL_CENTRONORD]),"",cfDip);
          }
          if (tolleranza(dett[INT_CONTR_CFL_CENTRONORD],D("Z1"+riga+"010"+modulo))) {
             flagErrore = true;
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"010"+modulo,D("Z1"+riga+"010"+modulo),stampaDecimali(dett[INT_CONTR_CFL_CENTRONORD]),"",cfDip);
          }
          if (tolleranza(dett[INT_IMP_CFL_SUD],D("Z1"+riga+"011"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"011"+modulo,S("Z1"+riga+"011"+modulo),stampaDecimali(dett[INT_IMP_CFL_SUD]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_CFL_SUD],D("Z1"+riga+"012"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"012"+modulo,D("Z1"+riga+"012"+modulo),stampaDecimali(dett[INT_CONTR_CFL_SUD]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_L407_CENTRONORD],D("Z1"+riga+"013"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"013"+modulo,S("Z1"+riga+"013"+modulo),stampaDecimali(dett[INT_IMP_L407_CENTRONORD]),"",cfDip);
            }
            if (tolleranza(dett[INT_CONTR_L407_CENTRONORD],D("Z1"+riga+"014"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"014"+modulo,D("Z1"+riga+"014"+modulo),stampaDecimali(dett[INT_CONTR_L407_CENTRONORD]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_L407_SUD],D("Z1"+riga+"015"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"015"+modulo,S("Z1"+riga+"015"+modulo),stampaDecimali(dett[INT_IMP_L407_SUD]),"",cfDip);
            }
            if (tolleranza(dett[INT_CONTR_L407_SUD],D("Z1"+riga+"016"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"016"+modulo,D("Z1"+riga+"016"+modulo),stampaDecimali(dett[INT_CONTR_L407_SUD]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_L135],D("Z1"+riga+"017"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"017"+modulo,S("Z1"+riga+"017"+modulo),stampaDecimali(dett[INT_IMP_L135]),"",cfDip);
            }
            if (tolleranza(dett[INT_CONTR_L135],D("Z1"+riga+"018"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"018"+modulo,D("Z1"+riga+"018"+modulo),stampaDecimali(dett[INT_CONTR_L135]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_ECCEDENZA],D("Z1"+riga+"019"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"019"+modulo,S("Z1"+riga+"019"+modulo),stampaDecimali(dett[INT_IMP_ECCEDENZA]),"",cfDip);
            }
            if (tolleranza(dett[INT_CONTR_ECCEDENZA],D("Z1"+riga+"020"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"020"+modulo,D("Z1"+riga+"020"+modulo),stampaDecimali(dett[INT_CONTR_ECCEDENZA]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_L166],D("Z1"+riga+"021"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"021"+modulo,S("Z1"+riga+"021"+modulo),stampaDecimali(dett[INT_IMP_L166]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_L166],D("Z1"+riga+"022"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"022"+modulo,D("Z1"+riga+"022"+modulo),stampaDecimali(dett[INT_CONTR_L166]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_TFS],D("Z1"+riga+"023"+modulo))) {
              flagErrore = true;
              // Only this check passes the key to the diagnostic; the others pass an empty string.
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"023"+modulo,S("Z1"+riga+"023"+modulo),stampaDecimali(dett[INT_IMP_TFS]),chiave,cfDip);
            }
            if (tolleranza(dett[INT_CONTR_TFS],D("Z1"+riga+"024"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"024"+modulo,D("Z1"+riga+"024"+modulo),stampaDecimali(dett[INT_CONTR_TFS]),"",cfDip);
            }
          // The TFR fields do not follow slot order. A25 pairs with slot 18 (INT_IMP_TFR), A26
          // with slot 20, B25 with slot 19 and B26 with slot 21.
          if (tolleranza(dett[INT_IMP_TFR],D("Z1"+riga+"A25"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"A25"+modulo,S("Z1"+riga+"A25"+modulo),stampaDecimali(dett[INT_IMP_TFR]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_TFR],D("Z1"+riga+"A26"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"A26"+modulo,D("Z1"+riga+"A26"+modulo),stampaDecimali(dett[INT_CONTR_TFR]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_TFRALTRI],D("Z1"+riga+"B25"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"B25"+modulo,S("Z1"+riga+"B25"+modulo),stampaDecimali(dett[INT_IMP_TFRALTRI]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_TFRALTRI],D("Z1"+riga+"B26"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"B26"+modulo,D("Z1"+riga+"B26"+modulo),stampaDecimali(dett[INT_CONTR_TFRALTRI]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_CREDITO],D("Z1"+riga+"027"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"027"+modulo,S("Z1"+riga+"027"+modulo),stampaDecimali(dett[INT_IMP_CREDITO]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_CREDITO],D("Z1"+riga+"028"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"028"+modulo,D("Z1"+riga+"028"+modulo),stampaDecimali(dett[INT_CONTR_CREDITO]),"",cfDip);
            }
          if (tolleranza(dett[INT_IMP_ENPDEDP],D("Z1"+riga+"029"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"029"+modulo,S("Z1"+riga+"029"+modulo),stampaDecimali(dett[INT_IMP_ENPDEDP]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_ENPDEDP],D("Z1"+riga+"030"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"030"+modulo,D("Z1"+riga+"030"+modulo),stampaDecimali(dett[INT_CONTR_ENPDEDP]),"",cfDip);
            }
          // From field 031 on, each field is a single amount, and the declared value is reported
          // through D(...).
          if (tolleranza(dett[INT_RISCATTO],D("Z1"+riga+"031"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"031"+modulo,D("Z1"+riga+"031"+modulo),stampaDecimali(dett[INT_RISCATTO]),"",cfDip);
            }
          if (tolleranza(dett[INT_RICONG],D("Z1"+riga+"032"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"032"+modulo,D("Z1"+riga+"032"+modulo),stampaDecimali(dett[INT_RICONG]),"",cfDip);
            }
          if (tolleranza(dett[INT_RISCTFS],D("Z1"+riga+"033"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"033"+modulo,D("Z1"+riga+"033"+modulo),stampaDecimali(dett[INT_RISCTFS]),"",cfDip);
            }
          if (tolleranza(dett[INT_MUTUO],D("Z1"+riga+"034"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"034"+modulo,D("Z1"+riga+"034"+modulo),stampaDecimali(dett[INT_MUTUO]),"",cfDip);
            }
          if (tolleranza(dett[INT_PRESTITO],D("Z1"+riga+"035"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"035"+modulo,D("Z1"+riga+"035"+modulo),stampaDecimali(dett[INT_PRESTITO]),"",cfDip);
            }
          if (tolleranza(dett[INT_RISC_TFR],D("Z1"+riga+"036"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"036"+modulo,D("Z1"+riga+"036"+modulo),stampaDecimali(dett[INT_RISC_TFR]),"",cfDip);
            }
          if (tolleranza(dett[INT_SANZIONE],D("Z1"+riga+"037"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"037"+modulo,D("Z1"+riga+"037"+modulo),stampaDecimali(dett[INT_SANZIONE]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTRIBUTO],D("Z1"+riga+"038"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"038"+modulo,D("Z1"+riga+"038"+modulo),stampaDecimali(dett[INT_CONTRIBUTO]),"",cfDip);
            }
          if (tolleranza(dett[INT_CONTR_CONG],D("Z1"+riga+"039"+modulo))) {
              flagErrore = true;
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6075","Z1"+riga+"039"+modulo,D("Z1"+riga+"039"+modulo),stampaDecimali(dett[INT_CONTR_CONG]),"",cfDip);
            }
          // If neither the stored details nor this Z1 row carry any amount, only warning 6132 is
          // raised and nothing is written. Otherwise the stored details are written together with
          // the error flag.
          if (!dettagliPresenti(dett) && ! Z1Presenti(riga,modulo)) {
            rc = Diagnostici.DIA(rc, CODWARNING,codFiscDichiarante, "6132","Z1"," ","","",cfDip);
          } else {
            scriviHash(chiave,dett,riga,flagErrore);
          }
          // The entry is removed even after a mismatch. A later Z1 row with the same key therefore
          // takes the unmatched branch and raises 6081.
          verifica_Versamenti.remove(chiave);
       }  else {
         // With no stored entry, the row is written with null details and no error flag, and 6081
         // is raised against the payer field.
         scriviHash(chiave,null,riga,false);
         rc =Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6081","Z1"+riga+"001"+modulo," ","","",cfDip);
       }
      return rc;
    }

  /**
   * dett needs at least 35 elements.
   */
  public boolean dettagliPresenti( double[] dett ) {
    int i=0;
    for (i=0; i<=34; i++) {
      if (dett[i]!=0) return true;
    }
    return false;
  }

  /**
   * Columns 025 and 026 are checked only in their A and B forms.
   */
  public boolean Z1Presenti( String riga, String modulo ) {
    int i=0;
    String col="";
    for (i=7; i<=24; i++){
      col = Util.formNum(3, i);
      if (D("Z1"+riga+col+modulo)!=0) return true;
    }
    if (D("Z1"+riga+"A25"+modulo)!=0) return true;
    if (D("Z1"+riga+"B25"+modulo)!=0) return true;
    if (D("Z1"+riga+"A26"+modulo)!=0) return true;
    if (D("Z1"+riga+"B26"+modulo)!=0) return true;
    for (i=27; i<=39; i++){
      col = Util.formNum(3, i);
      if (D("Z1"+riga+col+modulo)!=0) return true;
    }
    return false;
  }

  public boolean dettagliZ3Presenti( double[] dett ) {
    int i=0;
    for (i=0; i<=6; i++) {
      if (dett[i]!=0) return true;
    }
    return false;
  }

  public boolean Z3Presenti( String riga, String modulo ) {
    int i=0;
    String col="";
    for (i=7; i<=13; i++){
      col = Util.formNum(3, i);
      if (D("Z3"+riga+col+modulo)!=0) return true;
    }
    return false;
  }

  public int accoppiaZ3( String riga, String modulo ){

    int rc=0;
    String chiave="";
    double[] dett = new double[35];

    String CFversante = "";
    String INPDAP = "";
    String MEF = "";
    String Fondo = "";

    String codFiscDichiarante = BS(2).trim();

    if (dich.esisteCampo("Z3"+riga+"001"+modulo)) {
      CFversante = S("Z3"+riga+"001"+modulo);
    } else {
      CFversante = "           ";
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6072", "Z3"+riga+"001"+modulo, "", "", "", cfDip);
    }

    if (dich.esisteCampo("Z3"+riga+"002"+modulo)) {
      INPDAP = Util.formStr(5, S("Z3"+riga+"002"+modulo), 'L');
    } else {
      INPDAP = "     ";
    }

    if (dich.esisteCampo("Z3"+riga+"003"+modulo)) {
      MEF = Util.formStr(7, S("Z3"+riga+"003"+modulo), 'L');
    } else {
      MEF = "       ";
    }

    if (dich.esisteCampo("Z3"+riga+"004"+modulo)) {
      Fondo = S("Z3"+riga+"004"+modulo);
    } else {
      Fondo = "    ";
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6078", "Z3"+riga+"004"+modulo, "", "", "", cfDip);
    }

    // Missing parts are replaced by blanks of fixed width (11, 4, 5, 7), and INPDAP and MEF are
    // always padded to 5 and 7 characters.
    chiave = CFversante + Fondo + INPDAP + MEF ;

    // The key must match the one used when the amounts were stored; a second row with the same key
    // finds it already removed and gets 6082.
    if (verifica_Z3.containsKey(chiave) ) {
      boolean flagErrore = false;

      dett = (double[]) verifica_Z3.get(chiave);

      // A true result from tolleranza counts as a mismatch; each of the seven columns 007..013 is
      // checked against the slot with the same order.
      if ( tolleranza(dett[INT_IMP_LAV], D("Z3"+riga+"007"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"007"+modulo, D("Z3"+riga+"007"+modulo), stampaDecimali(dett[INT_IMP_LAV]), "", cfDip);
      }
      if ( tolleranza(dett[INT_IMP_DAT], D("Z3"+riga+"008"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"008"+modulo, D("Z3"+riga+"008"+modulo), stampaDecimali(dett[INT_IMP_DAT]), "", cfDip);
      }
      if ( tolleranza(dett[INT_REINTR], D("Z3"+riga+"009"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"009"+modulo, D("Z3"+riga+"009"+modulo), stampaDecimali(dett[INT_REINTR]), "", cfDip);
      }
      if ( tolleranza(dett[INT_DECONTR], D("Z3"+riga+"010"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"010"+modulo, D("Z3"+riga+"010"+modulo), stampaDecimali(dett[INT_DECONTR]), "", cfDip);
      }
      if ( tolleranza(dett[INT_TFR], D("Z3"+riga+"011"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"011"+modulo, D("Z3"+riga+"011"+modulo), stampaDecimali(dett[INT_TFR]), "", cfDip);
      }
      if ( tolleranza(dett[INT_RIFUS], D("Z3"+riga+"012"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"012"+modulo, D("Z3"+riga+"012"+modulo), stampaDecimali(dett[INT_RIFUS]), "", cfDip);
      }
      if ( tolleranza(dett[INT_SANZ], D("Z3"+riga+"013"+modulo)) ){
        flagErrore = true; rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", "Z3"+riga+"013"+modulo, D("Z3"+riga+"013"+modulo), stampaDecimali(dett[INT_SANZ]), "", cfDip);
      }

      // When both the stored amounts and the row's amounts are all zero, only warning 6132 is
      // raised and nothing is written.
      if ( !dettagliZ3Presenti(dett) && !Z3Presenti(riga, modulo) ) {
        rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "6132", "Z3", " ", "", "", cfDip);
      } else {
        scriviHashZ3(chiave, dett, riga, flagErrore);
      }
      // The entry is consumed here, so entries left in the table afterwards are the ones no Z3 row
      // matched.
      verifica_Z3.remove(chiave);
    } else {
      // A row with no stored amounts is still written, with null details, and reported as 6082.
      scriviHashZ3(chiave, null, riga, false);
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6082", "Z3"+riga+"001"+modulo, CFversante.trim()+" "+Fondo, "", "", cfDip);
    }
    return rc;
  }

  public void aggiornaHash(String chiave, double[] dettagliVers) {
    int i=0;
    double[] dett = new double[35];
    String[] dettagli = new String[35];

    if (verifica_Versamenti.containsKey(chiave) ){
      // The stored array is updated in place, element by element, with each sum rounded to 2
      // decimals, e.g. 0.1 + 0.2 gives 0.3.
      dett = (double[]) verifica_Versamenti.get(chiave);

      for (i=0; i<=34; i++) {
        dett[i] = Util.arrotondaDecimali( (dett[i] + dettagliVers[i]), 2);
      }
      verifica_Versamenti.put(chiave, dett);
    } else {
      // The first time a key is seen, the caller's own array is stored, so later sums change that
      // array.
      verifica_Versamenti.put(chiave, dettagliVers);
    }
  }

  public void aggiornaHashZ3( String chiave, double[] dettagliVersZ3 ){
    int i=0;
    double[] dettZ3 = new double[7];

    if (verifica_Z3.containsKey(chiave) ){
      dettZ3 = (double[]) verifica_Z3.get(chiave);

      for (i=0; i<=6; i++) {
        dettZ3[i] = Util.arrotondaDecimali( (dettZ3[i] + dettagliVersZ3[i]), 2);
      }
      verifica_Z3.put(chiave, dettZ3);
    } else {
      verifica_Z3.put(chiave, dettagliVersZ3);
    }
  }

  public boolean altroVersante(String quadro, String riga, String modulo){
    int i;
    String col="";

    // Only whether a field exists matters; its value is not looked at.
    for (i=61; i<=80; i++){
      col = "A"+ Util.formNum(2, i);
      if (dich.esisteCampo(quadro+riga+col+modulo)){
        return true;
      }
    }
    return false;
  }

  private int campoObbligatorio(String quadro, String riga, String colonna, String modulo, String cfPerc){
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
    if (!dich.esisteCampo(quadro, riga, colonna, modulo)){
      rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", quadro+riga+colonna+modulo, "", "", "", cfPerc);
    }
    return rc;
  }

  /**
   * Builds the hash entries for quadro E0 rows, splitting each row's amounts between other payers
   * and the declarant.
   *
   * creaChiaveE0
   *
   * @param riga riga da elaborare
   * @param modulo modulo da elaborare
   * @param flagNoHash se true non aggiorna l'hash
   * @return rc codice di ritorno
   */
  public int creaChiaveE0(String riga, String modulo, boolean flagNoHash) {

    // With other payers, each payer column gets its own key and the declarant gets what remains of
    // each total. Otherwise the declarant gets the full totals. rc changes only through DIA.
    int rc = 0;
    String quadro = "E0";
    String chiave = "";
    String CFversante = "";
    String Cassa = "";
    String Aliquota = "";
    String Periodo = "";
    String MEF = "";
    String INPDAP = "";

    int TipoImpiego = 0;
    int Tipologia = 0;
    // This trimmed declarant code goes only to diagnostics; hash keys use BS(2) as is.
    String codFiscDichiarante = BS(2).trim();

    double importoImpon = 0d;
    double importoContr = 0d;
    double restoImpPieno = 0d;
    double restoContrPieno = 0d;
    double restoImpCFLCentroNord = 0d;
    double restoContrCFLCentroNord = 0d;
    double restoImpCFLSud = 0d;
    double restoContrCFLSud = 0d;
    double restoImpL407CentroNord = 0d;
    double restoContrL407CentroNord = 0d;
    double restoImpL407Sud = 0d;
    double restoContrL407Sud = 0d;
    double restoImpL135 = 0d;
    double restoContrL135 = 0d;
    double restoImpEcc = 0d;
    double restoContrEcc = 0d;
    double restoImpL166 = 0d;
    double restoContrL166 = 0d;
    double restoImpTFS = 0d;
    double restoContrTFS = 0d;
    double restoImpTFR = 0d;
    double restoContrTFR = 0d;
    double restoImpTFRAltri = 0d;
    double restoContrTFRAltri = 0d;
    double restoImpENPDEDP = 0d;
    double restoContrENPDEDP = 0d;
    double restoImpCredito = 0d;
    double restoContrCredito = 0d;

    // Aliquota is "1" in every key this method builds.
    Aliquota = "1";

    Periodo = BS(15);
    // TipoImpiego, from field 011, decides which pension bucket receives amounts, both in the loop
    // and in the remainder step.
    TipoImpiego = I("E0" + riga + "011" + modulo);

    if (altroVersante("E0", riga, modulo)) {
      //altro versante
      String col = "";
      String indCol = "";
      // Columns 61 to 80 are scanned, and formNum(2, i) gives the two-character suffix, e.g. "61".
      // A column counts only if its A field exists. B, C, D, E and F with the same suffix hold
      // that payer's code, INPDAP code, MEF code, taxable amount and contribution.
      for (int i = 61; i <= 80; i++) {
        indCol = Util.formNum(2, i);
        col = "A" + indCol;
        if (dich.esisteCampo(quadro + riga + col + modulo)) {
          CFversante = S(quadro + riga + "B" + indCol + modulo);

          if (dich.esisteCampo("E0" + riga + "C" + indCol + modulo)) {
            INPDAP = Util.formStr(5, S("E0" + riga + "C" + indCol + modulo), 'L');
          } else {
            INPDAP = "     ";
          }
          if (dich.esisteCampo("E0" + riga + "D" + indCol + modulo)) {
            MEF = Util.formStr(7, S("E0" + riga + "D" + indCol + modulo), 'L');
          } else {
            MEF = "       ";
          }
          // Each column gets a fresh 35-slot array, so each other payer is hashed under its own
          // key with only its own amounts.
          double[] dettagliVers = new double[35];
          // Codes 1, 2, 3, 29 and 30 are all pension amounts, and their fund is read from field
          // 003 of the row.
          if (I(quadro + riga + col + modulo) == 1 ||
              I(quadro + riga + col + modulo) == 2 ||
              I(quadro + riga + col + modulo) == 3 ||
              I(quadro + riga + col + modulo) == 29 ||
              I(quadro + riga + col + modulo) == 30) {
            //pensioni
            versamentoDichiarantePensione("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));

            // The bucket follows the row's TipoImpiego, not the column's code, so all pension
            // columns of a row add to the same bucket.
            if (TipoImpiego == 1 ||
                TipoImpiego == 2 ||
                TipoImpiego == 5 ||
                TipoImpiego == 6 ||
                TipoImpiego == 8 ||
                TipoImpiego == 9 ||
                TipoImpiego == 10 ||
                TipoImpiego == 13 ||
                TipoImpiego == 14 ||
                TipoImpiego == 17 ||
                TipoImpiego == 18
                ) { //campi 32-33
              // Each running sum is rounded to two decimals at every step, so the totals stay at
              // cent precision.
              restoImpPieno = Util.arrotondaDecimali(restoImpPieno + D(
                  quadro + riga + "E" + indCol + modulo), 2);
              restoContrPieno = Util.arrotondaDecimali(restoContrPieno + D(quadro + riga +
                  "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 3 || TipoImpiego == 15) {
              //CFL centro nord
              restoImpCFLCentroNord = Util.arrotondaDecimali(restoImpCFLCentroNord
                  + D(quadro +
                      riga + "E" + indCol + modulo), 2);
              restoContrCFLCentroNord = Util.arrotondaDecimali(restoContrCFLCentroNord
                  + D(quadro + riga + "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16) {
              //CFL sud
              restoImpCFLSud = Util.arrotondaDecimali(restoImpCFLSud
                                                      + D(quadro +
                  riga + "E" + indCol + modulo), 2);
              restoContrCFLSud = Util.arrotondaDecimali(restoContrCFLSud
                  + D(quadro + riga + "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 11) {
              //L. 407 centro nord
              restoImpL407CentroNord = Util.arrotondaDecimali(restoImpL407CentroNord + D(
                  quadro +
                  riga + "E" + indCol + modulo), 2);
              restoContrL407CentroNord = Util.arrotondaDecimali(restoContrL407CentroNord
                  + D(quadro + riga + "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 12) {
              //L. 407 sud
              restoImpL407Sud = Util.arrotondaDecimali(restoImpL407Sud + D(
                  quadro +
                  riga + "E" + indCol + modulo), 2);
              restoContrL407Sud = Util.arrotondaDecimali(restoContrL407Sud + D(quadro +
                  riga + "F" + indCol + modulo), 2);
            }

          }

          // These code tests are separate ifs, not else-if, but each tests a different value, so a
          // column matches at most one. If the code matches none of them, the array stays all
          // zero, Cassa keeps the value set by an earlier column, and the hash is still updated.
          if (I(quadro + riga + col + modulo) == 4) {
            //retribuzioni decontribuite (L. 135)
            versamentoDichiaranteRetribDecontr("E0", riga, modulo,
                                               D(quadro + riga + "E" + indCol + modulo),
                                               D(quadro + riga + "F" + indCol + modulo),
                                               dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
            restoImpL135 = Util.arrotondaDecimali(restoImpL135 + D(quadro + riga +
                "E" + indCol + modulo), 2);
            restoContrL135 = Util.arrotondaDecimali(restoContrL135 + D(quadro + riga +
                "F" + indCol + modulo), 2);
          }

          if (I(quadro + riga + col + modulo) == 5) {
            //eccedenza contributo
            versamentoDichiaranteEccContr("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
            restoImpEcc = Util.arrotondaDecimali(restoImpEcc
                                                 + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrEcc = Util.arrotondaDecimali(restoContrEcc
                                                   + D(quadro + riga + "F" + indCol + modulo), 2);

          }
          if (I(quadro + riga + col + modulo) == 6) {
            //contributo L. 166
            versamentoDichiaranteContr166("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
            restoImpL166 = Util.arrotondaDecimali(restoImpL166
                                                  + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrL166 = Util.arrotondaDecimali(restoContrL166
                + D(quadro + riga + "F" + indCol + modulo), 2);

          }
          // TFS, TFR and TFR altri take their fund from field 004, credit from 005 and ENPDEDP
          // from 006.
          if (I(quadro + riga + col + modulo) == 7) {
            //TFS
            Cassa = String.valueOf(I(quadro + riga + "004" + modulo));
            versamentoDichiaranteTFS("E0", riga, modulo, D(quadro + riga + "E" +
                                                           indCol + modulo),
                                     D(quadro + riga + "F" + indCol + modulo), dettagliVers);

            restoImpTFS = Util.arrotondaDecimali(restoImpTFS + D(quadro + riga +
                "E" + indCol + modulo),
                                                 2);
            restoContrTFS = Util.arrotondaDecimali(restoContrTFS
                                                   + D(quadro +
                riga + "F" + indCol + modulo), 2);

          }
          if (I(quadro + riga + col + modulo) == 8) {
            //TFR
            versamentoDichiaranteTFR("E0", riga, modulo, D(quadro + riga + "E" + indCol + modulo),
                                     D(quadro + riga + "F" + indCol + modulo), dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "004" + modulo));

            restoImpTFR = Util.arrotondaDecimali(restoImpTFR + D(quadro + riga +
                "E" + indCol + modulo),
                                                 2);
            restoContrTFR = Util.arrotondaDecimali(restoContrTFR
                                                   + D(quadro +
                riga + "F" + indCol + modulo), 2);

          }
          if (I(quadro + riga + col + modulo) == 32) {
            //TFR altri
            versamentoDichiaranteTFRAltri("E0", riga, modulo, D(quadro + riga + "E" + indCol +
                                                                modulo),
                                          D(quadro + riga + "F" + indCol + modulo), dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "004" + modulo));

            restoImpTFRAltri = Util.arrotondaDecimali(restoImpTFRAltri
                                                      + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrTFRAltri = Util.arrotondaDecimali(restoContrTFRAltri
                                                        + D(quadro + riga + "F" + indCol + modulo),
                2);

          }

          if (I(quadro + riga + col + modulo) == 9) {
            //Credito
            Cassa = String.valueOf(I(quadro + riga + "005" + modulo));
            versamentoDichiaranteCredito("E0", riga, modulo,
                                         D(quadro + riga + "E" + indCol + modulo),
                                         D(quadro + riga + "F" + indCol + modulo),
                                         dettagliVers);

            restoImpCredito = Util.arrotondaDecimali(restoImpCredito +
                                                     D(quadro + riga + "E" + indCol + modulo), 2);
            restoContrCredito = Util.arrotondaDecimali(restoContrCredito
                                                       + D(quadro +
                riga + "F" + indCol + modulo), 2);
          }
          if (I(quadro + riga + col + modulo) == 10) {
            //ENPDEDP
            Cassa = String.valueOf(I(quadro + riga + "006" + modulo));
            versamentoDichiaranteENDPDEPD("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);

            restoImpENPDEDP = Util.arrotondaDecimali(restoImpENPDEDP
                                                     + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrENPDEDP = Util.arrotondaDecimali(restoContrENPDEDP +
                D(quadro + riga + "F" + indCol + modulo), 2);
          }
          // With flagNoHash set, the split and the diagnostics still run and only the hash update
          // is skipped.
          if (!flagNoHash) {
            // The key joins payer code, fund, period, Aliquota, INPDAP padded to 5 characters and
            // MEF padded to 7. Here the payer and the INPDAP and MEF codes are those of the other
            // payer's column.
            chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
            aggiornaHash(chiave, dettagliVers);
          }
        }
      }
      // From here on, keys use the declarant's own code taken from BS(2) untrimmed. The trimmed
      // copy is used only in diagnostics.
      CFversante = BS(2);
      // resto a carico del dichiarante: totale del quadro meno quanto versato dagli altri versanti
      if (dich.esisteCampo(quadro + riga + "003" + modulo)) {
        // Only the pension bucket picked by TipoImpiego becomes total minus other payers. The loop
        // used the same test, so every other pension bucket stays zero. A TipoImpiego outside
        // these lists leaves all five pension buckets at zero even when 032 and 033 hold amounts.
        if (TipoImpiego == 1 ||
            TipoImpiego == 2 ||
            TipoImpiego == 5 ||
            TipoImpiego == 6 ||
            TipoImpiego == 8 ||
            TipoImpiego == 9 ||
            TipoImpiego == 10 ||
            TipoImpiego == 13 ||
            TipoImpiego == 14 ||
            TipoImpiego == 17 ||
            TipoImpiego == 18
            ) { //campi 32-33
          restoImpPieno = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
                                                 restoImpPieno, 2);
          restoContrPieno = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
                                                   restoContrPieno, 2);
        } else if (TipoImpiego == 3 || TipoImpiego == 15) {
          //CFL centro nord
          restoImpCFLCentroNord = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
              restoImpCFLCentroNord, 2);
          restoContrCFLCentroNord = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
              restoContrCFLCentroNord, 2);
        } else if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16) {
          //CFL sud
          restoImpCFLSud = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
                                                  restoImpCFLSud, 2);
          restoContrCFLSud = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
                                                    restoContrCFLSud, 2);

        } else if (TipoImpiego == 11) {
          //L. 407 centro nord
          restoImpL407CentroNord = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
              restoImpL407CentroNord, 2);
          restoContrL407CentroNord = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
              restoContrL407CentroNord, 2);
        } else if (TipoImpiego == 12) {
          //L. 407 sud
          restoImpL407Sud = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
                                                   restoImpL407Sud, 2);
          restoContrL407Sud = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
                                                     restoContrL407Sud, 2);
        }

        restoImpL135 = Util.arrotondaDecimali(D(quadro + riga + "047" + modulo) -
                                              restoImpL135, 2);
        restoContrL135 = Util.arrotondaDecimali(D(quadro + riga + "048" + modulo) -
                                                restoContrL135, 2);
        // The eccedenza row has no taxable field of its own. Its taxable amount is derived as 100
        // times field 034 and rounded before the other payers' share is subtracted; the
        // remainder is rounded too. Example: 034 = 12.34 gives 1234.00, and if other
        // payers declared 1000.00 the remainder is 234.00.
        restoImpEcc = Util.arrotondaDecimali(Util.arrotondaDecimali(D(quadro + riga + "034" + modulo) * 100,
                                             2) - restoImpEcc, 2);
        // The eccedenza contribution remainder reads the same field 034, so 034 is both the
        // contribution total and the base of the derived taxable amount.
        restoContrEcc = Util.arrotondaDecimali(D(quadro + riga + "034" + modulo) -
                                               restoContrEcc, 2);
        restoImpL166 = Util.arrotondaDecimali(D(quadro + riga + "045" + modulo) -
                                              restoImpL166, 2);
        restoContrL166 = Util.arrotondaDecimali(D(quadro + riga + "046" + modulo) -
                                                restoContrL166, 2);
      }
      if (dich.esisteCampo(quadro + riga + "004" + modulo)) {
        restoImpTFS = Util.arrotondaDecimali(D(quadro + riga + "035" + modulo) - restoImpTFS, 2);
        restoContrTFS = Util.arrotondaDecimali(D(quadro + riga + "036" + modulo) - restoContrTFS,
                                               2);
        restoImpTFR = Util.arrotondaDecimali(D(quadro + riga + "A37" + modulo) - restoImpTFR, 2);
        restoContrTFR = Util.arrotondaDecimali(D(quadro + riga + "A38" + modulo) - restoContrTFR,
                                               2);
        restoImpTFRAltri = Util.arrotondaDecimali(D(quadro + riga + "B37" + modulo) -
                                                  restoImpTFRAltri, 2);
        restoContrTFRAltri = Util.arrotondaDecimali(D(quadro + riga + "B38" + modulo) -
                                                    restoContrTFRAltri, 2);
      }
      if (dich.esisteCampo(quadro + riga + "005" + modulo)) {
        restoImpCredito = Util.arrotondaDecimali(D(quadro + riga + "039" + modulo) -
                                                 restoImpCredito, 2);
        restoContrCredito = Util.arrotondaDecimali(D(quadro + riga + "040" + modulo) -
                                                   restoContrCredito, 2);
      }
      if (dich.esisteCampo(quadro + riga + "006" + modulo)) {
        restoImpENPDEDP = Util.arrotondaDecimali(D(quadro + riga + "039" + modulo) -
                                                 restoImpENPDEDP, 2);
        restoContrENPDEDP = Util.arrotondaDecimali(D(quadro + riga + "041" + modulo) -
                                                   restoContrENPDEDP, 2);
      }
      // Other payers covered every amount, so nothing is left to the declarant. No declarant key
      // is hashed, and rc is returned while still 0 because no diagnostic has run yet.
      if (restoImpPieno == 0 && restoContrPieno == 0 && restoImpCFLCentroNord == 0 &&
          restoContrCFLCentroNord == 0 && restoImpCFLSud == 0 && restoContrCFLSud == 0 &&
          restoImpL407CentroNord == 0 && restoContrL407CentroNord == 0 && restoImpL407Sud == 0 &&
          restoContrL407Sud == 0 && restoImpL135 == 0 && restoContrL135 == 0 &&
          restoImpEcc == 0 && restoContrEcc == 0 && restoImpL166 == 0 && restoContrL166 == 0 &&
          restoImpTFS == 0 && restoContrTFS == 0 && restoImpTFR == 0 && restoContrTFR == 0 &&
          restoImpTFRAltri == 0 && restoContrTFRAltri == 0 && restoImpCredito == 0 &&
          restoContrCredito == 0 && restoImpENPDEDP == 0 && restoContrENPDEDP == 0) {
        return rc;
      }
      // A negative remainder means other payers declared more than the row total. The checks run
      // one after another and thread rc through DIA, so every overdrawn field is reported before
      // the early return below. 6067 is used for taxable amounts and 6068 for contributions. The
      // value reported is the declared total, not the remainder.
      if (restoImpPieno < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrPieno < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpCFLCentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrCFLCentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpCFLSud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrCFLSud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpL407CentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "",
                 cfDip);
      }

      if (restoContrL407CentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpL407Sud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrL407Sud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpL135 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "047" + modulo,
                 D("E0" + riga + "047" + modulo), "", "", cfDip);
      }

      if (restoContrL135 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "048" + modulo,
                 D("E0" + riga + "048" + modulo), "", "", cfDip);
      }
      if (restoImpEcc < 0) {
        // The value reported is the derived taxable amount, 100 times field 034, matching how
        // restoImpEcc was computed.
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "034" + modulo,
                 D("E0" + riga + "034" + modulo) * 100, "", "", cfDip);
      }

      if (restoContrEcc < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "034" + modulo,
                 D("E0" + riga + "034" + modulo), "", "", cfDip);
      }
      if (restoImpL166 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "045" + modulo,
                 D("E0" + riga + "045" + modulo), "", "", cfDip);
      }

      if (restoContrL166 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "046" + modulo,
                 D("E0" + riga + "046" + modulo), "", "", cfDip);
      }
      if (restoImpTFS < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "035" + modulo,
                 D("E0" + riga + "035" + modulo), "", "", cfDip);
      }

      if (restoContrTFS < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "036" + modulo,
                 D("E0" + riga + "036" + modulo), "", "", cfDip);
      }
      if (restoImpTFR < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "A37" + modulo,
                 D("E0" + riga + "A37" + modulo), "", "", cfDip);
      }

      if (restoContrTFR < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "A38" + modulo,
                 D("E0" + riga + "A38" + modulo), "", "", cfDip);
      }
      if (restoImpTFRAltri < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "B37" + modulo,
                 D("E0" + riga + "B37" + modulo), "", "", cfDip);
      }

      if (restoContrTFRAltri < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "B38" + modulo,
                 D("E0" + riga + "B38" + modulo), "", "", cfDip);
      }

      if (restoImpCredito < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "039" + modulo,
                 D("E0" + riga + "039" + modulo), "", "", cfDip);
      }

      if (restoContrCredito < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "040" + modulo,
                 D("E0" + riga + "040" + modulo), "", "", cfDip);
      }
      if (restoImpENPDEDP < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "039" + modulo,
                 D("E0" + riga + "039" + modulo), "", "", cfDip);
      }

      if (restoContrENPDEDP < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "041" + modulo,
                 D("E0" + riga + "041" + modulo), "", "", cfDip);
      }

      // Any negative remainder ends the method after the diagnostics. No declarant share is then
      // hashed for any fund, even for funds whose remainders are valid.
      if (restoImpPieno < 0 || restoContrPieno < 0 || restoImpCFLCentroNord < 0 ||
          restoContrCFLCentroNord < 0 || restoImpCFLSud < 0 || restoContrCFLSud < 0 ||
          restoImpL407CentroNord < 0 || restoContrL407CentroNord < 0 || restoImpL407Sud < 0 ||
          restoContrL407Sud < 0 ||
          restoContrCFLCentroNord < 0 || restoImpL135 < 0 || restoContrL135 < 0 || restoImpEcc < 0 ||
          restoContrEcc < 0 || restoImpL166 < 0 || restoContrL166 < 0 || restoImpTFS < 0 ||
          restoContrTFS < 0 || restoImpTFR < 0 || restoContrTFR < 0 || restoImpTFRAltri < 0 ||
          restoContrTFRAltri < 0 ||
          restoImpCredito < 0 || restoContrCredito < 0 || restoImpENPDEDP < 0 ||
          restoContrENPDEDP < 0) {
        return rc;
      }

      // The declarant's INPDAP code is padded to 5 digits. An all-zero code becomes five blanks,
      // the same text the loop uses when a payer has no C field. MEF is padded to 7 characters.
      INPDAP = Util.formNum(5, BS(3));
      MEF = Util.formStr(7, BS(5).trim(), 'L');

      if (INPDAP.equals("00000")) {
        INPDAP = "     ";
      }

      if (dich.esisteCampo(quadro + riga + "003" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "003" + modulo));

        // Only buckets with a positive contribution are passed, so a bucket with a taxable
        // remainder but zero contribution is not recorded. Negative values cannot reach this point
        // because of the return above. All pension buckets write into the same array.
        if (restoContrPieno > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpPieno,
                                        restoContrPieno, dettagliVers);
        }
        if (restoContrCFLCentroNord > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpCFLCentroNord,
                                        restoContrCFLCentroNord, dettagliVers);
        }
        if (restoContrCFLSud > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpCFLSud,
                                        restoContrCFLSud, dettagliVers);
        }
        if (restoContrL407CentroNord > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpL407CentroNord,
                                        restoContrL407CentroNord, dettagliVers);
        }
        if (restoContrL407Sud > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpL407Sud,
                                        restoContrL407Sud, dettagliVers);
        }
        if (restoContrL135 > 0) {
          versamentoDichiaranteRetribDecontr("E0", riga, modulo, restoImpL135,
                                             restoContrL135, dettagliVers);
        }
        if (restoContrEcc > 0) {
          versamentoDichiaranteEccContr("E0", riga, modulo, restoImpEcc,
                                        restoContrEcc, dettagliVers);
        }
        if (restoContrL166 > 0) {
          versamentoDichiaranteContr166("E0", riga, modulo, restoImpL166,
                                        restoContrL166, dettagliVers);
        }
        // Slots 34 and 33 are assigned after the versamento calls, so they always hold the row's
        // fields 053 and 050 whatever those calls wrote there. These amounts are not split between
        // payers.
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "053" + modulo);
        dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
      if (dich.esisteCampo(quadro + riga + "004" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "004" + modulo));
        if (restoContrTFS > 0) {
          versamentoDichiaranteTFS("E0", riga, modulo, restoImpTFS, restoContrTFS, dettagliVers);
        }
        if (restoContrTFR > 0) {
          versamentoDichiaranteTFR("E0", riga, modulo, restoImpTFR,
                                   restoContrTFR, dettagliVers);
        }
        if (restoContrTFRAltri > 0) {
          versamentoDichiaranteTFRAltri("E0", riga, modulo, restoImpTFRAltri,
                                        restoContrTFRAltri, dettagliVers);
        }
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "054" + modulo);
        dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
      if (dich.esisteCampo(quadro + riga + "005" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "005" + modulo));
        if (restoContrCredito > 0) {
          versamentoDichiaranteCredito("E0", riga, modulo, restoImpCredito,
                                       restoContrCredito, dettagliVers);
        }
        // The credit and ENPDEDP groups set only slot 34; slot 33 is not assigned here.
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "055" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
      if (dich.esisteCampo(quadro + riga + "006" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "006" + modulo));
        if (restoContrENPDEDP > 0) {
          versamentoDichiaranteENDPDEPD("E0", riga, modulo, restoImpENPDEDP,
                                        restoContrENPDEDP, dettagliVers);
        }
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "056" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
    } else { //fine altro versante
      // With no other payers and flagNoHash set, nothing is computed or checked and rc stays 0.
      if (!flagNoHash) {
        CFversante = BS(2);
        INPDAP = Util.formNum(5, BS(3));
        MEF = Util.formStr(7, BS(5).trim(), 'L');
        if (INPDAP.equals("00000")) {
          INPDAP = "     ";
        }

        // Without other payers, each amount of the group is passed whole, zeros included. The
        // remainder branch, by contrast, passes only positive contributions.
        if (dich.esisteCampo(quadro + riga + "003" + modulo)) {
          //no altro versamente
          double[] dettagliVers = new double[35];
          Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
          //pensioni ordinario
          versamentoDichiarantePensione("E0", riga, modulo,
                                        D(quadro + riga + "032" + modulo),
                                        D(quadro + riga + "033" + modulo),
                                        dettagliVers);
          //retribuzioni decontribuite
          versamentoDichiaranteRetribDecontr("E0", riga, modulo,
                                             D(quadro + riga +
              "047" + modulo),
                                             D(quadro + riga +
              "048" + modulo),
                                             dettagliVers);
          //eccedenza contributo
          versamentoDichiaranteEccContr("E0", riga, modulo,
                                        Util.arrotondaDecimali(
                                            D(quadro + riga +
              "034" + modulo) * 100, 2),
                                        D(quadro + riga +
              "034" + modulo),
                                        dettagliVers);
          //contributo L. 166
          versamentoDichiaranteContr166("E0", riga, modulo,
                                        D(quadro + riga +
              "045" + modulo),
                                        D(quadro + riga +
              "046" + modulo),
                                        dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "053" + modulo);
          dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
        if (dich.esisteCampo(quadro + riga + "004" + modulo)) {
          //no altro versamente
          double[] dettagliVers = new double[35];
          Cassa = String.valueOf(I(quadro + riga + "004" + modulo));
          // The key is built before the calls. It depends only on Cassa and header values, so its
          // position relative to the calls does not change it.
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          //tfs dipendenti
          versamentoDichiaranteTFS("E0", riga, modulo,
                                   D(quadro + riga + "035" + modulo),
                                   D(quadro + riga +
              "036" + modulo),
                                   dettagliVers);
          //tfr dipendenti
          versamentoDichiaranteTFR("E0", riga, modulo,
                                   D(quadro + riga +
              "A37" + modulo),
                                   D(quadro + riga +
              "A38" + modulo),
                                   dettagliVers);
          //tfr altri
          versamentoDichiaranteTFRAltri("E0", riga, modulo,
                                        D(quadro + riga +
              "B37" + modulo),
                                        D(quadro + riga +
              "B38" + modulo),
                                        dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "054" + modulo);
          dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);

          aggiornaHash(chiave, dettagliVers);
        }
        if (dich.esisteCampo(quadro + riga + "005" + modulo)) {
          double[] dettagliVers = new double[35];
          //no altro versamente
          Cassa = String.valueOf(I(quadro + riga + "005" + modulo));
          versamentoDichiaranteCredito("E0", riga, modulo,
                                       D(quadro + riga +
              "039" + modulo),
                                       D(quadro + riga +
              "040" + modulo),
                                       dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "055" + modulo);
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
        if (dich.esisteCampo(quadro + riga + "006" + modulo)) {
          //no altro versamente
          double[] dettagliVers = new double[35];
          Cassa = String.valueOf(I(quadro + riga + "006" + modulo));
          versamentoDichiaranteENDPDEPD("E0", riga, modulo,
                                        D(quadro + riga +
              "039" + modulo),
                                        D(quadro + riga +
              "041" + modulo),
                                        dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "056" + modulo);
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
    }
    return rc;
  }

	/**
	 * Builds per-key totals from E1 and F1 rows. Both methods always return 0.
	 */
	public int creaChiaveE1(String riga,String modulo){
	    int rc = 0;
	    
	    String quadro 			 = "E1";
        String chiave            = "";
    	String CFversante 	     = "";
    	String Fondo             = "";
    	String codFiscDichiarante = BS(2).trim();
        
		String INPDAP            = "";
		String MEF               = "";
		
		// leggo e assegno tipo fondo
		 Fondo = String.valueOf(L(quadro+riga+"001"+modulo));
        
		 // When field 030 is on the row, the row's own fields make the key; otherwise the header
		 // values are used.
		 if (dich.esisteCampo(quadro+riga+"030"+modulo)){
				INPDAP  = Util.formNum(5, S(quadro+riga+"031"+modulo));
				if (dich.esisteCampo(quadro+riga+"032"+modulo))
				    MEF  	    = Util.formStr(7,S(quadro+riga+"032"+modulo),'L')  ;
				else
					MEF = "       ";

				CFversante = S(quadro+riga+"030"+modulo);		
			} else{
			    CFversante = codFiscDichiarante;
			    INPDAP   = Util.formNum(5, BS(3));
			    MEF   	 = Util.formStr(7,BS(5).trim(),'L');
			}
		 
		 
		 
		 
		 // A zero code (e.g. "0" padded to "00000") is blanked to five spaces, so a zero code and
		 // an absent one give the same key.
		 if (INPDAP.equals("00000")) INPDAP= "     ";
		 
		 // Rows with the same key are summed together by aggiornaHashZ3, so every part of the key
		 // must be built the same way in both branches.
		 chiave = CFversante+Fondo+INPDAP+MEF;
		 	 
    
	
		// One slot for each index 0 to 6.
		double dettagliVersZ3[]                                          = new double[7];  // vettore dei dettagli presenti su flusso altri voci
		// Example: 10.50 + 3.25 + 0 + 1.00 gives 14.75 in the worker slot.
		dettagliVersZ3[INT_IMP_LAV] =  Util.arrotondaDecimali(D(quadro+riga+"014"+modulo)
		                                                      +D(quadro+riga+"016"+modulo)
		                                                      +D(quadro+riga+"018"+modulo)
		                                                      +D(quadro+riga+"025"+modulo),2);
		dettagliVersZ3[INT_IMP_DAT] =  Util.arrotondaDecimali(D(quadro+riga+"015"+modulo)
                                                              +D(quadro+riga+"019"+modulo)
                                                              +D(quadro+riga+"024"+modulo),2);
		dettagliVersZ3[INT_REINTR] =   Util.arrotondaDecimali(D(quadro+riga+"017"+modulo),2);
		dettagliVersZ3[INT_DECONTR] =  Util.arrotondaDecimali(D(quadro+riga+"020"+modulo),2);
		dettagliVersZ3[INT_TFR] =      Util.arrotondaDecimali(D(quadro+riga+"021"+modulo),2);
		dettagliVersZ3[INT_RIFUS] =    Util.arrotondaDecimali(D(quadro+riga+"026"+modulo),2);
		dettagliVersZ3[INT_SANZ] =     Util.arrotondaDecimali(D(quadro+riga+"027"+modulo),2);
		this.aggiornaHashZ3(chiave, dettagliVersZ3); // aggiorna i totali ad hash
        return rc;
	}

	public int creaChiaveF1(String riga,String modulo){
	    int rc = 0;
	    
	    String quadro 			 = "F1";
        String chiave            = "";
        String CFversante 	     = "";
        String Cassa             = "";
        String MEF               = "";
        String INPDAP            = "";
        String Aliquota          = "";
        String Periodo           = "";
        String TipoOperazione    = "";
        String codFiscDichiarante = BS(2).trim();

        int Tipologia            = 0;
        double importoImpon      = 0.00; 
        double importoContr      = 0.00;
		
		importoImpon      =0.00; 
		importoContr      =0.00;
		// Aliquota is always "1" in the F1 key.
		Aliquota = "1";
		Periodo    =S(quadro+riga+"001"+modulo).trim();  
		Cassa             = String.valueOf(I(quadro+riga+"002"+modulo));
		Tipologia         = I(quadro+riga+"003"+modulo);
		TipoOperazione    = S(quadro+riga+"007"+modulo);
		
		// A missing MEF becomes seven spaces and a missing INPDAP five, keeping those parts of the
		// key at fixed width.
		if (dich.esisteCampo(quadro+riga+"008"+modulo)){
		CFversante = S(quadro+riga+"008"+modulo);
		if (dich.esisteCampo(quadro+riga+"010"+modulo))
		MEF    	    = Util.formStr(7,S(quadro+riga+"010"+modulo),'L')  ;
		else
		MEF = "       ";
		if (dich.esisteCampo(quadro+riga+"009"+modulo))
		INPDAP  = Util.formNum(5, S(quadro+riga+"009"+modulo));
		else INPDAP = "     ";
		}else{
		CFversante = BS(2);
		MEF   	    = Util.formStr(7,BS(5).trim(),'L');
		INPDAP   = Util.formNum(5, BS(3));
		}
		if (INPDAP.equals("00000")) INPDAP= "     ";
		 chiave = CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;
		 
		// Size 35 covers the highest slot used (32); slots not set stay 0.0 and add nothing.
		double dettagliVers[]                                          = new double[35];  // vettore dei dettagli presenti su flusso altri voci
		// Only operation type "V" adds the amounts as read; any other value, including an empty
		// one, negates them, so 150.00 on field 005 becomes -150.00 in the totals.
		if (TipoOperazione.equals("V")){
			// A Tipologia not listed here leaves every amount slot at zero, but the sanction on
			// field 006 is still recorded.
			if (Tipologia==11)
			    dettagliVers[INT_RISCATTO]	      = Util.arrotondaDecimali(D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==12||Tipologia==41)
			    dettagliVers[INT_RICONG]	      = Util.arrotondaDecimali(D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==13)
			    dettagliVers[INT_RISCTFS]	      = Util.arrotondaDecimali(D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==14)
			    dettagliVers[INT_MUTUO]	          = Util.arrotondaDecimali(D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==15)
			    dettagliVers[INT_PRESTITO]	      = Util.arrotondaDecimali(D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==28)
			    dettagliVers[INT_RISC_TFR]	      = Util.arrotondaDecimali(D(quadro+riga+"005"+modulo),2);				
			dettagliVers[INT_SANZIONE]	      = Util.arrotondaDecimali(D(quadro+riga+"006"+modulo),2);	
		}else{
			if (Tipologia==11)
			    dettagliVers[INT_RISCATTO]	      = Util.arrotondaDecimali(-1*D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==12||Tipologia==41)
			    dettagliVers[INT_RICONG]	      = Util.arrotondaDecimali(-1*D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==13)
			    dettagliVers[INT_RISCTFS]	      = Util.arrotondaDecimali(-1*D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==14)
			    dettagliVers[INT_MUTUO]	          = Util.arrotondaDecimali(-1*D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==15)
			    dettagliVers[INT_PRESTITO]	      = Util.arrotondaDecimali(-1*D(quadro+riga+"005"+modulo),2);				
			if (Tipologia==28)
			    dettagliVers[INT_RISC_TFR]	      = Util.arrotondaDecimali(-1*D(quadro+riga+"005"+modulo),2);				
			dettagliVers[INT_SANZIONE]	      = Util.arrotondaDecimali(-1*D(quadro+riga+"006"+modulo),2);		
		}
		this.aggiornaHash(chiave, dettagliVers);   // aggiorna i totali ad hash
       return rc;
	}

	/**
	 * Builds the hash keys and amount vectors for the V1 rows of the INP model. Amounts declared by
	 * other versanti are separated from the residue that stays with the dichiarante.
	 */
	// flagNoHash: se true non aggiorna la Hash
	public int creaChiaveV1(String riga, String modulo, boolean flagNoHash)
	{


		int rc = 0;
		String quadro = "V1";


		String chiave = "";
		String CFversante = "";
		String Cassa = "";
		String Aliquota = "";
		String Periodo = "";
		String MEF = "";
		String INPDAP = "";

		// Trimmed for use in diagnostics only. The keys below take BS(2) as it is.
		String codFiscDichiarante = BS(2).trim();

		int Tipologia = 0;
		double importoImpon = 0;
		double importoContr = 0;

		double restoImpPieno = 0;
		double restoContrPieno = 0;
		double restoImpCFLCentroNord = 0;
		double restoContrCFLCentroNord = 0;
		double restoImpCFLSud = 0;
		double restoContrCFLSud = 0;
		double restoImpL407CentroNord = 0;
		double restoContrL407CentroNord = 0;
		double restoImpL407Sud = 0;
		double restoContrL407Sud = 0;
		double restoImpL135 = 0;
		double restoContrL135 = 0;
		double restoImpEcc = 0;
		double restoContrEcc = 0;
		double restoImpL166 = 0;
		double restoContrL166 = 0;
		double restoImpTFS = 0;
		double restoContrTFS = 0;
		double restoImpTFR = 0;
		double restoContrTFR = 0;
		double restoImpTFRAltri = 0;
		double restoContrTFRAltri = 0;
		double restoImpENPDEDP = 0;
		double restoContrENPDEDP = 0;
		double restoImpCredito = 0;
		double restoContrCredito = 0;

		int TipoContributo = 0;
		int TipoImpiego = 0;
		String col = "";




		// TipoImpiego selects which pension accumulator the amounts of this row feed.
		TipoImpiego = I("V1" + riga + "011" + modulo);
		Aliquota = String.valueOf( I( "V1" + riga + "024" + modulo ) );


		String mese = "";
		String	dataInizio="";
		String  dataFine ="" ;


		// Periodo: mese ricavato dalle date del rigo seguito dall'anno della data fine
		if (L("V1" + riga + "001" + modulo)!=0 && L("V1" + riga + "002" + modulo)!=0){
			dataInizio = S("V1" + riga + "001" + modulo) ;
			if ( Util.isData1compresatraData2eData3(dataInizio,"01071965","31121965")){
				if(I("V1" + riga + "003" + modulo)==5)
					mese="12";
			}
			if ( Util.isData1compresatraData2eData3(dataInizio,"01051985","31121985")){
				if  (I("V1" + riga + "003" + modulo)==1
						|| I("V1" + riga + "003" + modulo)==2
						|| I("V1" + riga + "003" + modulo)==3
						)mese="12";
			}
			if ( Util.isData1compresatraData2eData3(dataInizio,"01051991","31121991")){
				// In this range any value in field 003 sets the month, whereas the 1965, 1985 and
				// 1995 ranges require specific codes.
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="12";
			}

			if ( Util.isData1compresatraData2eData3(dataInizio,"01071992","31121992")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="12";
			}


			if ( Util.isData1compresatraData2eData3(dataInizio,"01101995","31121995")){
				if  (I("V1" + riga + "003" + modulo)==1)mese="12";
			}

			if ( Util.isData1compresatraData2eData3(dataInizio,"01121996","31121996")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo)||
						dich.esisteCampo("V1" + riga + "005" + modulo))mese="12";
			}

			dataFine = S("V1" + riga + "002" + modulo) ;


			// The end-date rules run after the start-date rules, so when both match, the month
			// from the end date wins.
			if ( Util.isData1compresatraData2eData3(dataFine,"01011965","30061965")){
				if(I("V1" + riga + "003" + modulo)==5)
					mese="06";
			}
			if ( Util.isData1compresatraData2eData3(dataFine,"01011985","30041985")){
				if  (I("V1" + riga + "003" + modulo)==1
						|| I("V1" + riga + "003" + modulo)==2
						|| I("V1" + riga + "003" + modulo)==3
						)mese="04";
			}
			if ( Util.isData1compresatraData2eData3(dataFine,"01011991","30041991")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="04";
			}

			if ( Util.isData1compresatraData2eData3(dataFine,"01011992","30061992")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="06";
			}


			if ( Util.isData1compresatraData2eData3(dataFine,"01011995","30091995")){
				if  (I("V1" + riga + "003" + modulo)==1)mese="09";
			}

			if ( Util.isData1compresatraData2eData3(dataFine,"01011996","30111996")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo)||
						dich.esisteCampo("V1" + riga + "005" + modulo))mese="11";
			}




			// The year is taken from characters 4 to 8 of the end date, which is read as ddmmyyyy.
			// For example, "30041985" with field 003 = 1 gives mese "04" and Periodo "041985". If
			// no rule set mese, Periodo is only the four-digit year.
			Periodo = mese  + S("V1" + riga + "002" + modulo).substring(4,8) ;
		}





		else
			Periodo = "000000";






		// Other versanti are listed in columns 61 to 80. For each column, A holds the type, B the
		// codice fiscale, C and D the INPDAP and MEF codes, E the imponibile and F the contributo.
		if( altroVersante("V1", riga, modulo) ){
			String indCol = "";
			for(int i=61; i<=80; i++){
				indCol = Util.formNum(2,i);
				col = "A" + indCol;
				if(dich.esisteCampo(quadro + riga + col + modulo)){

					CFversante  =  S(quadro + riga + 'B' + indCol + modulo);

					// INPDAP is padded to 5 characters and MEF to 7, and blanks of the same width
					// replace them when absent. This keeps these parts of the key at a fixed
					// width.
					if(dich.esisteCampo("V1" + riga + "C"+indCol+modulo) )
						INPDAP  =  Util.formStr(5,S("V1" + riga + "C"+indCol+modulo),'L');
					else INPDAP="     " ;

					if(dich.esisteCampo("V1" + riga + "D"+indCol+modulo) )
						MEF  =  Util.formStr(7,S("V1" + riga + "D"+indCol+modulo) ,'L');
					else MEF="       "; //sette spazi


					// A fresh vector for each column keeps one versante's amounts out of the next
					// key.
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					TipoContributo = I(quadro + riga + col + modulo);
					// Codes 1, 2, 3, 29 and 30 are all pension payments. Field 003 supplies the
					// Cassa. The TipoImpiego grouping below picks the accumulator and must match
					// the grouping used for the residues.
					if( TipoContributo==1 || TipoContributo==2 || TipoContributo==3 || TipoContributo==29 || TipoContributo==30){
						versamentoDichiarantePensione("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );

						// For a TipoImpiego outside every group, the amount is passed to
						// versamentoDichiarantePensione but is not accumulated, so it is not
						// subtracted from the row total.
						if(TipoImpiego==1||TipoImpiego==2||TipoImpiego==5
								||TipoImpiego==6||TipoImpiego==8||TipoImpiego==9||TipoImpiego==10
								||TipoImpiego==13||TipoImpiego==14||TipoImpiego==17||TipoImpiego==18)
						{
							// Each addition is rounded to two decimals so that the later
							// comparisons with 0 hold exactly. Without it, 0.1 + 0.2 would leave
							// 0.30000000000000004 and a fully covered row would not count as zero.
							restoImpPieno=Util.arrotondaDecimali(restoImpPieno +
																 D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrPieno=Util.arrotondaDecimali(restoContrPieno +
																   D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==3||TipoImpiego==15)
						{


							restoImpCFLCentroNord=Util.arrotondaDecimali(restoImpCFLCentroNord +
																		 D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrCFLCentroNord=Util.arrotondaDecimali(restoContrCFLCentroNord +
																		   D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==4||TipoImpiego==7||TipoImpiego==16)
						{


							restoImpCFLSud=Util.arrotondaDecimali(restoImpCFLSud +
																  D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrCFLSud=Util.arrotondaDecimali(restoContrCFLSud +
																	D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==11)
						{

							restoImpL407CentroNord=Util.arrotondaDecimali(restoImpL407CentroNord +
																		  D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrL407CentroNord=Util.arrotondaDecimali(restoContrL407CentroNord +
																			D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==12)
						{

							restoImpL407Sud=Util.arrotondaDecimali(restoImpL407Sud +
																   D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrL407Sud=Util.arrotondaDecimali(restoContrL407Sud +
																	 D(quadro + riga + 'F' + indCol + modulo),2);
						}

					}

					if(I(quadro + riga + col + modulo)==4){
						versamentoDichiaranteRetribDecontr("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );


						restoImpL135=Util.arrotondaDecimali(restoImpL135 +
															D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrL135=Util.arrotondaDecimali(restoContrL135 +
															  D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==5){
						versamentoDichiaranteEccContr("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );


						restoImpEcc=Util.arrotondaDecimali(restoImpEcc +
														   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrEcc=Util.arrotondaDecimali(restoContrEcc +
															 D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==6){
						versamentoDichiaranteContr166("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );


						restoImpL166=Util.arrotondaDecimali(restoImpL166 +
															D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrL166=Util.arrotondaDecimali(restoContrL166 +
															  D(quadro + riga + 'F' + indCol + modulo),2);

					}

					// Codes 7, 8 and 32 take the Cassa from field 004, code 9 from 005 and code 10
					// from 006. All other codes use 003.
					if(I(quadro + riga + col + modulo)==7){
						Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );
						versamentoDichiaranteTFS("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);


						restoImpTFS=Util.arrotondaDecimali(restoImpTFS +
														   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrTFS=Util.arrotondaDecimali(restoContrTFS +
															 D(quadro + riga + 'F' + indCol + modulo),2);
					}

					if(I(quadro + riga + col + modulo)==8){
						versamentoDichiaranteTFR("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );


						restoImpTFR=Util.arrotondaDecimali(restoImpTFR +
														   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrTFR=Util.arrotondaDecimali(restoContrTFR +
															 D(quadro + riga + 'F' + indCol + modulo),2);
					}

					if(I(quadro + riga + col + modulo)==32){
						versamentoDichiaranteTFRAltri("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );


						restoImpTFRAltri=Util.arrotondaDecimali(restoImpTFRAltri +
																D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrTFRAltri=Util.arrotondaDecimali(restoContrTFRAltri +
																  D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==9){
						Cassa = String.valueOf( I( quadro + riga + "005" + modulo ) );
						versamentoDichiaranteCredito("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);


						restoImpCredito=Util.arrotondaDecimali(restoImpCredito +
															   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrCredito=Util.arrotondaDecimali(restoContrCredito +
																 D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==10){
						Cassa = String.valueOf( I( quadro + riga + "006" + modulo ) );

						versamentoDichiaranteENDPDEPD("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);

						restoImpENPDEDP=Util.arrotondaDecimali(restoImpENPDEDP +
															   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrENPDEDP=Util.arrotondaDecimali(restoContrENPDEDP +
																 D(quadro + riga + 'F' + indCol + modulo),2);
					}


					//solo calcolo hash
					if (!flagNoHash)
					{
						// For a type code outside those handled above, dettagliVers stays all zero
						// and Cassa keeps its value from the previous column.
						chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

						aggiornaHash(chiave,dettagliVers);
					}



				}
			}



			// Residui: importi del rigo al netto di quanto versato dagli altri versanti
			if( dich.esisteCampo(quadro + riga + "003" + modulo)){
				// This is the same TipoImpiego grouping as in the column loop, so the subtraction
				// applies to the same accumulator that was filled there.
				if(TipoImpiego==1||TipoImpiego==2||TipoImpiego==5||TipoImpiego==6
						||TipoImpiego==8||TipoImpiego==9||TipoImpiego==10||TipoImpiego==13
						||TipoImpiego==14
						||TipoImpiego==17||TipoImpiego==18)
				{
					restoImpPieno=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpPieno,2);
					restoContrPieno=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrPieno,2);
				}

				else if(TipoImpiego==3||TipoImpiego==15)
				{

					restoImpCFLCentroNord=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpCFLCentroNord,2);
					restoContrCFLCentroNord=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrCFLCentroNord,2);
				}

				else if(TipoImpiego==4||TipoImpiego==7||TipoImpiego==16)
				{

					restoImpCFLSud=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpCFLSud,2);
					restoContrCFLSud=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrCFLSud,2);
				}

				else if(TipoImpiego==11)
				{

					restoImpL407CentroNord=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpL407CentroNord,2);
					restoContrL407CentroNord=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrL407CentroNord,2);
				}

				else if(TipoImpiego==12)
				{

					restoImpL407Sud=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpL407Sud,2);
					restoContrL407Sud=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrL407Sud,2);
				}



				restoImpL135=Util.arrotondaDecimali(D(quadro+riga+"047"+modulo) - restoImpL135,2);
				restoContrL135=Util.arrotondaDecimali(D(quadro+riga+"048"+modulo) - restoContrL135,2);

				// The Ecc imponibile is not a field of the row: it is 100 times field 034. For
				// example, 034 = 12.34 gives 1234.00, and the amounts taken over by other versanti
				// are then subtracted from that.
				restoImpEcc=Util.arrotondaDecimali(Util.arrotondaDecimali((D(quadro+riga+"034"+modulo))*100,2) - restoImpEcc,2);
				restoContrEcc=Util.arrotondaDecimali(D(quadro+riga+"034"+modulo) - restoContrEcc,2);


				restoImpL166=Util.arrotondaDecimali(D(quadro+riga+"045"+modulo) - restoImpL166,2);
				restoContrL166=Util.arrotondaDecimali(D(quadro+riga+"046"+modulo) - restoContrL166,2);
			}

			// The TFS, TFR and TFRAltri residues are computed only when field 004 exists.
			// Otherwise they keep the summed amounts of the other versanti.
			if( dich.esisteCampo(quadro + riga + "004" + modulo)){
				restoImpTFS=Util.arrotondaDecimali(D(quadro+riga+"035"+modulo) - restoImpTFS,2);
				restoContrTFS=Util.arrotondaDecimali(D(quadro+riga+"036"+modulo) - restoContrTFS,2);

				restoImpTFR=Util.arrotondaDecimali(D(quadro+riga+"A37"+modulo) - restoImpTFR,2);
				restoContrTFR=Util.arrotondaDecimali(D(quadro+riga+"A38"+modulo) - restoContrTFR,2);

				restoImpTFRAltri=Util.arrotondaDecimali(D(quadro+riga+"B37"+modulo) - restoImpTFRAltri,2);
				restoContrTFRAltri=Util.arrotondaDecimali(D(quadro+riga+"B38"+modulo) - restoContrTFRAltri,2);
			}

			if( dich.esisteCampo(quadro + riga + "005" + modulo)){
				restoImpCredito=Util.arrotondaDecimali(D(quadro+riga+"039"+modulo) - restoImpCredito,2);
				restoContrCredito=Util.arrotondaDecimali(D(quadro+riga+"040"+modulo) - restoContrCredito,2);
			}

			if( dich.esisteCampo(quadro + riga + "006" + modulo)){
				restoImpENPDEDP=Util.arrotondaDecimali(D(quadro+riga+"039"+modulo) - restoImpENPDEDP,2);
				restoContrENPDEDP=Util.arrotondaDecimali(D(quadro+riga+"041"+modulo) - restoContrENPDEDP,2);

			}




			// When the other versanti cover every amount of the row, nothing is left for the
			// dichiarante. The method returns 0 here, before the negative checks, and writes no
			// dichiarante key.
			if (restoImpPieno==0 && restoContrPieno==0 && restoImpCFLCentroNord==0
					&& restoContrCFLCentroNord==0 && restoImpCFLSud==0 && restoContrCFLSud==0
					&& restoImpL407CentroNord==0 && restoContrL407CentroNord==0
					&& restoImpL407Sud==0 && restoContrL407Sud==0 && restoImpL135==0
					&& restoContrL135==0 && restoImpEcc==0 && restoContrEcc==0
					&& restoImpL166==0 && restoContrL166==0 && restoImpTFS==0
					&& restoContrTFS==0 && restoImpTFR==0 && restoContrTFR==0
					&& restoImpTFRAltri==0 && restoContrTFRAltri==0
					&& restoImpCredito==0 && restoContrCredito==0
					&& restoImpENPDEDP==0 && restoContrENPDEDP==0
					)return rc;



			// A residue below zero means the other versanti declared more than the row total. This
			// is reported only when the row total itself is not negative. Code 6068 is used for an
			// imponibile and 6069 for a contributo. The first match returns, so the dichiarante
			// keys below are never written and the order of these checks decides which diagnostic
			// is raised.
			if(restoImpPieno<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpPieno,"",cfDip);

			if(restoContrPieno<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "033" + modulo),restoContrPieno,"",cfDip);

			if(restoImpCFLCentroNord<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpCFLCentroNord,"",cfDip);

			if(restoContrCFLCentroNord<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "033" + modulo),restoContrCFLCentroNord,"",cfDip);

			if(restoImpCFLSud<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpCFLSud,"",cfDip);

			if(restoContrCFLSud<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "033" + modulo),restoContrCFLSud,"",cfDip);

			if(restoImpL407CentroNord<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpL407CentroNord,"",cfDip);

			if(restoContrL407CentroNord<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "033" + modulo),restoContrL407CentroNord,"",cfDip);

			if(restoImpL407Sud<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpL407Sud,"",cfDip);

			if(restoContrL407Sud<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "033" + modulo),restoContrL407Sud,"",cfDip);

			if(restoImpL135<0 && D("V1" + riga + "047" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "047" + modulo,D("V1" + riga + "047" + modulo),restoImpL135,"",cfDip);

			if(restoContrL135<0 && D("V1" + riga + "048" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "048" + modulo,D("V1" + riga + "048" + modulo),restoContrL135,"",cfDip);

			if(restoImpEcc<0 && D("V1" + riga + "034" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "034" + modulo,D("V1" + riga + "034" + modulo),restoImpEcc,"",cfDip);

			if(restoContrEcc<0 && D("V1" + riga + "034" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "034" + modulo,D("V1" + riga + "034" + modulo),restoContrEcc,"",cfDip);

			if(restoImpL166<0 && D("V1" + riga + "045" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "045" + modulo,D("V1" + riga + "045" + modulo),restoImpL166,"",cfDip);

			if(restoContrL166<0 && D("V1" + riga + "046" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "046" + modulo,D("V1" + riga + "046" + modulo),restoContrL166,"",cfDip);

			if(restoImpTFS<0 && D("V1" + riga + "035" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "035" + modulo,D("V1" + riga + "035" + modulo),restoImpTFS,"",cfDip);

			if(restoContrTFS<0 && D("V1" + riga + "036" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "036" + modulo,D("V1" + riga + "036" + modulo),restoContrTFS,"",cfDip);

			if(restoImpTFR<0 && D("V1" + riga + "A37" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "A37" + modulo,D("V1" + riga + "A37" + modulo),restoImpTFR,"",cfDip);

			if(restoContrTFR<0 && D("V1" + riga + "A38" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "A38" + modulo,D("V1" + riga + "A38" + modulo),restoContrTFR,"",cfDip);

			if(restoImpTFRAltri<0 && D("V1" + riga + "B37" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "B37" + modulo,D("V1" + riga + "B37" + modulo),restoImpTFRAltri,"",cfDip);

			if(restoContrTFRAltri<0 && D("V1" + riga + "B38" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "B38" + modulo,D("V1" + riga + "B38" + modulo),restoContrTFRAltri,"",cfDip);

			if(restoImpCredito<0 && D("V1" + riga + "039" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "039" + modulo,D("V1" + riga + "039" + modulo),restoImpCredito,"",cfDip);

			if(restoContrCredito<0 && D("V1" + riga + "040" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "040" + modulo,D("V1" + riga + "040" + modulo),restoContrCredito,"",cfDip);

			if(restoImpENPDEDP<0 && D("V1" + riga + "039" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "039" + modulo,D("V1" + riga + "039" + modulo),restoImpENPDEDP,"",cfDip);

			if(restoContrENPDEDP<0 && D("V1" + riga + "041" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "041" + modulo,D("V1" + riga + "041" + modulo),restoContrENPDEDP,"",cfDip);




			// The dichiarante's key uses BS(2) untrimmed, unlike codFiscDichiarante, so any
			// padding stays in the key.
			CFversante = BS(2);
			INPDAP  =  Util.formNum(5,BS(3) );
			MEF  =  Util.formStr(7,BS(5).trim(),'L');



			// "00000" becomes blanks, matching the blanks used above when a versante has no INPDAP
			// code.
			if ( INPDAP.equals("00000"))
				INPDAP="     ";


			if( dich.esisteCampo( quadro + riga + "003" + modulo) ){
				// There is one vector per Cassa field, so all categories under 003 are written
				// under a single key.
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );
				// Only a non-zero contributo residue is passed on. An imponibile residue whose
				// contributo is zero is not recorded.
				if(Math.abs(restoContrPieno)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpPieno, restoContrPieno, dettagliVers);

				if(Math.abs(restoContrCFLCentroNord)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpCFLCentroNord, restoContrCFLCentroNord, dettagliVers);

				if(Math.abs(restoContrCFLSud)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpCFLSud, restoContrCFLSud, dettagliVers);

				if(Math.abs(restoContrL407CentroNord)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpL407CentroNord, restoContrL407CentroNord, dettagliVers);

				if(Math.abs(restoContrL407Sud)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpL407Sud, restoContrL407Sud, dettagliVers);

				if(Math.abs(restoContrL135)>0)
				{

					versamentoDichiaranteRetribDecontr("V1", riga, modulo,restoImpL135, restoContrL135, dettagliVers);
				}
				if(Math.abs(restoContrEcc)>0)
				{


					versamentoDichiaranteEccContr("V1", riga, modulo,restoImpEcc, restoContrEcc, dettagliVers);
				}
				if(Math.abs(restoContrL166)>0)
				{
					versamentoDichiaranteContr166("V1", riga, modulo,restoImpL166, restoContrL166, dettagliVers);
				}
				// Sanzione and contributo are filled only in the dichiarante's own vectors, never
				// in those of other versanti.
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "052" + modulo);
				dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);


				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);
				}

			}

			if( dich.esisteCampo( quadro + riga + "004" + modulo) ){
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );
				if(Math.abs(restoContrTFS)>0){
					versamentoDichiaranteTFS("V1", riga, modulo,restoImpTFS, restoContrTFS, dettagliVers);
				}
				if(Math.abs(restoContrTFR)>0){
					versamentoDichiaranteTFR("V1", riga, modulo,restoImpTFR, restoContrTFR, dettagliVers);
				}
				if(Math.abs(restoContrTFRAltri)>0){
					versamentoDichiaranteTFRAltri("V1", riga, modulo,restoImpTFRAltri, restoContrTFRAltri, dettagliVers);
				}
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "053" + modulo);
				dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);

				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);
				}

			}


			if( dich.esisteCampo( quadro + riga + "005" + modulo) ){
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "005" + modulo ) );
				if(Math.abs(restoContrCredito)>0){
					versamentoDichiaranteCredito("V1", riga, modulo,restoImpCredito, restoContrCredito, dettagliVers);
				}

				// The 005 and 006 vectors carry only a sanzione. INT_CONTRIBUTO stays 0.
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "054" + modulo);
				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);
				}

			}

			if( dich.esisteCampo( quadro + riga + "006" + modulo) ){
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "006" + modulo ) );
				if(Math.abs(restoContrENPDEDP)>0){
					versamentoDichiaranteENDPDEPD("V1", riga, modulo,restoImpENPDEDP, restoContrENPDEDP, dettagliVers);
				}
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "055" + modulo);

				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);

				}


			}



		}

		else{


			//solo calcolo hash
			if (!flagNoHash)
			{
				CFversante = BS(2);
				INPDAP  =  Util.formNum(5,BS(3) );
				MEF  =  Util.formStr(7,BS(5).trim(),'L');


				if ( INPDAP.equals("00000"))
					INPDAP="     ";


				if( dich.esisteCampo( quadro + riga + "003" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );

					versamentoDichiarantePensione("V1", riga, modulo,D(quadro + riga + "032" + modulo), D(quadro + riga + "033" + modulo), dettagliVers);

					versamentoDichiaranteRetribDecontr("V1", riga, modulo,D(quadro + riga + "047" + modulo), D(quadro + riga + "048" + modulo), dettagliVers);

					// As for the residue, the Ecc imponibile is 100 times field 034, rounded to
					// two decimals.
					versamentoDichiaranteEccContr("V1", riga, modulo,Util.arrotondaDecimali(D(quadro + riga + "034" + modulo)*100,2), D(quadro + riga + "034" + modulo), dettagliVers);

					versamentoDichiaranteContr166("V1", riga, modulo,D(quadro + riga + "045" + modulo), D(quadro + riga + "046" + modulo), dettagliVers);
					dettagliVers[INT_SANZIONE] = D(quadro + riga + "052" + modulo);
					dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}

				if( dich.esisteCampo( quadro + riga + "004" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );
					versamentoDichiaranteTFS("V1", riga, modulo,D(quadro + riga + "035" + modulo), D(quadro + riga + "036" + modulo), dettagliVers);
					versamentoDichiaranteTFR("V1", riga, modulo,D(quadro + riga + "A37" + modulo), D(quadro + riga + "A38" + modulo), dettagliVers);
					versamentoDichiaranteTFRAltri("V1", riga, modulo,D(quadro + riga + "B37" + modulo), D(quadro + riga + "B38" + modulo), dettagliVers);

					dettagliVers[INT_SANZIONE] = D(quadro + riga + "053" + modulo);
					dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}


				if( dich.esisteCampo( quadro + riga + "005" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "005" + modulo ) );
					versamentoDichiaranteCredito("V1", riga, modulo,D(quadro + riga + "039" + modulo), D(quadro + riga + "040" + modulo), dettagliVers);

					dettagliVers[INT_SANZIONE] = D(quadro + riga + "054" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}

				if( dich.esisteCampo( quadro + riga + "006" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "006" + modulo ) );
					versamentoDichiaranteENDPDEPD("V1", riga, modulo,D(quadro + riga + "039" + modulo), D(quadro + riga + "041" + modulo), dettagliVers);
					dettagliVers[INT_SANZIONE] = D(quadro + riga + "055" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}
			}
		}

		return rc;

	}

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

  /**
   * Liquida la dichiarazione < INP05 >
   */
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

    codGravDatiIncoerenti = CODGRAV;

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

  /**
   * Checks a declaration's quadri and rows and reports each inconsistency through Diagnostici.DIA.
   * The liquida* methods that take a row return the rc produced by the diagnostics they raise.
   */
  private int liquidaAltraAmm(String quadro, String riga, String modulo) {
    int rc = 0;
    String cf = S("D0001001" + modulo);
    // A value of "0" is stored as empty, so diagnostics then carry "" instead of "0".
    cfDip = cf.equals("0") ? "" : cf;
// determino il data-set da cui devo prendere i codici-diagnostici,
    // a seconda che sia nella fase di lavorazione dei controlli o no
    String codFiscDichiarante = BS(2).trim();
    String codINPDAP = "";
    String codMef = "";
    String codDiagnPensione = "";
    String codDiagnPrevidenza = "";
    String codDiagnCredito = "";
    String codDiagnENPDEDP = "";
    String codDiagnTipoImpiego = "";
    // Both sets keep the same order (pension, previdenza, credito, ENPDEDP, tipo impiego), so only
    // the active set changes and the checks below stay the same.
    if (controlli) {
      codDiagnPensione = "6148";
      codDiagnPrevidenza = "6149";
      codDiagnCredito = "6150";
      codDiagnENPDEDP = "6151";
      codDiagnTipoImpiego = "6152";
    }
    else {
      codDiagnPensione = "6143";
      codDiagnPrevidenza = "6144";
      codDiagnCredito = "6145";
      codDiagnENPDEDP = "6146";
      codDiagnTipoImpiego = "6147";
    }
    // eseguo un ciclo di 20 per il riferimento alle 20 colonne
    // possibili del quadro
    for (int indCol = 61; indCol <= 80; indCol++) {
      // controllo che nella riga con colonna indCol
      // ci siano dati
      if (esisteRigaAltreAmm(quadro, riga, indCol, modulo)) {
        // esistono
        // controllo che la colonna A sia presente
        if (!dich.esisteCampo(quadro + riga + "A" + indCol + modulo)) {
          // Without zone A the code-specific checks are skipped, but zones B, C, E and F below are
          // still checked for this column.
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "A" + indCol + modulo, "", "", "",
                               cfDip);
        }
        else {
          // eseguo i seguenti controlli :
          // - presenza della colonna 003 in prima istanza
          // - controllo la colonna 011
          int TipoContributo = I(quadro + riga + "A" + indCol + modulo);
          int TipoImpiego = I(quadro + riga + "011" + modulo);
          // creo il booleano per controllare solo i codici
          // di tipo pensione
          boolean TipoContributoPensione = false;
          // Codes 4, 5 and 6 need column 003 but have no allowed-value check below, so any
          // TipoImpiego is accepted for them.
          if (TipoContributo == 1 || TipoContributo == 2 || TipoContributo == 3 ||
              TipoContributo == 29 || TipoContributo == 30 || TipoContributo == 4 ||
              TipoContributo == 5 || TipoContributo == 6) {
            TipoContributoPensione = true;
          }
          // eseguo l'if sulla variabile creata prima
          if (TipoContributoPensione) {
            // controllo la presenza della colonna 003
            if (!dich.esisteCampo(quadro + riga + "003" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnPensione,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
            else {
              // se la presenza della colonna 003 è corretta allora
              // controllo che ci siano i valori che mi aspetto in
              // base al codice contribuzione inserito nella zona A
              if (TipoContributo == 1) {
                // ci dovrebbe essere '1' OR '2' OR '5' OR '6'
                // OR '8' OR '9' OR '10'
                // OR '13' OR '14' OR '17' OR '18'
                if (TipoImpiego == 1 || TipoImpiego == 2 || TipoImpiego == 5 ||
                    TipoImpiego == 6 || TipoImpiego == 8 || TipoImpiego == 9 ||
                    TipoImpiego == 10 || TipoImpiego == 13 || TipoImpiego == 14 ||
                    TipoImpiego == 17 || TipoImpiego == 18) {
                }
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 2) {
                // ci dovrebbe essere '3' OR '15'
                if (TipoImpiego == 3 || TipoImpiego == 15) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 3) {
                // ci dovrebbe essere '4' OR '7' OR '16'
                if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 29) {
                // ci dovrebbe essere '11'
                if (TipoImpiego == 11) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 30) {
                // ci dovrebbe essere '12'
                if (TipoImpiego == 12) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
            } // fine controllo presenza colonna 003
          } // faccio solo i codici 1,2,3,4,5,6,29,30 trattamenti di pensione
          // per i codici 7, 8 e 32 deve essere presente
          // il campo 004 altrimenti errore
          if (TipoContributo == 7 || TipoContributo == 8 || TipoContributo == 32) {
            // These checks are outside the pension block, and each code picks exactly one required
            // column: 7, 8 and 32 need 004, 9 needs 005, 10 needs 006.
            if (!dich.esisteCampo(quadro + riga + "004" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnPrevidenza,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
          }
          // il codice 9 richiede la presenza
          // del campo 005 altrimenti errore
          if (TipoContributo == 9) {
            if (!dich.esisteCampo(quadro + riga + "005" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnCredito,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
          }
          // il codice 10 richiede la presenza
          // del campo 006 altrimenti errore
          if (TipoContributo == 10) {
            if (!dich.esisteCampo(quadro + riga + "006" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnENPDEDP,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
          }
        } // fine controllo parziale sulla zona A
        // appartengono a tutti i gruppi di controlli
        // Colonna B
        if (!dich.esisteCampo(quadro + riga + "B" + indCol + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "B" + indCol + modulo, "", "", "",
                               cfDip);
        }
        else {
          // errore se le colonne B e C coincidono con i dati BS(2) e BS(3)
          if (S(quadro + riga + "B" + indCol + modulo).equals(BS(2)) &&
              S(quadro + riga + "C" + indCol + modulo).trim().equals(BS(3).
              trim())) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6042", quadro + riga + "B" + indCol + modulo,
                                 S(quadro + riga + "B" + indCol + modulo), "", "", cfDip);
          }
        }
// Colonna C---------------------------------------------------------------------
        if (dich.esisteCampo(quadro + riga + "C" + indCol + modulo)) {
          // Zone C may be absent. When present, its length is checked after trimming, so " 12345 "
          // passes and "1234" fails.
          codINPDAP = S(quadro + riga + "C" + indCol + modulo);
          // la colonna C deve contenere 5 caratteri dopo eventuali spazi
          if (codINPDAP.trim().length() != 5) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6128", quadro + riga + "C" + indCol + modulo, codINPDAP, "", "",
                                 cfDip);
          }
        }
// Colonna E ---------------------------------------------------------------------
        if (!dich.esisteCampo(quadro + riga + "E" + indCol + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "E" + indCol + modulo, "", "", "",
                               cfDip);
        }
// Colonna F ---------------------------------------------------------------------
        if (!dich.esisteCampo(quadro + riga + "F" + indCol + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "F" + indCol + modulo, "", "", "",
                               cfDip);
        }
// CONTROLLO SE IL CAMPO 000 DELLA VARIAZIONE CORRISPONDE
//       A 2 O 3
        if (I("V1" + riga + "000" + modulo) == 2 || I("V1" + riga + "000" + modulo) == 3) {
          // in contemporanea con questo dato nella sezione variazioni
          // non puo' essere negativo il conguaglio
          if (dich.esisteCampo("V1" + riga + "E" + indCol + modulo) && D("V1" + riga + "E" + indCol + modulo) < 0) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6164", "V1" + riga + "E" + indCol + modulo,
                                 S("V1" + riga + "E" + indCol + modulo), "",
                                 "", cfDip);
          }
          if (dich.esisteCampo("V1" + riga + "F" + indCol + modulo) && D("V1" + riga + "F" + indCol + modulo) < 0) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6164", "V1" + riga + "F" + indCol + modulo,
                                 S("V1" + riga + "F" + indCol + modulo), "",
                                 "", cfDip);
          }
        }
      }
    }
    return rc;
  }

  public void liquidaAssistenza(String quadro, String modulo) {
    // True only when BaseTelem.currentSystem is 0 or 3.
    assistenza = (BaseTelem.currentSystem == 0) ||
        (BaseTelem.currentSystem == 3);

    // These fields must be set before dispatching, because the per-quadro checks pass
    // codGravDatiIncoerenti and the confirmation severity to Diagnostici.
    codFiscDichiarante = BS(2).trim();
    // Severities: warning 4, incoherent data 16, confirmation 8 when flagConferma is set,
    // otherwise 14.
    CODWARNING = 4;
    codGravDatiIncoerenti = CODGRAV;
    codGravConferma = (flagConferma) ? 8 : 14;
    int rc = 0;
    // AN is a separate test from the chain below. An unmatched quadro does nothing.
    if (quadro.equals("AN")) {
      liquidaTRecBAssistenza();
    }
    if (quadro.equals("D0")) {
      liquidaD0(modulo);
    }
    else if (quadro.equals("E0")) {
      liquidaE0(modulo);
    }
    else if (quadro.equals("E1")) {
      liquidaE1(modulo);
    }
    else if (quadro.equals("F1")) {
      liquidaF1(modulo);
    }
    else if (quadro.equals("F1")) {
      liquidaF1(modulo);
    }
    else if (quadro.equals("V1")) {
      liquidaV1(modulo);
    }
    else if (quadro.equals("Z1")) {
      liquidaZ1();
    }
    else if (quadro.equals("Z2")) {
      liquidaZ2();
    }
    else if (quadro.equals("Z3")) {
      liquidaZ3();
    }
    // ZX requires at least one of Z1, Z2 or Z3. If none exists, 6161 is raised against Z1.
    if (quadro.equals("ZX")) {
      // deve essere compilato uno dei quadri Z1 Z2 Z3
      if (!dich.esisteQuadro("Z1") &&
          !dich.esisteQuadro("Z2") &&
          !dich.esisteQuadro("Z3")) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6161",
                             "Z1", "", "", "", "");
      }
    }
  }

  public int liquidaCambiAliquota(String quadro, String riga, String modulo) {
    String indCol = "";
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
    // valori per le aliquote
    String dataAliquota1 = "01051985";
    String dataAliquota2 = "01071965";
    String dataAliquota3 = "01051991";
    String dataAliquota4 = "01071992";
    String dataAliquota5 = "01101995";
    String dataAliquota6 = "01121996";
    String dataAliquota1F = "30041985";
    String dataAliquota2F = "30061965";
    String dataAliquota3F = "30041991";
    String dataAliquota4F = "30061992";
    String dataAliquota5F = "30091995";
    String dataAliquota6F = "30111996";
    String dataInizio = "";
    String dataFine = "";
    dataInizio = S(quadro + riga + "001" + modulo);
    dataFine = S(quadro + riga + "002" + modulo);
// CONTROLLO DI COERENZA :
// "se la data di inizio o di fine non coincide con un cambio di aliquota
// e una data di cambio aliquota è compresa (estremi compresi) nel periodo,
// in presenza dello stesso valore nella sezione 1 lanciare una segnalazione
// di errore di coerenza"
    if (!dataInizio.equals(dataAliquota1) && !dataInizio.equals(dataAliquota2) &&
        !dataInizio.equals(dataAliquota3) && !dataInizio.equals(dataAliquota4) &&
        !dataInizio.equals(dataAliquota5) && !dataInizio.equals(dataAliquota6)) {
      if (!dataFine.equals(dataAliquota1F) && !dataFine.equals(dataAliquota2F) &&
          !dataFine.equals(dataAliquota3F) && !dataFine.equals(dataAliquota4F) &&
          !dataFine.equals(dataAliquota5F) && !dataFine.equals(dataAliquota6F)) {
        // Because this is an else-if chain, at most one 6069 is raised per call. It is for the
        // first matching change date in the order 1 to 6, which is not chronological
        // (dataAliquota2 is 1965).
        if (Util.isData1compresatraData2eData3(dataAliquota1, dataInizio,
            dataFine) && (I("V1" + riga + "003" + modulo) == 1 || I("V1" + riga + "003" + modulo) == 2 || I("V1" +
                riga + "003" + modulo) == 3)) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota1, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota2, dataInizio,
            dataFine) && I("V1" + riga + "003" + modulo) == 5) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota2, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota3, dataInizio,
            dataFine) && dich.esisteCampo("V1" + riga + "003" + modulo)) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota3, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota4, dataInizio,
            dataFine) && dich.esisteCampo("V1" + riga + "003" + modulo)) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota4, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota5, dataInizio,
            dataFine) && I("V1" + riga + "003" + modulo) == 1) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota5, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota6, dataInizio,
            dataFine) &&
                 (dich.esisteCampo("V1" + riga + "003" + modulo) ||
                  dich.esisteCampo("V1" + riga + "005" + modulo))) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota6, "",
                               cfDip);
        }
      }
    }
    return rc;
  }

  public int liquidaCassaCredito(String quadro, String riga, String modulo) {
    String indCol = "";
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
// immagine quadro E0 : verifico la presenza dei dati in E0 nelle colonne 039 e 040
// (codice diagnostico 6039)
    if (quadro.equals("E0")) {
      if (!dich.esisteCampo(quadro + riga + "039" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6039", quadro + riga + "039" + modulo, "", "", "", cfDip);
      }
      if (!dich.esisteCampo(quadro + riga + "040" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6039", quadro + riga + "040" + modulo, "", "", "", cfDip);
      }
    }
    // immagine quadro V1 : se la colonna 039 è presente
    // deve essere presente anche la colonna 040
    if (quadro.equals("V1")) {
      if (!dich.esisteCampo(quadro + riga + "040" + modulo)) {
        if (dich.esisteCampo(quadro + riga + "039" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6038", quadro + riga + "040" + modulo, "", "", "", cfDip);
        }
      }
    }

    return rc;
  }

// ENPD-ENPDEP
  public int liquidaCassaENPDEP(String quadro, String riga, String modulo) {
    String indCol = "";
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
// immagine quadro E0 : verifico la presenza dei dati in E0 nelle colonne 039 e 041
// (codice diagnostico 6040)
    if (quadro.equals("E0")) {
      if (!dich.esisteCampo(quadro + riga + "039" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6040", quadro + riga + "039" + modulo, "", "", "", cfDip);
      }
      if (!dich.esisteCampo(quadro + riga + "041" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6040", quadro + riga + "041" + modulo, "", "", "", cfDip);
      }
    }
    // immagine quadro V1 : se la colonna 039 è presente
    // deve essere presente anche la colonna 041
    if (quadro.equals("V1")) {
      if (!dich.esisteCampo(quadro + riga + "041" + modulo)) {
        if (dich.esisteCampo(quadro + riga + "039" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6038", quadro + riga + "041" + modulo, "", "", "", cfDip);
        }
      }
    }

    return rc;
  }

  // Checks for the pension, social security, credit and ENPDEP fund blocks, plus the general controls.
  /**
   * Called only after liquidaCasse has confirmed that the 003 flag and pension data are both
   * present. When 003 is not 1, fields 025, 028, 029, 030 and 042 must all be empty, and each one
   * that is filled raises its own 6030.
   */
  public int liquidaCassaPensione(String sezione, String quadro, String progr) {
	int Cassa;
    String errore = "";
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    Cassa=I(sezione+quadro+"003"+progr);
    if(Cassa!=1){
      if(dich.esisteCampo(sezione+quadro+"025"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"025"+progr, errore, "", "", cfDip);
      if(dich.esisteCampo(sezione+quadro+"028"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"028"+progr, errore, "", "", cfDip);
      if(dich.esisteCampo(sezione+quadro+"029"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"029"+progr, errore, "", "", cfDip);
      if(dich.esisteCampo(sezione+quadro+"030"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"030"+progr, errore, "", "", cfDip);
    }
    // A nonzero 032 needs 033. This applies in every section.
    if(D(sezione+quadro+"032"+progr)!=0 && !dich.esisteCampo(sezione+quadro+"033"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6031",sezione+quadro+"033"+progr, errore, "", "", cfDip);
    // The E0-only checks come in pairs. With 032 at zero, 034 must stay empty. Filling 033
    // requires 032 to be present.
    if(sezione.equals("E0") && D(sezione+quadro+"032"+progr)==0 && dich.esisteCampo(sezione+quadro+"034"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6032",sezione+quadro+"034"+progr, errore, "", "", cfDip);
    if(sezione.equals("E0") && dich.esisteCampo(sezione+quadro+"033"+progr) && !dich.esisteCampo(sezione+quadro+"032"+progr) )
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6088",sezione+quadro+"032"+progr, errore, "", "", cfDip);
    if(Cassa!=1){
      if(dich.esisteCampo(sezione+quadro+"042"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"042"+progr, errore, "", "", cfDip);
    }
    // In 045/046 and 047/048, filling the first field makes the second one required.
    if(dich.esisteCampo(sezione+quadro+"045"+progr) && !dich.esisteCampo(sezione+quadro+"046"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6033",sezione+quadro+"046"+progr, errore, "", "", cfDip);
    if(dich.esisteCampo(sezione+quadro+"047"+progr) && !dich.esisteCampo(sezione+quadro+"048"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6034",sezione+quadro+"048"+progr, errore, "", "", cfDip);
    return ncontrolli;
  }

  /**
   * The section-specific checks run first. The A and B 37/38 pair checks apply to every section,
   * including ones other than E0 and V1.
   */
  public int liquidaCassaPrevidenziale(String sezione, String quadro, String progr) {
    String errore = "";
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    if (sezione.equals("E0")) ncontrolli = Util.aggRc(ncontrolli,liquidaCassaPrevidenzialeE0("E0", quadro, progr));
    if (sezione.equals("V1")) ncontrolli = Util.aggRc(ncontrolli,liquidaCassaPrevidenzialeV1("V1", quadro, progr));
    if (dich.esisteCampo(sezione+quadro+"A37"+progr) && !dich.esisteCampo(sezione+quadro+"A38"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6038",sezione+quadro+"A38"+progr, errore, "", "", cfDip);
    if (dich.esisteCampo(sezione+quadro+"B37"+progr) && !dich.esisteCampo(sezione+quadro+"B38"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6038",sezione+quadro+"B38"+progr, errore, "", "", cfDip);
    return ncontrolli;
  }

  public int liquidaCassaPrevidenzialeE0(String sezione, String quadro, String progr) {
    int ncontrolli = 0;
    BS(2).trim();
    I("D0001015"+progr);
    return ncontrolli;
  }

  public int liquidaCassaPrevidenzialeV1(String sezione, String quadro, String progr) {
	int D0001015;
    String errore = "";
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    // This key uses only progr, not sezione or quadro.
    D0001015=I("D0001015"+progr);
    // Only when that field is 3 does filling 035 make 036 required.
    if(!dich.esisteCampo(sezione+quadro+"036"+progr) && dich.esisteCampo(sezione+quadro+"035"+progr) && D0001015==3)
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6038",sezione+quadro+"036"+progr, errore, "", "", cfDip);
    return ncontrolli;
  }

  /**
   * Each fund has a flag field (003 pension, 004 social security, 005 credit, 006 ENPDEP) and a
   * set of data fields. Each fund raises an error when one is present without the other. The
   * fund's detailed checks run only when both are present.
   */
  private int liquidaCasse(String sezione, String quadro, String progr) {
    int ncontrolli = 0;
    String cf = S("D0001001"+progr);
    // Every diagnostic below is tagged with cfDip, so this must run before the per-fund checks it
    // calls. A stored "0" means no employee fiscal code and becomes empty. The key uses only
    // progr, not sezione or quadro.
    cfDip = cf.equals("0") ? "" : cf;
    String cfDichiarante = BS(2).trim();
    String errore = "";
    // A missing pension flag with pension data raises 6022. A flag with no data raises 6023.
    if(!dich.esisteCampo(sezione+quadro+"003"+progr) && esistePensionistico(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6022",sezione+quadro+"003"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"003"+progr)){
      if(!esistePensionistico(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6023",sezione+quadro+"003"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaPensione(sezione, quadro, progr));
    }
    if(!dich.esisteCampo(sezione+quadro+"004"+progr) && esistePrevidenziale(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6024",sezione+quadro+"004"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"004"+progr)){
      if(!esistePrevidenziale(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6025",sezione+quadro+"004"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaPrevidenziale(sezione, quadro, progr));
    }
    if(!dich.esisteCampo(sezione+quadro+"005"+progr) && esisteCredito(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6026",sezione+quadro+"005"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"005"+progr)){
      if(!esisteCredito(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6027",sezione+quadro+"005"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaCredito(sezione, quadro, progr));
    }
    if(!dich.esisteCampo(sezione+quadro+"006"+progr) && esisteENPDEP(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6028",sezione+quadro+"006"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"006"+progr)){
      if(!esisteENPDEP(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6029",sezione+quadro+"006"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaENPDEP(sezione, quadro, progr));
    }
    return ncontrolli;
  }

  /**
   * These are the checks every section gets, whatever funds are declared.
   */
  private int liquidaControlliComuniAll(String sezione, String quadro, String progr) {
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    String errore = "";

    if(!dich.esisteCampo(sezione+quadro+"001"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6015",sezione+quadro+"001"+progr, errore, "", "", cfDip);
    if(!dich.esisteCampo(sezione+quadro+"002"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6016",sezione+quadro+"002"+progr, errore, "", "", cfDip);
    // the date in 002 must follow the date in 001
    if(dich.esisteCampo(sezione+quadro+"001"+progr) && dich.esisteCampo(sezione+quadro+"002"+progr) && !Util.isData2maggioreData1(S(sezione+quadro+"001"+progr),S(sezione+quadro+"002"+progr)))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6017",sezione+quadro+"002"+progr, errore, "", "", cfDip);

    // The else-if chain reports at most one 6002. It flags 007 when that field is missing, and
    // otherwise 008. liquidaDCRGS is reached only when both are present.
    if(!dich.esisteCampo(sezione+quadro+"007"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6002",sezione+quadro+"007"+progr, errore, "", "", cfDip);
    else if(!dich.esisteCampo(sezione+quadro+"008"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6002",sezione+quadro+"008"+progr, errore, "", "", cfDip);
    else
      ncontrolli = Util.aggRc(ncontrolli, liquidaDCRGS(sezione, quadro, progr));
    if(!dich.esisteCampo(sezione+quadro+"011"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6018",sezione+quadro+"011"+progr, errore, "", "", cfDip);
    if(!dich.esisteCampo(sezione+quadro+"012"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6019",sezione+quadro+"012"+progr, errore, "", "", cfDip);
    // A value of 8 in 011 or 5 in 012 makes 013 required. 013 in turn requires 014, shown next.
    if((L(sezione+quadro+"011"+progr)==8 || L(sezione+quadro+"012"+progr)==5) && !dich.esisteCampo(sezione+quadro+"013"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6020",sezione+quadro+"013"+progr, errore, "", "", cfDip);
    if(dich.esisteCampo(sezione+quadro+"013"+progr) && !dich.esisteCampo(sezione+quadro+"014"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6021",sezione+quadro+"014"+progr, errore, "", "", cfDip);
    // The upper limit is 99.99. This diagnostic carries the entered value, where the others pass
    // an empty string.
    if(dich.esisteCampo(sezione+quadro+"014"+progr) && D(sezione+quadro+"014"+progr)>99.99)
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"1012",sezione+quadro+"014"+progr, S(sezione+quadro+"014"+progr), "", "", cfDip);

    // A code of 99 in 011 or in 012 cannot coexist with a pension (003) or social-security (004)
    // flag. 011 raises 6162 and 012 raises 6163.
    if (L(sezione+quadro+"011"+progr)==99 && (dich.esisteCampo(sezione+quadro+"003"+progr) || dich.esisteCampo(sezione+quadro+"004"+progr))) {
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6162",sezione+quadro+"011"+progr, S(sezione+quadro+"011"+progr), "", "", cfDip);
    }
    if (L(sezione+quadro+"012"+progr)==99 && (dich.esisteCampo(sezione+quadro+"003"+progr) || dich.esisteCampo(sezione+quadro+"004"+progr))) {
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6163",sezione+quadro+"012"+progr, S(sezione+quadro+"012"+progr), "", "", cfDip);
    }
    return ncontrolli;
  }

    /**
     * Oggetto che implementa i controlli del modello di dichiarazione INP05.
     *
     * Scopo: effettuare tutti i controlli comuni ai quadri D0 ed E0
     * @param quadro java.lang.String
     * @param riga java.lang.String
     * @param modulo java.lang.String
     * @return codici di ritorno
     */
    private int liquidaControlliComuni( String quadro, String riga, String modulo )
    {
        int rc = 0;
        // rc accumulates the codes returned by each diagnostic, starting from the result of the
        // checks shared with all frames.
        String codFiscDichiarante = BS( 2 ).trim();

        rc = Util.aggRc( rc, liquidaControlliComuniAll( quadro, riga, modulo ) );

        //      controlli comuni a D0 ed a E0
        if ( dich.esisteCampo( quadro + riga + "015" + modulo ) && dich.esisteCampo( quadro + riga + "014" + modulo ) )
        {
            //              non coesistenza della data di fine delle prestazioni e del numero di giornate retribuite nel
            // periodo
            rc = Diagnostici.DIA( rc,
                                  codGravDatiIncoerenti,
                                  codFiscDichiarante,
                                  "6086",
                                  quadro + riga + "015" + modulo,
                                  S( quadro + riga + "015" + modulo ),
                                  "",
                                  "",
                                  cfDip );
        }
        // E0 only: without 014, a value of 2 in 011 or a filled 035 makes 015 mandatory (6087).
        if ( quadro.equals( "E0" ) )
        {
            if ( !dich.esisteCampo( quadro + riga + "014" + modulo ) )
            {
                if ( L( quadro + riga + "011" + modulo ) == 2 || dich.esisteCampo( quadro + riga + "035" + modulo ) )
                {
                    if ( !dich.esisteCampo( quadro + riga + "015" + modulo ) )
                    {
                        //          se il tipo rapporto di lavoro vale 2 oppure e' compilato il campo per il part-time
                        // verticale, il periodo di lavoro deve essere presente
                        rc = Diagnostici.DIA( rc,
                                              codGravDatiIncoerenti,
                                              codFiscDichiarante,
                                              "6087",
                                              quadro + riga + "015" + modulo,
                                              "",
                                              "",
                                              "",
                                              cfDip);                                              
                    }
                }
            }
        }
        if ( dich.esisteCampo( quadro + riga + "015" + modulo ) && dich.esisteCampo( quadro + riga + "001" + modulo )
                && dich.esisteCampo( quadro + riga + "002" + modulo ) )
        {
            // Dates are in DDMMYYYY layout, so characters 2..3 are the month. parseInt throws
            // NumberFormatException if they are not digits, and substring throws if the trimmed
            // value is shorter than 4 characters.
            int numMMInizio = Integer.parseInt( S( quadro + riga + "001" + modulo ).trim().substring( 2, 4 ) );
            int numMMFine = Integer.parseInt( S( quadro + riga + "002" + modulo ).trim().substring( 2, 4 ) );

            // Only months are compared, at 30 days each, inclusive; days and years are ignored.
            // For example, months 03 to 05 give (5 - 3 + 1) * 30 = 90, so more than 90 days in 015
            // raises 6097.
            int numGG = ( numMMFine - numMMInizio + 1 ) * 30;
            if ( L( quadro + riga + "015" + modulo ) > numGG )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6097",
                                      quadro + riga + "015" + modulo,
                                      L( quadro + riga + "015" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }
        }
        //          gestione del controllo esistenza del codice di comunicazione RAP
        if ( dich.esisteCampo( quadro + riga + "050" + modulo ) || dich.esisteCampo( quadro + riga + "051" + modulo ) )
        {
            if ( !dich.esisteCampo( quadro + riga + "049" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6057",
                                      quadro + riga + "049" + modulo,
                                      "", "", "", cfDip ) ;
            }

        }
        if ( !dich.esisteCampo( quadro + riga + "050" + modulo )
                && !dich.esisteCampo( quadro + riga + "051" + modulo ) )
        {
            if ( dich.esisteCampo( quadro + riga + "049" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6058",
                                      quadro + riga + "049" + modulo,
                                      "", "", "", cfDip ) ;
            }
        }
        // When 012 is 32, 060 becomes mandatory (6091).
        if ( L( quadro + riga + "012" + modulo ) == 32 )
        {
            if ( !dich.esisteCampo( quadro + riga + "060" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6091",
                                      quadro + riga + "060" + modulo,
                                      "", "", "", cfDip ) ;
            }
        }
        return rc;
    }

    /**
     * Scopo: effettuare i controlli di tipo statico e dinamico per il quadro D0.
     * @param modulo java.lang.String
     *
     * @return codici di ritorno
     */
    public int liquidaD0( String modulo )
    {
        int rc = 0;
        // Throws NumberFormatException if modulo is not numeric.
        int modCorrente = Integer.parseInt( modulo );
        String colonna = "";
        String cf = S( "D0001001" + modulo );
        // A code read as "0" is kept as empty, so diagnostics carry no dependent code.
        cfDip = ( cf.equals( "0" ) ) ? "" : cf;
        String codFiscDichiarante = BS( 2 ).trim();

        if ( controlli )
        {
                // Cast to DichiarazioneINP05 to reach percipiente. This throws ClassCastException
                // if dich is of another type while controlli is set.
                DichiarazioneINP05 dichS = (DichiarazioneINP05)dich;
            
                // An empty percipiente raises 6001. Otherwise it must equal the code from D0001001
                // after the "0" to empty mapping, or 6000 is raised.
                String cfParteFissa = dichS.percipiente;
                if ( !cfParteFissa.equals( "" ) )
                {
                    if ( !cfParteFissa.equals( cfDip ) )
                    {
                        rc = Diagnostici.DIA( rc,
                                              codGravDatiIncoerenti,
                                              codFiscDichiarante,
                                              "6000",
                                              "D0001001" + modulo,
                                              S( "D0001001" + modulo ),
                                              cfParteFissa,
                                              "",
                                              cfDip );
                    }
                }
                else
                {
                    rc = Diagnostici.DIA( rc,
                                          codGravDatiIncoerenti,
                                          codFiscDichiarante,
                                          "6001",
                                          "D0001001" + modulo,
                                          "",
                                          "",
                                          "",
                                          cfDip );
                }
            
        }

        // Runs before the E0 and V1 checks, so they see D0001006 and D0001007 as rewritten by the
        // anagrafica step.
        rc = Util.aggRc( rc, liquidaD0Anagrafica( modulo ) );

        // The E0 and V1 frames are checked only in assistenza mode, and only when the frame exists
        // for this module.
        if ( assistenza )
        {
            if ( dich.esisteQuadroModulo( "E0", modulo ) )
            {
                liquidaE0( modulo );
            }
            if ( dich.esisteQuadroModulo( "V1", modulo ) )
            {
                liquidaV1( modulo );
            }
        }

        //          conteggio degli iscritti e memorizzazione dell'ultimo modulo esaminato
        varGlob.addizionaImporto( "numIscritti", 1.00 );
        varGlob.scriviImporto( "prevModDip", modCorrente );
        return rc;
    }

    /**
     * Scopo: effettuare i controlli di tipo statico e dinamico per il quadro D0 anagrafica.
     * @param modulo java.lang.String
     *
     * @return codici di ritorno
     */
    public int liquidaD0Anagrafica( String modulo )
    {
        int rc = 0;
        int codErr =0;
        Integer.parseInt( modulo );
        String colonna = "";
        String cf = S( "D0001001" + modulo );
        // Recomputes cfDip so this method also works when called outside liquidaD0.
        cfDip = ( cf.equals( "0" ) ) ? "" : cf;
        String codFiscDichiarante = BS( 2 ).trim();

        String codCopRes = "";
        String codCopNasc = "";
        String [] codici = new String [2];
        String codComune = "";
        String codProvincia = "";
        String codCatCf = "";
        String codCatNum = "";

        //          ricava il codice catastale di nascita dal codice fiscale
        if ( assistenza && S( "D0001001" + modulo ).trim().length() == 16 )
        {
        	// A 16-character fiscal code carries the birthplace cadastral code at positions 12-15,
        	// so characters 11..14 are taken. The check on length uses the trimmed value, but the
        	// substring is taken from the untrimmed one.
        	codCatCf = S( "D0001001" + modulo ).substring( 11, 15 );
        	codCatNum = codCatCf.substring( 1, 4 );
   			// If the three characters after the first letter are not all digits, the code has
   			// letter substitutions and cannot be read directly, so CF.getCodiceCatastale rebuilds
   			// it from the whole fiscal code.
   			if ( ! Util.isNumericoAssoluto( codCatNum ) )
         	{
   				codCatCf = CF.getCodiceCatastale( cf );
        	}
   			// This overwrites D0001006 before it is read below. The birthplace check and the CF
   			// comparison therefore see the code derived from the fiscal code, not the one
   			// declared. Keep this step before the read.
   			inserisciCampo( "D0001006" + modulo, codCatCf );
       }

        //                  check per trasmissione Tesoro

        if ( cfFornitore.trim().equals( "91009730598" ) || tesoro )
        {
            codErr = CODWARNING;
            codGravDatiIncoerenti = CODGRAV;
        }
        else
        {
            codErr = CODGRAV;
        }
        // Columns 001 to 006 of row 001 are mandatory. Each missing one adds its own diagnostic.
        for ( int col = 1; col <= 6; col++ )
        {
            colonna = Util.formNum( 3, col );
            //            check campo obbligatorio
            rc = Util.aggRc( rc, campoObbligatorio( "D0", "001", colonna, modulo, cfDip ) );
        }

        //          comune di nascita
        String codCat = "";

        codCopNasc = S( "D0001006" + modulo );

        if (  dich.esisteCampo( "D0001006" + modulo ) )
        {
            // Codes beginning with "Z" denote a foreign state and are not looked up among the
            // comuni. The field exists here, so substring(0, 1) has at least one character.
            codCat = codCopNasc.substring( 0, 1 );
            if ( ( ! codCat.equals( "Z" ) ) && ( ! ComuniProvincia.esisteCodCat( codCopNasc ) ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6003",
                                      "D0001006" + modulo,
                                      codCopNasc,
                                      "",
                                      "",
                                      cfDip );

            }
        }
        
        if (  assistenza )
        {
            // Province and comune must be given together. Exactly one of them raises 6126.
            if ( dich.esisteCampo( "D00010B6" + modulo ) && ! dich.esisteCampo( "D00010A6" + modulo ) ||
                    ! dich.esisteCampo( "D00010B6" + modulo) && dich.esisteCampo( "D00010A6" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6126",
                                      "D00010B6" + modulo,
                                      "",
                                      "",
                                      "",
                                      cfDip );
            }
            if ( dich.esisteCampo( "D00010B6" + modulo ) && dich.esisteCampo( "D00010A6" + modulo ) )
            {
                codComune = S( "D00010A6" + modulo ).trim();
                codProvincia = S( "D00010B6" + modulo ).trim();
                // codCat is still empty when D0001006 is absent, so that case takes the lookup
                // branch.
                if ( codCat.equals( "Z" ) )
                {
                    // A foreign birthplace requires province "EE" (6153).
                    if ( ! codProvincia.equals( "EE" ) )
                    {
                        rc = Diagnostici.DIA( rc,
                                              codGravDatiIncoerenti,
                                              codFiscDichiarante,
                                              "6153",
                                              "D00010B6" + modulo,
                                              codProvincia,
                                              "",
                                              "",
                                              cfDip );
                    }
                }
    
                else
                {
                    codici = ComuniProvincia.getCodCatastaleEAliquota ( codProvincia, codComune );
                    // The cadastral code looked up from province and comune must match the
                    // birthplace code, or 6129 is raised.
                    if ( ! codici[0].equals( codCopNasc ) )
                    {
                        rc = Diagnostici.DIA( rc,
                                              codGravDatiIncoerenti,
                                              codFiscDichiarante,
                                              "6129",
                                              "D00010B6" + modulo,
                                              codCopNasc,
                                              codici[0],
                                              "",
                                              cfDip );
    
                    }
                }
            }

        }
        //          controllo del codice fiscale rispetto ai dati anagrafici della riga

        if ( dich.esistenzaTuttiCampi( "D0", "001", new String[]
                {
                    "001", "002", "003", "004", "005", "006"
                }, modulo, true ) )
        {

            String quadro = "D0";
            String riga = "001";
            CF c;
            // The birth date is split as DDMMYYYY. For example, "15031970" gives year "1970",
            // month 3 and day 15. codCopNasc holds the value read after any rewrite of D0001006
            // above.
            c = new CF( S( quadro + riga + "001" + modulo ),
                        S( quadro + riga + "002" + modulo ),
                        S( quadro + riga + "003" + modulo ),
                        S( quadro + riga + "005" + modulo ).substring( 4, 8 ),
                        Integer.parseInt( S( quadro + riga + "005" + modulo ).substring( 2, 4 ) ),
                        Integer.parseInt( S( quadro + riga + "005" + modulo ).substring( 0, 2 ) ),
                        S( quadro + riga + "004" + modulo ),
                        codCopNasc );
            // Return codes 1-4 flag the fiscal code itself. Codes 5, 6, 7 and 12 point at columns
            // 002, 003, 005 and 006. Any other value raises nothing. All of these use codErr, not
            // codGravDatiIncoerenti.
            if ( c.getCfCodiceRitorno() > 0 && c.getCfCodiceRitorno() < 5 )
            {
                rc = Diagnostici.DIA( rc,
                                      codErr,
                                      codFiscDichiarante,
                                      "1013",
                                      quadro + riga + "001" + modulo,
                                      S( quadro + riga + "001" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }
            if ( c.getCfCodiceRitorno() == 5 )
            {
                rc = Diagnostici.DIA( rc,
                                      codErr,
                                      codFiscDichiarante,
                                      "6004",
                                      quadro + riga + "002" + modulo,
                                      S( quadro + riga + "002" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }
            if ( c.getCfCodiceRitorno() == 6 )
            {
                rc = Diagnostici.DIA( rc,
                                      codErr,
                                      codFiscDichiarante,
                                      "6005",
                                      quadro + riga + "003" + modulo,
                                      S( quadro + riga + "003" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }
            if ( c.getCfCodiceRitorno() == 7 )
            {
                rc = Diagnostici.DIA( rc,
                                      codErr,
                                      codFiscDichiarante,
                                      "6006",
                                      quadro + riga + "005" + modulo,
                                      S( quadro + riga + "005" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }
            if ( c.getCfCodiceRitorno() == 12 )
            {
                rc = Diagnostici.DIA( rc,
                                      codErr,
                                      codFiscDichiarante,
                                      "6007",
                                      quadro + riga + "006" + modulo,
                                      S( quadro + riga + "006" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }

        }


        //  se presente D0001010 devono essere presenti anche D0001007, D0001008 e D0001009

        if ( dich.esisteCampo( "D0001010" + modulo ) )
        {
            // Each of 007, 008 and 009 missing while 010 is present raises its own 6008 on that
            // field.
            if (  ! dich.esisteCampo( "D0001007" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6008",
                                      "D0001007" + modulo,
                                      "",
                                      "",
                                      "",
                                      cfDip );
            }
            if (  ! dich.esisteCampo( "D0001008" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6008",
                                      "D0001008" + modulo,
                                      "",
                                      "",
                                      "",
                                      cfDip );
            }
            if (  ! dich.esisteCampo( "D0001009" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6008",
                                      "D0001009" + modulo,
                                      "",
                                      "",
                                      "",
                                      cfDip );
            }
        }

        //          comune di residenza
        
        String codCatR = "";

        if ( dich.esisteCampo( "D0001007" + modulo ) )
        {
            codCopRes = S( "D0001007" + modulo );

            // Same "Z" rule as for the birthplace. A non-foreign residence code must exist among
            // the comuni (6003).
            codCatR = codCopRes.substring( 0, 1 );
            if ( ( ! codCatR.equals( "Z" ) ) && ( ! ComuniProvincia.esisteCodCat( codCopRes ) ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6003",
                                      "D0001007" + modulo,
                                      codCopRes,
                                      "",
                                      "",
                                      cfDip );
            }
        }

        if (  assistenza )
        {
            // Same pairing rule as for the birthplace. Province without comune, or comune without
            // province, raises 6126.
            if ( dich.esisteCampo( "D00010B7" + modulo ) && ! dich.esisteCampo( "D00010A7" + modulo ) ||
                    ! dich.esisteCampo( "D00010B7" + modulo) && dich.esisteCampo( "D00010A7" + modulo ) )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6126",
                                      "D00010B7" + modulo,
                                      "",
                                      "",
                                      "",
                                      cfDip );
            }
            if ( dich.esisteCampo( "D00010B7" + modulo ) && dich.esisteCampo( "D00010A7" + modulo ) )
            {
                codComune = S( "D00010A7" + modulo ).trim();
                codProvincia = S( "D00010B7" + modulo ).trim();
                codici = ComuniProvincia.getCodCatastaleEAliquota ( codProvincia, codComune );
                // Overwrites D0001007 with the code looked up from province and comune. This runs
                // after the residence existence check, so the looked-up code is not checked by
                // 6003 in this call.
                inserisciCampo( "D0001007" + modulo, codici[0] );
            }
        }
        
       // 011 and 012, when present, must be numeric after trimming (1011).
       if ( dich.esisteCampo( "D0001011" + modulo ) && ! Util.numerico( S( "D0001011" + modulo ).trim() ) )
       {
    	   rc = Diagnostici.DIA( rc,
                                             codGravDatiIncoerenti,
                                             codFiscDichiarante,
                                             "1011",
                                             "D0001011" + modulo,
                                             S( "D0001011" + modulo ),
                                             "",
                                             "",
                                             cfDip );
           
       }
       if ( dich.esisteCampo( "D0001012" + modulo ) && ! Util.numerico( S( "D0001012" + modulo ).trim() ) )
       {
           rc = Diagnostici.DIA( rc,
                                                codGravDatiIncoerenti,
                                                codFiscDichiarante,
                                                "1011",
                                                "D0001012" + modulo,
                                                S( "D0001012" + modulo ),
                                                "",
                                                "",         
                                                 cfDip );
     }

       // 014 and 018 cannot both be present (6009).
       if ( dich.esisteCampo( "D0001014" + modulo ) && dich.esisteCampo( "D0001018" + modulo ) )
       {
    	   rc = Diagnostici.DIA( rc,
                                           codGravDatiIncoerenti,
                                           codFiscDichiarante,
                                           "6009",
                                           "D0001014" + modulo,
                                           S( "D0001014" + modulo ),
                                           "",
                                           "",
                                           cfDip );
       }
        //          controlli fra date
       if ( assistenza )
       {
          
    	   // Date checks run only in assistenza mode. The birth date is read even when D0001005 is
    	   // absent and is compared only if 014 or 017 exists.
    	   String dataNasc = S( "D0001005" + modulo );
    	   if ( dich.esisteCampo( "D0001014" + modulo ) )
    	   {
	    	   String dataDecorGiu = S( "D0001014" + modulo );
	           if ( Util.isData2maggioreData1( dataDecorGiu, dataNasc ) )
	           {
	               rc = Diagnostici.DIA( rc,
	                                     codGravDatiIncoerenti,
	                                     codFiscDichiarante,
	                                     "6138",
	                                     "D0001014" + modulo,
	                                     "",
	                                     "",
	                                     "",
	                                     cfDip );
	
	           }
    	   }
    	   if ( dich.esisteCampo( "D0001017" + modulo ) )
    	   {
    		   String dataOpzioneTFR = S( "D0001017" + modulo );
    		   if ( Util.isData2maggioreData1( dataOpzioneTFR, dataNasc ) )
    		   {
    			   rc = Diagnostici.DIA( rc,
    					   codGravDatiIncoerenti,
    					   codFiscDichiarante,
    					   "6139",
    					   "D0001017" + modulo,
    					   "",
    					   "",
    					   "",
    					   cfDip );
    		   }
    	   }
    	   if ( dich.esisteCampo( "D0001014" + modulo ) && dich.esisteCampo( "D0001017" + modulo ) )
    	   {
           
    		   String dataDecorGiu = S( "D0001014" + modulo );
    		   String dataOpzioneTFR = S( "D0001017" + modulo );
    		   // The negated test raises 6140 when 014 and 017 are in the opposite order from the
    		   // one required.
    		   if ( ! Util.isData2maggioreData1( dataDecorGiu, dataOpzioneTFR ) )
    		   {
    			   rc = Diagnostici.DIA( rc,
    					   codGravDatiIncoerenti,
    					   codFiscDichiarante,
    					   "6140",
    					   "D0001017" + modulo,
    					   "",
    					   "",
    					   "",
    					   cfDip );
    		   }
    	   }
        }

        //                  regime opzionale TFR

        if ( ! dich.esisteCampo( "D0001015" + modulo ) )
        {
            rc = Diagnostici.DIA( rc,
                                  codGravDatiIncoerenti,
                                  codFiscDichiarante,
                                  "6002",
                                  "D0001015" + modulo,
                                  "",
                                  "",
                                  "",
                                  cfDip );

        }

        //          con la data di opzione TFR il campo D0001015 deve valere 2
        if ( dich.esisteCampo( "D0001017" + modulo ) )
        {
            // With a TFR option date in 017, 015 must be 2 (6010). When 015 is also missing, 6002
            // is raised above as well.
            if ( L( "D0001015" + modulo ) != 2 )
            {
                rc = Diagnostici.DIA( rc,
                                      codGravDatiIncoerenti,
                                      codFiscDichiarante,
                                      "6010",
                                      "D0001015" + modulo,
                                      I( "D0001015" + modulo ),
                                      "",
                                      "",
                                      cfDip );
            }
        }

        return rc;
    }

	/**
	 * Checks the E1 and F1 rows of each module. Field keys are quadro + row (3 digits) + column (3
	 * digits) + module, so "E1"+"002"+"005"+"01" reads column 005 of E1 row 2 in module 01.
	 *
	 * Runs the E1 row checks for one module and returns the rc built up by every diagnostic.
	 * modulo must be numeric, or parseInt throws.
	 */
	private int liquidaE1(String modulo) {
		int rc=0;
		int progMod = Integer.parseInt(modulo);
		String colonna="";
		
		String cf=S("D"+"0001"+"001"+modulo);
		// A value of "0" counts as no code, so diagnostics get an empty cfDip. The field is
		// rewritten on every call, so each module's diagnostics carry that module's code.
		cfDip=cf.equals("0")?"":cf;
		
		int numMaxRighi= ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("E1",modulo);
		String riga="";
		String codFiscDichiarante = BS(2).trim();
		int dataRecB=0;
		int dataRecE1=0;
		int annoInizio=0;
		int annoFin=0;
		String codMef="";
		String codINPDAP="";
		if(assistenza && !dich.esisteQuadroModulo("D0",modulo)){
			rc=Diagnostici.DIA(rc,CODGRAV,codFiscDichiarante,"6125","E1"+riga+"001"+modulo,"","","",cfDip); 
		}
		for (int i=1;i<=numMaxRighi;i++){
			riga=Util.formNum(3,i);
			if (dich.esisteQuadroRigaModello("E1",riga,modulo)){
				// Only the row just before is checked, so a gap is reported once, on the first row
				// after it.
				if (i>1){
					String rigaMeno1=Util.formNum(3,i-1);
					if (!dich.esisteQuadroRigaModello("E1",rigaMeno1,modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6095","E1"+riga,"","","",cfDip);
				}
				
				// Columns 004, 005, 006, 007, 008 and 012 are required on every E1 row that is
				// present.
				if (!dich.esisteCampo("E1"+riga+"004"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"004"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"005"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"005"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"006"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"006"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"007"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"007"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"008"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"008"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"012"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"012"+modulo,"","","",cfDip); 
					
				}
				
				if (dich.esisteCampo("E1"+riga+"004"+modulo)&&
					dich.esisteCampo("E1"+riga+"005"+modulo)){
					if (!Util.isData2maggioreData1(S("E1"+riga+"004"+modulo),S("E1"+riga+"005"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6014","E1"+riga+"004"+modulo,
							S("E1"+riga+"004"+modulo),S("E1"+riga+"005"+modulo),"",cfDip);
				}
				// Both dates are reduced to yyyymm before comparing. BS(15) is taken as mmyyyy and
				// column 005 as ddmmyyyy, so "122004" and "31122004" both give 200412. A trimmed
				// value shorter than 6 or 8 characters throws StringIndexOutOfBoundsException.
				if (dich.esisteCampo("E1"+riga+"005"+modulo)){
					// confronto su anno e mese (aaaamm)
					dataRecB=Integer.parseInt(BS(15).trim().substring(2,6)+
								BS(15).trim().substring(0,2));
					dataRecE1=Integer.parseInt(S("E1"+riga+"005"+modulo).trim().substring(4,8)+
								S("E1"+riga+"005"+modulo).trim().substring(2,4));
					if (dataRecE1>dataRecB)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6131","E1"+riga+"005"+modulo
								,"","","",cfDip);	
				}
					
				// With 009 present, exactly one of 010 and 011 is allowed (6043 if neither, 6044
				// if both). Without 009, both are forbidden (6045).
				if (dich.esisteCampo("E1"+riga+"009"+modulo)){
					if ((!dich.esisteCampo("E1"+riga+"010"+modulo) && !dich.esisteCampo("E1"+riga+"011"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6043","E1"+riga+"009"+modulo
								,"","","",cfDip);	
					if ((dich.esisteCampo("E1"+riga+"010"+modulo) && dich.esisteCampo("E1"+riga+"011"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6044","E1"+riga+"010"+modulo
								,"","","",cfDip);
				}else{
					if ((dich.esisteCampo("E1"+riga+"010"+modulo) || dich.esisteCampo("E1"+riga+"011"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6045","E1"+riga+"009"+modulo
								,"","","",cfDip);
				}
				
				
				
				// Rows whose column 001 is 2093 or 2142, or that have 014, skip the 012-needs-013
				// check.
				if (!S("E1"+riga+"001"+modulo).equals("2093") &&
					!S("E1"+riga+"001"+modulo).equals("2142") && 
				!dich.esisteCampo("E1"+riga+"014"+modulo))
					if (dich.esisteCampo("E1"+riga+"012"+modulo))
						if (!dich.esisteCampo("E1"+riga+"013"+modulo))
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6046","E1"+riga+"014"+modulo
								,"","","",cfDip);		
				
				if (dich.esisteCampo("E1"+riga+"012"+modulo)){
					if (!dich.esisteCampo("E1"+riga+"015"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6047","E1"+riga+"015"+modulo
								,"","","",cfDip);
				}
				
				
				
				

				// Column 021 is allowed only when D0001018 exists, and it also needs D0001015 to
				// be "1" or "2".
				if (!dich.esisteCampo("D0001018"+modulo)){
					if (dich.esisteCampo("E1"+riga+"021"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6048",
							"E1"+riga+"021"+modulo,"","","",cfDip);
				}
				
				
				if (dich.esisteCampo("E1"+riga+"021"+modulo)){
					
					if (!S("D0001015"+modulo).equals("1") &&
							!S("D0001015"+modulo).equals("2"))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6049",
							"E1"+riga+"021"+modulo,"","","",cfDip);
					
				}
				
				
				
				// Recomputed here because the earlier value is set only when column 005 exists.
				dataRecB=Integer.parseInt(BS(15).trim().substring(2,6)+
							BS(15).trim().substring(0,2));
				
				// Either date brings in the other. Each date must fall in a month strictly before
				// BS(15)'s, so >= is used here where the 005 check uses >.
				if ((dich.esisteCampo("E1"+riga+"022"+modulo) ||
					 dich.esisteCampo("E1"+riga+"023"+modulo))){
					if (!dich.esisteCampo("E1"+riga+"022"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6050",
							"E1"+riga+"022"+modulo,"","","",cfDip);			
					else{						
						dataRecE1=Integer.parseInt(S("E1"+riga+"022"+modulo).trim().substring(4,8)+
								S("E1"+riga+"022"+modulo).trim().substring(2,4));
						if (dataRecE1>=dataRecB)
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6080","E1"+riga+"022"+modulo
									,S("E1"+riga+"022"+modulo),"","",cfDip);				  
					}
					
						
					if (!dich.esisteCampo("E1"+riga+"023"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6051",
							"E1"+riga+"023"+modulo,"","","",cfDip);	
					else{						
						dataRecE1=Integer.parseInt(S("E1"+riga+"023"+modulo).trim().substring(4,8)+
								S("E1"+riga+"023"+modulo).trim().substring(2,4));
						if (dataRecE1>=dataRecB)
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6080","E1"+riga+"023"+modulo
									,S("E1"+riga+"023"+modulo),"","",cfDip);				  
					}			
				}
				
				if (dich.esisteCampo("E1"+riga+"022"+modulo) &&
					dich.esisteCampo("E1"+riga+"023"+modulo)){
					if (!Util.isData2maggioreData1(S("E1"+riga+"022"+modulo).trim(),
							S("E1"+riga+"023"+modulo).trim()))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6014","E1"+riga+"023"+modulo,
								S("E1"+riga+"022"+modulo).trim(),S("E1"+riga+"023"+modulo).trim(),"",cfDip);
				}
				// Indebito data needs the 022/023 dates (6052), and the two indebito variants are
				// exclusive (6053).
				if ((esisteIndebitoVers1E1("E1",riga,modulo) || 
					 esisteIndebitoVers2E1("E1",riga,modulo)) && 
					 !dich.esisteCampo("E1"+riga+"022"+modulo) && 
					 !dich.esisteCampo("E1"+riga+"023"+modulo)){
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6052","E1"+riga+"022"+modulo,
								"","","",cfDip);
				}
				if (esisteIndebitoVers1E1("E1",riga,modulo) && esisteIndebitoVers2E1("E1",riga,modulo)){
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6053","E1"+riga+"024"+modulo,
						"","","",cfDip);					
				}
				
	
				// BS(2) is compared untrimmed, while codFiscDichiarante is its trimmed form.
				if (dich.esisteCampo("E1"+riga+"030"+modulo)&&
						S("E1"+riga+"030"+modulo).equals(BS(2)) && 
						S("E1"+riga+"031"+modulo).trim().equals(BS(3).trim()))
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6042","E1"+riga+"030"+modulo,
						S("E1"+riga+"030"+modulo),"","",cfDip);
				
				if (!dich.esisteCampo("E1"+riga+"030"+modulo)){
					if (dich.esisteCampo("E1"+riga+"031"+modulo) ||
							dich.esisteCampo("E1"+riga+"032"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6041","E1"+riga+"030"+modulo,
							"","","",cfDip);
				}
				
				
				
				if (dich.esisteCampo("E1"+riga+"031"+modulo)){
					codINPDAP=S("E1"+riga+"031"+modulo);
					// The length is counted after trimming, so padded values pass if their content
					// is 5 characters.
					if (codINPDAP.trim().length()!=5)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6128","E1"+riga+"031"+modulo,
								codINPDAP,"","",cfDip);
				}
				
				// Builds keys only when controlli is set, after all row checks, folding their rc
				// in with aggRc.
				if (controlli)
					{
						rc=Util.aggRc(rc,creaChiaveE1(riga,modulo));
			
					}
				
			}
		}
		
		return rc;
	}

	/**
	 * F1 counterpart of liquidaE1, with the same key layout and row-gap rule.
	 */
	private int liquidaF1(String modulo) {
		int rc=0;
		String colonna="";
		
		String cf=S("D"+"0001"+"001"+modulo);
		cfDip=cf.equals("0")?"":cf;
		
		int numMaxRighi= ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("F1",modulo);
		String riga="";
		String codFiscDichiarante = BS(2).trim();
		String codMef="";
		String codINPDAP="";
		int dataRecB=0;
		int dataRecF1=0;
		if(assistenza && !dich.esisteQuadroModulo("D0",modulo)){
			rc=Diagnostici.DIA(rc,CODGRAV,codFiscDichiarante,"6125","F1"+riga+"001"+modulo,"","","",cfDip); 
		}
		for (int i=1;i<=numMaxRighi;i++){
			riga=Util.formNum(3,i);
			if (dich.esisteQuadroRigaModello("F1",riga,modulo)){
				if (i>1){
					String rigaMeno1=Util.formNum(3,i-1);
					if (!dich.esisteQuadroRigaModello("F1",rigaMeno1,modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6095","F1"+riga,"","","",cfDip);
				}
				
				if (dich.esisteCampo("F1"+riga+"001"+modulo)){
					dataRecB=Integer.parseInt(BS(15).trim().substring(2,6)+
								BS(15).trim().substring(0,2));
					// Unlike E1 column 005, F1 column 001 is read as mmyyyy, the same layout as
					// BS(15).
					dataRecF1=Integer.parseInt(S("F1"+riga+"001"+modulo).trim().substring(2,6)+
								S("F1"+riga+"001"+modulo).trim().substring(0,2));
					if (dataRecF1>dataRecB)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6165","F1"+riga+"001"+modulo
								,S("F1"+riga+"001"+modulo),"","",cfDip);	
				}
				

				
				// Columns 001 to 005 go through campoObbligatorio, which returns its own rc to
				// fold in.
				for (int j=1;j<=5;j++){
					colonna=Util.formNum(3,j);
					rc=Util.aggRc(rc,campoObbligatorio("F1",riga,colonna,modulo,cfDip));
				}
									
				if (!dich.esisteCampo("F1"+riga+"007"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","F1"+riga+"007"+modulo,"","","",cfDip); 
					
				}
				

				if (dich.esisteCampo("F1"+riga+"008"+modulo)&&
					S("F1"+riga+"008"+modulo).equals(BS(2)) &&
					S("F1"+riga+"009"+modulo).trim().equals(BS(3).trim()))
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6042","F1"+riga+"008"+modulo,
								S("F1"+riga+"008"+modulo),"","",cfDip);
				

				// The INPDAP (009) or MEF (010) code of another payer needs its tax code in 008.
				if (!dich.esisteCampo("F1"+riga+"008"+modulo)){
					if (dich.esisteCampo("F1"+riga+"009"+modulo) ||
						dich.esisteCampo("F1"+riga+"010"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6041","F1"+riga+"008"+modulo,
								"","","",cfDip);
				}
				


			
				if (dich.esisteCampo("F1"+riga+"009"+modulo)){
					codINPDAP=S("F1"+riga+"009"+modulo);
					if (codINPDAP.trim().length()!=5)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6128","F1"+riga+"009"+modulo,
								codINPDAP,"","",cfDip);					
				}
			
				if (controlli)
					{
						rc=Util.aggRc(rc,creaChiaveF1(riga,modulo));
						
					}
			}
		}
		return rc; 
	}

  //*****************************************************
  //
  //modello INP05
  //
  //*****************************************************
  /**
   * Checks the day-count/increase pairs of one row and module. numGG stays 0 when either period
   * field is missing, so any positive count then raises 6071.
   */
  private int liquidaMaggiorazioni(String quadro, String riga, String modulo)
  {
     int rc = 0;

     String col  = "";
     String col1 = "";
     String cf = S("D0001001" + modulo);
     // A code of "0" is treated as no employee code, so diagnostics get an empty value.
     cfDip = cf.equals("0") ? "" : cf;
     String codFiscDichiarante = (BS(2)).trim();

     //numero massimo di giorni di maggiorazione, calcolato sui mesi del periodo
     int numGG=0;

     if (dich.esisteCampo(quadro+riga+"001"+modulo)  && dich.esisteCampo(quadro+riga+"002"+modulo) )
     {
         //MM del mese iniziale e finale
         int numMMInizio = Integer.parseInt(S(quadro+riga+"001"+modulo).trim().substring(2,4));
         // Characters 2 and 3 of the trimmed value are read as the month, so a value shorter than
         // four characters or with non-digits there throws. With start month 3 and end month 5,
         // numGG = (5 - 3 + 1) * 30 = 90. If the end month is before the start month, numGG is
         // negative.
         int numMMFine = Integer.parseInt(S(quadro+riga+"002"+modulo).trim().substring(2,4));

         //un mese è composto sempre da 30 giorni
         numGG = ((numMMFine - numMMInizio)+1) * 30;
     }

     //controlli sulle maggiorazioni
     for ( int i=16; i<=22; i+=2)
     {
          // i takes 16, 18, 20, 22, and each col/col1 pair covers adjacent columns i and i+1.
          col = Util.formNum(3,i);
          col1 = Util.formNum(3,i+1);
          //numero maggiorazioni in presenza del numero giorni
          if (dich.esisteCampo(quadro+riga+col+modulo) && !dich.esisteCampo(quadro+riga+col1+modulo))
          {
             // A filled first column without its second column raises 6064.
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6064", quadro+riga+col1+modulo,"","","",cfDip);
          }
          //numero maggiorazioni <= al numero giorni
          if ( dich.esisteCampo(quadro+riga+col1+modulo) && (L(quadro+riga+col1+modulo) > numGG) )
          {
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6071", quadro+riga+col1+modulo,L(quadro+riga+col1+modulo),numGG,"",cfDip);
          }
     }

     return rc;

  }//liquidaMaggiorazioni

/**
 * Absent-field checks run before present-field checks, and their return codes are merged with
 * aggRc.
 */
private int liquidaSoloFondiCompl(String quadro, String riga, String modulo)
{
   int rc = 0;
   String cf = S("D0001001" + modulo);
   cfDip = cf.equals("0") ? "" : cf;

   //controlli sugli assenti
   rc = Util.aggRc(rc, verificaAssentiFondiCompl(quadro, riga, modulo));

   //controlli sui presenti
   rc = Util.aggRc(rc, verificaPresentiFondiCompl(quadro, riga, modulo));

   return rc;
}//liquidaSoloFondiCompl

//*********************************************************
/**
 * record tipo B
 */
//*********************************************************
public int liquidaTRecB()
{
   // Runs the B record sections in order and updates the running totalizers. The totalizers are
   // updated before the intermediario section.
   int rc = 0;

   // tesoro is never set back to false here, so once system 5 is seen it stays true. cfFornitore
   // then keeps its earlier value, initially "".
   if ( BaseTelem.currentSystem == 5 ) tesoro = true;
   if ( !tesoro) cfFornitore = (AS(5)).trim();


   //dati amministrazione
   rc = Util.aggRc(rc, liquidaTRecBAmministrazione());

   //dati amministrazione dichiarante
   rc = Util.aggRc(rc, liquidaTRecBDettAmministrazioneDichiarante());

   //dati amministrazione di appartenenza
   rc = Util.aggRc(rc, liquidaTRecBDettAmministrazioneAppartenenza());

   //dettaglio sede di servizio
   rc = Util.aggRc(rc, liquidaTRecBDettSedeServizio());

   //dati del rappresentante
   rc = Util.aggRc(rc, liquidaTRecBRappresentante());


   //totalizzatori
   numIscrittiParz += (BL(56));
   // The Tot fields are overwritten rather than summed, so they keep the last B record's totals,
   // while the Parz fields sum across all records processed.
   numIscrittTot = (BL(45));
   numZ1Parz += (BL(57));
   numZ1Tot = (BL(46));
   numZ2Parz += (BL(58));
   numZ2Tot = (BL(47));
   numZ3Parz += (BL(59));
   numZ3Tot = (BL(48));

   // liquidaTRecBFirmaDenuncia runs the totalizer cross-check only when this count equals AI(8),
   // so it must be incremented once per B record.
   ctrRecB++;

   //dettaglio dati impegno
   rc = Util.aggRc(rc, liquidaTRecBIntermediario());

   return rc;
}//liquidaTRecB

//**********************************************************************
/** dettaglio dati amministrazione di appartenenza
 */
//**********************************************************************
public int liquidaTRecBDettAmministrazioneAppartenenza()
{
   int rc = 0;

   // These inherited severity fields are reset to 4 and 16 on every call, overriding any value set
   // before.
   CODWARNING = 4;
   codGravDatiIncoerenti = CODGRAV;

   String cfDich = (BS(2)).trim();
   //cod fisc dell' amministrazione di appartenenza
   if ( (BL(6)) == 0)
   {
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1014", "XXB06", "" ,"" );
   }
   else
     if (assistenza)
       if (!Util.controlloCF((BS(6)).trim()))
         rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1013", "XXB06", (BS(6)).trim() ,"" );




   //se è presente un campo del rappresentante legale, il nome
   //rappresentante è obbligatorio
   if (Util.esisteAlmenoUnCampo(recordB, 24, 29))
   {
     if ( ((BS(23)).trim()).length() == 0)
     {
       rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "6104", "XXB23","" ,"" );
     }
   }//if campi del responsabile sono pieni

   //codice comune
   String codCop = (BS(24)).trim();
   // An empty comune code is accepted. Only a filled one must exist in the table.
   if ((codCop.length() != 0) && (!ComuniProvincia.esisteCodCat(codCop)))
   {
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6003", "XXB24",codCop,"" );
   }

   if (assistenza)
   {
    //cod.fisc. del fornitore
    if (((BS(62)).trim()).length() != 0)
    {
       if ( ((BS(55)).trim()).length() == 0)
       {
         rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6127", "XXB55","" ,"" );
       }
    }
   }//if assistenza


   //cap
   if ( (BL(26)) != 0 )
   {
     // A nonzero CAP must be exactly 5 characters after trimming.
     if (((BS(26)).trim()).length() != 5)
       rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1012", "XXB26",(BL(26)),"" );
   }

   //verifiche sul numero di telefono
   String tel = (BS(27)).trim();
   // Telephone and fax here are optional. Only filled values must be numeric.
   if ( (tel.length() != 0) && !Util.isNumericoAssoluto(tel))
   {
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB27", (BS(27)),"");
   }

   //verifiche sul numero di fax
   String fax = (BS(28)).trim();
   if ( (fax.length() != 0) && !Util.isNumericoAssoluto(fax))
   {
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB28", (BS(28)),"");
   }


   return rc;
}//liquidaTRecBDettAmministrazioneAppartenenza

//**********************************************************************
/** dettaglio dati amministrazione
 */
//**********************************************************************
public int liquidaTRecBDettAmministrazioneDichiarante()
{
   int rc = 0;

   CODWARNING = 4;
   codGravDatiIncoerenti = CODGRAV;

   String cfDich = (BS(2)).trim();

   //indirizzo
   if (((BS(16)).trim()).length() == 0)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB16", "" ,"" );

   // The empty and exists checks on B17 run only when controlli is set.
   if (controlli)
   {
      //codice comune
      String codCop = (BS(17)).trim();
      if (codCop.length() == 0)
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB17","" ,"" );
      else
        if (!ComuniProvincia.esisteCodCat(codCop))
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6003", "XXB17",codCop,"" );
   }



   if (((BS(54)).trim()).length() == 0)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6126", "XXB54","" ,"" );


   //provincia
   if (((BS(18)).trim()).length() == 0)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB18","" ,"" );


   //cap
   if ( (BL(19)) == 0 )
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB19", "","");
   else
     if (((BS(19)).trim()).length() != 5)
       rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1012", "XXB19", (BL(19)),"");


   //verifiche sul numero di telefono
   String tel = (BS(20)).trim();
   // Unlike the appartenenza section, telephone and fax here are required.
   if (tel.length() == 0) rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB20", "","" );
   else
     if (!Util.isNumericoAssoluto(tel))
       rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB20", (BS(20)),"");

   //verifiche sul numero di fax
   String fax = (BS(21)).trim();
   if (fax.length() == 0) rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB21", "" ,"");
   else
     if (!Util.isNumericoAssoluto(fax))
       rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB21", (BS(21)),"");

   //indirizzo di posta elettronica
   if (((BS(22)).trim()).length() == 0)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6002", "XXB22","" ,"" );

   return rc;
}//liquidaTRecBDettAmministrazioneDichiarante

//**********************************************************************
/**
 * dettaglio sede di servizio
 */
//**********************************************************************
public int liquidaTRecBDettSedeServizio()
{
   int rc = 0;

   CODWARNING = 4;
   codGravDatiIncoerenti = CODGRAV;


   String cfDich = (BS(2)).trim();
   String cfSede = (BS(7)).trim();

   final String CFinpdap = "97095380586";
   boolean TipoFornitoreMef = false;
   String codMef  =  "";
   String codInpdap = "";

   // For this supplier a zero B07 is accepted, but B09 then becomes required.
   if ( cfFornitore.trim().equals("91009730598")) TipoFornitoreMef = true;
   if ( ((BL(7)) == 0) && (!TipoFornitoreMef))
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1014", "XXB07", "" ,"" );

   if ( (BL(7)) == 0 && TipoFornitoreMef )
   {
        if ( (BS(9)).trim().length() == 0)
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6101", "XXB09", "" ,"" );
   }

   //cod.fisc. della sede di servizio
   if ( (assistenza) && ( (BL(7)) != 0) )
   {
      if (!Util.controlloCF((BS(7)).trim()))
         rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1013", "XXB07", (BS(7)).trim() ,"" );
   }

   // This value in B07 is accepted only when the declarant's own code is the same value.
   if ( cfSede.equals(CFinpdap) && (!cfDich.equals(CFinpdap)) )
   {
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6167", "XXB07", cfSede, "");
   }

   //codice sede inpdap
   codInpdap = (BS(8)).trim();
   // The numeric check runs whenever the length check did not fire, including when B08 is zero.
   if ( (BL(8) > 0)  && (codInpdap.length() != 5) )
   {
           rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6128", "XXB08", codInpdap, "");

   }
   else
   if (! assistenza)
   {
      if (!Util.isNumericoAssoluto(codInpdap))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB08", (BS(8)),"" );
   }


    //se è presente un campo del rappresentante legale, il nome
    //rappresentante è obbligatorio
    if (Util.esisteAlmenoUnCampo(recordB, 31, 36))
    {
        if ( ((BS(30)).trim()).length() == 0)
          rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "6105", "XXB30","" ,"" );
    }//if campi del responsabile sono pieni


    //codice comune
    String codCop = (BS(31)).trim();
    if ((codCop.length() != 0) && (!ComuniProvincia.esisteCodCat(codCop)))
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6003", "XXB31",codCop,"" );

    if (assistenza)
    {
      //cod.fisc. del fornitore
      if (((BS(65)).trim()).length() != 0)
        if ( ((BS(63)).trim()).length() == 0)
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6127", "XXB63","" ,"" );
    }

    //cap
    if ( (BL(33)) != 0 )
    {
        if (((BS(33)).trim()).length() != 5)
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1012", "XXB33",(BL(33)),"" );
    }

    //verifiche sul numero di telefono
    String tel = (BS(34)).trim();
    if ( (tel.length() != 0) && !Util.isNumericoAssoluto(tel))
    {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB34", (BS(34)),"");
    }

    //verifiche sul numero di fax
    String fax = (BS(35)).trim();
    if ( (fax.length() != 0) && !Util.isNumericoAssoluto(fax))
    {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "1011", "XXB35", (BS(35)),"");
    }


  return rc;
}//liquidaTRecBDettSedeServizio

//**********************************************************************
/**
 * dati di firma denuncia
 *
 */
//**********************************************************************
protected int liquidaTRecBFirmaDenuncia()
{
   int rc = 0;

   CODWARNING = 4;
   codGravDatiIncoerenti = CODGRAV;


   double numZ1 = varGlob.ricavaImporto("numeroProspettiZ1");
   double numZ2 = varGlob.ricavaImporto("numeroProspettiZ2");
   double numZ3 = varGlob.ricavaImporto("numeroProspettiZ3");
   double numIscritti = varGlob.ricavaImporto("numIscritti");

   long Z1 = 0l;
   long Z2 = 0l;
   long Z3 = 0l;
   long D0 = 0l;

   String codFiscDichiarante = (BS(2)).trim();


  //tipo struttura del dichiarante
  if ( (BL(44)) == 0)
     rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "6002", "XXB44","" ,"" );

  //controllo sui presenti, l'assente è nullo
  if ( ((AI(7)) == 0) && ((AI(8)) == 0) && Util.esisteAlmenoUnCampo(recordB,56,59))
    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6112", "XXB","","");

  //dati presenti
  if ( ((AI(7)) == 0) && ((AI(8)) == 0) )
  {
    D0 = (BL(45));
    Z1 = (BL(46));
    Z2 = (BL(47));
    Z3 = (BL(48));
  }
  else
  {
    D0 = (BL(56));
    Z1 = (BL(57));
    Z2 = (BL(58));
    Z3 = (BL(59));
  }


   //D0
  if (D0 != numIscritti)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6113", "XXB",D0,numIscritti);

  //Z1
  if (Z1 != numZ1)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6114", "XXB", Z1,numZ1);

  //Z2
  if (Z2 != numZ2)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6115", "XXB",Z2,numZ2);

  //Z3
  if (Z3 != numZ3)
     rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6116", "XXB", Z3,numZ3);



  //confronto con i totalizzatori
  if ( (ctrRecB == (AI(8))) && ((AS(9)).charAt(0) == '1') )
  {
    //contro i totalizzatori
    if ( numIscrittiParz != numIscrittTot )
      rc = Diagnostici.DIA(16, codGravDatiIncoerenti, codFiscDichiarante, "6134", "XXB45", numIscrittTot, numIscrittiParz);

    //Z1
    if ( numZ1Parz != numZ1Tot )
      rc = Diagnostici.DIA(16, codGravDatiIncoerenti, codFiscDichiarante, "6135", "XXB46", numZ1Tot, numZ1Parz);

    //Z2
    if ( numZ2Parz != numZ2Tot )
      rc = Diagnostici.DIA(16, codGravDatiIncoerenti, codFiscDichiarante, "6136", "XXB47", numZ2Tot, numZ2Parz);

    //Z3
    if ( numZ3Parz != numZ3Tot )
      rc = Diagnostici.DIA(16, codGravDatiIncoerenti, codFiscDichiarante, "6137", "XXB48", numZ3Tot, numZ3Parz);

  }









   return rc;
}

//**********************************************************************
/**
 * impegno
 *
 */
//**********************************************************************
protected int liquidaTRecBIntermediario()
{
   int rc = 0;

   CODWARNING = 4;
   codGravDatiIncoerenti = CODGRAV;

   String cfDich = (BS(2)).trim();

   //se presente un qualunque campo del dettaglio dell' impegno,
   //l'amministrazione deve indicare il cod.fisc e il protocollo dell' impegno,
   if (Util.esisteAlmenoUnCampo(recordB,49,53))
   {

      if ( ((BS(49)).trim()).length() == 0)
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6108", "XXB49","" ,"" );

      boolean esisteImpegno1 = ( (BI(50)) != 0);
      boolean esisteImpegno2 = ( (BI(51)) != 0);
      // Exactly one of B50 and B51 must be nonzero. Both set or both zero raises 6109.
      if ( (esisteImpegno1 && esisteImpegno2) || ( (!esisteImpegno1) && (!esisteImpegno2) ) )
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6109", "XXB49","" ,"" );

      String dataImpegno = (BS(52)).trim();

      //data
      if ( (BL(52)) == 0L)
      {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6110", "XXB52","" ,"" );
      }

      if (assistenza)
      {
        // The date format and not-in-the-future checks run only with assistenza and a nonzero B52.
        if ( (BI(52)) != 0)
        {
          if (!Util.controlloData(dataImpegno))
            rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1015", "XXB52","","");
          else
          {
            //control che la data di riferimento sia minore o uguale alla data attuale
            if ( (dataImpegno.length() != 0) && (Util.isNumericoAssoluto(dataImpegno)) && (Util.controlloData(dataImpegno)) )
            {
              //data corrente
              DataSogei dataCorrente = new DataSogei(Util.getDataCorrente());
              // Building a yyyymmdd integer makes numeric order match calendar order. The largest
              // such value, 99991231, fits in an int.
              int dataCorr = Integer.parseInt(Util.formNum(4,dataCorrente.getAnno()) + Util.formNum(2,dataCorrente.getMese()) + Util.formNum(2,dataCorrente.getGiorno()) );

              DataSogei dataInserita = new DataSogei(dataImpegno);
              int dataIns = Integer.parseInt(Util.formNum(4,dataInserita.getAnno()) + Util.formNum(2,dataInserita.getMese()) + Util.formNum(2,dataInserita.getGiorno()) );
              if (dataIns > dataCorr)
                rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "6154", "XXB52","","");
            }
          }
        }
      }//if assistenza


      // A zero B53 is reported only when controlli is set.
      if (controlli)
      {
          //numero
          if ( (BI(53)) == 0)
                 rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfDich, "6111", "XXB53","" ,"" );
      }//if verifiche sui quadri
   }//if esistono campi


   return rc;
}//liquidaTRecBIntermediario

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
		codGravDatiIncoerenti = CODGRAV;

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
				rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "6125", "V1" + riga + "001" + modulo, "", "", "", cfDip);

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
				if(cfFornitore.trim().equals("91009730598") == false && !tesoro)
				{
					if (L("V1" + riga + "000" + modulo) == 4)
					{
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6093", "V1" + riga + "000" + modulo, S("V1" + riga + "000" + modulo), "", "", cfDip);
					}
				}
				
							
				/////////////////////////////////////////////////////////////////////////////////////////
				// Date
				/////////////////////////////////////////////////////////////////////////////////////////
				// Both dates become yyyymm integers so that year and then month are compared.
				// BS(15) is read as mmyyyy, so "032005" gives 200503. The V1 date is read as
				// ddmmyyyy, so "15032005" also gives 200503.
				dataRecB = Integer.parseInt(BS(15).trim().substring(2, 6) + BS(15).trim().substring(0, 2));
				if (dich.esisteCampo("V1" + riga + "001" + modulo))
				{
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
				if(dich.esisteCampo("V1" + riga + "001" + modulo) && dich.esisteCampo("V1" + riga + "002" + modulo) && annoInizio != annoFine)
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
					rc = Util.aggRc(rc, liquidaSoloFondiCompl("V1", riga, modulo));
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
					rc = Util.aggRc(rc, liquidaControlliComuni("V1", riga, modulo));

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

  /** Verifica e liquida i prospetti Z1 */
  private int liquidaZ1()
  { int rc = 0;
    int i;
    String modulo = "00000001";

    String cf = S("D0001001" + modulo);
    // A tax code of "0" counts as missing, so the diagnostics get an empty string.
    cfDip = cf.equals("0") ? "" : cf;

    // If there are no rows (0), the loop below does nothing, but the final check on
    // verifica_Versamenti still runs.
    int numMaxRighi = ((DichiarazioneINP05) dich).maxRigaDaQuadroModulo("Z1", modulo);
    String riga = "";

    String codFiscDichiarante = BS(2).trim();
    String codMef = "";
    String codINPDAP = "";

    // This flag is set as soon as the Z1 check starts, even when there are no Z1 rows.
    esisteZ1 = true;

    //Impostazioni stampa
    try {
      MINP05.fStampa.write("\n");
      MINP05.fStampa.write("\n");
      MINP05.fStampa.write("Dichiarazione relativa a \n");
      MINP05.fStampa.write("Codice fiscale Amministrazione/Ente dichiarante  " + codFiscDichiarante + "\n");
      MINP05.fStampa.write("Codice fiscale Amministrazione/Ente appartenenza " + BS(6) + "\n"); 
      MINP05.fStampa.write("Codice fiscale Sede di servizio                  " + BS(7) + "\n"); 
      MINP05.fStampa.write("Codice identificativo MEF Sede di servizio       " + BS(9) + "\n");
      // BS(15) is read as month in characters 0-2 and year in 2-6, so "032005" prints year 2005,
      // month 03. A value shorter than 6 characters throws StringIndexOutOfBoundsException, which
      // the IOException handler does not catch.
      MINP05.fStampa.write("Periodo di riferimento - Anno                    " + BS(15).substring(2,6) + "\n"); 
      MINP05.fStampa.write("Periodo di riferimento - Mese                    " + BS(15).substring(0,2) + "\n"); 
      MINP05.fStampa.write("\n");
      MINP05.fStampa.write("\n");
    } catch (IOException e1) {
      e1.printStackTrace();
    }

    for (i = 1; i <= numMaxRighi; i++)
    { riga = Util.formNum(3, i);
      if (dich.esisteQuadroRiga("Z1", riga)) {

        // Only the row just before is checked. A gap therefore raises 6095 on the row that follows
        // it, and that diagnostic carries no employee tax code.
        if (i > 1) {
          //verifica presenza riga precedente
          String rigaMeno1 = Util.formNum(3, i - 1);
          if (!dich.esisteQuadroRiga("Z1", rigaMeno1)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6095", "Z1" + riga, "", "", "", "");
          }
        }

        //Verifico valorizzazione campi obbligatori
        //Z1001
        if (!dich.esisteCampo("Z1" + riga + "001" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z1" + riga + "001" + modulo, "", "", "", cfDip);
        }

        //Z1002 Codice INPDAP di 5 caratteri
        if (dich.esisteCampo("Z1" + riga + "002" + modulo))
        { codINPDAP = S("Z1" + riga + "002" + modulo);
          // Padding is trimmed first, so "123  " counts as 3 characters and gets 6128.
          if (codINPDAP.trim().length() != 5) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6128", "Z1" + riga + "002" + modulo, codINPDAP, "", "", cfDip);
          }
        }
          
        //Z1004
        if (!dich.esisteCampo("Z1" + riga + "004" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z1" + riga + "004" + modulo, "", "", "", cfDip);
        }

        //Z1005
        if (!dich.esisteCampo("Z1" + riga + "005" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z1" + riga + "005" + modulo, "", "", "", cfDip);
        } else {
          //Z1005 lunghezza ammessa 4 o 6
          if ( (S("Z1" + riga + "005" + modulo).trim().length() != 4)
              && (S("Z1" + riga + "005" + modulo).trim().length() != 6))
          { 
            // The length is taken after trim and must be 4 or 6. Only the 6-character form gets
            // the month check below, so "2005" passes while "132005" is rejected with 1015.
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "Z1" + riga + "005" + modulo, S("Z1" + riga + "005" + modulo), "", "", cfDip);
          } else {
            //Se lunghezza = 6 verifico valorizzazione iniziale (da 01 a 12)
            if ( (S("Z1" + riga + "005" + modulo).trim().length() == 6)
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("01"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("02"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("03"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("04"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("05"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("06"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("07"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("08"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("09"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("10"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("11"))
                       && (!S("Z1" + riga + "005" + modulo).substring(0,2).equals("12"))
                       )
            {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "Z1" + riga + "005" + modulo, S("Z1" + riga + "005" + modulo), "", "", cfDip);
            }
          }
        }
        
        //accoppia la riga Z1
        // The pairing result is merged into rc instead of replacing it, so earlier diagnostics on
        // this row still count.
        rc = Util.aggRc(rc, accoppiaZ1(riga, modulo));

        //aggiunge 1 al prospetto dichiarazioni
        varGlob.addizionaImporto("numeroProspettiZ1", 1);            
      }
    }

    //verifica finale sui dettagli dei versamenti accumulati
    if (!verifica_Versamenti.isEmpty()){
      boolean trovato = false;
      String chiaveHash = "";
      double[] dett = new double[35];
      Enumeration e = verifica_Versamenti.keys();
      while(e.hasMoreElements())
      {
        chiaveHash = (String)e.nextElement();
        dett = (double[])verifica_Versamenti.get(chiaveHash);
        // The loop does not stop at the first match, so the result is the same whatever order the
        // Hashtable returns its keys in.
        if (dettagliPresenti(dett)){
          trovato = true;
        }
      }
      if (trovato) {
        scriviHash(null, null, null, false);

        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6083", "Z1      " + modulo, "", "", "", cfDip);
      }
    }

    return rc;
  } // end liquidaZ1

  /** Verifica e liquida i prospetti Z2 */
  private int liquidaZ2()
  { int rc = 0;
    int i;
    String modulo = "00000001";
    String colonna = "";

    String cf = S("D0001001" + modulo);
    // As in liquidaZ1, "0" means no employee tax code.
    cfDip = cf.equals("0") ? "" : cf;

    int numMaxRighi = ((DichiarazioneINP05) dich).maxRigaDaQuadroModulo("Z2", modulo);
    String riga = "";

    String codFiscDichiarante = BS(2).trim();

    for (i = 1; i <= numMaxRighi; i++)
    { riga = Util.formNum(3, i);
      if (dich.esisteQuadroRiga("Z2", riga)) {

        if (i > 1) {
          //verifica presenza riga precedente
          String rigaMeno1 = Util.formNum(3, i - 1);
          if (!dich.esisteQuadroRiga("Z2", rigaMeno1)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6095", "Z2" + riga, "", "", "", "");
          }
        }

        //Verifico valorizzazione campi obbligatori
        //Z2001
        if (!dich.esisteCampo("Z2" + riga + "001" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "001" + modulo, "", "", "", cfDip);
        }
        //Z2002
        if (!dich.esisteCampo("Z2" + riga + "002" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "002" + modulo, "", "", "", cfDip);
        }

        //Z2003 Tipo dichiarazione
        if (!dich.esisteCampo("Z2" + riga + "003" + modulo)){
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "003" + modulo, "", "", "", cfDip);
        }

        //Z2004
        if (!dich.esisteCampo("Z2" + riga + "004" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "004" + modulo, "", "", "", cfDip);
        }
        //Z2005
        if (!dich.esisteCampo("Z2" + riga + "005" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "005" + modulo, "", "", "", cfDip);
        }
        //Z2006
        if (!dich.esisteCampo("Z2" + riga + "006" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "006" + modulo, "", "", "", cfDip);
        }
        // This is an exact string compare with no trim. Any value other than "1", including a
        // missing field, makes Z2007 optional.
        if (S("Z2" + riga + "005" + modulo).equals("1")){
          //Z2007 obbligatorio se Z2005 = 1
          if (!dich.esisteCampo("Z2" + riga + "007" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6062", "Z2" + riga + "007" + modulo, "", "", "", cfDip);
          }
        }

        //versamenti ammessi solo per tipo dichiarazione 31 o 33
        boolean versamentiZ2 = false;
        // Only declaration types 31 and 33 may carry payments. For any other type, one payment is
        // enough to raise 6063, and it is reported on field 003.
        if (S("Z2" + riga + "003" + modulo).equals("31")
            || S("Z2" + riga + "003" + modulo).equals("33")) {
          versamentiZ2 = true;
        }
        if (!versamentiZ2){
          //verifica che non vi siano versamenti
          if (esisteAlmenoUnVersamentoZ2("Z2", riga, modulo)){
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6063", "Z2" + riga + "003" + modulo, "", "", "", cfDip);
          }
        }


        //Z2026 e Z2027 obbligatori salvo tipo dichiarazione 26, 27, 31 o 33
        boolean versamentiObblZ2 = false;
        // Types 26, 27, 31 and 33 are exempt from 026 and 027. Every other type, including an
        // unrecognised one, needs both.
        if (S("Z2" + riga + "003" + modulo).equals("26")
            || S("Z2" + riga + "003" + modulo).equals("27")
            || S("Z2" + riga + "003" + modulo).equals("31")
            || S("Z2" + riga + "003" + modulo).equals("33")
            ) {
          versamentiObblZ2 = true;
        }
        if (!versamentiObblZ2){
          if (!dich.esisteCampo("Z2" + riga + "026" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "026" + modulo, "", "", "", cfDip);
          }
          if (!dich.esisteCampo("Z2" + riga + "027" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z2" + riga + "027" + modulo, "", "", "", cfDip);
          }
        }

        //aggiunge 1 al prospetto dichiarazioni
        varGlob.addizionaImporto("numeroProspettiZ2", 1);
      }
    }

    return rc;
  } // end liquidaZ2

  /** Verifica e liquida i prospetti Z3 */
  private int liquidaZ3()
  { int rc = 0;
    int i;
    String modulo = "00000001";

    String cf = S("D0001001" + modulo);
    cfDip = cf.equals("0") ? "" : cf;

    int numMaxRighi = ((DichiarazioneINP05) dich).maxRigaDaQuadroModulo("Z3", modulo);
    String riga = "";

    String codFiscDichiarante = BS(2).trim();
    String codMef = "";
    String codINPDAP = "";

    // This flag is set as soon as the Z3 check starts, even when there are no Z3 rows.
    esisteZ3 = true;

    for (i = 1; i <= numMaxRighi; i++)
    { riga = Util.formNum(3, i);
      if (dich.esisteQuadroRiga("Z3", riga)) {

        if (i > 1) {
          //verifica presenza riga precedente
          String rigaMeno1 = Util.formNum(3, i - 1);
          if (!dich.esisteQuadroRiga("Z3", rigaMeno1)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6095", "Z3" + riga, "", "", "", "");
          }
        }

        //Verifico valorizzazione campi obbligatori
        //Z3001
        if (!dich.esisteCampo("Z3" + riga + "001" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z3" + riga + "001" + modulo, "", "", "", cfDip);
        }

        //Z3002 Codice INPDAP di 5 caratteri
        if (dich.esisteCampo("Z3" + riga + "002" + modulo))
        { codINPDAP = S("Z3" + riga + "002" + modulo);
          if (codINPDAP.trim().length() != 5) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6128", "Z3" + riga + "002" + modulo, codINPDAP, "", "", cfDip);
          }
        }
        
        //Z3004
        if (!dich.esisteCampo("Z3" + riga + "004" + modulo))
        { rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6002", "Z3" + riga + "004" + modulo, "", "", "", cfDip);
        }

        //Z3005 non deve essere valorizzato
        if (dich.esisteCampo("Z3" + riga + "005" + modulo))
        {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6099", "Z3" + riga + "005" + modulo, "", "", "", cfDip);
        }

        //Z3006 non deve essere valorizzato
        if (dich.esisteCampo("Z3" + riga + "006" + modulo))
        {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6099", "Z3" + riga + "006" + modulo, "", "", "", cfDip);
        }

        //accoppia la riga Z3
        rc = Util.aggRc(rc, accoppiaZ3(riga, modulo));

        //aggiunge 1 al prospetto dichiarazioni
        if (dich.esisteQuadroRiga("Z3" + riga)) {
          varGlob.addizionaImporto("numeroProspettiZ3", 1);
        }
      }
    }

    //verifica finale sui dettagli Z3 accumulati
    if (!verifica_Z3.isEmpty()){
      boolean trovato = false;
      String chiaveHash = "";
      double[] dett = new double[7];
      Enumeration e = verifica_Z3.keys();
      while(e.hasMoreElements())
      {
        chiaveHash = (String)e.nextElement();
        dett = (double[])verifica_Z3.get(chiaveHash);
        if (dettagliZ3Presenti(dett)){
          trovato = true;
        }
      }
      // Only one 6084 is raised however many stored entries pass dettagliZ3Presenti.
      if (trovato) {
        scriviHashZ3(null, null, null, false);

        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6084", "Z3      " + modulo, "", "", "", cfDip);
      }
    }

    return rc;
  } // end liquidaZ3

  /**
   * Fields 49-53 are reset first so that neither branch depends on earlier values.
   * datiIntermediario must have at least two elements. Element 0 must not be null, and element 1
   * must not be null whenever element 0 is "10", or equals throws.
   */
  public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario)
  {
    String cfDichiarante = "";
    //azzera i campi 49-53
    recB.impostaValore("", 49);
    recB.impostaValore("0", 50);
    recB.impostaValore("0", 51);
    recB.impostaValore("0", 52);
    recB.impostaValore("0", 53);

    //codice fiscale del dichiarante
    cfDichiarante = recB.prendiValore(2).trim();

    // The intermediary is recorded only for code "10" and a tax code that differs from the
    // declarant's. Otherwise the declarant counts as its own supplier.
    if (datiIntermediario[0].equals("10") && (!datiIntermediario[1].equals(cfDichiarante))){
      //impostare codice intermediario
      recB.impostaValore(datiIntermediario[1], 49);
      // Fields 50 and 51 keep the "0" set above, and 52 gets the current date.
      recB.impostaValore(Util.getDataCorrente(), 52);
      recB.impostaValore("1", 53);
      cfFornitore = datiIntermediario[1];
    } else {
      //impostare intermediario = dichiarante
      recB.impostaValore("", 49);
      recB.impostaValore("0", 50);
      recB.impostaValore("0", 51);
      recB.impostaValore("0", 52);
      cfFornitore = cfDichiarante;
    }
  }

	/**
	 * Report writer for the check of Z1 rows against the E0, F1 and V1 totals. All output goes to the
	 * shared stream MINP05.fStampa, so blocks appear in the order of the calls.
	 *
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
												.format(dettagliVers[INT_IMP_TEMPOPIENO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col. 8  (Contr. tempo pieno) "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_TEMPOPIENO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col. 9  (Imp. CFL CNord)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_CFL_CENTRONORD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.10  (Contr. CFL CNord)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_CFL_CENTRONORD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.11  (Imp. CFL Sud)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_CFL_SUD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.12  (Contr. CFL Sud)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_CFL_SUD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.13  (Imp. 407 CNord)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_L407_CENTRONORD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.14  (Contr. 407 CNord)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_L407_CENTRONORD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.15  (Imp. 407 Sud)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_L407_SUD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.16  (Contr. 407 Sud)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_L407_SUD]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.17  (Imp. 135)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_L135]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.18  (Contr. 135)         "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_L135]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.19  (Imp. Eccedenza)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_ECCEDENZA]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.20  (Contr. Eccedenza)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_ECCEDENZA]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.21  (Imp. L166)          "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_L166]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.22  (Contr. L166)        "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_L166]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.23  (Imp. TFS)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_TFS]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.24  (Contr. TFS)         "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_TFS]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.A25 (Imp. TFR)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_TFR]), 'L')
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
												.format(dettagliVers[INT_CONTR_TFR]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.B25 (Imp. TFR Altri)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_TFRALTRI]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.B26 (Contr. TFR Altri)   "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_TFRALTRI]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.27  (Imp. Credito)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_CREDITO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.28  (Contr. Credito)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_CREDITO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.29  (Imp. ENPDEDP)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_IMP_ENPDEDP]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.30  (Contr. ENPDEDP)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_ENPDEDP]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.31  (Riscatto)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_RISCATTO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.32  (Ricongiunzione)     "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_RICONG]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.33  (Riscatto TFS)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_RISCTFS]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.34  (Mutuo)              "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_MUTUO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.35  (Prestito)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_PRESTITO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.36  (Riscatto TFR)       "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_RISC_TFR]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.37  (Sanzioni)           "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_SANZIONE]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.38  (Contributo sospeso) "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTRIBUTO]), 'L')
										+ "   "
										+ Util.formStr(16, Util.format(0.0), 'L')
										+ "\n");
						MINP05
								.fStampa
								.write("Z1 riga XXX Col.39  (Contr. conguaglio)  "
										+ Util.formStr(16, Util
												.format(dettagliVers[INT_CONTR_CONG]), 'L')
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
											.format(dettagliVers[INT_IMP_TEMPOPIENO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "00700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col. 8  (Contr. tempo pieno) "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_TEMPOPIENO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "00800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col. 9  (Imp. CFL CNord)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_CFL_CENTRONORD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "00900000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.10  (Contr. CFL CNord)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_CFL_CENTRONORD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01000000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.11  (Imp. CFL Sud)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_CFL_SUD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01100000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.12  (Contr. CFL Sud)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_CFL_SUD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01200000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.13  (Imp. 407 CNord)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_L407_CENTRONORD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01300000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.14  (Contr. 407 CNord)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_L407_CENTRONORD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01400000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.15  (Imp. 407 Sud)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_L407_SUD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01500000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.16  (Contr. 407 Sud)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_L407_SUD]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.17  (Imp. 135)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_L135]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.18  (Contr. 135)         "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_L135]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.19  (Imp. Eccedenza)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_ECCEDENZA]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "01900000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.20  (Contr. Eccedenza)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_ECCEDENZA]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02000000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.21  (Imp. L166)          "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_L166]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02100000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.22  (Contr. L166)        "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_L166]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02200000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.23  (Imp. TFS)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_TFS]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02300000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.24  (Contr. TFS)         "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_TFS]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02400000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.A25 (Imp. TFR)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_TFR]), 'L')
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
											.format(dettagliVers[INT_CONTR_TFR]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "A2600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.B25 (Imp. TFR Altri)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_TFRALTRI]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "B2500000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.B26 (Contr. TFR Altri)   "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_TFRALTRI]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "B2600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.27  (Imp. Credito)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_CREDITO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.28  (Contr. Credito)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_CREDITO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.29  (Imp. ENPDEDP)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_IMP_ENPDEDP]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "02900000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.30  (Contr. ENPDEDP)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_ENPDEDP]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03000000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.31  (Riscatto)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_RISCATTO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03100000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.32  (Ricongiunzione)     "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_RICONG]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03200000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.33  (Riscatto TFS)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_RISCTFS]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03300000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.34  (Mutuo)              "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_MUTUO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03400000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.35  (Prestito)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_PRESTITO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03500000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.36  (Riscatto TFR)       "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_RISC_TFR]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03600000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.37  (Sanzioni)           "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_SANZIONE]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03700000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.38  (Contributo sospeso) "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTRIBUTO]), 'L')
									+ "   "
									+ Util.formStr(16, Util.format(D("Z1" + riga
											+ "03800000001")), 'L') + "\n");
					MINP05
							.fStampa
							.write("Z1 riga "
									+ riga
									+ " Col.39  (Contr. conguaglio)  "
									+ Util.formStr(16, Util
											.format(dettagliVers[INT_CONTR_CONG]), 'L')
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

	   /**
	    * Checks the Z3 prospetti against the E1 accounting data and writes the outcome to MINP05.fStampa.
	    *
	    * The null pattern picks the mode. If all three arguments are null, every entry of
	    * verifica_Z3 is listed as E1 data with no Z3. If only dettagliVers is null, a Z3 row with
	    * no E1 match is reported. If dettagliVers is set, it is compared with that Z3 row and
	    * flagErrore picks the message. In the last two modes chiave must be non-null, or
	    * chiave.length() throws.
	    */
	   public void scriviHashZ3(String chiave,double  dettagliVers[],String riga,boolean flagErrore)
	   {
	   String codFiscale;
	   String fondo;
	   String codInpdap;
	   String codMef;
	   String altro;
	   double collz3_7;
	   double collz3_8;
	   double collz3_9;
	   double collz3_10;
	   double collz3_11;
	   double collz3_12;
	   double collz3_13;
		   
	    try{
	    	
	 	   // Starts each call's block on a fresh line, so consecutive reports stay separated.
	 	   MINP05.fStampa.write("\n");
	   
	        // senza parametri: elenca i dati E1 rimasti in verifica_Z3 senza prospetto Z3
	        if ( (dettagliVers == null) && (riga == null) && (chiave == null))
	        {
	  	   MINP05.fStampa.write("                              A T T E N Z I O N E \n");
		   MINP05.fStampa.write("Presenza di dati contabili nei quadri E1 e non riportati in alcun prospetto Z3\n");
	        	   
		   // Hashtable keys come in no fixed order, so entries may print in a different order from
		   // one run to the next. An empty table prints only the warning header. Entries are read,
		   // not removed.
		   Enumeration e= verifica_Z3.keys();
	        	   
	        	   while (e.hasMoreElements())
	        	   {
		      String chiaveHash = (String)e.nextElement();
		      // Reuses chiave so the same 27-character layout rule applies to the keys stored in
		      // the table.
		      chiave = chiaveHash;
		      dettagliVers = (double[]) verifica_Z3.get(chiaveHash);
		      
		  MINP05.fStampa.write("Dati identificativi rilevati nei quadri E1\n");
		  MINP05.fStampa.write("\n");
		  
		      // Fixed layout, for example 11 + 4 + 5 + 7 = 27 characters. Any other length prints
		      // only the error text, with no amounts.
		      if (chiave.length() == 27)
		      {
			 codFiscale = chiave.substring(0,11);
			 fondo = chiave.substring(11,15);
			 codInpdap = chiave.substring(15,20);
			 codMef = chiave.substring(20,27);
			 
			 MINP05.fStampa.write("Codice fiscale versante---- "+codFiscale+"\n");
			 MINP05.fStampa.write("Fondo---------------------- "+fondo+"\n");
			 MINP05.fStampa.write("Codice INPDAP-------------- "+codInpdap+"\n");
			 MINP05.fStampa.write("Codice MEF----------------- "+codMef+"\n");
			 MINP05.fStampa.write("\n");
			 
			 
			 MINP05.fStampa.write("                                               Calcolati        Dichiarati  \n");
			 // There is no Z3 row here, so the row number is printed as XXX. The labels are padded
			 // to the same width so the two amount columns line up under the header.
			 altro = "Z3 riga XXX Col. 7  (Tot.contr.car. lav.)";
			 // Indexes 0 to 6 of dettagliVers map to Z3 columns 7 to 13, in that order. A shorter
			 // array throws ArrayIndexOutOfBoundsException, which the IOException handler does not
			 // catch.
			 collz3_7 = dettagliVers[INT_IMP_LAV];
			 altro = altro+Util.formStr(16,   Util.format(collz3_7),'L');
			 altro = altro+"   "; 
			 // The declared column is always zero in this mode, because no Z3 value exists to
			 // compare with.
			 collz3_7 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_7),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col. 8  (Tot.contr.car. dat.)";
			 collz3_8 = dettagliVers[INT_IMP_DAT];
			 altro = altro+Util.formStr(16,   Util.format(collz3_8),'L');
			 altro =  altro +"   " ;
		       collz3_8 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_8),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col. 9  (Quota reintegraz.)  ";
       collz3_9 = dettagliVers[INT_REINTR];
			 altro = altro+Util.formStr(16,   Util.format(collz3_9),'L');
			 altro =  altro +"   " ;
		       collz3_9 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_9),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.10  (Quota decontrib.)   ";
			 collz3_10 = dettagliVers[INT_DECONTR];
			 altro = altro+Util.formStr(16,   Util.format(collz3_10),'L');
			 altro =  altro +"   " ;
		  collz3_10 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_10),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.11  (Tot. vers TFR)      ";
			 collz3_11 = dettagliVers[INT_TFR];
			 altro = altro+Util.formStr(16,   Util.format(collz3_11),'L');
			 altro =  altro +"   " ;
		  collz3_11 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_11),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.12  (Tot. rifusione)     ";
			 collz3_12 = dettagliVers[INT_RIFUS];
			 altro = altro+Util.formStr(16,   Util.format(collz3_12),'L');
			 altro =  altro +"   " ;
		  collz3_12 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_12),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.13  (Tot. sanzioni)      ";
			 collz3_13 = dettagliVers[INT_SANZ];
			 altro = altro+Util.formStr(16,   Util.format(collz3_13),'L');
			 altro =  altro +"   " ;
		  collz3_13 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_13),'L');
			 MINP05.fStampa.write(altro+"\n");
			 MINP05.fStampa.write("\n");
			 MINP05.fStampa.write("\n");
			 
		      }
		      else
		      {
			 
			MINP05.fStampa.write("I dati (Codice fiscale, Fondo, Codice INPDAP e codice MEF)\n");
			MINP05.fStampa.write("ricavati dai quadri E1 non sono corretti\n");
		      }
	  	   
		}

        }
	 else if (dettagliVers == null )
	  {
  	   MINP05.fStampa.write("                                    A T T E N Z I O N E  \n");
	   MINP05.fStampa.write("Presente prospetto Z3 che NON ha corrispondenza nei dati contabili dei quadri E1\n");
	   
	   MINP05.fStampa.write("\n");
	   
 if (chiave.length() == 27)
	      {
		 codFiscale = chiave.substring(0,11);
		 fondo = chiave.substring(11,15);
		 codInpdap = chiave.substring(15,20);
		 codMef = chiave.substring(20,27);
		 
		 MINP05.fStampa.write("Codice fiscale versante---- "+codFiscale+"\n");
		 MINP05.fStampa.write("Fondo---------------------- "+fondo+"\n");
		 MINP05.fStampa.write("Codice INPDAP-------------- "+codInpdap+"\n");
		 MINP05.fStampa.write("Codice MEF----------------- "+codMef+"\n");
		 MINP05.fStampa.write("\n");
		 
		 
		 
		 MINP05.fStampa.write("                                               Calcolati        Dichiarati  \n");
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro + " Col. 7  (Tot.contr.car. lav.)"; 
		 // The calculated column is always zero here, because there is no E1 data for this Z3 row.
		 collz3_7 =0;
		 altro = altro+Util.formStr(16, Util.format(collz3_7),'L');
		 altro = altro+"   "; 
		 // The key passed to D is "Z3", then riga, then the three-digit column and the suffix
		 // 00000001. For riga "001", column 7 gives "Z300100700000001".
		 collz3_7 = D("Z3"+ riga+"00700000001");
		 altro = altro+Util.formStr(16, Util.format(collz3_7),'L');
		 MINP05.fStampa.write(altro+"\n");
		 
		 
		 
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col. 8  (Tot.contr.car. dat.)";
		 collz3_8 =0;
		 altro = altro+Util.formStr(16, Util.format(collz3_8),'L');
		 altro =  altro +"   " ;
		 
		 collz3_8 = D("Z3"+ riga+"00800000001");
		 altro = altro+Util.formStr(16, Util.format(collz3_8),'L');
		 MINP05.fStampa.write(altro+"\n");
		 
		 
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col. 9  (Quota reintegraz.)  ";
		 collz3_9 =0;
		 altro = altro+Util.formStr(16, Util.format(collz3_9),'L');
		 altro =  altro +"   " ;
		 
		 collz3_9 = D("Z3"+ riga+"00900000001");
		 altro = altro+Util.formStr(16, Util.format(collz3_9),'L');
		 MINP05.fStampa.write(altro+"\n");
		 
		 
		 
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col.10  (Quota decontrib.)   ";
		 collz3_10 =0;
		 altro = altro+Util.formStr(16, Util.format(collz3_10),'L');
		 altro =  altro +"   " ;
		 
		collz3_10 = D("Z3"+ riga+"01000000001");
		altro = altro+Util.formStr(16, Util.format(collz3_10),'L');
		MINP05.fStampa.write(altro+"\n");
	   
		 
		 
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col.11  (Tot. vers TFR)      ";
		 collz3_11 = 0.0;
		 altro = altro+Util.formStr(16, Util.format(collz3_11),'L');
		 altro =  altro +"   " ;
		 
		collz3_11 = D("Z3"+ riga+"01100000001");
		 altro = altro+Util.formStr(16, Util.format(collz3_11),'L');
		 MINP05.fStampa.write(altro+"\n");
	
		 
		 
		 
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col.12  (Tot. rifusione)     ";
		collz3_12 = 0.0;
	 altro = altro+Util.formStr(16, Util.format(collz3_12),'L');
	 altro =  altro +"   " ;
		 
		collz3_12 = D("Z3"+ riga+"01200000001");
		 altro = altro+Util.formStr(16, Util.format(collz3_12),'L');
		 MINP05.fStampa.write(altro+"\n");
	
		 
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col.13  (Tot. sanzioni)      ";
		collz3_13 = 0.0;
	 altro = altro+Util.formStr(16, Util.format(collz3_13),'L');
	 altro =  altro +"   " ;
		 
		collz3_13 = D("Z3"+ riga+"01300000001");
		 altro = altro+Util.formStr(16, Util.format(collz3_13),'L');
		 MINP05.fStampa.write(altro+"\n");
	
		 MINP05.fStampa.write("\n");
		 MINP05.fStampa.write("\n");
	      }
	      else
	      {
		 MINP05.fStampa.write("I dati (Codice fiscale, Fondo, Codice INPDAP e codice MEF)\n");
		 MINP05.fStampa.write("ricavati dai quadri E1 non sono corretti\n");
	
	      }
   	   
	}
	else if (dettagliVers != null )
	  {
	      if (flagErrore == false)
	      {
		 MINP05.fStampa.write("Presente prospetto Z3 che ha CORRETTA corrispondenza con dati contabili dei quadri E1\n");
	      }
	      else
	
	      {
		 MINP05.fStampa.write("Presente prospetto Z3 che ha ERRATA corrispondenza con dati contabili dei quadri E1\n");
	      }
	      MINP05.fStampa.write("\n");
	
	      if (chiave.length() == 27)
	      {
		 codFiscale = chiave.substring(0,11);
		 fondo = chiave.substring(11,15);
		 codInpdap = chiave.substring(15,20);
		 codMef = chiave.substring(20,27);
	
		 MINP05.fStampa.write("Codice fiscale versante---- "+codFiscale+"\n");
		 MINP05.fStampa.write("Fondo---------------------- "+fondo+"\n");
		 MINP05.fStampa.write("Codice INPDAP-------------- "+codInpdap+"\n");
		 MINP05.fStampa.write("Codice MEF----------------- "+codMef+"\n");
		 MINP05.fStampa.write("\n");
	
	
	
		 MINP05.fStampa.write("                                               Calcolati        Dichiarati  \n");
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro + " Col. 7  (Tot.contr.car. lav.)"; 
		 // The left column holds the E1 value and the right column the Z3 value from D, so any
		 // mismatch can be seen line by line.
		 collz3_7 = dettagliVers[INT_IMP_LAV];
		 altro = altro+Util.formStr(16,   Util.format(collz3_7),'L');
		 altro = altro+"   "; 
	
		collz3_7 = D("Z3"+ riga+"00700000001");
		 altro = altro+Util.formStr(16 , Util.format(collz3_7),'L');
		 MINP05.fStampa.write(altro+"\n");
	
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col. 8  (Tot.contr.car. dat.)";
		 collz3_8 = dettagliVers[INT_IMP_DAT];
		 altro = altro+Util.formStr(16 ,  Util.format(collz3_8),'L');
		 altro =  altro +"   " ;
		collz3_8 = D("Z3"+ riga+"00800000001");
		altro = altro+Util.formStr(16, Util.format(collz3_8),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col. 9  (Quota reintegraz.)  ";
		collz3_9 = dettagliVers[INT_REINTR];
		altro = altro+Util.formStr(16 , Util.format(collz3_9),'L');
		altro =  altro +"   " ;
		 
		collz3_9 = D("Z3"+ riga+"00900000001");
		altro = altro+Util.formStr(16, Util.format(collz3_9),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.10  (Quota decontrib.)   ";
		collz3_10 = dettagliVers[INT_DECONTR];
		altro = altro+Util.formStr(16 ,  Util.format(collz3_10),'L');
		altro =  altro +"   " ;
		collz3_10 = D("Z3"+ riga+"01000000001");
		altro = altro+Util.formStr(16 , Util.format(collz3_10),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.11  (Tot. vers TFR)      ";
		collz3_11 = dettagliVers[INT_TFR];
		altro = altro+Util.formStr(16,  Util.format(collz3_11),'L');
		altro =  altro +"   " ;
		collz3_11 = D("Z3"+ riga+"01100000001");
		altro = altro+Util.formStr(16, Util.format(collz3_11),'L');
		MINP05.fStampa.write(altro+"\n");
	
	
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.12  (Tot. rifusione)     ";
		collz3_12 = dettagliVers[INT_RIFUS];
		altro = altro+Util.formStr(16 , Util.format(collz3_12),'L');
		altro =  altro +"   " ;
		collz3_12 = D("Z3"+ riga+"01200000001");
		altro = altro+Util.formStr(16, Util.format(collz3_12),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.13  (Tot. sanzioni)      ";
		collz3_13 = dettagliVers[INT_SANZ];
		altro = altro+Util.formStr(16 , Util.format(collz3_13),'L');
		altro =  altro +"   " ;
		  
	
		collz3_13 = D("Z3"+ riga+"01300000001");
		altro = altro+Util.formStr(16, Util.format(collz3_13),'L');
		MINP05.fStampa.write(altro+"\n");
	
		MINP05.fStampa.write("\n");
		MINP05.fStampa.write("\n");
		MINP05.fStampa.write("\n");
	      }
	      else
	      {
		MINP05.fStampa.write("I dati (Codice fiscale, Fondo, Codice INPDAP e codice MEF)\n");
	
		MINP05.fStampa.write("ricavati dai quadri E1 non sono corretti\n");
	
	      }
	  }
	 }
     catch(IOException e)
     {
 // A failed write ends the rest of this block. The failure is reported only on standard output,
 // and the caller is not told.
 System.out.println("Il file esiste ed è di sola lettura.");
     }
     
	   }

    /**
     * Builds the plain-text report for the Z1 and Z3 sections of the declaration in dich. Both
     * sections always appear, even when empty.
     */
    // metodo per la costruzione del report testuale
    public String scriviText() {

        String testo     = "";

        // The highest row number on module 00000001 bounds the Z1 loop below. Only module 00000001
        // is read anywhere in this report.
        int numMaxRighi    = ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z1","00000001");
        ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z2","00000001");
        // Separate bound for the Z3 loop, read from the same module.
        int numMaxRighiZ3  = ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z3","00000001");
        String riga = "";

        // An absent section still gets its title plus a "no rows" line, so the output always has
        // both sections.
        if (!dich.esisteQuadro("Z1"))
            testo = testo + "*** Quadro Z1 ***\n" +
                    "Non sono presenti prospetti Z1\n";
        else {
            testo = testo + "*** Quadro Z1 ***\n\n" +
                    "Relativamente ai dati indicati nei quadri E0, F1 e V1 sono stati \n" +
                    "compilati i seguenti righi:\n";
        }

        // Repeats the existence test so an absent section never reaches the row loop.
        if (dich.esisteQuadro("Z1")) {
            // Row numbers run from 1 to the maximum inclusive. With a maximum of 0 the loop never
            // runs and only the header is printed.
            for (int i=1; i<=numMaxRighi; i++) {
                // Every field key is section (2 chars) + row (3 chars) + column (3 chars) + module
                // "00000001". For example, row 4 column 7 gives "Z1" + "004" + "007" + "00000001"
                // = "Z100400700000001".
                riga = Util.formNum(3,i);
                // Rows can have gaps, so missing row numbers are skipped instead of printed empty.
                if (dich.esisteQuadroRiga("Z1",riga)) {
                    testo = testo + "Quadro Z1 Rigo " + riga + "\n";
                    // Columns 1, 4, 5 and 6 are printed unconditionally. Columns 2 and 3 are
                    // tested first.
                    testo = testo + "Codice fiscale versante---- " + S("Z1"+riga+"00100000001")+"\n";
                    if (dich.esisteCampo("Z1" + riga + "00200000001")) {
                        testo = testo + "Codice INPDAP-------------- " + S("Z1"+riga+"00200000001")+"\n";
                    }
                    else testo = testo + "Codice INPDAP-------------- " + "     " + "\n";
                    if (dich.esisteCampo("Z1" + riga + "00300000001")) {
                        testo = testo + "Codice MEF----------------- " + S("Z1"+riga+"00300000001")+"\n";
                    }
                    else testo = testo + "Codice MEF----------------- " + "       " + "\n";
                    testo = testo + "Cassa---------------------- " + S("Z1"+riga+"00400000001")+"\n";
                    testo = testo + "Periodo-------------------- " + S("Z1"+riga+"00500000001")+"\n";
                    // Three newlines separate the row header from the amount columns.
                    testo = testo + "Aliquota------------------- " + S("Z1"+riga+"00600000001")+"\n\n\n";
                    if (dich.esisteCampo("Z1"+riga+"00700000001")) {
                        // Amount columns appear only when present, so a row lists just the amounts
                        // filled in. Each label is padded to 29 characters and each value to width
                        // 16, which keeps the values in one column. A new or renamed label must
                        // keep that width.
                        testo = testo + "Col. 7  (Imp. tempo pieno)   " + Util.formStr(16,S("Z1"+riga+"00700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"00800000001")) {
                        testo = testo + "Col. 8  (Contr. tempo pieno) " + Util.formStr(16,S("Z1"+riga+"00800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"00900000001")) {
                        testo = testo + "Col. 9  (Imp. CFL CNord)     " + Util.formStr(16,S("Z1"+riga+"00900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01000000001")) {
                        testo = testo + "Col.10  (Contr. CFL CNord)   " + Util.formStr(16,S("Z1"+riga+"01000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01100000001")) {
                        testo = testo + "Col.11  (Imp. CFL Sud)       " + Util.formStr(16,S("Z1"+riga+"01100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01200000001")) {
                        testo = testo + "Col.12  (Contr. CFL Sud)     " + Util.formStr(16,S("Z1"+riga+"01200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01300000001")) {
                        testo = testo + "Col.13  (Imp. 407 CNord)     " + Util.formStr(16,S("Z1"+riga+"01300000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01400000001")) {
                        testo = testo + "Col.14  (Contr. 407 CNord)   " + Util.formStr(16,S("Z1"+riga+"01400000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01500000001")) {
                        testo = testo + "Col.15  (Imp. 407 Sud)       " + Util.formStr(16,S("Z1"+riga+"01500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01600000001")) {
                        testo = testo + "Col.16  (Contr. 407 Sud)     " + Util.formStr(16,S("Z1"+riga+"01600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01700000001")) {
                        testo = testo + "Col.17  (Imp. 135)           " + Util.formStr(16,S("Z1"+riga+"01700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01800000001")) {
                        testo = testo + "Col.18  (Contr. 135)         " + Util.formStr(16,S("Z1"+riga+"01800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01900000001")) {
                        testo = testo + "Col.19  (Imp. Eccedenza)     " + Util.formStr(16,S("Z1"+riga+"01900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02000000001")) {
                        testo = testo + "Col.20  (Contr. Eccedenza)   " + Util.formStr(16,S("Z1"+riga+"02000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02100000001")) {
                        testo = testo + "Col.21  (Imp. L166)          " + Util.formStr(16,S("Z1"+riga+"02100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02200000001")) {
                        testo = testo + "Col.22  (Contr. L166)        " + Util.formStr(16,S("Z1"+riga+"02200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02300000001")) {
                        testo = testo + "Col.23  (Imp. TFS)           " + Util.formStr(16,S("Z1"+riga+"02300000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02400000001")) {
                        testo = testo + "Col.24  (Contr. TFS)         " + Util.formStr(16,S("Z1"+riga+"02400000001"),'L') + "\n";
                    }
                    // Columns 25 and 26 come in two variants, A and B. The letter takes the place
                    // of the leading zero, so the column part of the key stays 3 characters. They
                    // print between column 24 and column 27.
                    if (dich.esisteCampo("Z1"+riga+"A2500000001")) {
                        testo = testo + "Col.A25 (Imp. TFR)           " + Util.formStr(16,S("Z1"+riga+"A2500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"A2600000001")) {
                        testo = testo + "Col.A26 (Contr. TFR)         " + Util.formStr(16,S("Z1"+riga+"A2600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"B2500000001")) {
                        testo = testo + "Col.B25 (Imp. TFR Altri)     " + Util.formStr(16,S("Z1"+riga+"B2500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"B2600000001")) {
                        testo = testo + "Col.B26 (Contr. TFR Altri)   " + Util.formStr(16,S("Z1"+riga+"B2600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02700000001")) {
                        testo = testo + "Col.27  (Imp. Credito)       " + Util.formStr(16,S("Z1"+riga+"02700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02800000001")) {
                        testo = testo + "Col.28  (Contr. Credito)     " + Util.formStr(16,S("Z1"+riga+"02800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02900000001")) {
                        testo = testo + "Col.29  (Imp. ENPDEDP)       " + Util.formStr(16,S("Z1"+riga+"02900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03000000001")) {
                        testo = testo + "Col.30  (Contr. ENPDEDP)     " + Util.formStr(16,S("Z1"+riga+"03000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03100000001")) {
                        testo = testo + "Col.31  (Riscatto)           " + Util.formStr(16,S("Z1"+riga+"03100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03200000001")) {
                        testo = testo + "Col.32  (Ricongiunzione)     " + Util.formStr(16,S("Z1"+riga+"03200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03300000001")) {
                        testo = testo + "Col.33  (Riscatto TFS)       " + Util.formStr(16,S("Z1"+riga+"03300000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03400000001")) {
                        testo = testo + "Col.34  (Mutuo)              " + Util.formStr(16,S("Z1"+riga+"03400000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03500000001")) {
                        testo = testo + "Col.35  (Prestito)           " + Util.formStr(16,S("Z1"+riga+"03500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03600000001")) {
                        testo = testo + "Col.36  (Riscatto TFR)       " + Util.formStr(16,S("Z1"+riga+"03600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03700000001")) {
                        testo = testo + "Col.37  (Sanzioni)           " + Util.formStr(16,S("Z1"+riga+"03700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03800000001")) {
                        testo = testo + "Col.38  (Contributo sospeso) " + Util.formStr(16,S("Z1"+riga+"03800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03900000001")) {
                        testo = testo + "Col.39  (Contr. conguaglio)  " + Util.formStr(16,S("Z1"+riga+"03900000001"),'L') + "\n";
                    }
                    // Blank line between rows.
                    testo = testo + "\n";
                }
            }
        }
        // Z3 gets the same absent/present header treatment as Z1.
        if (!dich.esisteQuadro("Z3"))
            testo = testo + "*** Quadro Z3 ***\n" +
                    "Non sono presenti prospetti Z3\n";
        else
            testo = testo + "*** Quadro Z3 ***\n\n" +
                    "Relativamente ai dati indicati nei quadri E1 sono stati \n" +
                    "compilati i seguenti righi:\n";
        if (dich.esisteQuadro("Z3")) {
            // Same row scan as Z1, bounded by the Z3 maximum.
            for (int i=1; i<=numMaxRighiZ3; i++) {
                riga = Util.formNum(3,i);
                if (dich.esisteQuadroRiga("Z3",riga)) {
                    testo = testo + "Quadro Z3 Rigo " + riga + "\n";
                    testo = testo + "Codice fiscale versante---- " + S("Z3"+riga+"00100000001")+"\n";
                    if (dich.esisteCampo("Z3" + riga + "00200000001")) {
                        testo = testo + "Codice INPDAP-------------- " + S("Z3"+riga+"00200000001")+"\n";
                    }
                    else testo = testo + "Codice INPDAP-------------- " + "     " + "\n";
                    if (dich.esisteCampo("Z3" + riga + "00300000001")) {
                        testo = testo + "Codice MEF----------------- " + S("Z3"+riga+"00300000001")+"\n";
                    }
                    else testo = testo + "Codice MEF----------------- " + "       " + "\n";
                    // Z3 prints column 4 (Fondo) in the header, but columns 5 and 6 never appear
                    // in this report.
                    testo = testo + "Fondo---------------------- " + S("Z3"+riga+"00400000001")+"\n";
                    if (dich.esisteCampo("Z3" + riga + "00700000001")) {
                        // The Z3 amount labels are also 29 characters wide. Here the value follows
                        // the label directly, with no separating space.
                        testo = testo + "Col. 7  (Tot.contr.car. lav.)" + Util.formStr(16,S("Z3"+riga+"00700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "00800000001")) {
                        testo = testo + "Col. 8  (Tot.contr.car. dat.)" + Util.formStr(16,S("Z3"+riga+"00800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "00900000001")) {
                        testo = testo + "Col. 9  (Quota reintegraz.)  " + Util.formStr(16,S("Z3"+riga+"00900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01000000001")) {
                        testo = testo + "Col.10  (Quota decontrib.)   " + Util.formStr(16,S("Z3"+riga+"01000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01100000001")) {
                        testo = testo + "Col.11  (Tot. vers TFR)      " + Util.formStr(16,S("Z3"+riga+"01100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01200000001")) {
                        testo = testo + "Col.12  (Tot. rifusione)     " + Util.formStr(16,S("Z3"+riga+"01200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01300000001")) {
                        testo = testo + "Col.13  (Tot. sanzioni)      " + Util.formStr(16,S("Z3"+riga+"01300000001"),'L') + "\n";
                    }
                    testo = testo + "\n";
                }
            }
        }
        // Never null. At minimum the text holds both section titles with their "no rows" lines.
        return testo;
    }

    /**
    * Builds the Z1/Z3 summary rows from the E0, E1, F1 and V1 rows of every module and runs the
    * checks on the supplementary fund rows.
    *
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
                inserisciCampo("Z1" + rigo + "007" + "00000001", dettagliVers[INT_IMP_TEMPOPIENO]);
                inserisciCampo("Z1" + rigo + "008" + "00000001", dettagliVers[INT_CONTR_TEMPOPIENO]);
                inserisciCampo("Z1" + rigo + "009" + "00000001", dettagliVers[INT_IMP_CFL_CENTRONORD]);
                inserisciCampo("Z1" + rigo + "010" + "00000001", dettagliVers[INT_CONTR_CFL_CENTRONORD]);
                inserisciCampo("Z1" + rigo + "011" + "00000001", dettagliVers[INT_IMP_CFL_SUD]);
                inserisciCampo("Z1" + rigo + "012" + "00000001", dettagliVers[INT_CONTR_CFL_SUD]);
                inserisciCampo("Z1" + rigo + "013" + "00000001", dettagliVers[INT_IMP_L407_CENTRONORD]);
                inserisciCampo("Z1" + rigo + "014" + "00000001", dettagliVers[INT_CONTR_L407_CENTRONORD]);
                inserisciCampo("Z1" + rigo + "015" + "00000001", dettagliVers[INT_IMP_L407_SUD]);
                inserisciCampo("Z1" + rigo + "016" + "00000001", dettagliVers[INT_CONTR_L407_SUD]);
                inserisciCampo("Z1" + rigo + "017" + "00000001", dettagliVers[INT_IMP_L135]);
                inserisciCampo("Z1" + rigo + "018" + "00000001", dettagliVers[INT_CONTR_L135]);
                inserisciCampo("Z1" + rigo + "019" + "00000001", dettagliVers[INT_IMP_ECCEDENZA]);
                inserisciCampo("Z1" + rigo + "020" + "00000001", dettagliVers[INT_CONTR_ECCEDENZA]);
                inserisciCampo("Z1" + rigo + "021" + "00000001", dettagliVers[INT_IMP_L166]);
                inserisciCampo("Z1" + rigo + "022" + "00000001", dettagliVers[INT_CONTR_L166]);
                inserisciCampo("Z1" + rigo + "023" + "00000001", dettagliVers[INT_IMP_TFS]);
                inserisciCampo("Z1" + rigo + "024" + "00000001", dettagliVers[INT_CONTR_TFS]);
                // Columns A25/B25 and A26/B26 interleave the array: A25 takes index 18, B25 takes
                // 19, A26 takes 20 and B26 takes 21. The array needs at least 35 entries.
                inserisciCampo("Z1" + rigo + "A25" + "00000001", dettagliVers[INT_IMP_TFR]);
                inserisciCampo("Z1" + rigo + "A26" + "00000001", dettagliVers[INT_CONTR_TFR]);
                inserisciCampo("Z1" + rigo + "B25" + "00000001", dettagliVers[INT_IMP_TFRALTRI]);
                inserisciCampo("Z1" + rigo + "B26" + "00000001", dettagliVers[INT_CONTR_TFRALTRI]);
                inserisciCampo("Z1" + rigo + "027" + "00000001", dettagliVers[INT_IMP_CREDITO]);
                inserisciCampo("Z1" + rigo + "028" + "00000001", dettagliVers[INT_CONTR_CREDITO]);
                inserisciCampo("Z1" + rigo + "029" + "00000001", dettagliVers[INT_IMP_ENPDEDP]);
                inserisciCampo("Z1" + rigo + "030" + "00000001", dettagliVers[INT_CONTR_ENPDEDP]);
                inserisciCampo("Z1" + rigo + "031" + "00000001", dettagliVers[INT_RISCATTO]);
                inserisciCampo("Z1" + rigo + "032" + "00000001", dettagliVers[INT_RICONG]);
                inserisciCampo("Z1" + rigo + "033" + "00000001", dettagliVers[INT_RISCTFS]);
                inserisciCampo("Z1" + rigo + "034" + "00000001", dettagliVers[INT_MUTUO]);
                inserisciCampo("Z1" + rigo + "035" + "00000001", dettagliVers[INT_PRESTITO]);
                inserisciCampo("Z1" + rigo + "036" + "00000001", dettagliVers[INT_RISC_TFR]);
                inserisciCampo("Z1" + rigo + "037" + "00000001", dettagliVers[INT_SANZIONE]);
                inserisciCampo("Z1" + rigo + "038" + "00000001", dettagliVers[INT_CONTRIBUTO]);
                inserisciCampo("Z1" + rigo + "039" + "00000001", dettagliVers[INT_CONTR_CONG]);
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

                inserisciCampo("Z3" + rigo + "007" + "00000001", dettagliZ3[INT_IMP_LAV]);
                inserisciCampo("Z3" + rigo + "008" + "00000001", dettagliZ3[INT_IMP_DAT]);
                inserisciCampo("Z3" + rigo + "009" + "00000001", dettagliZ3[INT_REINTR]);
                inserisciCampo("Z3" + rigo + "010" + "00000001", dettagliZ3[INT_DECONTR]);
                inserisciCampo("Z3" + rigo + "011" + "00000001", dettagliZ3[INT_TFR]);
                inserisciCampo("Z3" + rigo + "012" + "00000001", dettagliZ3[INT_RIFUS]);
                inserisciCampo("Z3" + rigo + "013" + "00000001", dettagliZ3[INT_SANZ]);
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
	 * Runs the consistency checks for the B record and the E0 rows of one return. Each failed check is
	 * folded into the return code through Diagnostici.DIA, using CODWARNING for warnings and
	 * codGravDatiIncoerenti for incoherent data.
	 *
	 * Checks the B record. Both severities are assigned here and are also read by liquidaE0 and
	 * liquidaDCRGS, so those methods see these values only after this method has run.
	 */
	public int liquidaTRecBAmministrazione() {

		int rc = 0;

		CODWARNING = 4;

		codGravDatiIncoerenti = CODGRAV;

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
			rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "6125",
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
				&& (S(codQual).trim().length() != 6)) {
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
