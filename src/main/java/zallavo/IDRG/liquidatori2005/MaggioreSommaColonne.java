/*
 * For each module from 1 to nMod, checks that column colonna of row nRiga is at least the sum of
 * columns primaColonna through ultimaColonna in the same row and module. Otherwise it reports a
 * diagnostic with severity rc. The shorter constructors sum columns 1 to colonna minus 1 and
 * default rc to Costanti.CONFERMA.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.Util;

public class MaggioreSommaColonne extends Riga {

    private int colonna, primaColonna, ultimaColonna, rc;



    public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int nRiga,
                                int colonna) {
        this(doc, quadro, nRiga, colonna, 1, colonna - 1, Costanti.CONFERMA);
    }

    public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int nRiga,
                                int colonna, int rc) {
        this(doc, quadro, nRiga, colonna, 1, colonna - 1, rc);
    }

    public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int nRiga,
                                int colonna, int primaColonna, int ultimaColonna) {
        this(doc, quadro, nRiga, colonna, primaColonna, ultimaColonna, Costanti.CONFERMA);
    }

    public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int nRiga,
                                int colonna, int primaColonna, int ultimaColonna, int rc) {

        super(doc, quadro, nRiga);

        this.colonna = colonna;
        this.primaColonna = primaColonna;
        this.ultimaColonna = ultimaColonna;
        this.rc = rc;
    }

    protected void liquidaComponente() {

        long calcolato = 0;
        int appoggio;
        String codice;
        String codiceErrore;

        for (int indMod = 1; indMod <= nMod; indMod++) {
            calcolato = 0;
            appoggio = ultimaColonna;

            if (appoggio > 5)
                appoggio = 5;

            // The error code follows the last summed column and is capped at 1405, so
            // ultimaColonna 3 gives 1403 and 8 gives 1405.
            codiceErrore = "140" + appoggio;

            // Field code: quadro, 3-wide row, 3-wide column, 8-wide module.
            codice = quadro + Util.formNum(3, nRiga) +
                    Util.formNum(3, colonna) + Util.formNum(8, indMod);

            for (int indcol = primaColonna; indcol <= ultimaColonna; indcol++) {
                calcolato += L(quadro + Util.formNum(3, nRiga) +
                        Util.formNum(3, indcol) + Util.formNum(8, indMod));
            }

            if (L(codice) < calcolato)
                DIA(rc, codiceErrore, codice, S(codice), calcolato);

        }
    }
}
