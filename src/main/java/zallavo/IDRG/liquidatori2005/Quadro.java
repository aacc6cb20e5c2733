/*
 * Liquidatore bound to a quadro code that records its maximum module count and decides whether it
 * joins its parent. It joins when it is the requested quadro, or when none is requested and it is
 * summary or present in the document.
 */
package zallavo.IDRG.liquidatori2005;

public class Quadro extends Liquidatore {

    protected String quadro;
    private long numMaxMod;
    protected boolean riepilogativo;

    public Quadro(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
        this(doc, quadro, quadroDaLiquidare, false);
    }


    public Quadro(ContenutoDocumento doc, String quadro, String quadroDaLiquidare,
                  boolean riepilogativo) {
        super(doc);
        this.quadro = quadro;
        numMaxMod = doc.dich.maxModuliDaQuadro(quadro);
        this.riepilogativo = riepilogativo;

        if (quadro.equals(quadroDaLiquidare) || (quadroDaLiquidare.equals("") &&
                (riepilogativo || doc.esisteQuadro(quadro)))) isAggiungibile = true;
        else isAggiungibile = false;

    }

    public long getNumMaxMod() {
        return numMaxMod;
    }
}
