package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Builds the hash entries for quadro E0 rows, splitting each row's amounts between other payers
 * and the declarant.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {

  private String cfDip = "";
  /**
   * These are slot indexes into the 35-element detail arrays given to aggiornaHash, and 34 is the
   * last slot.
   */
  private int INT_CONTRIBUTO = 33;
  private int INT_CONTR_CONG = 34;
  /**
   * creaChiaveE0
   *
   * @param riga riga da elaborare
   * @param modulo modulo da elaborare
   * @param flagNoHash se true non aggiorna l'hash
   * @return rc codice di ritorno
   */
  public int creaChiaveE0(String riga, String modulo, boolean flagNoHash) {

    // With other payers, each payer column gets its own key and the declarant gets what remains of
    // each total. Otherwise the declarant gets the full totals. rc changes only through DIA.
    int rc = 0;
    String quadro = "E0";
    String chiave = "";
    String CFversante = "";
    String Cassa = "";
    String Aliquota = "";
    String Periodo = "";
    String MEF = "";
    String INPDAP = "";

    int TipoImpiego = 0;
    int Tipologia = 0;
    // This trimmed declarant code goes only to diagnostics; hash keys use BS(2) as is.
    String codFiscDichiarante = BS(2).trim();

    double importoImpon = 0d;
    double importoContr = 0d;
    double restoImpPieno = 0d;
    double restoContrPieno = 0d;
    double restoImpCFLCentroNord = 0d;
    double restoContrCFLCentroNord = 0d;
    double restoImpCFLSud = 0d;
    double restoContrCFLSud = 0d;
    double restoImpL407CentroNord = 0d;
    double restoContrL407CentroNord = 0d;
    double restoImpL407Sud = 0d;
    double restoContrL407Sud = 0d;
    double restoImpL135 = 0d;
    double restoContrL135 = 0d;
    double restoImpEcc = 0d;
    double restoContrEcc = 0d;
    double restoImpL166 = 0d;
    double restoContrL166 = 0d;
    double restoImpTFS = 0d;
    double restoContrTFS = 0d;
    double restoImpTFR = 0d;
    double restoContrTFR = 0d;
    double restoImpTFRAltri = 0d;
    double restoContrTFRAltri = 0d;
    double restoImpENPDEDP = 0d;
    double restoContrENPDEDP = 0d;
    double restoImpCredito = 0d;
    double restoContrCredito = 0d;

    // Aliquota is "1" in every key this method builds.
    Aliquota = "1";

    Periodo = BS(15);
    // TipoImpiego, from field 011, decides which pension bucket receives amounts, both in the loop
    // and in the remainder step.
    TipoImpiego = I("E0" + riga + "011" + modulo);

    if (altroVersante("E0", riga, modulo)) {
      //altro versante
      String col = "";
      String indCol = "";
      // Columns 61 to 80 are scanned, and formNum(2, i) gives the two-character suffix, e.g. "61".
      // A column counts only if its A field exists. B, C, D, E and F with the same suffix hold
      // that payer's code, INPDAP code, MEF code, taxable amount and contribution.
      for (int i = 61; i <= 80; i++) {
        indCol = Util.formNum(2, i);
        col = "A" + indCol;
        if (dich.esisteCampo(quadro + riga + col + modulo)) {
          CFversante = S(quadro + riga + "B" + indCol + modulo);

          if (dich.esisteCampo("E0" + riga + "C" + indCol + modulo)) {
            INPDAP = Util.formStr(5, S("E0" + riga + "C" + indCol + modulo), 'L');
          } else {
            INPDAP = "     ";
          }
          if (dich.esisteCampo("E0" + riga + "D" + indCol + modulo)) {
            MEF = Util.formStr(7, S("E0" + riga + "D" + indCol + modulo), 'L');
          } else {
            MEF = "       ";
          }
          // Each column gets a fresh 35-slot array, so each other payer is hashed under its own
          // key with only its own amounts.
          double[] dettagliVers = new double[35];
          // Codes 1, 2, 3, 29 and 30 are all pension amounts, and their fund is read from field
          // 003 of the row.
          if (I(quadro + riga + col + modulo) == 1 ||
              I(quadro + riga + col + modulo) == 2 ||
              I(quadro + riga + col + modulo) == 3 ||
              I(quadro + riga + col + modulo) == 29 ||
              I(quadro + riga + col + modulo) == 30) {
            //pensioni
            versamentoDichiarantePensione("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));

            // The bucket follows the row's TipoImpiego, not the column's code, so all pension
            // columns of a row add to the same bucket.
            if (TipoImpiego == 1 ||
                TipoImpiego == 2 ||
                TipoImpiego == 5 ||
                TipoImpiego == 6 ||
                TipoImpiego == 8 ||
                TipoImpiego == 9 ||
                TipoImpiego == 10 ||
                TipoImpiego == 13 ||
                TipoImpiego == 14 ||
                TipoImpiego == 17 ||
                TipoImpiego == 18
                ) { //campi 32-33
              // Each running sum is rounded to two decimals at every step, so the totals stay at
              // cent precision.
              restoImpPieno = Util.arrotondaDecimali(restoImpPieno + D(
                  quadro + riga + "E" + indCol + modulo), 2);
              restoContrPieno = Util.arrotondaDecimali(restoContrPieno + D(quadro + riga +
                  "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 3 || TipoImpiego == 15) {
              //CFL centro nord
              restoImpCFLCentroNord = Util.arrotondaDecimali(restoImpCFLCentroNord
                  + D(quadro +
                      riga + "E" + indCol + modulo), 2);
              restoContrCFLCentroNord = Util.arrotondaDecimali(restoContrCFLCentroNord
                  + D(quadro + riga + "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16) {
              //CFL sud
              restoImpCFLSud = Util.arrotondaDecimali(restoImpCFLSud
                                                      + D(quadro +
                  riga + "E" + indCol + modulo), 2);
              restoContrCFLSud = Util.arrotondaDecimali(restoContrCFLSud
                  + D(quadro + riga + "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 11) {
              //L. 407 centro nord
              restoImpL407CentroNord = Util.arrotondaDecimali(restoImpL407CentroNord + D(
                  quadro +
                  riga + "E" + indCol + modulo), 2);
              restoContrL407CentroNord = Util.arrotondaDecimali(restoContrL407CentroNord
                  + D(quadro + riga + "F" + indCol + modulo), 2);
            } else if (TipoImpiego == 12) {
              //L. 407 sud
              restoImpL407Sud = Util.arrotondaDecimali(restoImpL407Sud + D(
                  quadro +
                  riga + "E" + indCol + modulo), 2);
              restoContrL407Sud = Util.arrotondaDecimali(restoContrL407Sud + D(quadro +
                  riga + "F" + indCol + modulo), 2);
            }

          }

          // These code tests are separate ifs, not else-if, but each tests a different value, so a
          // column matches at most one. If the code matches none of them, the array stays all
          // zero, Cassa keeps the value set by an earlier column, and the hash is still updated.
          if (I(quadro + riga + col + modulo) == 4) {
            //retribuzioni decontribuite (L. 135)
            versamentoDichiaranteRetribDecontr("E0", riga, modulo,
                                               D(quadro + riga + "E" + indCol + modulo),
                                               D(quadro + riga + "F" + indCol + modulo),
                                               dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
            restoImpL135 = Util.arrotondaDecimali(restoImpL135 + D(quadro + riga +
                "E" + indCol + modulo), 2);
            restoContrL135 = Util.arrotondaDecimali(restoContrL135 + D(quadro + riga +
                "F" + indCol + modulo), 2);
          }

          if (I(quadro + riga + col + modulo) == 5) {
            //eccedenza contributo
            versamentoDichiaranteEccContr("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
            restoImpEcc = Util.arrotondaDecimali(restoImpEcc
                                                 + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrEcc = Util.arrotondaDecimali(restoContrEcc
                                                   + D(quadro + riga + "F" + indCol + modulo), 2);

          }
          if (I(quadro + riga + col + modulo) == 6) {
            //contributo L. 166
            versamentoDichiaranteContr166("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
            restoImpL166 = Util.arrotondaDecimali(restoImpL166
                                                  + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrL166 = Util.arrotondaDecimali(restoContrL166
                + D(quadro + riga + "F" + indCol + modulo), 2);

          }
          // TFS, TFR and TFR altri take their fund from field 004, credit from 005 and ENPDEDP
          // from 006.
          if (I(quadro + riga + col + modulo) == 7) {
            //TFS
            Cassa = String.valueOf(I(quadro + riga + "004" + modulo));
            versamentoDichiaranteTFS("E0", riga, modulo, D(quadro + riga + "E" +
                                                           indCol + modulo),
                                     D(quadro + riga + "F" + indCol + modulo), dettagliVers);

            restoImpTFS = Util.arrotondaDecimali(restoImpTFS + D(quadro + riga +
                "E" + indCol + modulo),
                                                 2);
            restoContrTFS = Util.arrotondaDecimali(restoContrTFS
                                                   + D(quadro +
                riga + "F" + indCol + modulo), 2);

          }
          if (I(quadro + riga + col + modulo) == 8) {
            //TFR
            versamentoDichiaranteTFR("E0", riga, modulo, D(quadro + riga + "E" + indCol + modulo),
                                     D(quadro + riga + "F" + indCol + modulo), dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "004" + modulo));

            restoImpTFR = Util.arrotondaDecimali(restoImpTFR + D(quadro + riga +
                "E" + indCol + modulo),
                                                 2);
            restoContrTFR = Util.arrotondaDecimali(restoContrTFR
                                                   + D(quadro +
                riga + "F" + indCol + modulo), 2);

          }
          if (I(quadro + riga + col + modulo) == 32) {
            //TFR altri
            versamentoDichiaranteTFRAltri("E0", riga, modulo, D(quadro + riga + "E" + indCol +
                                                                modulo),
                                          D(quadro + riga + "F" + indCol + modulo), dettagliVers);
            Cassa = String.valueOf(I(quadro + riga + "004" + modulo));

            restoImpTFRAltri = Util.arrotondaDecimali(restoImpTFRAltri
                                                      + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrTFRAltri = Util.arrotondaDecimali(restoContrTFRAltri
                                                        + D(quadro + riga + "F" + indCol + modulo),
                2);

          }

          if (I(quadro + riga + col + modulo) == 9) {
            //Credito
            Cassa = String.valueOf(I(quadro + riga + "005" + modulo));
            versamentoDichiaranteCredito("E0", riga, modulo,
                                         D(quadro + riga + "E" + indCol + modulo),
                                         D(quadro + riga + "F" + indCol + modulo),
                                         dettagliVers);

            restoImpCredito = Util.arrotondaDecimali(restoImpCredito +
                                                     D(quadro + riga + "E" + indCol + modulo), 2);
            restoContrCredito = Util.arrotondaDecimali(restoContrCredito
                                                       + D(quadro +
                riga + "F" + indCol + modulo), 2);
          }
          if (I(quadro + riga + col + modulo) == 10) {
            //ENPDEDP
            Cassa = String.valueOf(I(quadro + riga + "006" + modulo));
            versamentoDichiaranteENDPDEPD("E0", riga, modulo,
                                          D(quadro + riga + "E" + indCol + modulo),
                                          D(quadro + riga + "F" + indCol + modulo),
                                          dettagliVers);

            restoImpENPDEDP = Util.arrotondaDecimali(restoImpENPDEDP
                                                     + D(quadro +
                riga + "E" + indCol + modulo), 2);
            restoContrENPDEDP = Util.arrotondaDecimali(restoContrENPDEDP +
                D(quadro + riga + "F" + indCol + modulo), 2);
          }
          // With flagNoHash set, the split and the diagnostics still run and only the hash update
          // is skipped.
          if (!flagNoHash) {
            // The key joins payer code, fund, period, Aliquota, INPDAP padded to 5 characters and
            // MEF padded to 7. Here the payer and the INPDAP and MEF codes are those of the other
            // payer's column.
            chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
            aggiornaHash(chiave, dettagliVers);
          }
        }
      }
      // From here on, keys use the declarant's own code taken from BS(2) untrimmed. The trimmed
      // copy is used only in diagnostics.
      CFversante = BS(2);
      // resto a carico del dichiarante: totale del quadro meno quanto versato dagli altri versanti
      if (dich.esisteCampo(quadro + riga + "003" + modulo)) {
        // Only the pension bucket picked by TipoImpiego becomes total minus other payers. The loop
        // used the same test, so every other pension bucket stays zero. A TipoImpiego outside
        // these lists leaves all five pension buckets at zero even when 032 and 033 hold amounts.
        if (TipoImpiego == 1 ||
            TipoImpiego == 2 ||
            TipoImpiego == 5 ||
            TipoImpiego == 6 ||
            TipoImpiego == 8 ||
            TipoImpiego == 9 ||
            TipoImpiego == 10 ||
            TipoImpiego == 13 ||
            TipoImpiego == 14 ||
            TipoImpiego == 17 ||
            TipoImpiego == 18
            ) { //campi 32-33
          restoImpPieno = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
                                                 restoImpPieno, 2);
          restoContrPieno = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
                                                   restoContrPieno, 2);
        } else if (TipoImpiego == 3 || TipoImpiego == 15) {
          //CFL centro nord
          restoImpCFLCentroNord = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
              restoImpCFLCentroNord, 2);
          restoContrCFLCentroNord = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
              restoContrCFLCentroNord, 2);
        } else if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16) {
          //CFL sud
          restoImpCFLSud = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
                                                  restoImpCFLSud, 2);
          restoContrCFLSud = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
                                                    restoContrCFLSud, 2);

        } else if (TipoImpiego == 11) {
          //L. 407 centro nord
          restoImpL407CentroNord = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
              restoImpL407CentroNord, 2);
          restoContrL407CentroNord = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
              restoContrL407CentroNord, 2);
        } else if (TipoImpiego == 12) {
          //L. 407 sud
          restoImpL407Sud = Util.arrotondaDecimali(D(quadro + riga + "032" + modulo) -
                                                   restoImpL407Sud, 2);
          restoContrL407Sud = Util.arrotondaDecimali(D(quadro + riga + "033" + modulo) -
                                                     restoContrL407Sud, 2);
        }

        restoImpL135 = Util.arrotondaDecimali(D(quadro + riga + "047" + modulo) -
                                              restoImpL135, 2);
        restoContrL135 = Util.arrotondaDecimali(D(quadro + riga + "048" + modulo) -
                                                restoContrL135, 2);
        // The eccedenza row has no taxable field of its own. Its taxable amount is derived as 100
        // times field 034 and rounded before the other payers' share is subtracted; the
        // subtraction itself is not rounded. Example: 034 = 12.34 gives 1234.00, and if other
        // payers declared 1000.00 the remainder is 234.00.
        restoImpEcc = Util.arrotondaDecimali(D(quadro + riga + "034" + modulo) * 100,
                                             2) - restoImpEcc;
        // The eccedenza contribution remainder reads the same field 034, so 034 is both the
        // contribution total and the base of the derived taxable amount.
        restoContrEcc = Util.arrotondaDecimali(D(quadro + riga + "034" + modulo) -
                                               restoContrEcc, 2);
        restoImpL166 = Util.arrotondaDecimali(D(quadro + riga + "045" + modulo) -
                                              restoImpL166, 2);
        restoContrL166 = Util.arrotondaDecimali(D(quadro + riga + "046" + modulo) -
                                                restoContrL166, 2);
      }
      if (dich.esisteCampo(quadro + riga + "004" + modulo)) {
        restoImpTFS = Util.arrotondaDecimali(D(quadro + riga + "035" + modulo) - restoImpTFS, 2);
        restoContrTFS = Util.arrotondaDecimali(D(quadro + riga + "036" + modulo) - restoContrTFS,
                                               2);
        restoImpTFR = Util.arrotondaDecimali(D(quadro + riga + "A37" + modulo) - restoImpTFR, 2);
        restoContrTFR = Util.arrotondaDecimali(D(quadro + riga + "A38" + modulo) - restoContrTFR,
                                               2);
        restoImpTFRAltri = Util.arrotondaDecimali(D(quadro + riga + "B37" + modulo) -
                                                  restoImpTFRAltri, 2);
        restoContrTFRAltri = Util.arrotondaDecimali(D(quadro + riga + "B38" + modulo) -
                                                    restoContrTFRAltri, 2);
      }
      if (dich.esisteCampo(quadro + riga + "005" + modulo)) {
        restoImpCredito = Util.arrotondaDecimali(D(quadro + riga + "039" + modulo) -
                                                 restoImpCredito, 2);
        restoContrCredito = Util.arrotondaDecimali(D(quadro + riga + "040" + modulo) -
                                                   restoContrCredito, 2);
      }
      if (dich.esisteCampo(quadro + riga + "006" + modulo)) {
        restoImpENPDEDP = Util.arrotondaDecimali(D(quadro + riga + "039" + modulo) -
                                                 restoImpENPDEDP, 2);
        restoContrENPDEDP = Util.arrotondaDecimali(D(quadro + riga + "041" + modulo) -
                                                   restoContrENPDEDP, 2);
      }
      // Other payers covered every amount, so nothing is left to the declarant. No declarant key
      // is hashed, and rc is returned while still 0 because no diagnostic has run yet.
      if (restoImpPieno == 0 && restoContrPieno == 0 && restoImpCFLCentroNord == 0 &&
          restoContrCFLCentroNord == 0 && restoImpCFLSud == 0 && restoContrCFLSud == 0 &&
          restoImpL407CentroNord == 0 && restoContrL407CentroNord == 0 && restoImpL407Sud == 0 &&
          restoContrL407Sud == 0 && restoImpL135 == 0 && restoContrL135 == 0 &&
          restoImpEcc == 0 && restoContrEcc == 0 && restoImpL166 == 0 && restoContrL166 == 0 &&
          restoImpTFS == 0 && restoContrTFS == 0 && restoImpTFR == 0 && restoContrTFR == 0 &&
          restoImpTFRAltri == 0 && restoContrTFRAltri == 0 && restoImpCredito == 0 &&
          restoContrCredito == 0 && restoImpENPDEDP == 0 && restoContrENPDEDP == 0) {
        return rc;
      }
      // A negative remainder means other payers declared more than the row total. The checks run
      // one after another and thread rc through DIA, so every overdrawn field is reported before
      // the early return below. 6067 is used for taxable amounts and 6068 for contributions. The
      // value reported is the declared total, not the remainder.
      if (restoImpPieno < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrPieno < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpCFLCentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrCFLCentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpCFLSud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrCFLSud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpL407CentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "",
                 cfDip);
      }

      if (restoContrL407CentroNord < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpL407Sud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "032" + modulo,
                 D("E0" + riga + "032" + modulo), "", "", cfDip);
      }

      if (restoContrL407Sud < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "033" + modulo,
                 D("E0" + riga + "033" + modulo), "", "", cfDip);
      }

      if (restoImpL135 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "047" + modulo,
                 D("E0" + riga + "047" + modulo), "", "", cfDip);
      }

      if (restoContrL135 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "048" + modulo,
                 D("E0" + riga + "048" + modulo), "", "", cfDip);
      }
      if (restoImpEcc < 0) {
        // The value reported is the derived taxable amount, 100 times field 034, matching how
        // restoImpEcc was computed.
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "034" + modulo,
                 D("E0" + riga + "034" + modulo) * 100, "", "", cfDip);
      }

      if (restoContrEcc < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "034" + modulo,
                 D("E0" + riga + "034" + modulo), "", "", cfDip);
      }
      if (restoImpL166 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "045" + modulo,
                 D("E0" + riga + "045" + modulo), "", "", cfDip);
      }

      if (restoContrL166 < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "046" + modulo,
                 D("E0" + riga + "046" + modulo), "", "", cfDip);
      }
      if (restoImpTFS < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "035" + modulo,
                 D("E0" + riga + "035" + modulo), "", "", cfDip);
      }

      if (restoContrTFS < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "036" + modulo,
                 D("E0" + riga + "036" + modulo), "", "", cfDip);
      }
      if (restoImpTFR < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "A37" + modulo,
                 D("E0" + riga + "A37" + modulo), "", "", cfDip);
      }

      if (restoContrTFR < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "A38" + modulo,
                 D("E0" + riga + "A38" + modulo), "", "", cfDip);
      }
      if (restoImpTFRAltri < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "B37" + modulo,
                 D("E0" + riga + "B37" + modulo), "", "", cfDip);
      }

      if (restoContrTFRAltri < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "B38" + modulo,
                 D("E0" + riga + "B38" + modulo), "", "", cfDip);
      }

      if (restoImpCredito < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "039" + modulo,
                 D("E0" + riga + "039" + modulo), "", "", cfDip);
      }

      if (restoContrCredito < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "040" + modulo,
                 D("E0" + riga + "040" + modulo), "", "", cfDip);
      }
      if (restoImpENPDEDP < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6067", quadro + riga + "039" + modulo,
                 D("E0" + riga + "039" + modulo), "", "", cfDip);
      }

      if (restoContrENPDEDP < 0) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "041" + modulo,
                 D("E0" + riga + "041" + modulo), "", "", cfDip);
      }

      // Any negative remainder ends the method after the diagnostics. No declarant share is then
      // hashed for any fund, even for funds whose remainders are valid.
      if (restoImpPieno < 0 || restoContrPieno < 0 || restoImpCFLCentroNord < 0 ||
          restoContrCFLCentroNord < 0 || restoImpCFLSud < 0 || restoContrCFLSud < 0 ||
          restoImpL407CentroNord < 0 || restoContrL407CentroNord < 0 || restoImpL407Sud < 0 ||
          restoContrL407Sud < 0 ||
          restoContrCFLCentroNord < 0 || restoImpL135 < 0 || restoContrL135 < 0 || restoImpEcc < 0 ||
          restoContrEcc < 0 || restoImpL166 < 0 || restoContrL166 < 0 || restoImpTFS < 0 ||
          restoContrTFS < 0 || restoImpTFR < 0 || restoContrTFR < 0 || restoImpTFRAltri < 0 ||
          restoContrTFRAltri < 0 ||
          restoImpCredito < 0 || restoContrCredito < 0 || restoImpENPDEDP < 0 ||
          restoContrENPDEDP < 0) {
        return rc;
      }

      // The declarant's INPDAP code is padded to 5 digits. An all-zero code becomes five blanks,
      // the same text the loop uses when a payer has no C field. MEF is padded to 7 characters.
      INPDAP = Util.formNum(5, BS(3));
      MEF = Util.formStr(7, BS(5).trim(), 'L');

      if (INPDAP.equals("00000")) {
        INPDAP = "     ";
      }

      if (dich.esisteCampo(quadro + riga + "003" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "003" + modulo));

        // Only buckets with a positive contribution are passed, so a bucket with a taxable
        // remainder but zero contribution is not recorded. Negative values cannot reach this point
        // because of the return above. All pension buckets write into the same array.
        if (restoContrPieno > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpPieno,
                                        restoContrPieno, dettagliVers);
        }
        if (restoContrCFLCentroNord > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpCFLCentroNord,
                                        restoContrCFLCentroNord, dettagliVers);
        }
        if (restoContrCFLSud > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpCFLSud,
                                        restoContrCFLSud, dettagliVers);
        }
        if (restoContrL407CentroNord > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpL407CentroNord,
                                        restoContrL407CentroNord, dettagliVers);
        }
        if (restoContrL407Sud > 0) {
          versamentoDichiarantePensione("E0", riga, modulo, restoImpL407Sud,
                                        restoContrL407Sud, dettagliVers);
        }
        if (restoContrL135 > 0) {
          versamentoDichiaranteRetribDecontr("E0", riga, modulo, restoImpL135,
                                             restoContrL135, dettagliVers);
        }
        if (restoContrEcc > 0) {
          versamentoDichiaranteEccContr("E0", riga, modulo, restoImpEcc,
                                        restoContrEcc, dettagliVers);
        }
        if (restoContrL166 > 0) {
          versamentoDichiaranteContr166("E0", riga, modulo, restoImpL166,
                                        restoContrL166, dettagliVers);
        }
        // Slots 34 and 33 are assigned after the versamento calls, so they always hold the row's
        // fields 053 and 050 whatever those calls wrote there. These amounts are not split between
        // payers.
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "053" + modulo);
        dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
      if (dich.esisteCampo(quadro + riga + "004" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "004" + modulo));
        if (restoContrTFS > 0) {
          versamentoDichiaranteTFS("E0", riga, modulo, restoImpTFS, restoContrTFS, dettagliVers);
        }
        if (restoContrTFR > 0) {
          versamentoDichiaranteTFR("E0", riga, modulo, restoImpTFR,
                                   restoContrTFR, dettagliVers);
        }
        if (restoContrTFRAltri > 0) {
          versamentoDichiaranteTFRAltri("E0", riga, modulo, restoImpTFRAltri,
                                        restoContrTFRAltri, dettagliVers);
        }
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "054" + modulo);
        dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
      if (dich.esisteCampo(quadro + riga + "005" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "005" + modulo));
        if (restoContrCredito > 0) {
          versamentoDichiaranteCredito("E0", riga, modulo, restoImpCredito,
                                       restoContrCredito, dettagliVers);
        }
        // The credit and ENPDEDP groups set only slot 34; slot 33 is not assigned here.
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "055" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
      if (dich.esisteCampo(quadro + riga + "006" + modulo)) {
        double[] dettagliVers = new double[35];
        Cassa = String.valueOf(I(quadro + riga + "006" + modulo));
        if (restoContrENPDEDP > 0) {
          versamentoDichiaranteENDPDEPD("E0", riga, modulo, restoImpENPDEDP,
                                        restoContrENPDEDP, dettagliVers);
        }
        dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "056" + modulo);
        if (!flagNoHash) {
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
    } else { //fine altro versante
      // With no other payers and flagNoHash set, nothing is computed or checked and rc stays 0.
      if (!flagNoHash) {
        CFversante = BS(2);
        INPDAP = Util.formNum(5, BS(3));
        MEF = Util.formStr(7, BS(5).trim(), 'L');
        if (INPDAP.equals("00000")) {
          INPDAP = "     ";
        }

        // Without other payers, each amount of the group is passed whole, zeros included. The
        // remainder branch, by contrast, passes only positive contributions.
        if (dich.esisteCampo(quadro + riga + "003" + modulo)) {
          //no altro versamente
          double[] dettagliVers = new double[35];
          Cassa = String.valueOf(I(quadro + riga + "003" + modulo));
          //pensioni ordinario
          versamentoDichiarantePensione("E0", riga, modulo,
                                        D(quadro + riga + "032" + modulo),
                                        D(quadro + riga + "033" + modulo),
                                        dettagliVers);
          //retribuzioni decontribuite
          versamentoDichiaranteRetribDecontr("E0", riga, modulo,
                                             D(quadro + riga +
              "047" + modulo),
                                             D(quadro + riga +
              "048" + modulo),
                                             dettagliVers);
          //eccedenza contributo
          versamentoDichiaranteEccContr("E0", riga, modulo,
                                        Util.arrotondaDecimali(
                                            D(quadro + riga +
              "034" + modulo) * 100, 2),
                                        D(quadro + riga +
              "034" + modulo),
                                        dettagliVers);
          //contributo L. 166
          versamentoDichiaranteContr166("E0", riga, modulo,
                                        D(quadro + riga +
              "045" + modulo),
                                        D(quadro + riga +
              "046" + modulo),
                                        dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "053" + modulo);
          dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
        if (dich.esisteCampo(quadro + riga + "004" + modulo)) {
          //no altro versamente
          double[] dettagliVers = new double[35];
          Cassa = String.valueOf(I(quadro + riga + "004" + modulo));
          // The key is built before the calls. It depends only on Cassa and header values, so its
          // position relative to the calls does not change it.
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          //tfs dipendenti
          versamentoDichiaranteTFS("E0", riga, modulo,
                                   D(quadro + riga + "035" + modulo),
                                   D(quadro + riga +
              "036" + modulo),
                                   dettagliVers);
          //tfr dipendenti
          versamentoDichiaranteTFR("E0", riga, modulo,
                                   D(quadro + riga +
              "A37" + modulo),
                                   D(quadro + riga +
              "A38" + modulo),
                                   dettagliVers);
          //tfr altri
          versamentoDichiaranteTFRAltri("E0", riga, modulo,
                                        D(quadro + riga +
              "B37" + modulo),
                                        D(quadro + riga +
              "B38" + modulo),
                                        dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "054" + modulo);
          dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);

          aggiornaHash(chiave, dettagliVers);
        }
        if (dich.esisteCampo(quadro + riga + "005" + modulo)) {
          double[] dettagliVers = new double[35];
          //no altro versamente
          Cassa = String.valueOf(I(quadro + riga + "005" + modulo));
          versamentoDichiaranteCredito("E0", riga, modulo,
                                       D(quadro + riga +
              "039" + modulo),
                                       D(quadro + riga +
              "040" + modulo),
                                       dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "055" + modulo);
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
        if (dich.esisteCampo(quadro + riga + "006" + modulo)) {
          //no altro versamente
          double[] dettagliVers = new double[35];
          Cassa = String.valueOf(I(quadro + riga + "006" + modulo));
          versamentoDichiaranteENDPDEPD("E0", riga, modulo,
                                        D(quadro + riga +
              "039" + modulo),
                                        D(quadro + riga +
              "041" + modulo),
                                        dettagliVers);
          dettagliVers[INT_CONTR_CONG] = D(quadro + riga + "056" + modulo);
          chiave = CFversante + Cassa + Periodo + Aliquota + INPDAP + MEF;
          aggiornaHash(chiave, dettagliVers);
        }
      }
    }
    return rc;
  }
}
