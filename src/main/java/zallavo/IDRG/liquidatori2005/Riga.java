/*
 * Holds the section code, row number and module number that row checks such as Ristrutturazione
 * read; the three-argument constructor uses module 1.
 */
package zallavo.IDRG.liquidatori2005;

public class Riga extends Liquidatore {

    protected String quadro;
    protected int nRiga;
    protected int nMod;

    public Riga( ContenutoDocumento doc, String quadro, int nRiga ) {
        this( doc, quadro, nRiga, 1 );
    }

    public Riga( ContenutoDocumento doc, String quadro, int nRiga, int nMod ) {
        super( doc );
        this.quadro = quadro;
        this.nRiga = nRiga;
        this.nMod = nMod;
    }

}
