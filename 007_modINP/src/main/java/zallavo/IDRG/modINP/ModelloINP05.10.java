package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.CF;
import zallavo.IDRG.generale2005.ComuniProvincia;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Oggetto che implementa i controlli del modello di dichiarazione INP05.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza
{

    /**
     * Fiscal code of the dependent for the current module. It is set by liquidaD0 and
     * liquidaD0Anagrafica and passed to every diagnostic, including those from
     * liquidaControlliComuni.
     */
    private String         cfDip           = "";
    boolean                assistenza      = false;
    boolean                tesoro          = false;
    boolean                controlli       = false;
    private String         cfFornitore     = "";

    /**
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
            codErr = 4;
            codGravDatiIncoerenti = 16;
        }
        else
        {
            codErr = 16;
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

}
