/*
 * Checks four fields, CF_resp_CAF, CF_CAF, CF_prof and firma, for mutual consistency, reporting
 * each breach through DIA with a field code restituisciCodiceCampo builds from "XX" and the field;
 * an all-blank block returns at once.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class VistoConformita extends Sezione {

    private String CF_resp_CAF;
    private String CF_CAF;
    private String CF_prof;
    private String firma;

    public VistoConformita(	ContenutoDocumento doc,
							String quadro,
							String CF_resp_CAF,
							String CF_CAF,
							String CF_prof,
                      		String firma )
    {
        super( doc, quadro );
        this.CF_resp_CAF = CF_resp_CAF;
        this.CF_CAF = CF_CAF;
        this.CF_prof = CF_prof;
        this.firma = firma;
    }

    protected void liquidaComponente(){

// campi vuoti => nulla da controllare.

		if( S( CF_resp_CAF ).equals( "" )
				&& L( CF_CAF ) == 0
				&& S( CF_prof ).equals( "" )
				&& S( firma ).equals( "0" ) )
			return;

		String codice;

		// CF_resp_CAF is required when CF_CAF is set, and otherwise refused when
		// Util.isNumericoAssoluto accepts it.
		codice = CF_resp_CAF;
		if( L( CF_CAF ) != 0 && S( codice ).length() == 0 ) {
			DIA( Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo( "XX" + codice ), "");
		} 
		else if( Util.isNumericoAssoluto( S( codice ) ) ) {
			DIA( Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo( "XX" + codice ), "");
		}
		
		codice = firma;
		// A zero firma only warns; a nonzero one needs CF_resp_CAF or CF_prof, the lack being
		// reported on CF_resp_CAF.
		if( L( codice ) == 0 ) {
			DIA( Costanti.WARNING_CONTROLLI, "1310", restituisciCodiceCampo( "XX" + codice ), "");
		}
		else if( S( CF_resp_CAF ).length() == 0 && S( CF_prof ).length() == 0 ) {
			DIA( Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo( "XX" + CF_resp_CAF ), "");
		}

		codice = CF_CAF;
		if( S( CF_resp_CAF ).length() != 0 && L( codice ) == 0 ) {
			DIA( Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo( "XX" + codice ), "");
		}
		
		codice = CF_prof;
		// CF_prof is blocked when either CAF field is filled, so it cannot come together with CAF
		// data.
		if( ( S( CF_resp_CAF ).length() != 0 || L( CF_CAF ) != 0 ) &&
			S( codice ).length() != 0 ) {
			DIA( Costanti.BLOCCANTE_NO_BP, "1365", restituisciCodiceCampo( "XX" + codice ), "");
		}
    }
}
