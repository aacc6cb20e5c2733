/*
 * A summary quadro fixed to code AN that exposes its quadro code to callers.
 */
package zallavo.IDRG.liquidatori2005;

public class Frontespizio extends Quadro {

    public Frontespizio(ContenutoDocumento doc, String quadroDaLiquidare) {
        super(doc, "AN", quadroDaLiquidare, true);

    }

    public String getQuadro() {
        return quadro;
    }
}
