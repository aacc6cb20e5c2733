/*
 * Validates a section of record-B fields whose codes come from a resource file read at
 * construction. The section is checked in two cases: the supplier type is 10 and the supplier's CF
 * matches neither the CF field nor the CF_rappresentante field, or any field from CF_intermediario
 * through firma_intermediario is filled. Once checked, it requires CF_intermediario, exactly one
 * of the two commitment flags and a date. The date is validated against a range, and the signature
 * is set.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class ImpegnoTrasmettere extends Sezione {

    private int tipoFornitore;
    private String CF;
    private String CF_fornitore;
    private String CF_rappresentante;
    private String CF_intermediario;
    private String impegno_contribuente;
    private String impegno_intermediario;
    private String data_impegno;
    private String firma_intermediario;
    private String primo_giorno_impegno;

    /**
     * Maps the numeric index to its diagnostic code, so 215 gives XXY plus formNum(2, 15). It then
     * reports 1015 for a non-empty invalid date, or 1012 for a valid numeric date outside
     * dataInizio..dataFine.
     */
    private int verificaData(int codiceCampo, String dataInizio, String dataFine) {
        int rc = 0;
        String data = S("B" + codiceCampo);
        String campo = "";

        if ((codiceCampo > 99) && (codiceCampo <= 199))
            campo = "XXX" + Util.formNum(2, codiceCampo - 100);
        else if (codiceCampo > 199)
            campo = "XXY" + Util.formNum(2, codiceCampo - 200);
        else campo = "XXB" + Util.formNum(2, codiceCampo);

        if (data.length() != 0 && !Util.controlloData(data))
            DIA(Costanti.BLOCCANTE_NO_BP, "1015", campo, data);
        else if ((data.length() != 0) && (Util.isNumericoAssoluto(data)) && (Util.controlloData(data)) &&
                !Util.isData1compresatraData2eData3(data, dataInizio, dataFine))
            DIA(Costanti.BLOCCANTE_NO_BP, "1012", campo, data);
        return rc;
    }


    public ImpegnoTrasmettere(ContenutoDocumento doc, String quadro, String file,
                              int tipoFornitore, String CF_fornitore, String primo_giorno_impegno) {
        super(doc, quadro);
        inizializzaRisorse(file);
        this.tipoFornitore = tipoFornitore;
        this.CF_fornitore = CF_fornitore;
        CF = leggiRisorse("CF");
        CF_rappresentante = leggiRisorse("CF_rappresentante");
        CF_intermediario = leggiRisorse("CF_intermediario");
        impegno_contribuente = leggiRisorse("impegno_contribuente");
        impegno_intermediario = leggiRisorse("impegno_intermediario");
        data_impegno = leggiRisorse("data_impegno");
        firma_intermediario = leggiRisorse("firma_intermediario");
        this.primo_giorno_impegno = primo_giorno_impegno;
    }

    protected void liquidaComponente() {
        boolean propria;



        // propria holds when the supplier's CF equals the value stored in the CF or
        // CF_rappresentante field.
        propria = CF_fornitore.equals(S(CF)) || CF_fornitore.equals(S(CF_rappresentante));

        // Resets the signature field before the presence test, which spans from the
        // CF_intermediario field to the signature field. Both codes must be B followed by digits,
        // or parseInt throws.
        inserisciCampo(firma_intermediario, "0");
        if ((tipoFornitore == 10 && !propria) ||
                Util.esisteAlmenoUnCampo(doc.recB, Integer.parseInt(CF_intermediario.substring(1, CF_intermediario.length())), Integer.parseInt(firma_intermediario.substring(1, firma_intermediario.length())))) {

            String codice = CF_intermediario;
            if (S(codice).length() == 0) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1014", restituisciCodiceCampo("XX" + codice), "");
            }

            codice = impegno_contribuente;
            boolean esisteImpegno1 = L(impegno_contribuente) != 0;
            boolean esisteImpegno2 = L(impegno_intermediario) != 0;

            if (esisteImpegno1 && esisteImpegno2)
                DIA(Costanti.BLOCCANTE_NO_BP, "1307", restituisciCodiceCampo("XX" + codice), "");

            if (!esisteImpegno1 && !esisteImpegno2)
                DIA(Costanti.BLOCCANTE_NO_BP, "1308", restituisciCodiceCampo("XX" + codice), "");

            codice = data_impegno;
            if (L(codice) == 0) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo("XX" + codice), "");
            }
            else
            if (this.primo_giorno_impegno.length() != 0)
                verificaData(Integer.parseInt(data_impegno.substring(1, data_impegno.length())),this.primo_giorno_impegno,Util.getDataCorrente());

            codice = firma_intermediario;
            // The warning below fires only if the field still reads as zero, for example when
            // inserisciCampo skipped the write.
            inserisciCampo(codice, "1");
            if (L(codice) == 0)
                DIA(Costanti.WARNING_CONTROLLI, "1310", restituisciCodiceCampo("XX" + codice), "");
        }


    }
}
