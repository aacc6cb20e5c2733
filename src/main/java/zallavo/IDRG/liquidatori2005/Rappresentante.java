/*
 * Checks a section whose field codes come from a resource file. If the section is mandatory, or
 * any field from CF through telefono is filled, AnagraficaPF_PNF and Residenza are added as
 * children. liquida runs those children before this node's own checks.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class Rappresentante extends Sezione {


    private int tipoFornitore;
    private String CF;
    private String CFSocDichiarante;
    private String codiceCarica, dataCarica, telefono;
    private boolean rappresentanteDaControllare = false;

    public Rappresentante(ContenutoDocumento doc, String quadro, int tipoFornitore, String file,
                          boolean rappresentanteObbligatorio, boolean residenzaObbligatoria) {
        super(doc, quadro);
        inizializzaRisorse(file);

        this.tipoFornitore = tipoFornitore;
        CF = leggiRisorse("CF");
        CFSocDichiarante = leggiRisorse("CFSocDichiarante");
        codiceCarica = leggiRisorse("codiceCarica");
        dataCarica = leggiRisorse("dataCarica");
        // The residence codes are only passed on to Residenza, so they stay local.
        String comuneResidenza = leggiRisorse("comuneResidenza");
        String provinciaResidenza = leggiRisorse("provinciaResidenza");
        String indirizzoResidenza = leggiRisorse("indirizzoResidenza");
        String capResidenza = leggiRisorse("capResidenza");
        telefono = leggiRisorse("telefono");

        // Must follow the reads of CF and telefono, whose codes it parses, and must precede the
        // test below.
        impostaRappresentanteDaControllare(rappresentanteObbligatorio);
        if (rappresentanteDaControllare) {
            Sezione anagrafica = new AnagraficaPF_PNF(doc, quadro,
                    tipoFornitore,
                    file, Costanti.BLOCCANTE_NO_BP);
            aggiungi(anagrafica);

            Sezione residenza = new Residenza(doc, quadro, comuneResidenza, provinciaResidenza, capResidenza,
                    indirizzoResidenza, Costanti.BLOCCANTE_NO_BP, residenzaObbligatoria);
            aggiungi(residenza);

        }
    }

    protected void liquidaComponente() {
        String codice;

        if (rappresentanteDaControllare) {
            codice = codiceCarica;
            if (L(codice) == 0)
                DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo("XX" + codice), "");
        }

        // The digits-only check on telefono runs even when the rest of the section is not checked.
        codice = telefono;
        if (S(codice).length() > 0 && !Util.isNumericoAssoluto(S(codice))) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1011", restituisciCodiceCampo("XX" + codice), S(codice));
        }

        codice = CFSocDichiarante;
        if (!codice.equals("")) {
            // A non-zero CFSocDichiarante is accepted only with codiceCarica 1, 6 or 9.
            // codiceCarica 2, for example, gives 1300.
            if ((L(codice) != 0) && (!((L(codiceCarica) == 1) || (L(codiceCarica) == 6) || (L(codiceCarica) == 9))))
                DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo("XX" + codice), "");
        }

    }

    private void impostaRappresentanteDaControllare(boolean rappresentanteObbligatorio) {


        // Both resource codes must be B followed by digits, or parsing throws during construction.
        if (rappresentanteObbligatorio ||
                Util.esisteAlmenoUnCampo(doc.recB, Integer.parseInt(CF.substring(1, CF.length())), Integer.parseInt(telefono.substring(1, telefono.length()))))
            rappresentanteDaControllare = true;

    }
}
