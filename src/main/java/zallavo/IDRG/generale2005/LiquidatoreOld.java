/*
 * Validates the header records of a declaration supply, which are record A, record B and the
 * totals in record Z. It also offers two static checkers for protocol strings. Each check threads
 * an int rc through Diagnostici.DIA or Util.aggRc, passing a diagnostic code, a field label and a
 * severity, and returns the result to the caller. liquidaTRecB is the main entry point. It fixes
 * the two severities and codFiscDichiarante, then calls the private helpers in a set order.
 * setBanchePoste and setTipoFornitore must be called before it, because almost every branch reads
 * these two fields. The TIPO_MODELLO string chooses which checks apply.
 */
package zallavo.IDRG.generale2005;

import zallavo.IDRG.resources.RecordParser;

public abstract class LiquidatoreOld extends Modello {

	protected String flagsTelem = "";

	/**
	 * Selects the protocol path in liquidaTRecBProtocollo and lowers several errors in the CF and
	 * representative checks. It defaults to false, which is the telematic path.
	 */
	protected boolean banchePoste = false;

	/**
	 * Supplier type compared against 6, 7, 8 and 10 in the protocol and supplier checks. It is
	 * also passed as the fornitore argument of controlloProtocolloBanchePoste.
	 */
	protected int tipoFornitore = 0;

	// costanti che indicano il tipo di errore da segnalare
    // qualora si verifica una discordanza tra le informazioni dichiarate
    // nei record di tipo B e quelle inserite nei record di tipo C/D/E
    protected static final int CODGRAV = 16;
    protected static int CODWARNING = 4;

	/**
	 * Severity used for most inconsistency diagnostics. liquidaTRecB sets it on each call, so
	 * helpers invoked before that call see the previous value, or 0 on a fresh object.
	 */
	protected int codGravDatiIncoerenti;

	/**
	 * Set by liquidaTRecB to 8 when the inherited flagConferma is true and 14 otherwise. This file
	 * only stores it and returns it from its getter.
	 */
	protected int codGravConferma;

	/**
	 * Trimmed BS(2), reassigned at the start of most check methods. Every diagnostic is tagged
	 * with it, so it must be current before any DIA call that uses it.
	 */
	protected String codFiscDichiarante = "" ;

     // indici dei contatori di record
     public final static int CTR_B_INDEX = 0;
     /**
      * Indexes into the ctrRecords array read by liquidaTRecZ. CTR_B_INDEX is always compared
      * against ZD(3), and the 77S branch reads slot CTR_H_INDEX (4).
      */
     public final static int CTR_RECVAR_INDEX = 1;
     public final static int CTR_F_INDEX = 2;
     public final static int CTR_G_INDEX = 3;
     public final static int CTR_H_INDEX = 4;
     // altre costanti per i recordvar type
     public final static int CTR_C_INDEX = 1;
     /**
      * This second group reuses slots 1-3 of the first group, so CTR_C/D/E and CTR_RECVAR/F/G
      * address the same array cells. The UNI-family branch of liquidaTRecZ reads up to
      * CTR_X_INDEX, so its array needs at least 23 entries.
      */
     public final static int CTR_D_INDEX = 2;
     public final static int CTR_E_INDEX = 3;
     public final static int CTR_I_INDEX = 7;
     public final static int CTR_L_INDEX = 10;
     public final static int CTR_Q_INDEX = 15;
     public final static int CTR_R_INDEX = 16;
     public final static int CTR_S_INDEX = 17;
     public final static int CTR_T_INDEX = 18;
     public final static int CTR_U_INDEX = 19;
     public final static int CTR_X_INDEX = 22;


	 /**
	  * Costruttore.
	  */
 	 protected LiquidatoreOld() {
     	// Starts with no record B and an empty Dichiarazione. Any check that passes recordB to
     	// Util before one is set works on null.
     	this(null, new Dichiarazione());
 	 }

 	 /**
 	  * TIPO_MODELLO and ANNO are cut from the runtime class name. A subclass must therefore be
 	  * named so that its last five characters are a three-letter model code followed by a
 	  * two-digit year.
 	  */
 	 protected LiquidatoreOld(RecordParser recordB, Dichiarazione dichiarazione) {
     	this.recordB = recordB;
     	this.dich = dichiarazione;

     	String modClassName = this.getClass().getName();
     	// Worked example: a class name ending in "IVA05" gives TIPO_MODELLO "IVA" and ANNO "05". A
     	// name shorter than five characters throws StringIndexOutOfBoundsException here.
     	TIPO_MODELLO = modClassName.substring(modClassName.length()-5, modClassName.length()-2);
     	ANNO = modClassName.substring(modClassName.length()-2);

     	// getVersione is abstract and runs here, before the subclass constructor body. An
     	// implementation must not rely on subclass instance fields.
     	System.out.println("La versione della Liquidazione: "+ getVersione());

 	 }

 	 /*
	  * Questa funzione controlla il protocollo
	  */
	 public static String[] controlloProtocolloBanchePoste(String protocollo, String pacco,
	  		double sequenza, String modello, int fornitore, int altricasi2, int Cab, int annoCorrente) {

		  // Five result slots, each "0" or one code: [0] 1070 for the protocol format, [1] 1071
		  // for a type/model mismatch, [2] 1072 for the pacco, [3] 1073 for the sequence and [4]
		  // 1095 for a missing CAB. protocollo, pacco and modello must be non-null, and modello
		  // must have at least three characters.
		  String[] rc = { "0", "0", "0", "0", "0" };

		  String prot = "";
		  String abi = "";
		  String cab = "";
		  String tipo = "";
		  String data8 = "";
		  String progr = "";
		  String dataPoste = "";
		  String agenzia = "";
		  // controllo il formato protocollo
		  if (protocollo.trim().length() == 25){
   	  		// The 25-character form splits into ABI (5), CAB (5), supply type (3), an 8-digit date
   	  		// and a 4-digit progressive. It is accepted only when fornitore is 8; any other
   	  		// supplier sets rc[0].
   	  		abi = protocollo.substring(0,5); // abi
			cab = protocollo.substring(5,10); // cab
			tipo = protocollo.substring(10,13); // tipo
			data8 = protocollo.substring(13,21); // data aaaammgg
			progr = protocollo.substring(21,25); // numero progressivo

			// ABI e CAB
			if (fornitore != 8)
			   rc[0] = "1070";
			if (!Util.isNumericoAssoluto(abi) || abi.equals("00000"))
			   rc[0] = "1070";
			if (!Util.isNumericoAssoluto(cab) || cab.equals("00000"))
			   rc[0] = "1070";
			// tipo fornitura
			if (!tipo.equals("UNI")&& !tipo.equals("SCE") && !tipo.equals("SCS")
				&& !tipo.equals("IVA") && !tipo.equals("730")	&& !tipo.equals("U50")&&
				!tipo.equals("U60") && !tipo.equals("U61")&& !tipo.equals("770") &&
				!tipo.equals("77S"))
				   rc[0] = "1070";
			// tipo protocollo e tipo fornitura coerenti
			if (!tipo.equals(modello.substring(0, 3)))
				   rc[1] = "1071";
			// A type that differs from the first three characters of modello always sets rc[1]. It
			// also sets rc[0] unless altricasi2 is 1, so altricasi2 = 1 leaves the mismatch as a
			// rc[1]-only result.
			if (!tipo.equals(modello.substring(0, 3)) && altricasi2 != 1)
				   rc[0] = "1070";
			// data aaaammgg permette anno futuro fino ad un massimo di 4 anni
			if (!Util.isNumericoAssoluto(data8) || !Util.controlloData(data8)
			   || data8.equals("00000000")){
			   rc[0] = "1070";
			}
			else{
			  // Characters 4-7 of the date are read as the year and must fall between
			  // annoCorrente-1 and annoCorrente+4. With annoCorrente 2004, "15032003" gives 2003
			  // and passes, while "15032009" gives 2009 and sets 1070.
			  if (Util.valoreDouble(data8.substring(4,8)) != annoCorrente &&
				  Util.valoreDouble(data8.substring(4,8)) != annoCorrente-1 &&
				  Util.valoreDouble(data8.substring(4,8)) != annoCorrente+1 &&
				  Util.valoreDouble(data8.substring(4,8)) != annoCorrente+2 &&
				  Util.valoreDouble(data8.substring(4,8)) != annoCorrente+3 &&
				  Util.valoreDouble(data8.substring(4,8)) != annoCorrente+4)
				 rc[0] = "1070";
			}
			// progressivo numerico
			if (!Util.isNumericoAssoluto(progr))
			   rc[0] = "1070";
		  }
		  // controllo il formato protocollo
		  else if (protocollo.trim().length() == 18){
			 // The 18-character form splits into agency (5), progressive (5) and date (8). It is
			 // accepted only for fornitore 7 and uses the same year window as the 25-character
			 // form.
			 agenzia = protocollo.substring(0,5); // agenzia
		     progr = protocollo.substring(5,10);  // progressivo
		     dataPoste = protocollo.substring(10,18); // data aaaammgg periodo futuro 4 anni
			 // agenzia
			 if (fornitore != 7)
				   rc[0] = "1070";
			 if (!Util.isNumericoAssoluto(agenzia) || agenzia.equals("00000"))
				   rc[0] = "1070";
			 // progressivo numerico
			 if (!Util.isNumericoAssoluto(progr))
			   rc[0] = "1070";
			 // data Poste Italiane
			 if (!Util.isNumericoAssoluto(dataPoste) || !Util.controlloData(dataPoste)
					   || dataPoste.equals("00000000"))
			   rc[0] = "1070";
			 else{
		       if (Util.valoreDouble(dataPoste.substring(4,8)) != annoCorrente &&
					   Util.valoreDouble(dataPoste.substring(4,8)) != annoCorrente-1 &&
					   Util.valoreDouble(dataPoste.substring(4,8)) != annoCorrente+1 &&
					   Util.valoreDouble(dataPoste.substring(4,8)) != annoCorrente+2 &&
					   Util.valoreDouble(dataPoste.substring(4,8)) != annoCorrente+3 &&
					   Util.valoreDouble(dataPoste.substring(4,8)) != annoCorrente+4)
					 rc[0] = "1070";
			 }
		  }
		  // formato errato (protocollo.trim().length() != 18 && != 25)
		  else
   	  		rc[0] = "1070";

		  /*CONTROLLO RELATIVO ALLA VALIDITA DEL PACCO*/
		  pacco = pacco.replace(' ','0');
		  // Spaces become zeros before the test, so a blank 7-character pacco turns into "0000000"
		  // and fails. For fornitore 7 the first two digits must be 1-12; "1312345" gives 13 and
		  // sets 1072.
		  if (pacco.equals("0000000") || pacco.length() != 7)
			rc[2] = "1072";
		  else if (fornitore == 7 && (Util.valoreDouble(pacco.substring(0,2)) == 0 ||
		  		Util.valoreDouble(pacco.substring(0,2)) > 12 ))
			rc[2] = "1072";

		  /*CONTROLLO RELATIVO ALLA VALIDITA DELLA SEQUENZA*/
		  if (sequenza == 0 || sequenza > 100)
			rc[3] = "1073";

		  /*CONTROLLO CAB ASSENTE*/
		  if (fornitore == 8 && Cab == 0)
			rc[4] = "1095";

		  // Every check runs to the end regardless of earlier failures, so several slots can carry
		  // codes at once.
		  return rc;
	  }

   	  /**
   	   * Returns true when the 17-character protocol and the 6-character progressive are jointly
   	   * acceptable. A blank or all-zero protocol counts as absent (protAss), and in that case a
   	   * blank or "000000" progressive is allowed.
   	   */
   	  public static boolean controlloProtocolloTelematico(String protocollo,
   	                 String progr_dich, String annoDich){

       	boolean protOK = true;
 		String data_invio = "";
 		String ora_invio = "";
 		String min_invio = "";
 		String sec_invio = "";
 		String num_invio = "";

 		boolean protAss = false;

 		// Only when BaseTelem.currentSystem is 0 does an all-zero protocol or progressive, given
 		// at full length, fail at once. Otherwise an all-zero protocol goes on as absent.
 		if (protocollo.trim().length() == 17 && progr_dich.trim().length() == 6
 		     && BaseTelem.currentSystem == 0){
 		  if (protocollo.equals("00000000000000000") || progr_dich.equals("000000"))
 		 	return false;
 		}
 		// prot e progr dich pieni (o quantomeno non vuoti)
		if (protocollo.trim().length() == 17){
          // caso particolare
    	  if (protocollo.equals("00000000000000000"))
     	    protAss = true;
    	  else {
    	    // The first six characters are rearranged into an 8-character date. Worked example: a
    	    // protocol starting "050315" gives "15" + "03" + "20" + "05" = "15032005", which then
    	    // goes through Util.controlloData.
    	    data_invio = protocollo.substring(4,6) + protocollo.substring(2,4) + "20" + protocollo.substring(0,2);
     	    ora_invio = protocollo.substring(6,8);
     	    min_invio = protocollo.substring(8,10);
     	    sec_invio = protocollo.substring(10,12);
     	    num_invio = protocollo.substring(12,17);

     	    // controllo
   	        if (!Util.isNumericoAssoluto(data_invio) || data_invio.equals("00000000")
   	            || data_invio.equals("0000" + annoDich) || !Util.controlloData(data_invio))
   	          protOK = false;
   	        // Hours up to 47 are accepted, against 59 for minutes and seconds. The last five
   	        // characters must be numeric and non-zero.
   	        if (!Util.isNumericoAssoluto(ora_invio) || Util.valoreDouble(ora_invio) > 47)
   	 	      protOK = false;
   	 	    if (!Util.isNumericoAssoluto(min_invio) || Util.valoreDouble(min_invio) > 59)
   	 	      protOK = false;
   	 	    if (!Util.isNumericoAssoluto(sec_invio) || Util.valoreDouble(sec_invio) > 59)
   	 	      protOK = false;
   	        if (!Util.isNumericoAssoluto(num_invio) || Util.valoreDouble(num_invio) == 0)
  	          protOK = false;
   	      }
 		}// eof prot pieno
	    else { // prot vuoto
    	  // A protocol that is neither 17 characters nor blank after trimming fails outright.
    	  if (protocollo.trim().length() == 0)
     	    protAss = true;
    	  else
      	    protOK = false;
    	}
		if (progr_dich.trim().length() == 6) // progr dich pieno
		{
          // && binds before ||, so this fails on a non-numeric progressive, or on "000000" when a
          // real protocol is present. A blank protocol with "123456" passes.
          if (!Util.isNumericoAssoluto(progr_dich) || progr_dich.equals("000000") && !protAss)
            protOK = false;
		}
  	    else if (progr_dich.trim().length() == 0) // progr dich vuoto
  	    {
    	  if (!protAss)
    	    protOK = false;
  	    }
  	    else // progr_dich formato ERRATO
    	  protOK = false;
     	// Accepted pairs therefore include a full protocol with a non-zero progressive, a blank or
     	// all-zero protocol with a blank or numeric progressive, and, outside system 0, both
     	// all-zero.
     	return protOK;
	  }

	 public boolean getBanchePoste() { return (banchePoste); }

	 public String getCodFiscDichiarante() { return (codFiscDichiarante); }

	 public int getCodGravConferma() { return (codGravConferma); }

	 public int getCodGravDatiIncoerenti() { return (codGravDatiIncoerenti); }

	 public int getTipoFornitore() { return (tipoFornitore); }

	 public abstract String getVersione();
	 
	 /**
	  * For model 770 only, checks that each of the flags BI(177)-BI(189) is 1 exactly when the
	  * matching quadro exists in the declaration. Other models return 0 at once.
	  */
	 private int liquidaQuadriCompilati()
	 {
		int rc = 0;
		String[] quadri;
		String campo = "";
		Dichiarazione dich770 = null;
			
		codFiscDichiarante = BS(2).trim(); 
		
		if ( TIPO_MODELLO.equals("770") )
		{
		 quadri = new String[]{ "SF", "SG", "SH", "SI", "SK", "SL", "SM", "SO", "SP", "SQ", "SR", "ST", "SX" };
		 campo = "";
		 if ( TIPO_MODELLO.equals("770")) 
			 dich770 = getDichiarazione();
		}
		
		else
		  return(rc);
			
		// Runs only when AI(7) and AI(8) are both 0, or when AI(7) is 1. Other combinations skip
		// the flag check entirely.
		if ( ( AI(7) == 0 && AI(8) == 0 ) 
		               || AI(7) == 1 )
		{
			// i flag dei campi 177-189 devono corrispondere ai quadri presenti
			for (int ind = 177; ind <= 189; ind++)
			{
				// Field index and quadro move together. Worked example: ind 177 maps to quadri[0]
				// "SF" and offset 77, and ind 189 maps to quadri[12] "SX". A flag other than 1
				// with the quadro present gives 1322, and a flag of 1 with it absent gives 1321.
				campo = "XXX"+ Util.formNum(2, (ind-100));
				if ( (BI(ind) != 1) && dich770.esisteQuadro(quadri[ind-177]) )
				{
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1322",
					  campo, BI(ind), "1" );
				}
				
				if ( (BI(ind) == 1) && !dich770.esisteQuadro(quadri[ind-177]) )
				{
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1321",
					  campo, BI(ind), "" );
				}
			}

		}
		
		return(rc);
	 }

	 /**
	  * Checks the module progressives in record A and returns rc at severity 24 or CODWARNING. It
	  * does not read the severities set by liquidaTRecB.
	  */
	 public int liquidaTRecA()
	 {
	   int rc = 0;
         int CODGRAV24 = 24;
	    // The tag is AS(5) only when BaseTelem.currentSystem is 2; otherwise it is a fixed
	    // 16-character placeholder.
	    String cfRecA = BaseTelem.currentSystem == 2
		               ? ( AS(5) )
					   : ("AAAAAAAAAAAAAAAA");

	   /*
		* Controlli sui progressivi di modulo e di record B
      */
	   if ((AI(7) > AI(8)) ||
		   (AI(7) == 0 && AI(8) > 0) ||
		   (AI(7) == 1 && AI(8) == 1) )
	   {
		  // Worked example: AI(7)=3 with AI(8)=2, AI(7)=0 with AI(8)=4, or AI(7)=1 with AI(8)=1
		  // each give 1047. AI(7)=1 with AI(8)=2 passes.
		  rc = Diagnostici.DIA(rc, CODGRAV24, cfRecA, "1047", "XXA","","");
	   }

	   // AS(9) is read only when AS(3) is "INP05", so it must then be non-empty or charAt(0)
	   // throws.
	   if (AS(3).equals("INP05") && AS(9).charAt(0) == '1' )
		  rc = Diagnostici.DIA(rc, CODWARNING, "0000000000000000", "1042", "        ", "","");
	   return(rc);
	 }

	 /**
	  * Main record-B check. The severities and codFiscDichiarante are set first because every
	  * helper called below uses them. Each helper's rc is merged with Util.aggRc.
	  */
	 public int liquidaTRecB(){
	   int rc = 0;
	     // errore da bloccare nel caso di discordanza di dati
	   codGravDatiIncoerenti = banchePoste && BI(234) == 1 ?
		                               CODWARNING :
		                                  CODGRAV ;
	   // With banchePoste on and BI(234) equal to 1, inconsistencies drop to CODWARNING (4);
	   // otherwise they stay at CODGRAV (16).
	   codGravConferma = (flagConferma) ? 8 :
	                                          14;

	     codFiscDichiarante = BS(2).trim();

	   String cfProf  = "";
	   String cfAltro = "";

	     // CONTROLLO protocollo
	   rc = Util.aggRc(rc, liquidaTRecBProtocollo());

	     // per le forniture di tipo 7 e 8 dei modelli 770 non si effettuano altri controlli
	     if ((TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S")) &&
	       (AI(4) == 7 || AI(4) == 8))
	       return(rc);

	   // For 77S the pair BS(214)/BS(215) must be both present or both absent. When both are
	   // present they must pass controlloProtocolloTelematico with year "2005", and BI(9) or
	   // BI(10) must be set, otherwise 6221 is given.
	   if (TIPO_MODELLO.equals("77S")){
		if (BL(214) != 0 && BL(215) != 0 &&
		    !controlloProtocolloTelematico(BS(214), BS(215), "2005")){
		  rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1068", "XXY14", "","");
		}
		if (BL(214) != 0 && BL(215) == 0){
		  rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1016", "XXY14", "","");
		}
		if (BL(214) == 0 && BL(215) != 0){
		  rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1016", "XXY15", "","");
		}
		if (BL(214) != 0 && BL(215) != 0 && BI(9) == 0 && BI(10) == 0){
		  rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "6221", "XXB", "", "");
		}
	  }

		 // BI(9) and BI(10) may not both be non-zero; this applies to every model that reaches
		 // this point.
		 if (BI(9) != 0 && BI(10) != 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1314", "XXB", "", "");
		}
		// periodo imposta per IVD
	    if (TIPO_MODELLO.equals("IVD")) {
	      // IVD needs both BI(36) and BI(37), and BI(36) must be 2004 or 2005.
	      if (BI(36) == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB36", "","");
		  }
   		  if (BI(37) == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB37", "","");
		  }
		  if (BI(36) != 0 && BI(37) != 0) {
			if (BI(36) != 2005 && BI(36) != 2004) {
			  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", "XXB36", BS(36), "");
		    }
		    String Periodo = BS(37) + BS(36);
		    // Periodo joins the two strings in the order 37 then 36. For example, BS(37) "06" with
		    // BS(36) "2004" gives "062004", and because 6 < 12 it is reported with 1012.
		    if (BI(36) == 2004 && BI(37) < 12) {
			  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", "XXB37", Periodo, "");
		    }
	      }
		}

	     // TIPO FORNITORE : controlli separati
	     rc = Util.aggRc(rc, liquidaTRecBTipoFornitore());

	   /**************** CODICE FISCALE ******************/
	   rc = Util.aggRc(rc, liquidaTRecBCF());

	   // 1316 is given when fields in 38-50 coexist with any in 68-77 or 82-84, or with a non-zero
	   // BL(93). IVA and IVD below use their own ranges.
	   if ((TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S")) &&
		    (Util.esisteAlmenoUnCampo(recordB, 38, 50)) &&
		    (Util.esisteAlmenoUnCampo(recordB, 68, 77) ||
		      Util.esisteAlmenoUnCampo(recordB, 82, 84) ||
		      (BL(93) != 0)))
	   {
		    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		                         codFiscDichiarante, "1316",
		                         "XXB", "", "");
	   }

	   if (TIPO_MODELLO.equals("IVA") &&
		   (Util.esisteAlmenoUnCampo(recordB, 38, 60) &&
			Util.esisteAlmenoUnCampo(recordB, 69, 89))) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
								 codFiscDichiarante, "1316",
								 "XXB", "", "");
		}

		if (TIPO_MODELLO.equals("IVD") &&
		   (Util.esisteAlmenoUnCampo(recordB, 38, 60) &&
			Util.esisteAlmenoUnCampo(recordB, 69, 88))) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
								 codFiscDichiarante, "1316",
								 "XXB", "", "");
		}

	   // liquidaTRecBDatiSocieta has no model guard here, but it does nothing unless the model is
	   // one of these four and the CF is numeric.
	   if (TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S") ||
	        TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD"))
	   	  rc = Util.aggRc(rc, liquidaTRecBAnagrafica());
	   rc = Util.aggRc(rc, liquidaTRecBDatiSocieta());

       // 1318 is given when 68-77 has content and nothing is found in 98-118.
       if ((TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S") ||
          TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD")) &&
          Util.esisteAlmenoUnCampo(recordB, 68, 77) &&
          !Util.esisteAlmenoUnCampo(recordB, 98, 118))
       {
         rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1318", "XXB", "", "");
       }

	   /*
	    * Controlli sul rappresentante
	    */
	   if (TIPO_MODELLO.equals("IVD") || TIPO_MODELLO.equals("770") ||
	       TIPO_MODELLO.equals("77S") || TIPO_MODELLO.equals("IVA")) {
		 // The representative checks run only when something in 98-117 is set, so an entirely
		 // empty representative block raises nothing.
		 if (Util.esisteAlmenoUnCampo(recordB, 98, 117)) {
		    rc = Util.aggRc(rc, liquidaTRecBRappresentante());
		 }
	   }
	   if (TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD")) {
		 if (BI(197) == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXX97", "","");
		 }
	   }
	   // Must run after codFiscDichiarante and codGravDatiIncoerenti are set above, because
	   // liquidaQuadriCompilati tags with and grades by them.
	   rc = Util.aggRc(rc, liquidaQuadriCompilati());

	   if (!TIPO_MODELLO.equals("77S")) {
			if (BI(120) == 0) {
		   	  rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", "XXX20", "","");
			}
  	   }

	   // If 206-207 has content, BS(205) is required, for every model except IVD.
	   if (!TIPO_MODELLO.equals("IVD") &&
	  	         Util.esisteAlmenoUnCampo(recordB, 206, 207)) {
		   if (BS(205).trim().length() == 0) {
			  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1014", "XXY05", "","");
		   }
	   }

	   if (TIPO_MODELLO.equals("IVA")) {
		   if (Util.esisteAlmenoUnCampo(recordB, 211, 213) &&
					BS(210).trim().length() == 0) {
			  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1014", "XXY10", "","");
		   }
		   // Any of fields 210, 211 or 213 makes BI(212) mandatory.
		   int[] certTrib = {210, 211, 213};
		   if (Util.esisteAlmenoUnCampo(recordB, certTrib) &&
			   BI(212) == 0) {
			  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXY12", "","");
		   }
		   cfProf = BS(210).trim();
		   cfAltro = BS(211).trim();
		   // Only the warning 1351 is given when the two codes match, and only when both are
		   // non-blank.
		   if (cfProf.length() != 0 && cfAltro.length() != 0 && cfProf.equals(cfAltro)) {
			  rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1351", "XXY11", "","");
		   }
	   }

	   // These three CODWARNING checks pair a filled code field with a zero companion value: 198
	   // with 203, 205 with 207, and, for IVA only, 210 with 213.
	   if (BS(198).trim().length() != 0 && BI(203) == 0) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1310", "XXY03", "","");
	   }

	   if (BS(205).trim().length() != 0 && BI(207) == 0) {
		   rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1310", "XXY07", "","");
	   }

	   if (TIPO_MODELLO.equals("IVA") && BS(210).trim().length() != 0 && BI(213) == 0) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1310", "XXY13", "","");
	   }
	   return(rc);

	 }

	 /**
	  * Anagraphic checks on record B, called only for 770, 77S, IVA and IVD. Residence fields
	  * 45-48 are checked only when the declarant CF is not numeric.
	  */
	 private int liquidaTRecBAnagrafica()
	 {
	   int rc = 0;

	   codFiscDichiarante = BS(2).trim();

	   boolean isCFNumerico = Util.isNumericoAssoluto(codFiscDichiarante);


		// For IVA and IVD, a zero BL(28) gives 1096 with the raw BS(28) attached.
		if (TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD"))
			if(BL(28) == 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1096", "XXB28", BS(28), "");
		// controllo numericita' telefono
	    if (BS(33).trim().length() > 0) {
			if (!Util.isNumericoAssoluto(BS(33).trim())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1011", "XXB33", "","");
			}
		}
		if (BS(34).trim().length() > 0) {
			if (!Util.isNumericoAssoluto(BS(34).trim())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1011", "XXB34", "","");
			}
		}
	     if ((TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S") ||
	         TIPO_MODELLO.equals("IVA") ||	TIPO_MODELLO.equals("IVD")) && !isCFNumerico) {
		    if (BS(45).trim().length() == 0) {
		    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB45", "","");
		    }
		    // A province of "EE", or one that Util.isNonValorizzato reports as unset, skips the
		    // address checks. Any other value requires BS(47) and warns on a zero BI(48).
		    String provRes = BS(46).trim();
		    if ((provRes.equals("EE") || (Util.isNonValorizzato(provRes)))) {
			}
			else {
			   if (BI(48) == 0) {
			     rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", "XXB48", "","");
			   }
			   if (BS(47).trim().length() == 0) {
			   	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB47", "","");
		       }
			}
	     }

	   return(rc);
	 }

	 /**
	  * Checks the declarant CF and its companion fields, at CODGRAV unless banchePoste lowers
	  * them. The method reads codFiscDichiarante for its last group, so liquidaTRecB must have set
	  * it first.
	  */
	 private int liquidaTRecBCF(){

	       int rc = 0;
	       int rcBP = 0;

	    String CF = BS(2).trim();

	    String CF10 = "";

	    // The prefix comes from the untrimmed BS(2), and only when the trimmed code exceeds 9
	    // characters. A shorter code leaves CF10 empty and is never treated as absent.
	    if (CF.length() > 9)
			CF10 = BS(2).substring(0,10) ;
	    boolean isCfAssente = (CF10.equals("PROG REC N"));
	    boolean isCFNumerico = false;
	   	boolean isCFerrato = true ;
	   	// For an absent code the defaults stay: not numeric and erroneous. Because isCFerrato is
	   	// true, banchePoste cannot lift errore further down.
	   	if (!isCfAssente) {
			isCFNumerico = Util.isNumericoAssoluto(CF);
			isCFerrato = !Util.controlloCF(CF);
		}
		boolean pf = false;

	   // pf is true only for the four listed models with a non-numeric CF. For example, an
	   // 11-digit numeric CF on IVA gives pf false and makes BS(27) the required field.
	   if ((TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S") ||
	         TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD")) &&
	         !isCFNumerico) {
	     pf = true;
	    }

	     boolean errore = true;
	    /*
	     * controllo del codice fiscale dichiarante
	     *
	     * si tratta di due errori, non uno solo:
	     * il primo e' la presenza del codice fiscale,
	     * l'altro il suo formato.
	     */

	     errore = true;
	    // Under banchePoste, the presence and format errors are suppressed if BS(25) and BS(26)
	    // are both filled, or BS(27) is filled.
	    if (banchePoste){
	       if ((BS(25).trim().length() != 0 &&
	            BS(26).trim().length() != 0)||
	            BS(27).trim().length() != 0 )
	         errore = false;
	    }

	    if (isCfAssente && errore)
	       rc = Diagnostici.DIA(rc, CODGRAV, CF, "1016", "XXB02","","");

	    if (!isCfAssente && isCFerrato && errore) {
	          rc = Diagnostici.DIA(rc, CODGRAV, CF, "1013", "XXB02", CF, "");
	    }

	    // Reset so that the name-field checks below are suppressed only for banchePoste with a CF
	    // that passed Util.controlloCF.
	    errore = true;
	    if (banchePoste && !isCFerrato)
	       errore = false;

	  // pf selects the required fields: 25 and 26 when pf is true, 27 when it is false.
	  if (!pf) {
	    if (BS(27).trim().length() == 0 && errore) {
	     	rc = Diagnostici.DIA(rc, CODGRAV, CF, "1016", "XXB27", "","");
		}
	  }
	  else {
	   if (BS(25).trim().length() == 0 && errore) {
	    rc = Diagnostici.DIA(rc, CODGRAV, CF, "1016", "XXB25", "","");
	   }
	   if (BS(26).trim().length() == 0 && errore) {
	    rc = Diagnostici.DIA(rc, CODGRAV, CF, "1016", "XXB26", "","");
	   }
	  }

	    // Filling 27 together with 25 or 26 gives one 1342; the else-if stops a second report when
	    // all three are filled.
	    if (BS(25).trim().length() != 0 && BS(27).trim().length() != 0){
			rc = Diagnostici.DIA(rc, CODGRAV, CF, "1342", "XXB", "", "");
	    }
	    else if (BS(26).trim().length() != 0 && BS(27).trim().length() != 0){
	      rc = Diagnostici.DIA(rc, CODGRAV, CF, "1342", "XXB", "", "");
		}

	     // Under banchePoste these three checks use the adjustable inconsistency severity instead
	     // of the fixed CODGRAV.
	     int coderr = CODGRAV;
		 if (banchePoste) { coderr = codGravDatiIncoerenti;}

	     // Collected in rcBP and merged once with Util.aggRc, not threaded through rc.
	     if (pf) {
	    	if (BS(38).trim().length() == 0 && errore) {
				rcBP = Diagnostici.DIA(rcBP, coderr, codFiscDichiarante, "1016", "XXB38", "","");
	    	}
		    if (BL(40) == 0 && errore) {
				rcBP = Diagnostici.DIA(rcBP, coderr, codFiscDichiarante, "1016", "XXB40", "","");
	    	}
		    if (BS(41).trim().length() == 0 && errore) {
				rcBP = Diagnostici.DIA(rcBP, coderr, codFiscDichiarante, "1016", "XXB41", "","");
	    	}
			rc = Util.aggRc(rc, rcBP);
	     }

	   return(rc);
	 }

	 /**
	  * Checks the company block of record B. It acts only for 770, 77S, IVA and IVD with a numeric
	  * declarant CF; otherwise it returns 0.
	  */
	 private int liquidaTRecBDatiSocieta(){

	   int rc = 0;

	   codFiscDichiarante = BS(2).trim();
	   boolean isCFNumerico = Util.isNumericoAssoluto(codFiscDichiarante);

	   boolean isProvIta = false;
	   String CF11 = "";
	   if ((TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S") ||
	        TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD")) &&
	         isCFNumerico )
	   {
	     if(!Util.controlloMeseAnno(BS(68)))
		 {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "XXB68", BS(68), "");
		 }
	    if (BS(65).trim().length() == 0)
	    {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB65", "", "");
	    }
	    String prov = BS(70).trim();
	    // As in the anagraphic check, "EE" or an unset province skips the 71/72 requirements.
	    if (prov.equals("EE") || (Util.isNonValorizzato(prov))) {
		}
		else
	    {
	      if (BS(71).trim().length() == 0)
		  {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB71", "", "");
		  }
		  if (BI(72) == 0)
		  {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", "XXB72", "", "");
		  }
      }

	     if(!Util.controlloMeseAnno(BS(73)))
			{
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1015", "XXB73", BS(73), "");
		}

	      // If any of 74-77 is set, 74, 75 and 76 are required and a zero BI(77) is only warned.
	      if (Util.esisteAlmenoUnCampo(recordB, 74, 77) && BS(74).trim().length() == 0)
          {
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB74", "","");
          }
          if (Util.esisteAlmenoUnCampo(recordB, 74, 77) && BS(75).trim().length() == 0)
          {
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB75", "","");
          }
          // A value of "EE" in BS(75) gives 1354 even when none of 74-77 triggered the block
          // above.
          if (BS(75).trim().length() != 0 && BS(75).trim().equals("EE"))
          {
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1354", "XXB75", "","");
          }
          if (Util.esisteAlmenoUnCampo(recordB, 74, 77) && BS(76).trim().length() == 0)
          {
             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB76", "","");
          }
		  if (Util.esisteAlmenoUnCampo(recordB, 74, 77) && BI(77) == 0)
          {
            rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", "XXB77","","");
          }

	     if (TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S"))
	     {
	        if (BI(82) == 0){
	   	      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB82", "", "");
			}

	        if(BI(84) == 0){
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB84", "", "");
	     	}
	     }


	    // Required for all four models, whereas 82 and 84 above apply only to 770 and 77S.
	    if (BI(83) == 0){
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", "XXB83", "", "");
	    }

	    // For 770 only, content in 86-88 with a zero BI(178) gives 6234.
	    if(TIPO_MODELLO.equals("770") && BI(178) == 0 && Util.esisteAlmenoUnCampo(recordB, 86, 88))
	    {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6234", "XXB86", "","");
		}
	   }

			return(rc);
	 }

	 /**
	  * Checks the protocol fields of record B on one of two paths chosen by banchePoste. It then
	  * checks the second protocol in BS(227) for supplier type 7.
	  */
	 private int liquidaTRecBProtocollo(){
	   int rc = 0;
	   codFiscDichiarante = BS(2).trim();

	     // controllo formato protocollo
	   String[] rcProt = new String[5];

	     if (banchePoste){
	       // Pacco is BS(229), sequence BD(230), altricasi2 BI(236) and CAB BI(231), with the year
	       // window centred on 2004.
	       rcProt = controlloProtocolloBanchePoste(BS(5),
	             BS(229), BD(230), getCodiceFornitura(),
		     	 tipoFornitore, BI(236), BI(231),
				 2004
	       		 );

		  if (rcProt[0].equals("1070")){
	 	         rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, rcProt[0], "XXB05","","");
	       }
	       // A type mismatch without a format error is reported at CODWARNING, so a bank supply
	       // with the wrong model code is not blocked.
	       if ((rcProt[1].equals("1071")) && !rcProt[0].equals("1070")){	
					rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1070", "XXB05","","");
	       }
	       if (rcProt[2].equals("1072")){
	 	         rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, rcProt[2], "XXY22","","");
	       }
	       if (rcProt[3].equals("1073")){
	 	         rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, rcProt[3], "XXY23","","");
	       }
		   if (rcProt[4].equals("1095")){
	 	         rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, rcProt[4], "XXY24","","");
	       }
	     }
	     else {
			// On the telematic path, any text in BS(5) gives 1300.
			if (BS(5).trim().length() != 0){
		 			 /*
		 		 	  * Errore: VALORIZZATO IL PROTOCOLLO TELEMATICO CON TIPO FORNITURA = 0
		 		 	  */
				rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1300" , "XXB05", "", "");
			}
	     }

		// For supplier type 7 with BS(220) filled, BS(227) must be a well-formed 25-character
		// protocol. No fornitore check applies here, unlike the static checker.
		if (tipoFornitore == 7 && BS(220).trim().length() != 0)
		{	
			String protocollo = BS(227).trim();

			if (protocollo.length() == 25)
			{
			  String abi  = protocollo.substring(0,5);
			  String cab  = protocollo.substring(5,10);
			  String tipo = protocollo.substring(10,13);
			  String data8= protocollo.substring(13,21);
			  String progr= protocollo.substring(21,25);

			  // The year window here is centred on 2005, so years 2004-2009 pass, while
			  // liquidaTRecBProtocollo's bank call above uses 2004.
			  double annoCorrente = 2005;

			  if (!Util.isNumericoAssoluto(abi) || abi.equals("00000") ||
				  !Util.isNumericoAssoluto(cab) || cab.equals("00000") ||
				  !(tipo.equals("UNI")||tipo.equals("SCE") || tipo.equals("SCS")||
					tipo.equals("IVA")|| tipo.equals("730") || tipo.equals("U50")||
					tipo.equals("U60") || tipo.equals("U61") ||
                    tipo.equals("770") || tipo.equals("77S"))	||
				 !Util.isNumericoAssoluto(data8) || !Util.controlloData(data8) ||
				  data8.equals("00000000") || !Util.isNumericoAssoluto(progr))
			   rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1070", "XXY27" , "", "");
			  else{
				if (Util.valoreDouble(data8.substring(4,8)) != annoCorrente &&
					Util.valoreDouble(data8.substring(4,8)) != annoCorrente-1 &&
					Util.valoreDouble(data8.substring(4,8)) != annoCorrente+1 &&
					Util.valoreDouble(data8.substring(4,8)) != annoCorrente+2 &&
					Util.valoreDouble(data8.substring(4,8)) != annoCorrente+3 &&
					Util.valoreDouble(data8.substring(4,8)) != annoCorrente+4)
			      rc = Diagnostici.DIA(rc, CODGRAV,codFiscDichiarante,"1070", "XXY27" , "", "");
			  }
			}
			else
			  rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1070", "XXY27" , "", "");
		}

		return(rc);
	 }

	 /**
	  * Called only for 770 and 77S outside banchePoste. A numeric representative CF requires
	  * BS(104), and BS(104) conflicts with a full set of 105-110 as Util.esistenzaTuttiCampi
	  * reports it.
	  */
	 private int liquidaTRecBRappresentanteDenominazione(){

	       int rc = 0;
	       String codFiscRappresentante = BS(98).trim();
	       boolean isNascitaPresente = Util.esistenzaTuttiCampi(recordB, 105,
	                                                            110, true);

            if(Util.isNumericoAssoluto(codFiscRappresentante) && BS(104).trim().length() == 0){
              rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1362", "XXX04", "", "");
			}
		    if (isNascitaPresente && BS(104).trim().length() != 0){
		    	rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1363", "XXX04", "", "");
			}
		    return(rc);
	 }

	 /**
	  * Checks the representative block at CODGRAV, or at the adjustable severity under
	  * banchePoste. The office code, province and phone checks after the branch apply in both
	  * cases.
	  */
	 private int liquidaTRecBRappresentante(){

	       int rc = 0;

	       codFiscDichiarante = BS(2).trim();

	       String codFiscRappresentante = BS(98).trim();
	       boolean isAnagraficaPresente = Util.esistenzaTuttiCampi(recordB, 98,
	                                                          114, true);
	       boolean isProvIta = false;
	       boolean isPf = false;
	       // Outside banchePoste a blank representative CF is always an error.
	       if (!banchePoste) {
		   if (codFiscRappresentante.length() == 0)
		   {

			  rc = Diagnostici.DIA(rc, CODGRAV,
					codFiscDichiarante, "1014", "XXB98", "", "");
		   }
		   // isPf is forced true for IVA and IVD, so for those models 105-109 are required
		   // whatever the CF.
		   if (!Util.isNumericoAssoluto(codFiscRappresentante) ||
		       TIPO_MODELLO.equals("IVD") || TIPO_MODELLO.equals("IVA"))
		       isPf = true;

		   if (TIPO_MODELLO.equals("770") || TIPO_MODELLO.equals("77S"))
		      rc = Util.aggRc(rc, liquidaTRecBRappresentanteDenominazione());
		   // PF
		   if (isPf){
			     /*
			      * cognome rappresentante
			      */
			     if((BS(105)).trim().length() == 0){
	   		        rc = Diagnostici.DIA(rc, CODGRAV,
				       codFiscDichiarante, "1016", "XXX05", "", "");
	           }
	           /*
	            * nome rappresentante
	            */
	           if ((BS(106)).trim().length() == 0){
					rc = Diagnostici.DIA(rc, CODGRAV,
			      	codFiscDichiarante, "1016", "XXX06", "", "");
	           }
	           /*
	            * sesso rappresentante
	            */
	           if (BS(107).trim().length() == 0)
	   		    rc = Diagnostici.DIA(rc, CODGRAV,
	   			  codFiscDichiarante, "1016", "XXX07", "", "");
	           /*
	            * data nascita
	            */
	           if ((BI(108) == 0))
	  		    rc = Diagnostici.DIA(rc, CODGRAV,
	  			  codFiscDichiarante, "1016", "XXX08", "", "");
	           /*
	            * comune nascita
	            */
	           if ((BS(109)).trim().length() == 0)
	   		    rc = Diagnostici.DIA(rc, CODGRAV,
	   			  codFiscDichiarante, "1016", "XXX09", "", "");
		   }

		   }
		   else
	     {
	       // Under banchePoste, 1014 is given only when the CF is blank and
	       // Util.esistenzaTuttiCampi does not report all of 98-114. The name fields are required
	       // only when the CF is blank.
	       if (!isAnagraficaPresente && codFiscRappresentante.length() == 0)
			{
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
					      codFiscDichiarante, "1014", "XXB98", "", "");
	       }
	       if (codFiscRappresentante.length() == 0)
	   	{
	       if ((BS(105)).trim().length() == 0)
	      		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		      		codFiscDichiarante, "1016", "XXX05", "", "");
	      	if ((BS(106).trim().length() == 0))
	          	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		  	        codFiscDichiarante, "1016", "XXX06", "", "");
	      	if ((BS(107).trim().length() == 0))
	          	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		  		    codFiscDichiarante, "1016", "XXX07", "", "");
	      	if ((BI(108) == 0))
	          	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		  		    codFiscDichiarante, "1016", "XXX08", "", "");
	      	if ((BS(109)).trim().length() == 0)
	           rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		  		   codFiscDichiarante, "1016", "XXX09", "", "");
	      	}
	      	// Warning 1326 is given when the full block and a CF that passes Util.controlloCF are
	      	// both present.
	      	if (isAnagraficaPresente && !(codFiscRappresentante.length() == 0)
	       		&& Util.controlloCF(codFiscRappresentante))
	      	{
	    	  rc = Diagnostici.DIA(rc, CODWARNING,
	         	codFiscDichiarante, "1326", "XXB", "", "");
	      	}
     	}
	       // A zero BI(101) is always reported; later rules test it for 1, 3, 4, 6 and 9.
	       if (BI(101) == 0)
	       {
	   	 	  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
	      		codFiscDichiarante, "1016", "XXX01","", "");
	 	   }
	       // se e' presente una provincia italiana devono esserlo anche comune, CAP e indirizzo
	       String prov = BS(112).trim();
	       // Only a province that is not "EE" and not unset makes 111 and 114 mandatory; 113 is
	       // only warned.
	       if (!prov.equals("EE") && !Util.isNonValorizzato(prov)) {
	   	    isProvIta = true;
		   }
	       if (isProvIta) {
	   	    if ((BS(111)).trim().length() == 0)
	          	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
		  	        codFiscDichiarante, "1016", "XXX10", "", "");
			if (BI(113) == 0)
		   	rc = Diagnostici.DIA(rc, CODWARNING,
		   	       codFiscDichiarante, "1016", "XXX13", "", "");
	       	if ((BS(114)).trim().length() == 0)
	          	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
	           		codFiscDichiarante, "1016", "XXX14", "", "");
	   		}
	       	// For IVA and IVD, BL(99) may be non-zero only when BI(101) is 1, 6 or 9.
	       	if ((TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("IVD")) &&
	       	        BI(101) != 1 && BI(101) != 6 && BI(101) != 9 &&
	           		(BL(99) != 0)) {
	       	  	        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
	        	         codFiscDichiarante, "1300", "XXB99", "", "");
	       	}
	       	// For IVA, BI(101) of 3 or 4 requires BI(103).
	       	if (TIPO_MODELLO.equals("IVA") && BI(103) == 0 &&
	       	        (BI(101) == 3 || BI(101) == 4)) {
	 	   	       rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
	 	      			codFiscDichiarante, "1016", "XXX03", "", "");
	       	}

	       	if (BS(115).trim().length() > 0){
	        	if (!Util.isNumericoAssoluto(BS(115).trim())){
	             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
	              codFiscDichiarante, "1011", "XXX15", "", "");
			}
	        }
		   	return(rc);
	}

	public int liquidaTRecBScelte(){
	   int rc = 0;

	       return(rc);
	}

	/**
	 * Checks rules tied to tipoFornitore and the intermediary block. The supplier CF comes from
	 * AS(5), so record A must be current.
	 */
	private int liquidaTRecBTipoFornitore() {
	   int rc = 0;

	   codFiscDichiarante = BS(2).trim();

     int cp = BI(101); // codice carica
	 String codFiscFornitore = AS(5).trim();
	 String codFiscRappresentante = BS(98).trim();
	 String codFiscIntermediario = BS(198).trim();
	 boolean esisteIntermediario = Util.esisteAlmenoUnCampo(recordB, 198, 203);
	 // The supply counts as the declarant's own when the supplier CF equals the declarant's or the
	 // representative's.
	 boolean propria = codFiscFornitore.equals(codFiscDichiarante) || codFiscFornitore.equals(codFiscRappresentante);

	 // Type 10 needs either an own supply or some intermediary data in 198-203, otherwise 1303.
	 if (tipoFornitore == 10) {
		if (!propria && !esisteIntermediario) {
		   rc = Diagnostici.DIA(rc, CODGRAV, codFiscDichiarante, "1303", "XXB","","");
		}
	 }
	 // Type 6 needs an 11-digit numeric declarant CF (1305). The supplier must be the declarant or
	 // the intermediary (1306).
	 if (tipoFornitore == 6)
	 {
		 	if (!Util.isNumericoAssoluto(codFiscDichiarante) ||
				 codFiscDichiarante.length() != 11)
		 		rc = Diagnostici.DIA(rc,CODGRAV,codFiscDichiarante,"1305","XXB02",codFiscDichiarante, "");
		 	if ((codFiscFornitore.equals(codFiscDichiarante)) ||
		 		   (codFiscFornitore.equals(codFiscIntermediario)))
		 	{}
		 	else
		 		rc = Diagnostici.DIA(rc,CODGRAV,codFiscDichiarante,"1306","XXB02","", "");
	 }
	 if (tipoFornitore == 7 || tipoFornitore == 8) {
		  if (BS(232).trim().length() == 0)
			  rc = Diagnostici.DIA(rc,CODGRAV, codFiscDichiarante, "1016","XXY32", "", "");
	 }
	 // With any intermediary data, the intermediary CF must be set (1074) and BI(202) must be
	 // non-zero (1309).
	 if (esisteIntermediario){
	 	 if (Util.isNonValorizzato(codFiscIntermediario)) {
		 		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1074", "XXX98", "", "");
	 	 }
	 	 // BI(200) and BI(201) may not both be 1 (1307) or both be 0 (1308), so exactly one of
	 	 // them must be set.
	 	 if(BI(200) == 1 &&BI(201)== 1) {
		 	  	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "1307","XXY00", "", "" );
		 }
	 	 else if(BI(200)== 0 && BI(201)== 0) {
	 	 	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "1308","XXY00", "", "" );
	 	 }
	 	 if( BI(202) == 0) {
 		 	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "1309","XXY02", "", "" );
	 	 }
	 }
     return(rc);

	} // eof TipoFornitore

	 /**
	  * Compares the totals in record Z against the caller's counts in ctrRecords, always at
	  * CODWARNING with code 1018, passing both values. The array must be sized for the model: 23
	  * slots for the UNI family, 5 for 77S and 2 otherwise.
	  */
	 public int liquidaTRecZ(int[] ctrRecords){
	   int rc = 0;
	   String cfRecZ = "ZZZZZZZZZZZZZZZZ";
	   /*
	    * controllo sul numero di record di tipo B
	    */
	   if (ZD(3) != ctrRecords[CTR_B_INDEX])
		  rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", ZD(3), ctrRecords[CTR_B_INDEX]);
	   /*
	    * controlli sul numero dei record degli altri tipi
	    */
	   if (TIPO_MODELLO.equals("UNI") || TIPO_MODELLO.equals("U50") ||
			TIPO_MODELLO.equals("U60") || TIPO_MODELLO.equals("U61")) {
		   // UNI, U50, U60 and U61 check ZD(4) to ZD(14) in order against slots C, D, E, I, L, Q,
		   // R, S, T, U and X.
		   if (ZD(4) != ctrRecords[CTR_C_INDEX]) {
		      rc = Diagnostici.DIA(rc, CODWARNING,
		                         cfRecZ, "1018",
		                         "XXZ04",ZD(4),
		                         ctrRecords[CTR_C_INDEX]);
		   }
		   if (ZD(5) != ctrRecords[CTR_D_INDEX]) {
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ05",ZD(5),
							 ctrRecords[CTR_D_INDEX]);
		   }
		   if (ZD(6) != ctrRecords[CTR_E_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ06",ZD(6),
							 ctrRecords[CTR_E_INDEX]);
		   }
		   if (ZD(7) != ctrRecords[CTR_I_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ07",ZD(7),
							 ctrRecords[CTR_I_INDEX]);
		   }
		   if (ZD(8) != ctrRecords[CTR_L_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ08",ZD(8),
							 ctrRecords[CTR_L_INDEX]);
		   }
		   if (ZD(9) != ctrRecords[CTR_Q_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ09", ZD(9),
							 ctrRecords[CTR_Q_INDEX]);
		   }
		   if (ZD(10) != ctrRecords[CTR_R_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ10",ZD(10),
							 ctrRecords[CTR_R_INDEX]);
		   }
		   if (ZD(11) != ctrRecords[CTR_S_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ11",ZD(11),
							 ctrRecords[CTR_S_INDEX]);
		   }
		   if (ZD(12) != ctrRecords[CTR_T_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ12", ZD(12),
							 ctrRecords[CTR_T_INDEX]);
		   }

		   if (ZD(13) != ctrRecords[CTR_U_INDEX]){
			  rc = Diagnostici.DIA(rc, CODWARNING,
							 cfRecZ, "1018",
							 "XXZ13", ZD(13),
							 ctrRecords[CTR_U_INDEX]);
		   }

		   if (ZD(14) != ctrRecords[CTR_X_INDEX]) {
		      rc = Diagnostici.DIA(rc, CODWARNING,
								 cfRecZ, "1018",
								 "XXZ14", ZD(14),
								 ctrRecords[CTR_X_INDEX]);
		   }
	   }
	   // IVA, 770 and CAP compare only ZD(4) with slot C beyond the record-B count.
	   if ((TIPO_MODELLO.equals("IVA") || TIPO_MODELLO.equals("770") ||
				TIPO_MODELLO.equals("CAP")) && ZD(4) != ctrRecords[CTR_C_INDEX]){
	      rc = Diagnostici.DIA(rc, CODWARNING,
		       cfRecZ, "1018","XXZ04",ZD(4), ctrRecords[CTR_C_INDEX]);
	   }

	   if (TIPO_MODELLO.equals("77S"))
	   {
			 // For 77S, ZD(4) to ZD(6) go against C, D and E, and ZD(7) against slot 4
			 // (CTR_H_INDEX), not CTR_I_INDEX.
			 if (ZD(4) != ctrRecords[CTR_C_INDEX]){
		        rc = Diagnostici.DIA(rc, CODWARNING,
		               cfRecZ, "1018","XXZ04",ZD(4), ctrRecords[CTR_C_INDEX]);
		     }
			 if (ZD(5) != ctrRecords[CTR_D_INDEX]){
		        rc = Diagnostici.DIA(rc, CODWARNING,
		               cfRecZ, "1018","XXZ05",ZD(5), ctrRecords[CTR_D_INDEX]);
		     }
			 if (ZD(6) != ctrRecords[CTR_E_INDEX]){
		        rc = Diagnostici.DIA(rc, CODWARNING,
		               cfRecZ, "1018","XXZ06",ZD(6), ctrRecords[CTR_E_INDEX]);
		     }
			 if (ZD(7) != ctrRecords[CTR_H_INDEX]){
		        rc = Diagnostici.DIA(rc, CODWARNING,
		               cfRecZ, "1018","XXZ07",ZD(7), ctrRecords[CTR_H_INDEX]);
		     }
	   }
	   return(rc);
	 }

	 /**
	  * Converte il numero del modulo in stringa di 8 caratteri
	  * con zeri in testa.
	  *
	  * @param m il numero del modulo
	  */
	 public String mod(int m){
	   return(Util.formNum(8,m));
	 }

	 /**
	  * Ottiene il numero massimo di moduli del quadro indicato.
	  */
	 public int numeroModuliQuadro(String quadro) {
		 return(dich.maxModuliDaQuadro(quadro));
	 }

	 public void setBanchePoste(boolean banchePoste) { this.banchePoste = banchePoste;
	 }

	 /**
	  * liquidaTRecB overwrites this and codGravConferma on every call. A value set here lasts only
	  * for checks run before it, such as soloSulPrimoModulo called on its own.
	  */
	 public void setcodGravDatiIncoerenti(int codGravDatiIncoerenti) {
		this.codGravDatiIncoerenti = codGravDatiIncoerenti;
	 }

	 public void setcodGravConferma(int codGravConferma) {
		this.codGravConferma = codGravConferma;
	 }

	 public void setcodFiscDichiarante(String codFiscDichiarante) {
		this.codFiscDichiarante = codFiscDichiarante;
	 }

	 public void setTipoFornitore(int tipoFornitore) { this.tipoFornitore = tipoFornitore;
	 }

	 /**
	  * Reports 1052 for each listed field that also appears in modules 2 and up, so these fields
	  * are allowed only on the first module. A null array returns 0.
	  */
	 protected int soloSulPrimoModulo(String[] campi, String cfPerc)
	{
		int rc = 0;
		if(campi == null)
			return(rc);
		int len = campi.length;
		for(int j = 0; j < len; j++)
		{
			String codCampo = campi[j];
			// Codes must be exactly 8 characters: a 2-character quadro and a 6-character
			// row/column. Any other length is printed to stdout and skipped.
			if(codCampo.length() == 8) {
				String quadro = codCampo.substring(0,2);
				String rigaColonna = codCampo.substring(2, 8);
				int MaxModQuadro = dich.maxModuliDaQuadro(quadro);
				// Worked example: for "SF001001" with a maximum of 3 modules, the loop probes the
				// code followed by Util.formNum(8, 2) and by Util.formNum(8, 3). A maximum of 1 or
				// less probes nothing.
				for(int i = 2; i <= MaxModQuadro; i++) {
					String modCorrente = Util.formNum(8, i);
					if(dich.esisteCampo(codCampo + modCorrente)) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, cfPerc, "1052",quadro + rigaColonna + modCorrente, "", "", "", "");
					}
				}
			}
			else{
				System.out.println("!!!ERRORE!!! - soloSulPrimoModulo(...): formato del codice campo errato: "+ codCampo);
			}
		}
		return(rc);
	}
}
