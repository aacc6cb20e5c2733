package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.main.MINP05;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Checks the Z3 prospetti against the E1 accounting data and writes the outcome to MINP05.fStampa.
 */
public class ModelloINP05 extends  LiquidatoreOld implements Assistenza {
	
	  /**
	   * Static, so all instances share it. In the listing branch each key is read as a
	   * 27-character identifier and each value is cast to double[] with indexes 0 to 6 read, so
	   * values must be double arrays of at least seven elements.
	   */
	  public static Hashtable verifica_Z3 = new Hashtable();

	   /**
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
			 collz3_7 = dettagliVers[0];
			 altro = altro+Util.formStr(16,   Util.format(collz3_7),'L');
			 altro = altro+"   "; 
			 // The declared column is always zero in this mode, because no Z3 value exists to
			 // compare with.
			 collz3_7 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_7),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col. 8  (Tot.contr.car. dat.)";
			 collz3_8 = dettagliVers[1];
			 altro = altro+Util.formStr(16,   Util.format(collz3_8),'L');
			 altro =  altro +"   " ;
		       collz3_8 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_8),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col. 9  (Quota reintegraz.)  ";
       collz3_9 = dettagliVers[2];
			 altro = altro+Util.formStr(16,   Util.format(collz3_9),'L');
			 altro =  altro +"   " ;
		       collz3_9 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_9),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.10  (Quota decontrib.)   ";
			 collz3_10 = dettagliVers[3];
			 altro = altro+Util.formStr(16,   Util.format(collz3_10),'L');
			 altro =  altro +"   " ;
		  collz3_10 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_10),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.11  (Tot. vers TFR)      ";
			 collz3_11 = dettagliVers[4];
			 altro = altro+Util.formStr(16,   Util.format(collz3_11),'L');
			 altro =  altro +"   " ;
		  collz3_11 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_11),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.12  (Tot. rifusione)     ";
			 collz3_12 = dettagliVers[5];
			 altro = altro+Util.formStr(16,   Util.format(collz3_12),'L');
			 altro =  altro +"   " ;
		  collz3_12 = 0.0;
			 altro = altro+Util.formStr(16,   Util.format(collz3_12),'L');
			 MINP05.fStampa.write(altro+"\n");
			 altro = "Z3 riga XXX Col.13  (Tot. sanzioni)      ";
			 collz3_13 = dettagliVers[6];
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
		 collz3_7 = dettagliVers[0];
		 altro = altro+Util.formStr(16,   Util.format(collz3_7),'L');
		 altro = altro+"   "; 
	
		collz3_7 = D("Z3"+ riga+"00700000001");
		 altro = altro+Util.formStr(16 , Util.format(collz3_7),'L');
		 MINP05.fStampa.write(altro+"\n");
	
		 altro = "Z3 riga " ;
		 altro = altro+riga;
		 altro = altro+" Col. 8  (Tot.contr.car. dat.)";
		 collz3_8 = dettagliVers[1];
		 altro = altro+Util.formStr(16 ,  Util.format(collz3_8),'L');
		 altro =  altro +"   " ;
		collz3_8 = D("Z3"+ riga+"00800000001");
		altro = altro+Util.formStr(16, Util.format(collz3_8),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col. 9  (Quota reintegraz.)  ";
		collz3_9 = dettagliVers[2];
		altro = altro+Util.formStr(16 , Util.format(collz3_9),'L');
		altro =  altro +"   " ;
		 
		collz3_9 = D("Z3"+ riga+"00900000001");
		altro = altro+Util.formStr(16, Util.format(collz3_9),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.10  (Quota decontrib.)   ";
		collz3_10 = dettagliVers[3];
		altro = altro+Util.formStr(16 ,  Util.format(collz3_10),'L');
		altro =  altro +"   " ;
		collz3_10 = D("Z3"+ riga+"01000000001");
		altro = altro+Util.formStr(16 , Util.format(collz3_10),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.11  (Tot. vers TFR)      ";
		collz3_11 = dettagliVers[4];
		altro = altro+Util.formStr(16,  Util.format(collz3_11),'L');
		altro =  altro +"   " ;
		collz3_11 = D("Z3"+ riga+"01100000001");
		altro = altro+Util.formStr(16, Util.format(collz3_11),'L');
		MINP05.fStampa.write(altro+"\n");
	
	
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.12  (Tot. rifusione)     ";
		collz3_12 = dettagliVers[5];
		altro = altro+Util.formStr(16 , Util.format(collz3_12),'L');
		altro =  altro +"   " ;
		collz3_12 = D("Z3"+ riga+"01200000001");
		altro = altro+Util.formStr(16, Util.format(collz3_12),'L');
		MINP05.fStampa.write(altro+"\n");
	
		altro = "Z3 riga " ;
		altro = altro+riga;
		altro = altro+" Col.13  (Tot. sanzioni)      ";
		collz3_13 = dettagliVers[6];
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
}
