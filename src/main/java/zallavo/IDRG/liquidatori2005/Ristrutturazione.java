/*
 * Checks one row of year, casella, instalment options of 3, 5 and 10, and total amount, reading
 * fields through L and S and reporting each breach through DIA at a Costanti severity. The
 * constructor builds every field code from section, row, column and module. liquidaComponente then
 * runs the checks in order, since later ones reuse the severity variable, the chosen option and
 * the current instalment found earlier. Section RP changes several severities and reads its total
 * from section MP.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class Ristrutturazione extends Riga {

    /**
     * Selects the admitted instalment count; liquidaComponente overwrites it with 80 when casiPart
     * is 1 outside anno 2004, and that change stays in the object.
     */
    private int eta;

    private String anno;
    private String casella;
    private String casiPart;
    private String rideterminazione;
    private String rate3;
    private String rate5;
    private String rate10;
    private String totaleImporto;


    public Ristrutturazione( ContenutoDocumento doc, String quadro, int indriga, int indmod, int eta ) {

        super( doc, quadro, indriga, indmod );

        // Each field code is quadro, formatted row, a column code and formatted module; the three
        // options share column 06 under prefixes A, B and C.
        String riga = Util.formNum( 3, nRiga );
        String mod = Util.formNum( 8, nMod );

        this.eta = eta;

        anno            = quadro + riga + "001" + mod;
        casella         = quadro + riga + "003" + mod;
        casiPart        = quadro + riga + "004" + mod;
        rideterminazione= quadro + riga + "005" + mod;
        rate3           = quadro + riga + "A06" + mod;
        rate5           = quadro + riga + "B06" + mod;
        rate10          = quadro + riga + "C06" + mod;

        if( ! quadro.equals( "RP" ) )
            totaleImporto = quadro + riga + "007" + mod;
        else
            totaleImporto = "MP" + riga + "007" + mod;
    }


    /***************************************************************************
    Controlla la coerenza del rigo.
    ***************************************************************************/

    protected void liquidaComponente() {

        int rcAppo = Costanti.WARNING_CONTROLLI;
        int rcAppoConf = Costanti.CONFERMA;

        // per il quadro RP cambiano i livelli di gravita'
        if( quadro.equals( "RP" ) ) {
            rcAppo     = Costanti.CONFERMA;
            rcAppoConf = Costanti.BLOCCANTE_NO_BP;
        }

        String codice = quadro + Util.formNum( 3, nRiga ) + "   " + Util.formNum( 8, nMod );

        // anno obbligatorio
        if( L( anno ) == 0 )
			DIA( rcAppoConf,
				"1016",
				anno,
        		"", "" );

// anno < 2002: casella vuota
        if( ( L( anno ) < 2002 ) && ( L( casella ) != 0 ) )
			DIA( rcAppo,
				"1605",
				casella,
				S( casella ),
        		"" );

// anno = 2002: casella diversa da 4
        if( ( L( anno ) == 2002 ) && ( L( casella ) == 4 ) )
			DIA( Costanti.CONFERMA,
				"1012",
				casella,
				S( casella ),
        		"" );

// anno = 2004: casella diversa da 2
        if( ( L( anno ) == 2004 ) && ( L( casella ) == 2 ) )
			DIA( Costanti.CONFERMA,
				"1012",
				casella,
				S( casella ),
        		"" );

        // casiPart 2 is accepted only with eta at least 80, anno 1998 to 2002, rideterminazione 10
        // and rate3 equal to 1; any other row with casiPart 2 gets 1606.
        boolean casoAmmesso = false;
        if( ( eta >= 80 )
            && (    ( L( anno ) == 1998 )
                    || ( L( anno ) == 1999 )
                    || ( L( anno ) == 2000 )
                    || ( L( anno ) == 2001 ) 
                    || ( L( anno ) == 2002 ) )
            &&   ( L( rideterminazione ) == 10 )
            &&   ( L( rate3 ) == 1 ) )
            casoAmmesso = true;

        if( ( L( casiPart ) == 2 ) && ( ! casoAmmesso ) )
			DIA( Costanti.CONFERMA,
				"1606",
				casiPart,
				S( casiPart ),
        		"" );

        casoAmmesso = false;

        // The flag is reused for rideterminazione, accepted only before 2004 with eta at least 75
        // or casiPart 1; eta is still the constructor value here, since the override to 80 comes
        // later.
        if( ( L( anno ) < 2004 )
            && ( ( eta >= 75 ) || ( L( casiPart ) == 1 ) ) )
            casoAmmesso = true;
        if( ( L( rideterminazione ) != 0 ) && ( ! casoAmmesso ) )
			DIA( Costanti.CONFERMA,
				"1607",
				rideterminazione,
				S( rideterminazione ),
        		"" );


// una sola opzione di rateizzazione
        if( ( ( L( rate3 ) > 0 ) && ( L( rate5 ) > 0 ) )
            || ( ( L( rate3 ) > 0 ) && ( L( rate10 ) > 0 ) )
            || ( ( L( rate5 ) > 0 ) && ( L( rate10 ) > 0 ) ) )
			DIA( Costanti.BLOCCANTE_NO_BP,
				"1608",
                codice,
        		"", "" );

// Errore: almeno una rata
        if( quadro.equals( "RP" ) )
            rcAppo = Costanti.BLOCCANTE_NO_BP;
        // For RP rcAppo is now BLOCCANTE_NO_BP, so a row with no option at all blocks there and
        // only warns elsewhere.
        if( ( L( rate3 ) == 0 ) && ( L( rate5 ) == 0 ) && ( L( rate10 ) == 0 ) )
			DIA( rcAppo,
				"1609",
                codice,
        		"", "" );

        // Precedence is 10, then 5, then 3: rate5 2 with rate10 0 gives option 5 and current
        // instalment 2; with no option filled both stay 0.
        long opzioneRateizzazione = 0;
        long rataCorrente = 0;
        if( L( rate10 ) > 0 ){
            opzioneRateizzazione = 10;
            rataCorrente = L( rate10 );
        }
        else if( L( rate5 ) > 0 ){
            opzioneRateizzazione = 5;
            rataCorrente = L( rate5 );
        }
        else if( L( rate3 ) > 0 ){
            opzioneRateizzazione = 3;
            rataCorrente = L( rate3 );
        }


        boolean rideterminazione_rate = false;
        if( L( rideterminazione ) != 0 )
            rideterminazione_rate = true;


        if( quadro.equals( "RP" ) )
            rcAppo = Costanti.CONFERMA;

        if( (  rideterminazione_rate ) && ( L( casiPart ) == 1 ) && ( rataCorrente != 2 ) )
			DIA( rcAppo,
				"1610",
                casiPart,
				S( casiPart ),
        		"" );

        if( ( rideterminazione_rate ) && ( rataCorrente == 1 ) ){

			if( quadro.equals( "RP" ) )
				rcAppo = Costanti.WARNING_CONTROLLI;
			else rcAppo = Costanti.CONFERMA;

// Rata corrente 1: rate residue minori del numero delle rate
            long rateResidue = L( rideterminazione ) - ( Costanti.ANNO_RIFERIMENTO - L( anno ) );

// rate residue non negative
            if( rateResidue < 0 )
                rateResidue = 0;

            // Residual is rideterminazione minus the years from anno to ANNO_RIFERIMENTO, floored
            // at 0: rideterminazione 10 with anno three years earlier leaves 7, below option 10,
            // so 1612 is raised.
            if( rateResidue < opzioneRateizzazione )
			    DIA( rcAppo,
			    	"1612",
                    codice,
                    "", "" );

			rcAppo = Costanti.WARNING_CONTROLLI;
        }

        // With rideterminazione the current instalment must be 1 or 2, and 2 only up to anno 2002;
        // without it, it must equal the years from anno to ANNO_PRESENTAZIONE.
        if( rideterminazione_rate ){

// rata corrente compresa tra 1 e 2

            if( ( rataCorrente != 1 ) && ( rataCorrente != 2 ) )
			    DIA( Costanti.CONFERMA,
			    	"1601",
                    anno, S( anno ),
                    "" );
            if( ( rataCorrente == 2 ) && ( L( anno ) > 2002 ) )
			    DIA( Costanti.CONFERMA,
			    	"1602",
                    anno,
                    S( anno ),
        		    "" );
        }
        else{

// la rata corrente deve corrispondere agli anni trascorsi dall'anno indicato

            double comodo = Costanti.ANNO_PRESENTAZIONE - L( anno );
            if( rataCorrente != comodo )
			    DIA( Costanti.CONFERMA,
			    	"1611",
                    codice, "", "" );
        }

        int rate_ammesse = 0;

        boolean boschi;
        if( L( casella ) == 3 )
            boschi = true;
        else
			boschi = false;

// casiPart = 1: trattato come eta' di almeno 80 anni, salvo l'anno 2004
        if( L( casiPart ) == 1 ){
            // For casiPart 1, anno 2004 is reported as 1604 and eta is kept; any other year sets
            // eta to 80 for the table below.
            if( L( anno ) == 2004 )
			    DIA( Costanti.CONFERMA,
			    	"1604",
                    casiPart,
                    S( casiPart ),
        		    "" );
            else eta = 80;
        }

// Stabilisce numero rate ammesse
        if( eta < 75 ){

            // Admitted count by age band, anno and boschi (casella 3): under 75, 5 before 2002 or
            // for boschi, else 10; 75 to 79, 10 only in 2002 without boschi or rideterminazione,
            // else 5; 80 and over, 3 with rideterminazione or after 2002, else 5 before 2002, and
            // in 2002 5 for boschi or 10.
            if( L( anno ) < 2002 )
                rate_ammesse = 5;
            else if( boschi )
                rate_ammesse = 5;
            else rate_ammesse = 10;
        }
        else if( eta < 80 ){

            if( L( anno ) < 2002 )
                rate_ammesse = 5;
            else if( L( anno ) == 2002 ){
                if( ( ! boschi ) && ( ! rideterminazione_rate ) )
                    rate_ammesse = 10;
                else rate_ammesse = 5;
            }
            else rate_ammesse = 5;
        }
        else{
            if( L( anno ) < 2002 ){
                if( rideterminazione_rate )
                    rate_ammesse = 3;
                else rate_ammesse = 5;
            }
            else if( L( anno ) == 2002 ){
                if( rideterminazione_rate )
                    rate_ammesse = 3;
                else if( boschi )
                    rate_ammesse = 5;
                else rate_ammesse = 10;
            }
            else rate_ammesse = 3;
        }

        // The option may not be below the admitted count: eta 77, anno 2002, no boschi and no
        // rideterminazione admit 10, so option 5 gets 1603; with no option the value 0 always
        // fails here too.
        if( opzioneRateizzazione < rate_ammesse )
			DIA( Costanti.CONFERMA,
			    	"1603",
                    codice, "", "" );

        double comodo = 48000; // default
        // From here codice is the total field; outside RP a zero total only warns.
        codice = totaleImporto;
        if( ( ! quadro.equals( "RP" ) ) && ( L( codice ) == 0 ) )
			DIA( Costanti.WARNING_CONTROLLI,
				"1016",
        		codice, "", "" );

// Importo totale
        if( L( codice ) > 100000 )
			    DIA( Costanti.BLOCCANTE_NO_BP,
			    	"1027",
        		    codice,
                    S( codice ),
        		    100000L );
        else{
        
// Limite dell'importo secondo l'anno e la casella
            if( L( anno ) <= 2002 ){
                // Amounts above 100000 block at any year; otherwise the limit is 77469 up to 2002;
                // in 2003, 77469 for casella 2, 100000 for 3 and 48000 for 0, 1 or 4; in 2004,
                // 100000 for casella 3, else 48000; later years and other 2003 casella values keep
                // 48000.
                comodo = 77469;
            }
            else if( L( anno ) == 2003 ){
                if( L( casella ) == 2 )
                    comodo = 77469;
                if( ( L( casella ) == 0 )
                   || ( L( casella ) == 1 )
                   || ( L( casella ) == 4 ) )
                    comodo = 48000;
                if( L( casella ) == 3 )
                	comodo = 100000;
        	}
            else if( L( anno ) == 2004 ){
                comodo = 48000;
		        if( L( casella ) == 3 )
               	    comodo = 100000;
            }

            // Exceeding the limit is only CONFERMA, with the limit passed to DIA: anno 2003,
            // casella 3 and 90000 passes, while casella 1 with 50000 gets 1027.
            if( L( codice ) > comodo )
				DIA( Costanti.CONFERMA,
					"1027",
                    codice,
    				S( codice ),
                    comodo );
        }
    }

}
