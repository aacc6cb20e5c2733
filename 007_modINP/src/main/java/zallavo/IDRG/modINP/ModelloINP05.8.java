package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Checks a declaration's quadri and rows and reports each inconsistency through Diagnostici.DIA.
 * The liquida* methods that take a row return the rc produced by the diagnostics they raise.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {

  /**
   * Set only by liquidaAltraAmm, so the other checks report the code from the most recent
   * liquidaAltraAmm call, or "" before any call.
   */
  private String cfDip = "";
  boolean assistenza = false;
  boolean controlli = false;

  private int liquidaAltraAmm(String quadro, String riga, String modulo) {
    int rc = 0;
    String cf = S("D0001001" + modulo);
    // A value of "0" is stored as empty, so diagnostics then carry "" instead of "0".
    cfDip = cf.equals("0") ? "" : cf;
// determino il data-set da cui devo prendere i codici-diagnostici,
    // a seconda che sia nella fase di lavorazione dei controlli o no
    String codFiscDichiarante = BS(2).trim();
    String codINPDAP = "";
    String codMef = "";
    String codDiagnPensione = "";
    String codDiagnPrevidenza = "";
    String codDiagnCredito = "";
    String codDiagnENPDEDP = "";
    String codDiagnTipoImpiego = "";
    // Both sets keep the same order (pension, previdenza, credito, ENPDEDP, tipo impiego), so only
    // the active set changes and the checks below stay the same.
    if (controlli) {
      codDiagnPensione = "6148";
      codDiagnPrevidenza = "6149";
      codDiagnCredito = "6150";
      codDiagnENPDEDP = "6151";
      codDiagnTipoImpiego = "6152";
    }
    else {
      codDiagnPensione = "6143";
      codDiagnPrevidenza = "6144";
      codDiagnCredito = "6145";
      codDiagnENPDEDP = "6146";
      codDiagnTipoImpiego = "6147";
    }
    // eseguo un ciclo di 20 per il riferimento alle 20 colonne
    // possibili del quadro
    for (int indCol = 61; indCol <= 80; indCol++) {
      // controllo che nella riga con colonna indCol
      // ci siano dati
      if (esisteRigaAltreAmm(quadro, riga, indCol, modulo)) {
        // esistono
        // controllo che la colonna A sia presente
        if (!dich.esisteCampo(quadro + riga + "A" + indCol + modulo)) {
          // Without zone A the code-specific checks are skipped, but zones B, C, E and F below are
          // still checked for this column.
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "A" + indCol + modulo, "", "", "",
                               cfDip);
        }
        else {
          // eseguo i seguenti controlli :
          // - presenza della colonna 003 in prima istanza
          // - controllo la colonna 011
          int TipoContributo = I(quadro + riga + "A" + indCol + modulo);
          int TipoImpiego = I(quadro + riga + "011" + modulo);
          // creo il booleano per controllare solo i codici
          // di tipo pensione
          boolean TipoContributoPensione = false;
          // Codes 4, 5 and 6 need column 003 but have no allowed-value check below, so any
          // TipoImpiego is accepted for them.
          if (TipoContributo == 1 || TipoContributo == 2 || TipoContributo == 3 ||
              TipoContributo == 29 || TipoContributo == 30 || TipoContributo == 4 ||
              TipoContributo == 5 || TipoContributo == 6) {
            TipoContributoPensione = true;
          }
          // eseguo l'if sulla variabile creata prima
          if (TipoContributoPensione) {
            // controllo la presenza della colonna 003
            if (!dich.esisteCampo(quadro + riga + "003" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnPensione,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
            else {
              // se la presenza della colonna 003 è corretta allora
              // controllo che ci siano i valori che mi aspetto in
              // base al codice contribuzione inserito nella zona A
              if (TipoContributo == 1) {
                // ci dovrebbe essere '1' OR '2' OR '5' OR '6'
                // OR '8' OR '9' OR '10'
                // OR '13' OR '14' OR '17' OR '18'
                if (TipoImpiego == 1 || TipoImpiego == 2 || TipoImpiego == 5 ||
                    TipoImpiego == 6 || TipoImpiego == 8 || TipoImpiego == 9 ||
                    TipoImpiego == 10 || TipoImpiego == 13 || TipoImpiego == 14 ||
                    TipoImpiego == 17 || TipoImpiego == 18) {
                }
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 2) {
                // ci dovrebbe essere '3' OR '15'
                if (TipoImpiego == 3 || TipoImpiego == 15) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 3) {
                // ci dovrebbe essere '4' OR '7' OR '16'
                if (TipoImpiego == 4 || TipoImpiego == 7 || TipoImpiego == 16) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 29) {
                // ci dovrebbe essere '11'
                if (TipoImpiego == 11) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
              else if (TipoContributo == 30) {
                // ci dovrebbe essere '12'
                if (TipoImpiego == 12) {}
                else {
                  rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                       codDiagnTipoImpiego,
                                       quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                       "", cfDip);
                }
              }
            } // fine controllo presenza colonna 003
          } // faccio solo i codici 1,2,3,4,5,6,29,30 trattamenti di pensione
          // per i codici 7, 8 e 32 deve essere presente
          // il campo 004 altrimenti errore
          if (TipoContributo == 7 || TipoContributo == 8 || TipoContributo == 32) {
            // These checks are outside the pension block, and each code picks exactly one required
            // column: 7, 8 and 32 need 004, 9 needs 005, 10 needs 006.
            if (!dich.esisteCampo(quadro + riga + "004" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnPrevidenza,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
          }
          // il codice 9 richiede la presenza
          // del campo 005 altrimenti errore
          if (TipoContributo == 9) {
            if (!dich.esisteCampo(quadro + riga + "005" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnCredito,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
          }
          // il codice 10 richiede la presenza
          // del campo 006 altrimenti errore
          if (TipoContributo == 10) {
            if (!dich.esisteCampo(quadro + riga + "006" + modulo)) {
              rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                   codDiagnENPDEDP,
                                   quadro + riga + "A" + indCol + modulo, TipoContributo, "",
                                   "", cfDip);
            }
          }
        } // fine controllo parziale sulla zona A
        // appartengono a tutti i gruppi di controlli
        // Colonna B
        if (!dich.esisteCampo(quadro + riga + "B" + indCol + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "B" + indCol + modulo, "", "", "",
                               cfDip);
        }
        else {
          // errore se le colonne B e C coincidono con i dati BS(2) e BS(3)
          if (S(quadro + riga + "B" + indCol + modulo).equals(BS(2)) &&
              S(quadro + riga + "C" + indCol + modulo).trim().equals(BS(3).
              trim())) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6042", quadro + riga + "B" + indCol + modulo,
                                 S(quadro + riga + "B" + indCol + modulo), "", "", cfDip);
          }
        }
// Colonna C---------------------------------------------------------------------
        if (dich.esisteCampo(quadro + riga + "C" + indCol + modulo)) {
          // Zone C may be absent. When present, its length is checked after trimming, so " 12345 "
          // passes and "1234" fails.
          codINPDAP = S(quadro + riga + "C" + indCol + modulo);
          // la colonna C deve contenere 5 caratteri dopo eventuali spazi
          if (codINPDAP.trim().length() != 5) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6128", quadro + riga + "C" + indCol + modulo, codINPDAP, "", "",
                                 cfDip);
          }
        }
// Colonna E ---------------------------------------------------------------------
        if (!dich.esisteCampo(quadro + riga + "E" + indCol + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "E" + indCol + modulo, "", "", "",
                               cfDip);
        }
// Colonna F ---------------------------------------------------------------------
        if (!dich.esisteCampo(quadro + riga + "F" + indCol + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6041", quadro + riga + "F" + indCol + modulo, "", "", "",
                               cfDip);
        }
// CONTROLLO SE IL CAMPO 000 DELLA VARIAZIONE CORRISPONDE
//       A 2 O 3
        if (I("V1" + riga + "000" + modulo) == 2 || I("V1" + riga + "000" + modulo) == 3) {
          // in contemporanea con questo dato nella sezione variazioni
          // non puo' essere negativo il conguaglio
          if (dich.esisteCampo("V1" + riga + "E" + indCol + modulo) && D("V1" + riga + "E" + indCol + modulo) < 0) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6164", "V1" + riga + "E" + indCol + modulo,
                                 S("V1" + riga + "E" + indCol + modulo), "",
                                 "", cfDip);
          }
          if (dich.esisteCampo("V1" + riga + "F" + indCol + modulo) && D("V1" + riga + "F" + indCol + modulo) < 0) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                                 "6164", "V1" + riga + "F" + indCol + modulo,
                                 S("V1" + riga + "F" + indCol + modulo), "",
                                 "", cfDip);
          }
        }
      }
    }
    return rc;
  }

  public void liquidaAssistenza(String quadro, String modulo) {
    // True only when BaseTelem.currentSystem is 0 or 3.
    assistenza = (BaseTelem.currentSystem == 0) ||
        (BaseTelem.currentSystem == 3);

    // These fields must be set before dispatching, because the per-quadro checks pass
    // codGravDatiIncoerenti and the confirmation severity to Diagnostici.
    codFiscDichiarante = BS(2).trim();
    // Severities: warning 4, incoherent data 16, confirmation 8 when flagConferma is set,
    // otherwise 14.
    CODWARNING = 4;
    codGravDatiIncoerenti = 16;
    codGravConferma = (flagConferma) ? 8 : 14;
    int rc = 0;
    // AN is a separate test from the chain below. An unmatched quadro does nothing.
    if (quadro.equals("AN")) {
      liquidaTRecBAssistenza();
    }
    if (quadro.equals("D0")) {
      liquidaD0(modulo);
    }
    else if (quadro.equals("E0")) {
      liquidaE0(modulo);
    }
    else if (quadro.equals("E1")) {
      liquidaE1(modulo);
    }
    else if (quadro.equals("F1")) {
      liquidaF1(modulo);
    }
    else if (quadro.equals("F1")) {
      liquidaF1(modulo);
    }
    else if (quadro.equals("V1")) {
      liquidaV1(modulo);
    }
    else if (quadro.equals("Z1")) {
      liquidaZ1();
    }
    else if (quadro.equals("Z2")) {
      liquidaZ2();
    }
    else if (quadro.equals("Z3")) {
      liquidaZ3();
    }
    // ZX requires at least one of Z1, Z2 or Z3. If none exists, 6161 is raised against Z1.
    if (quadro.equals("ZX")) {
      // deve essere compilato uno dei quadri Z1 Z2 Z3
      if (!dich.esisteQuadro("Z1") &&
          !dich.esisteQuadro("Z2") &&
          !dich.esisteQuadro("Z3")) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6161",
                             "Z1", "", "", "", "");
      }
    }
  }

  public int liquidaCambiAliquota(String quadro, String riga, String modulo) {
    String indCol = "";
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
    // valori per le aliquote
    String dataAliquota1 = "01051985";
    String dataAliquota2 = "01071965";
    String dataAliquota3 = "01051991";
    String dataAliquota4 = "01071992";
    String dataAliquota5 = "01101995";
    String dataAliquota6 = "01121996";
    String dataAliquota1F = "30041985";
    String dataAliquota2F = "30061965";
    String dataAliquota3F = "30041991";
    String dataAliquota4F = "30061992";
    String dataAliquota5F = "30091995";
    String dataAliquota6F = "30111996";
    String dataInizio = "";
    String dataFine = "";
    dataInizio = S(quadro + riga + "001" + modulo);
    dataFine = S(quadro + riga + "002" + modulo);
// CONTROLLO DI COERENZA :
// "se la data di inizio o di fine non coincide con un cambio di aliquota
// e una data di cambio aliquota è compresa (estremi compresi) nel periodo,
// in presenza dello stesso valore nella sezione 1 lanciare una segnalazione
// di errore di coerenza"
    if (!dataInizio.equals(dataAliquota1) && !dataInizio.equals(dataAliquota2) &&
        !dataInizio.equals(dataAliquota3) && !dataInizio.equals(dataAliquota4) &&
        !dataInizio.equals(dataAliquota5) && !dataInizio.equals(dataAliquota6)) {
      if (!dataFine.equals(dataAliquota1F) && !dataFine.equals(dataAliquota2F) &&
          !dataFine.equals(dataAliquota3F) && !dataFine.equals(dataAliquota4F) &&
          !dataFine.equals(dataAliquota5F) && !dataFine.equals(dataAliquota6F)) {
        // Because this is an else-if chain, at most one 6069 is raised per call. It is for the
        // first matching change date in the order 1 to 6, which is not chronological
        // (dataAliquota2 is 1965).
        if (Util.isData1compresatraData2eData3(dataAliquota1, dataInizio,
            dataFine) && (I("V1" + riga + "003" + modulo) == 1 || I("V1" + riga + "003" + modulo) == 2 || I("V1" +
                riga + "003" + modulo) == 3)) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota1, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota2, dataInizio,
            dataFine) && I("V1" + riga + "003" + modulo) == 5) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota2, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota3, dataInizio,
            dataFine) && dich.esisteCampo("V1" + riga + "003" + modulo)) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota3, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota4, dataInizio,
            dataFine) && dich.esisteCampo("V1" + riga + "003" + modulo)) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota4, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota5, dataInizio,
            dataFine) && I("V1" + riga + "003" + modulo) == 1) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota5, "",
                               cfDip);
        }
        else if (Util.isData1compresatraData2eData3(dataAliquota6, dataInizio,
            dataFine) &&
                 (dich.esisteCampo("V1" + riga + "003" + modulo) ||
                  dich.esisteCampo("V1" + riga + "005" + modulo))) {
          // stesse aliquote
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6069", quadro + riga + "001" + modulo, dataInizio, dataAliquota6, "",
                               cfDip);
        }
      }
    }
    return rc;
  }

  public int liquidaCassaCredito(String quadro, String riga, String modulo) {
    String indCol = "";
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
// immagine quadro E0 : verifico la presenza dei dati in E0 nelle colonne 039 e 040
// (codice diagnostico 6039)
    if (quadro.equals("E0")) {
      if (!dich.esisteCampo(quadro + riga + "039" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6039", quadro + riga + "039" + modulo, "", "", "", cfDip);
      }
      if (!dich.esisteCampo(quadro + riga + "040" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6039", quadro + riga + "040" + modulo, "", "", "", cfDip);
      }
    }
    // immagine quadro V1 : se la colonna 039 è presente
    // deve essere presente anche la colonna 040
    if (quadro.equals("V1")) {
      if (!dich.esisteCampo(quadro + riga + "040" + modulo)) {
        if (dich.esisteCampo(quadro + riga + "039" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6038", quadro + riga + "040" + modulo, "", "", "", cfDip);
        }
      }
    }

    return rc;
  }

// ENPD-ENPDEP
  public int liquidaCassaENPDEP(String quadro, String riga, String modulo) {
    String indCol = "";
    int rc = 0;
    String codFiscDichiarante = BS(2).trim();
// immagine quadro E0 : verifico la presenza dei dati in E0 nelle colonne 039 e 041
// (codice diagnostico 6040)
    if (quadro.equals("E0")) {
      if (!dich.esisteCampo(quadro + riga + "039" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6040", quadro + riga + "039" + modulo, "", "", "", cfDip);
      }
      if (!dich.esisteCampo(quadro + riga + "041" + modulo)) {
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                             "6040", quadro + riga + "041" + modulo, "", "", "", cfDip);
      }
    }
    // immagine quadro V1 : se la colonna 039 è presente
    // deve essere presente anche la colonna 041
    if (quadro.equals("V1")) {
      if (!dich.esisteCampo(quadro + riga + "041" + modulo)) {
        if (dich.esisteCampo(quadro + riga + "039" + modulo)) {
          rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                               "6038", quadro + riga + "041" + modulo, "", "", "", cfDip);
        }
      }
    }

    return rc;
  }

}
