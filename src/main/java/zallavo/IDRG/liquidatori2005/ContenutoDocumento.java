package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Dichiarazione;
import zallavo.IDRG.resources.RecordParser;

/**
 * Il documento che i Liquidatore controllano: la dichiarazione (campi di 16 caratteri) e il
 * record B diviso nei suoi campi.
 */
public class ContenutoDocumento {

    public Dichiarazione dich;
    public RecordParser recB;

    public ContenutoDocumento(Dichiarazione dich, RecordParser recB) {
        this.dich = dich;
        this.recB = recB;
    }

    public boolean esisteQuadro(String quadro) {
        return dich.esisteQuadro(quadro);
    }
}
