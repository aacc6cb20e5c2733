package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

/**
 * Dati anagrafici di una persona fisica o non fisica (il rappresentante): il codice fiscale al
 * campo della chiave CF del file di risorse, segnalato con la gravita' data.
 */
public class AnagraficaPF_PNF extends Sezione {

    private String CF;
    private int rc;

    // tipoFornitore: il codice non mostra alcun uso.
    public AnagraficaPF_PNF(ContenutoDocumento doc, String quadro, int tipoFornitore, String file, int rc) {
        super(doc, quadro);
        inizializzaRisorse(file);
        CF = leggiRisorse("CF");
        this.rc = rc;
    }

    protected void liquidaComponente() {
        if (!Util.controlloCF(S(CF)))
            DIA(rc, "1013", restituisciCodiceCampo("XX" + CF), S(CF));
    }
}
