/*
 * Checks that four address fields are present. A missing provincia, comune or indirizzo is
 * reported with severity rc.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class Residenza extends Sezione {

    private String comune, provincia, cap, indirizzo;
    private int rc;
    private boolean residenzaObbligatoria;

    public Residenza(ContenutoDocumento doc, String quadro, String comune, String provincia,
                     String cap, String indirizzo, int rc) {
        this(doc, quadro, comune, provincia, cap, indirizzo, rc, false);
    }

    public Residenza(ContenutoDocumento doc, String quadro, String comune, String provincia,
                     String cap, String indirizzo, int rc, boolean residenzaObbligatoria) {

        super(doc, quadro);
        this.comune = comune;
        this.provincia = provincia;
        this.cap = cap;
        this.indirizzo = indirizzo;
        this.rc = rc;

        // Decided at construction from the values stored at that moment. If any of the four fields
        // is filled, the check becomes mandatory whatever the flag says, so a filled cap alone
        // requires the other three.
        if (S(provincia).length() == 0 && S(comune).length() == 0 &&
                L(cap) == 0 && S(indirizzo).length() == 0)
            this.residenzaObbligatoria = residenzaObbligatoria;
        else this.residenzaObbligatoria = true;

    }

    protected void liquidaComponente() {
        boolean isProvIta = false;
        String codice;

        // Checks apply for an Italian province, meaning one set and not EE, or for none at all, so
        // that a missing province is reported.
        if (!S(provincia).equals("EE") && !Util.isNonValorizzato(S(provincia)))
            isProvIta = true;


        // A provincia of EE skips every check, even when the section is mandatory.
        if (residenzaObbligatoria && (isProvIta || S(provincia).length() == 0)) {

            codice = provincia;
            if (S(codice).length() == 0) {
                DIA(rc, "1016", restituisciCodiceCampo("XX" + codice), "");
            }

            codice = comune;
            if (S(codice).length() == 0) {
                DIA(rc, "1016", restituisciCodiceCampo("XX" + codice), "");
            }

            codice = cap;
            if (L(codice) == 0) {
                // A missing cap is only ever a warning, whatever rc is.
                DIA(Costanti.WARNING_CONTROLLI, "1016", restituisciCodiceCampo("XX" + codice), "");
            }

            codice = indirizzo;
            if (S(codice).length() == 0) {
                DIA(rc, "1016", restituisciCodiceCampo("XX" + codice), "");
            }
        }

    }
}
