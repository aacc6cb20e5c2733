/*
 * Keeps record-B boxes in step with the quadri present in the document. It runs only when
 * prog_invio and num_invio are both 0, or when prog_invio is 1.
 */
package zallavo.IDRG.liquidatori2005;

public class QuadriCompilati extends Sezione {


    String[] quadri;
    private int prog_invio, num_invio;


    public QuadriCompilati(ContenutoDocumento doc, String quadro, String[] quadri, int primoCampo, int ultimoCampo, int prog_invio, int num_invio) {
        super(doc, quadro, primoCampo, ultimoCampo);
        this.quadri = quadri;
        this.prog_invio = prog_invio;
        this.num_invio = num_invio;
    }

    protected void liquidaComponente() {

        if ((prog_invio == 0 && num_invio == 0) || (prog_invio == 1)) {
            boolean casella_barrata;
            String codice;

            for (int ind = primaRiga; ind <= ultimaRiga; ind++) {
                codice = "B" + ind;
                // quadri is indexed from primaRiga, so it needs an entry for every field up to
                // ultimaRiga.
                if (doc.esisteQuadro(quadri[ind - primaRiga]))
                    casella_barrata = true;
                else
                    casella_barrata = false;

                if (casella_barrata)
                    inserisciCampo(codice, "1");
                else
                    inserisciCampo(codice, "0");

                // The value is read back after the write, so these fire only if the write did not
                // take effect. 1322 flags a present quadro left unticked, and 1321 an absent one
                // ticked.
                if (L(codice) != 1 && casella_barrata)
                    DIA(Costanti.BLOCCANTE_NO_BP, "1322", restituisciCodiceCampo("XX" + codice), S(codice), "1");

                if (L(codice) == 1 && !casella_barrata)
                    DIA(Costanti.BLOCCANTE_NO_BP, "1321", restituisciCodiceCampo("XX" + codice), S(codice));
            }
        }
    }
}
