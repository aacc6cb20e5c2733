/*
 * Computes, for each module of one row, the sum of a range of columns and checks a target column
 * against it. The three shorter constructors only fill in defaults and chain to the seven-argument
 * one, which stores the target column, the range and the severity. For each module,
 * liquidaComponente adds up the range, writes the total into the target field and then compares it
 * with rc as severity.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class SommaColonne extends Riga {

	private int colonna;
	private int primaColonna;
	private int ultimaColonna;
	/**
	 * Severity level handed to controllaUguaglianza; the shorter constructors set it to
	 * Costanti.CONFERMA.
	 */
	private int rc;

    public SommaColonne( ContenutoDocumento doc,
                         String quadro,
						 int nRiga, 
						 int colonna )
    {
		// The default range is columns 1 to colonna-1. For example, colonna 5 must equal the sum
		// of columns 1 to 4.
		this( doc, quadro, nRiga, colonna, 1, colonna - 1, Costanti.CONFERMA );
	}

    public SommaColonne( ContenutoDocumento doc,
                         String quadro,
						 int nRiga, 
						 int colonna,
						 int rc )
    {
		this( doc, quadro, nRiga, colonna, 1, colonna - 1, rc );
	}

    public SommaColonne( ContenutoDocumento doc,
                         String quadro, 
						 int nRiga, 
						 int colonna, 
						 int primaColonna,
    					 int ultimaColonna )
    {
		this( doc, quadro, nRiga, colonna, primaColonna, ultimaColonna, Costanti.CONFERMA );
	}

    public SommaColonne( ContenutoDocumento doc,
    					 String quadro, 
						 int nRiga, 
						 int colonna, 
    					 int primaColonna,
    					 int ultimaColonna,
						 int rc )
    {
        super( doc, quadro, nRiga );
        this.colonna = colonna;
        this.primaColonna = primaColonna;
        this.ultimaColonna = ultimaColonna;
        this.rc = rc;
    }

    protected void liquidaComponente() {

		long calcolato = 0;

        // Modules run from 1 to nMod inclusive, and calcolato is reset for each one so one
        // module's total never carries into the next.
        for( int indMod = 1; indMod <= nMod; indMod++ ){
            calcolato = 0;
            String codice = quadro
                + Util.formNum( 3, nRiga )
                + Util.formNum( 3, colonna )
                + Util.formNum( 8, indMod );
            // When primaColonna exceeds ultimaColonna, as with colonna 1 and the default range 1
            // to 0, the loop body never runs and the stored sum is 0.
            for( int indcol = primaColonna; indcol <= ultimaColonna; indcol++ )
				calcolato += L( quadro + Util.formNum( 3, nRiga ) + Util.formNum( 3, indcol ) + Util.formNum( 8, indMod ) );
			// The computed sum is stored in the target field before being compared with rc as the
			// severity.
			inserisciCampo( codice, calcolato );
			controllaUguaglianza( codice, calcolato, rc );
        }
    }
}
