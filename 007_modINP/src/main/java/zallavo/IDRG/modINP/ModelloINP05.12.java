package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.ComuniProvincia;
import zallavo.IDRG.generale2005.DataSogei;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

//*****************************************************
//
//modello INP05
//
//*****************************************************
public class ModelloINP05 extends LiquidatoreOld implements Assistenza
{

  /**
   * Set from D0001001 of the module and passed to the maggiorazioni diagnostics.
   */
  private String cfDip = "";


  /**
   * All three flags default to false and only enable extra checks. tesoro is set by liquidaTRecB.
   */
  boolean assistenza = false;
  boolean tesoro = false;
  boolean controlli = false;

  private String cfFornitore = "";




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

  public long ctrRecB = 0;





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
   codGravDatiIncoerenti = 16;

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
   codGravDatiIncoerenti = 16;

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



   if (((BS(17)).trim()).length() == 0)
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
   codGravDatiIncoerenti = 16;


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
   codGravDatiIncoerenti = 16;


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
   codGravDatiIncoerenti = 16;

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
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1015", "XXB52","","");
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
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6154", "XXB52","","");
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



}//ModelloINP05
