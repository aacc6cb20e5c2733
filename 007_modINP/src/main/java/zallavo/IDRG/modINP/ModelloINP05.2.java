package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import java.util.Hashtable;

public class ModelloINP05 extends LiquidatoreOld implements Assistenza {

  private String cfDip = "";

  /**
   * Positions in the 35-slot detail arrays held in verifica_Versamenti. They run 0 to 34, so the
   * highest index must stay below the array length of 35.
   */
  private int INT_IMP_TEMPOPIENO=0 ;
  private int INT_CONTR_TEMPOPIENO=1 ;
  private int INT_IMP_CFL_CENTRONORD=2;
  private int INT_CONTR_CFL_CENTRONORD=3;
  private int INT_IMP_CFL_SUD=4;
  private int INT_CONTR_CFL_SUD=5;
  private int INT_IMP_L407_CENTRONORD=6;
  private int INT_CONTR_L407_CENTRONORD=7;
  private int INT_IMP_L407_SUD=8;
  private int INT_CONTR_L407_SUD=9;
  private int INT_IMP_L135=10;
  private int INT_CONTR_L135=11;
  private int INT_IMP_ECCEDENZA=12;
  private int INT_CONTR_ECCEDENZA=13;
  private int INT_IMP_L166=14;
  private int INT_CONTR_L166=15;
  private int INT_IMP_TFS=16;
  private int INT_CONTR_TFS=17;
  private int INT_IMP_TFR=18;
  private int INT_IMP_TFRALTRI=19;
  private int INT_CONTR_TFR=20;
  private int INT_CONTR_TFRALTRI=21;
  private int INT_IMP_CREDITO=22;
  private int INT_CONTR_CREDITO=23;
  private int INT_IMP_ENPDEDP=24;
  private int INT_CONTR_ENPDEDP=25;
  private int INT_RISCATTO=26;
  private int INT_RICONG=27;
  private int INT_RISCTFS=28;
  private int INT_MUTUO=29;
  private int INT_PRESTITO=30;
  private int INT_RISC_TFR=31;
  private int INT_SANZIONE=32;
  private int INT_CONTRIBUTO=33;
  private int INT_CONTR_CONG=34;

 /**
  * Shared by every instance. Each stored entry is removed by the first Z1 row that matches its
  * key, so it can be matched at most once.
  */
 public static Hashtable verifica_Versamenti=new Hashtable();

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

}
