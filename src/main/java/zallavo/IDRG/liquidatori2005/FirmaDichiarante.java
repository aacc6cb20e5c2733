/*
 * Writes 1 into the declarant's signature field, then emits warning 1310 on that field if it still
 * reads as zero.
 */
package zallavo.IDRG.liquidatori2005;

public class FirmaDichiarante extends Sezione {

    private String firma;

    public FirmaDichiarante(ContenutoDocumento doc, String quadro, String firma) {
        super(doc, quadro);
        this.firma = firma;
    }

    protected void liquidaComponente() {
        inserisciCampo(firma, "1");
        if (L(firma) == 0)
            DIA(Costanti.WARNING_CONTROLLI, "1310", restituisciCodiceCampo("XX" + firma), "");

    }
}
