package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.main.MINP05;
import zallavo.IDRG.resources.RecordParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ModelloINP05 extends LiquidatoreOld implements Assistenza
{
  private String cfDip = "";

  private String cfFornitore = "";

  private boolean esisteZ1 = false;

  private boolean esisteZ3 = false;

  /**
   * Being static, this one table is shared by every instance of this class. liquidaZ1 reads it
   * after all Z1 rows have gone through accoppiaZ1.
   */
  public static Hashtable verifica_Versamenti = new Hashtable<>();

  /**
   * Being static, this one table is shared by every instance, like verifica_Versamenti. liquidaZ3
   * reads it only after every Z3 row has been paired.
   */
  public static Hashtable verifica_Z3 = new Hashtable<>();


  /** Verifica e liquida i prospetti Z1 */

  private int liquidaZ1()
  { int rc = 0;
    int i, riq = 0;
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
        riq = accoppiaZ1(riga, modulo);
        // The pairing result is merged into rc instead of replacing it, so earlier diagnostics on
        // this row still count.
        rc = Util.aggRc(rc, riq);

        //aggiunge 1 al prospetto dichiarazioni
        varGlob.addizionaImporto("numeroProspettiZ1", 1);            
      }
    }

    //verifica finale sui dettagli dei versamenti accumulati
    if (!verifica_Versamenti.isEmpty()){
      boolean trovato = false;
      String chiaveHash = "";
      String chiave = "";
      double[] dett = new double[35];
      Enumeration e = verifica_Versamenti.keys();
      while(e.hasMoreElements())
      {
        chiaveHash = (String)e.nextElement();
        chiave = chiaveHash;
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
    int i, riq = 0;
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

        //Z1002 Codice INPDAP di 5 caratteri
        if (dich.esisteCampo("Z1" + riga + "002" + modulo))
        { codINPDAP = S("Z1" + riga + "002" + modulo);
          if (codINPDAP.trim().length() != 5) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6128", "Z1" + riga + "002" + modulo, codINPDAP, "", "", cfDip);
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
        riq = accoppiaZ3(riga, modulo);
        rc = Util.aggRc(rc, riq);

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
      String chiave = "";
      double[] dett = new double[7];
      Enumeration e = verifica_Z3.keys();
      while(e.hasMoreElements())
      {
        chiaveHash = (String)e.nextElement();
        chiave = chiaveHash;
        dett = (double[])verifica_Z3.get(chiaveHash);
        if (dettagliZ3Presenti(dett)){
          trovato = true;
        }
      }
      // Only one 6084 is raised however many stored entries pass dettagliZ3Presenti.
      if (trovato) {
        scriviHashZ3(null, null, null, false);

        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6084", "Z3" + riga + "001" + modulo, "", "", "", cfDip);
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
  

}
