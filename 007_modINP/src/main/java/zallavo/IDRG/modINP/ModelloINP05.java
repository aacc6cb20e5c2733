package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import java.util.Hashtable;

public class ModelloINP05 extends LiquidatoreOld implements Assistenza {


  private final String PIU = "+";
  private final String MENO = "-";

  // Codici Fisscali ricevuti
  private String cfDip = "";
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
  private int INT_RISCATTO = 26;
  private int INT_RICONG = 27;
  private int INT_RISCTFS = 28;
  private int INT_MUTUO = 29;
  private int INT_PRESTITO = 30;
  private int INT_RISC_TFR = 31;
  private int INT_SANZIONE = 32;
  private int INT_CONTRIBUTO = 33;
  private int INT_CONTR_CONG = 34;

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

  public static Hashtable verifica_Versamenti = new Hashtable();

  // verifica sul tipi di variazione Z3 (sia quantitativi che qualitativi)
  public static Hashtable verifica_Z3 = new Hashtable();


  /** arrotonda un numero a due decimali e lo restituisce con la virgola come separatore */
  public static String stampaDecimali(double num) {
    String stampa = "";
    String out = "";

    stampa = String.valueOf(Util.arrotondaDecimali(num, 2));

    // Only an exact zero gets an extra "0" appended; nonzero values keep the digits the rounded
    // value prints.
    if(num == 0.0)
      stampa = new StringBuffer(String.valueOf(stampa)).append("0").toString();
    // Every dot becomes a comma, so the result is for display and cannot be parsed back with
    // Double.
    out = stampa.replace('.', ',');
    return out;
  }






}
