/*
 * Checks and settles the foreign-income rows of one form section, and records foreign tax credits
 * per year in quadro XR, or YR when the section is FC. The constructor loads from a resource file
 * the field code of each column. Each cell key is built as quadro + three-character row + field
 * code + eight-character module. liquidaComponente clears the credit quadro unless told not to,
 * then walks every existing row of every module; verificaDatiRigo must accept a row before its
 * Italian-tax share, credit and excess amounts are computed and written. Quadri FD and FC are
 * treated as 730 sections, which changes rounding, severities and which fields are written.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Util;

/**
 * <p>Descrizione: diamo delle definizioni per i rigHi relativi a redditi
 * esteri. Liquida i rigHi, se tutto e' corretto.
 * Chiama in una classe esterna controlli personalizzati.</p>
  */
public class SezioneRedditiEsteri extends Sezione {

  // *****
  // variabili per attributi da settare esternamente
  String codice_fiscale;
  /**
   * This and the other String fields below hold a field code read from the resource file, not an
   * amount; an empty code turns off each check or computation guarded by an equals("") test on it.
   */
  String codice_identificativo_estero;

  protected String stato_estero;
  protected String anno;
  protected String reddito_estero;
  protected String imposta_estera;
  String reddito_complessivo;
  String imposta_lorda;
  String imposta_netta;
  String credito_precedenti_dichiarazioni;
  String minore_estera_italiana;
  String art_165_comma5;
  String eccedenza_nazionale;
  String eccedenza_estera;
  /**
   * Summary totals given to the constructor; for rows whose year equals Costanti.ANNO_RIFERIMENTO
   * they replace, or are compared with, the row's own complessivo, lorda and netta fields.
   */
  double riepilogativo_reddito_complessivo;
  double riepilogativo_imposta_lorda;
  double riepilogativo_imposta_netta;
  // fine variabili per attributi da settare esternamente
  // *****

  protected void inserisciCampo(String codice, double valore) {
    // Outside 730 sections every amount is rounded to a whole number, e.g. 4800.6 becomes 4801;
    // 730 sections keep decimals.
    if (!is730) valore = Math.round(valore);

    // When BaseTelem.currentSystem is not 0, only codes beginning with X, Y or Z are written and
    // any other value is dropped without notice.
    if (BaseTelem.currentSystem == 0)
      doc.dich.scriviValoreCampo(codice, valore);
    else {
      if (codice.charAt(0) == 'X' || codice.charAt(0) == 'Y' ||
          codice.charAt(0) == 'Z')
        doc.dich.scriviValoreCampo(codice, valore);
    }
  }

  /**
   * Hook called after the built-in row checks with their combined outcome; the default passes
   * rigoOK through, and a subclass can return false to reject the row before the duplicate scan
   * and liquidation.
   */
  protected boolean altriControlli(String quadro, String riga, String modello,
                                   boolean rigoOK) {
    return rigoOK;
  }

  /**
   * Adds one year's credit to the XR/YR quadro in module 00000001. Rows 001 to 099 are scanned in
   * order: the first missing row gets a new entry, and a row whose field 001 already holds the
   * same year is merged into. If all 99 rows exist with other years, nothing is recorded.
   */
  private void inserisciCredito(double l_anno,
                                double l_minore_estera_italiana,
                                double l_imposta_netta,
                                double l_credito_precedenti_dichiarazioni) {
    String quadro_crediti = "XR";
    if (quadro.equals("FC")) quadro_crediti = "YR";
    String r = "";
    for (int indriga = 1; indriga <= 99; indriga++) {
      r = Util.formNum(3, indriga);
      // A missing row ends the search, so entries stay packed from row 001 upward as long as the
      // quadro starts empty, as liquidaComponente arranges when azzera_quadro_crediti is true.
      if (!doc.dich.esisteQuadroRigaModello(quadro_crediti +
          r + "00000001")) {

        this.inserisciCampo(quadro_crediti + r + "001" + "00000001",
                            l_anno);

        this.inserisciCampo(quadro_crediti + r + "002" + "00000001",
                            l_minore_estera_italiana);

        this.inserisciCampo(quadro_crediti + r + "003" + "00000001",
                            l_imposta_netta);

        this.inserisciCampo(quadro_crediti + r + "004" + "00000001",
                            l_credito_precedenti_dichiarazioni);

        // Field 005 counts how many source rows fed this year's entry; it starts at 1.
        this.inserisciCampo(quadro_crediti + r + "005" + "00000001", 1);
        return;
      }
      else {
        // Merge case: only the share (002) grows and the counter (005) goes up by one; fields 003
        // and 004 keep the values of the first row of that year. E.g. 500 already recorded for a
        // year, then 300 for the same year, gives 800 with count 2.
        if (l_anno ==
            D(quadro_crediti + r + "001" + "00000001")) {

          this.inserisciCampo(quadro_crediti + r + "002" + "00000001",
                              D(quadro_crediti + r + "002" + "00000001") +
                              l_minore_estera_italiana);

          this.inserisciCampo(quadro_crediti + r + "005" + "00000001",
                              D(quadro_crediti + r + "005" + "00000001") + 1);

          return;
        }
      }
    }
  }

  private boolean verificaDatiRigo(String riga, String modello) {
    boolean rigoOK = true;
    // A missing state or year blocks outside 730 sections but only asks for confirmation in FD/FC.
    int rcAppo = Costanti.CONFERMA;
    if (!is730) {
      rcAppo = Costanti.BLOCCANTE_NO_BP;
    }
    // The state is required only when a field code for it is configured.
    if (!stato_estero.equals("") &&
        D(quadro + riga + stato_estero + modello) == 0) {
      DIA(rcAppo, "1016", quadro + riga + stato_estero + modello, "");
      rigoOK = false;
    }
    if (D(quadro + riga + anno + modello) == 0) {
      DIA(rcAppo, "1016", quadro + riga + anno + modello, "");
      rigoOK = false;
    }
    // A year after the reference year always blocks, whatever the section type.
    if (D(quadro + riga + anno + modello) > Costanti.ANNO_RIFERIMENTO) {
      DIA(Costanti.BLOCCANTE_NO_BP, "1015", quadro + riga + anno + modello, "");
      rigoOK = false;
    }

    if (D(quadro + riga + reddito_estero + modello) == 0) {
      DIA(Costanti.BLOCCANTE_NO_BP, "1016",
          quadro + riga + reddito_estero + modello, "");
      rigoOK = false;
    }

    // These checks keep amounts ordered: foreign tax not above foreign income, gross tax not above
    // total income, and, when verificaNettaMinoreLorda is on, net tax not above gross tax.
    if (D(quadro + riga + imposta_estera + modello) >
        D(quadro + riga + reddito_estero + modello)) {
      DIA(Costanti.BLOCCANTE_NO_BP, "1613",
          quadro + riga + imposta_estera + modello,
          S(quadro + riga + imposta_estera + modello));
      rigoOK = false;
    }

    if (D(quadro + riga + imposta_lorda + modello) >
        D(quadro + riga + reddito_complessivo + modello)) {
      DIA(Costanti.BLOCCANTE_NO_BP, "1614",
          quadro + riga + imposta_lorda + modello,
          S(quadro + riga + imposta_lorda + modello));
      rigoOK = false;
    }

    if (verificaNettaMinoreLorda) {
      if (D(quadro + riga + imposta_netta + modello) >
          D(quadro + riga + imposta_lorda + modello)) {
        DIA(Costanti.BLOCCANTE_NO_BP, "1615",
            quadro + riga + imposta_netta + modello,
            S(quadro + riga + imposta_netta + modello));
        rigoOK = false;
      }
    }

    // In assistance mode a current-year row gets the summary totals written over its complessivo,
    // lorda and, if configured, netta fields, instead of being compared with them as below.
    if (Costanti.ASSISTENZA && D(quadro + riga + anno + modello) == Costanti.ANNO_RIFERIMENTO) {
      inserisciCampo(quadro + riga + reddito_complessivo +
                          modello,
                          riepilogativo_reddito_complessivo);

      inserisciCampo(quadro + riga + imposta_lorda +
                          modello,
                          riepilogativo_imposta_lorda);

      if (!imposta_netta.equals(""))
        inserisciCampo(quadro + riga + imposta_netta +
                            modello,
                            riepilogativo_imposta_netta);

    }

    // il campo col credito che avanzi dalla dichiarazione precedente deve
    // essere spento
    if (D(quadro + riga + anno + modello) == Costanti.ANNO_RIFERIMENTO &&
        D(quadro + riga + credito_precedenti_dichiarazioni + modello) != 0) {
      // Only a warning: rigoOK is left unchanged, so the row can still be liquidated.
      DIA(Costanti.WARNING_CONTROLLI, "1622",
          quadro + riga + credito_precedenti_dichiarazioni + modello,
          S(quadro + riga + credito_precedenti_dichiarazioni + modello));
    }

    // Outside assistance mode a current-year row must match the summary totals exactly; each
    // mismatch asks for confirmation and rejects the row.
    if (!Costanti.ASSISTENZA && D(quadro + riga + anno + modello) ==
        Costanti.ANNO_RIFERIMENTO) {
      // In 730 sections a zero field counts as not filled in and is not compared.
      if (is730 && D(quadro + riga + reddito_complessivo + modello) == 0) {
        // nei quadri 730 un campo lasciato a zero non si confronta
        // con il valore riepilogativo
        ;
      }
      else {
        if (D(quadro + riga + reddito_complessivo + modello) !=
            riepilogativo_reddito_complessivo) {
          DIA(Costanti.CONFERMA, "1618",
              quadro + riga + reddito_complessivo + modello,
              S(quadro + riga + reddito_complessivo + modello),
              riepilogativo_reddito_complessivo);

          rigoOK = false;
        }
      }

      if (is730 && D(quadro + riga + imposta_lorda + modello) == 0) {
        ;
      }
      else {
        if (D(quadro + riga + imposta_lorda + modello) !=
            riepilogativo_imposta_lorda) {
          DIA(Costanti.CONFERMA, "1619",
              quadro + riga + imposta_lorda + modello,
              S(quadro + riga + imposta_lorda + modello),
              riepilogativo_imposta_lorda);

          rigoOK = false;
        }
      }

      if (!imposta_netta.equals("")) {

        if (is730 && D(quadro + riga + imposta_netta + modello) == 0) {
          ;
        }
        else {
          if (D(quadro + riga + imposta_netta + modello) !=
              riepilogativo_imposta_netta) {
            DIA(Costanti.CONFERMA, "1620",
                quadro + riga + imposta_netta + modello,
                S(quadro + riga + imposta_netta + modello),
                riepilogativo_imposta_netta);

            rigoOK = false;
          }
        }
      }

      // The share field is only written outside FD/FC, so this bound is checked only there.
      if (!is730) {
        if (D(quadro + riga + minore_estera_italiana + modello) >
            D(quadro + riga + imposta_lorda + modello)) {
          DIA(Costanti.BLOCCANTE_NO_BP, "1027",
              quadro + riga + minore_estera_italiana + modello,
              S(quadro + riga + minore_estera_italiana + modello));
          rigoOK = false;
        }
      }
    }

    // Applies only when the art_165_comma5 field code is configured; that amount may not exceed
    // the foreign tax.
    if (!art_165_comma5.equals("")) {
      if (D(quadro + riga + art_165_comma5 + modello) >
          D(quadro + riga + imposta_estera + modello)) {
        DIA(Costanti.BLOCCANTE_NO_BP, "1621",
            quadro + riga + art_165_comma5 + modello,
            S(quadro + riga + art_165_comma5 + modello));
        rigoOK = false;
      }
    }

    // Any failure up to here, or a false from the hook, ends the check before the cross-row scan.
    rigoOK = altriControlli(quadro, riga, modello, rigoOK);
    if (rigoOK == false) return rigoOK;

    String m = "";
    String r = "";
    // Compares this row with every other row of every module that has the same year. Rows of one
    // year must carry equal complessivo, lorda, netta and previous-credit amounts, and may not
    // share a state, a nonzero tax code or a non-blank foreign identifier; the first clash is
    // reported and returns false.
    for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
      m = Util.formNum(8, indmod);
      for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
        r = Util.formNum(3, indriga);
        if (m.equals(modello) && r.equals(riga)) continue;
        if (D(quadro + riga + anno + modello) !=
            D(quadro + r + anno + m)) continue;

        // The condition depends only on the current row, so in assistance mode a current-year row
        // skips every comparison in the scan.
        if (Costanti.ASSISTENZA && D(quadro + riga + anno + modello) == Costanti.ANNO_RIFERIMENTO) continue;

        // Same-year rows with different totals are reported under code 1616 on a key with three
        // blanks in place of the field code.
        if (D(quadro + riga + reddito_complessivo + modello) !=
            D(quadro + r + reddito_complessivo + m) ||
            D(quadro + riga + imposta_lorda + modello) !=
            D(quadro + r + imposta_lorda + m) ||
            D(quadro + riga + imposta_netta + modello) !=
            D(quadro + r + imposta_netta + m) ||
            D(quadro + riga + credito_precedenti_dichiarazioni + modello) !=
            D(quadro + r + credito_precedenti_dichiarazioni + m)) {
          DIA(Costanti.CONFERMA, "1616", quadro + riga + "   " + modello, "");
          return false;
        }
        // Two rows of the same year may not name the same state.
        if (!stato_estero.equals("") && D(quadro + riga + stato_estero +
                                          modello) ==
            D(quadro + r + stato_estero + m)) {
          DIA(Costanti.CONFERMA, "1617", quadro + riga + stato_estero +
              modello, S(quadro + riga + stato_estero + modello));
          return false;
        }
        // A zero tax code is not compared, so several rows may leave it empty.
        if (!codice_fiscale.equals("") &&
            D(quadro + riga + codice_fiscale + modello) != 0 &&
            D(quadro + riga + codice_fiscale + modello) ==
            D(quadro + r + codice_fiscale + m)) {

          DIA(Costanti.CONFERMA, "1623",
              quadro + riga + codice_fiscale + modello,
              S(quadro + riga + codice_fiscale + modello));
          return false;
        }
        // The foreign identifier is compared as text, and a blank one never clashes.
        if (!codice_identificativo_estero.equals("") &&
            !S(quadro + riga + codice_identificativo_estero +
               modello).equals("") &&
            S(quadro + riga + codice_identificativo_estero + modello).equals(S(
            quadro + r + codice_identificativo_estero + m))) {

          DIA(Costanti.CONFERMA, "1624",
              quadro + riga + codice_identificativo_estero + modello,
              S(quadro + riga + codice_identificativo_estero + modello));
          return false;
        }

      }
    }

    return true;
  }

  /**
   * Field initializers run after the super call, so is730 is false until the end of the
   * constructor, which sets it for quadri FD and FC.
   */
  boolean is730 = false;
  /**
   * True by default, so liquidaComponente deletes the XR/YR quadro before filling it;
   * setAzzera_quadro_crediti can keep the previous entries.
   */
  private boolean azzera_quadro_crediti = true;

  /**
   * Shorthand that turns on the net-above-gross tax check.
   */
  public SezioneRedditiEsteri(ContenutoDocumento doc, String quadro,
                              long numMaxMod, int primaRiga, int ultimaRiga,
                              String file,
                              double riepilogativo_reddito_complessivo,
                              double riepilogativo_imposta_lorda,
                              double riepilogativo_imposta_netta) {

      this(doc, quadro, numMaxMod, primaRiga, ultimaRiga, file,
           riepilogativo_reddito_complessivo, riepilogativo_imposta_lorda,
           riepilogativo_imposta_netta, true);
    }
  /**
   * Set by the constructor; when false, verificaDatiRigo skips the 1615 check.
   */
  private boolean verificaNettaMinoreLorda;

  /**
   * inizializzaRisorse must run before the leggiRisorse calls that load each column's field code
   * from the given file.
   */
  public SezioneRedditiEsteri(ContenutoDocumento doc, String quadro,
                              long numMaxMod, int primaRiga, int ultimaRiga,
                              String file,
                              double riepilogativo_reddito_complessivo,
                              double riepilogativo_imposta_lorda,
                              double riepilogativo_imposta_netta,
                              boolean verificaNettaMinoreLorda) {
    super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
    inizializzaRisorse(file);
    codice_fiscale = leggiRisorse("codice_fiscale");
    codice_identificativo_estero = leggiRisorse("codice_identificativo_estero");
    stato_estero = leggiRisorse("stato_estero");
    anno = leggiRisorse("anno");
    reddito_estero = leggiRisorse("reddito_estero");
    imposta_estera = leggiRisorse("imposta_estera");
    reddito_complessivo = leggiRisorse("reddito_complessivo");
    imposta_lorda = leggiRisorse("imposta_lorda");
    imposta_netta = leggiRisorse("imposta_netta");
    credito_precedenti_dichiarazioni =
        leggiRisorse("credito_precedenti_dichiarazioni");
    minore_estera_italiana = leggiRisorse("minore_estera_italiana");
    art_165_comma5 = leggiRisorse("art_165_comma5");
    eccedenza_nazionale = leggiRisorse("eccedenza_nazionale");
    eccedenza_estera = leggiRisorse("eccedenza_estera");
    // A negative summary total income is stored as 0, which makes the share of current-year rows
    // come out as 0; gross and net totals are kept as given.
    if (riepilogativo_reddito_complessivo > 0)
      this.riepilogativo_reddito_complessivo = riepilogativo_reddito_complessivo;
    else
      this.riepilogativo_reddito_complessivo = 0;

    this.riepilogativo_imposta_lorda = riepilogativo_imposta_lorda;
    this.riepilogativo_imposta_netta = riepilogativo_imposta_netta;

    // The flag drives rounding, severities and which fields are written.
    if (quadro.equals("FD") || quadro.equals("FC")) is730 = true;

    this.verificaNettaMinoreLorda = verificaNettaMinoreLorda;
  }

  /**
   * Liquidates every row that exists and passes verificaDatiRigo, in module order then row order;
   * rejected rows are skipped without touching their computed fields.
   */
  protected void liquidaComponente() {
    String modello = "";
    String riga = "";
    String codice = "";
    // in certi casi, devi azzerare il quadro XR|YR, in altri no.
    String quadro_crediti = "XR";
    if (quadro.equals("FC")) quadro_crediti = "YR";
    // Cleared first so the credit rows rebuilt below do not add to entries from an earlier run.
    if (azzera_quadro_crediti) doc.dich.eliminaQuadro(
        quadro_crediti);

    for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
      modello = Util.formNum(8, indmod);
      for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
        riga = Util.formNum(3, indriga);
        // Rows with no data in this module are skipped before any check.
        if (!doc.dich.esisteQuadroRigaModello(quadro + riga +
            modello))
          continue;

        // ****************
        // controllo dei dati digitati
        if (!verificaDatiRigo(riga, modello))
          continue;
        // fine controllo dei dati digitati
        // ***************

        double comodo = 0;
        // Row totals are read first; for current-year rows they are replaced by the summary totals
        // a few lines down.
        double l_reddito_complessivo;
        l_reddito_complessivo = D(quadro + riga + reddito_complessivo + modello);
        double l_imposta_lorda = D(quadro + riga + imposta_lorda + modello);
        double l_imposta_netta = D(quadro + riga + imposta_netta + modello);
        // When KR holds a positive percentage in field 003 of the same row and module, the foreign
        // tax is capped at that share of the foreign income and written back. E.g. income 10000 at
        // 15 gives 1500, so a typed 2000 becomes 1500 while 1200 stays 1200.
        if (D("KR" + riga + "003" + modello) > 0) {
          // limito l'imposta estera alla percentuale indicata nel quadro KR
          double l_imposta_estera =
          Math.min(D(quadro + riga + imposta_estera + modello),
                   Math.round(D(quadro + riga + reddito_estero + modello) *
                              D("KR" + riga + "003" + modello) / 100));
          inserisciCampo(quadro + riga + imposta_estera +
                              modello,
                              l_imposta_estera);
        }

        if (D(quadro + riga + anno + modello) == Costanti.ANNO_RIFERIMENTO) {
          l_reddito_complessivo = riepilogativo_reddito_complessivo;
          l_imposta_lorda = riepilogativo_imposta_lorda;
          l_imposta_netta = riepilogativo_imposta_netta;
        }

        double l_minore_estera_italiana = 0.0;
        // Italian tax share of the foreign income: foreign income / total income × gross tax, e.g.
        // 20000 / 50000 × 12000 = 4800. A total of zero or less gives 0 instead of dividing.
        if (l_reddito_complessivo > 0.0) {
          l_minore_estera_italiana = D(quadro + riga + reddito_estero + modello) /
              l_reddito_complessivo *
              l_imposta_lorda;
        }
        else {
          l_minore_estera_italiana = 0.0;
        }
        // Keeps the uncapped share for the excess computations below, since the next block lowers
        // l_minore_estera_italiana.
        double l_minore_estera_italiana_err = l_minore_estera_italiana;

        // ********************
        // calcolo del credito di imposta
        if (!imposta_netta.equals("")) {

          // The credit is the share capped by gross tax, then by foreign tax: with share 4800,
          // gross 12000 and foreign tax 3000 the credit is 3000.
          l_minore_estera_italiana = Math.min(l_minore_estera_italiana,
                                              l_imposta_lorda);

          l_minore_estera_italiana = Math.min(l_minore_estera_italiana,
              D(quadro + riga + imposta_estera + modello));

          // Outside 730 the capped share is written, rounded, to its field, and the same value
          // goes to controllaMoltiplicazione at CONFERMA severity.
          if (is730 == false) // il campo non esiste in quadro FD|FC
          {
            codice =
                quadro + riga + minore_estera_italiana + modello;

            inserisciCampo(codice, l_minore_estera_italiana);

            controllaMoltiplicazione(codice,
                                     l_minore_estera_italiana,
                                     Costanti.CONFERMA);
          }

          double l_capienza_imposta_netta = 0.0;

          l_capienza_imposta_netta = l_imposta_netta -
              D(quadro + riga + credito_precedenti_dichiarazioni + modello);

          if (l_capienza_imposta_netta < 0.0) l_capienza_imposta_netta = 0.0;

          // FD/FC records the computed share directly, keeping decimals since inserisciCampo does
          // not round there.
          if (is730) {
            inserisciCredito(D(quadro + riga + anno + modello),
                             l_minore_estera_italiana, l_imposta_netta,
                             D(quadro + riga +
                               credito_precedenti_dichiarazioni + modello));
          }
          else {
            // Other sections pass D of the share field as it stands after the write above, rather
            // than the computed value.
            inserisciCredito(D(quadro + riga + anno + modello),
                             D(quadro + riga + minore_estera_italiana +
                               modello), l_imposta_netta,
                             D(quadro + riga +
                               credito_precedenti_dichiarazioni + modello));
          }

        }

        // Excess amounts are computed only when their field code is configured.
        if (!eccedenza_nazionale.equals("")) {
          double eccedenzaNazionale = 0.0;
          double eccedenzaEstera = 0.0;
          double eccedenzaNazionale_err = 0.0;
          double eccedenzaEstera_err = 0.0;

          // With total income 0 and positive foreign income this gives an infinite ratio, which
          // counts as above 1 in the tolerance test below.
          double rapporto = D(quadro + riga + reddito_estero + modello) /
              l_reddito_complessivo;

          // Starts again from the uncapped share and caps it only by gross tax, not by foreign
          // tax, so the difference below can be positive.
          l_minore_estera_italiana = Math.min(l_minore_estera_italiana_err,
                                              l_imposta_lorda);

          // A positive difference is Italian excess, otherwise its magnitude is foreign excess:
          // 4800 − 3000 gives 1800 Italian and 0 foreign, 2000 − 3000 gives 0 Italian and 1000
          // foreign. A zero difference leaves both at 0, and at most one of the two is ever
          // nonzero.
          comodo = l_minore_estera_italiana -
              D(quadro + riga + imposta_estera + modello);
          if (comodo > 0) eccedenzaNazionale = comodo;
          else eccedenzaEstera = Math.abs(comodo);

          // The same split on the share before the gross-tax cap, used only to choose the check
          // severity.
          comodo = l_minore_estera_italiana_err -
              D(quadro + riga + imposta_estera + modello);
          if (comodo > 0) eccedenzaNazionale_err = comodo;
          else eccedenzaEstera_err = Math.abs(comodo);

          codice = quadro + riga + eccedenza_nazionale +
              modello;
          inserisciCampo(codice, eccedenzaNazionale);

          // The computed pair never has both amounts nonzero, so the later 1625 check depends on
          // what L gives for the stored fields, not on these figures alone.
          codice = quadro + riga + eccedenza_estera +
              modello;
          inserisciCampo(codice, eccedenzaEstera);

          // When foreign income exceeds total income and a stored excess is within the tolerance
          // of its uncapped figure, a mismatch is only a warning; otherwise it asks for
          // confirmation. Assistance mode runs neither check.
          if (!Costanti.ASSISTENZA) {
          // tollero errori inferiori a 2.
          if (rapporto > 1.0 &&
              (  Math.abs(L(quadro + riga + eccedenza_nazionale + modello) - eccedenzaNazionale_err) < 2 ||
                 Math.abs(L(quadro + riga + eccedenza_estera + modello) - eccedenzaEstera_err) < 2
              ))
          {
            controllaMoltiplicazione(
                quadro + riga + eccedenza_nazionale + modello,
                eccedenzaNazionale,
                Costanti.WARNING_CONTROLLI);

            controllaMoltiplicazione(
                quadro + riga + eccedenza_estera + modello,
                eccedenzaEstera,
                Costanti.WARNING_CONTROLLI);
          }
          else {
            controllaMoltiplicazione(
                quadro + riga + eccedenza_nazionale + modello,
                eccedenzaNazionale,
                Costanti.CONFERMA);

            controllaMoltiplicazione(quadro + riga + eccedenza_estera +
                                     modello,
                                     eccedenzaEstera,
                                     Costanti.CONFERMA);
          }
          }

          // se risulta sia eccedenza nazionale che eccedenza estera
          // allora si deve emettere un bloccante per anomalia
          if (L(quadro + riga + eccedenza_nazionale + modello) != 0 &&
              L(quadro + riga + eccedenza_estera + modello) != 0)

            DIA(Costanti.BLOCCANTE_NO_BP, "1625",
                quadro + riga + eccedenza_estera + modello,
                "");
        }

      }
    }
  }

  /**
   * Call before liquidaComponente runs to keep or clear the existing XR/YR entries.
   */
  protected void setAzzera_quadro_crediti(boolean azzera_quadro_crediti) {
    this.azzera_quadro_crediti = azzera_quadro_crediti;
  }
}
