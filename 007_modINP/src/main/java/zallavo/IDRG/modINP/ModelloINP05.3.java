package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import java.util.Hashtable;

public class ModelloINP05 extends LiquidatoreOld implements Assistenza{

  private String cfDip = "";
  // Indexes of the Z3 amounts in the detail arrays
  private int INT_IMP_LAV = 0;
  private int INT_IMP_DAT = 1;
  private int INT_REINTR = 2;
  private int INT_DECONTR = 3;
  private int INT_TFR = 4;
  private int INT_RIFUS = 5;
  private int INT_SANZ = 6;
  /**
   * Static, so both tables are shared by every instance and keep their entries between calls until
   * removed.
   */
  public static Hashtable verifica_Versamenti = new Hashtable();
  public static Hashtable verifica_Z3 = new Hashtable();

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


}
