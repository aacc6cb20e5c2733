package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Builds per-key totals from E1 and F1 rows. Both methods always return 0.
 */
public class ModelloINP05 extends LiquidatoreOld  implements Assistenza  {
	
	
    private int INT_RISCATTO       =  26;   // Importo riscatto
    private int INT_RICONG         =  27;  // Importo ricongiunzione 
    private int INT_RISCTFS        =  28;  // Importo riscatto TFS
    private int INT_MUTUO          =  29;  // Importo mutuo
    private int INT_PRESTITO       =  30;  // Importo prestito
    private int INT_RISC_TFR       =  31;  // Importo risc. TFR
    private int INT_SANZIONE       =  32;  // Sanzione

    private int INT_IMP_LAV        = 0;
    private int INT_IMP_DAT        = 1 ;
    private int INT_REINTR         = 2;
    private int INT_DECONTR        = 3;
    private int INT_TFR            = 4;
    private int INT_RIFUS          = 5;
    private int INT_SANZ           = 6;    
    	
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
		if (INPDAP.equals("00000")) INPDAP= "     ";
		}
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


}
