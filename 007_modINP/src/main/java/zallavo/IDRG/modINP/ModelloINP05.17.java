package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Builds the plain-text report for the Z1 and Z3 sections of the declaration in dich. Both
 * sections always appear, even when empty.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza{

    // metodo per la costruzione del report testuale
    public String scriviText() {

        String testo     = "";

        // The highest row number on module 00000001 bounds the Z1 loop below. Only module 00000001
        // is read anywhere in this report.
        int numMaxRighi    = ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z1","00000001");
        ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z2","00000001");
        // Separate bound for the Z3 loop, read from the same module.
        int numMaxRighiZ3  = ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("Z3","00000001");
        String riga = "";

        // An absent section still gets its title plus a "no rows" line, so the output always has
        // both sections.
        if (!dich.esisteQuadro("Z1"))
            testo = testo + "*** Quadro Z1 ***\n" +
                    "Non sono presenti prospetti Z1\n";
        else {
            testo = testo + "*** Quadro Z1 ***\n\n" +
                    "Relativamente ai dati indicati nei quadri E0, F1 e V1 sono stati \n" +
                    "compilati i seguenti righi:\n";
        }

        // Repeats the existence test so an absent section never reaches the row loop.
        if (dich.esisteQuadro("Z1")) {
            // Row numbers run from 1 to the maximum inclusive. With a maximum of 0 the loop never
            // runs and only the header is printed.
            for (int i=1; i<=numMaxRighi; i++) {
                // Every field key is section (2 chars) + row (3 chars) + column (3 chars) + module
                // "00000001". For example, row 4 column 7 gives "Z1" + "004" + "007" + "00000001"
                // = "Z100400700000001".
                riga = Util.formNum(3,i);
                // Rows can have gaps, so missing row numbers are skipped instead of printed empty.
                if (dich.esisteQuadroRiga("Z1",riga)) {
                    testo = testo + "Quadro Z1 Rigo " + riga + "\n";
                    // Columns 1, 4, 5 and 6 are printed unconditionally. Columns 2 and 3 are
                    // tested first.
                    testo = testo + "Codice fiscale versante---- " + S("Z1"+riga+"00100000001")+"\n";
                    if (dich.esisteCampo("Z1" + riga + "00200000001")) {
                        testo = testo + "Codice INPDAP-------------- " + S("Z1"+riga+"00200000001")+"\n";
                    }
                    else testo = testo + "Codice INPDAP-------------- " + "     " + "\n";
                    if (dich.esisteCampo("Z1" + riga + "00300000001")) {
                        testo = testo + "Codice MEF----------------- " + S("Z1"+riga+"00300000001")+"\n";
                    }
                    else testo = testo + "Codice MEF----------------- " + "       " + "\n";
                    testo = testo + "Cassa---------------------- " + S("Z1"+riga+"00400000001")+"\n";
                    testo = testo + "Periodo-------------------- " + S("Z1"+riga+"00500000001")+"\n";
                    // Three newlines separate the row header from the amount columns.
                    testo = testo + "Aliquota------------------- " + S("Z1"+riga+"00600000001")+"\n\n\n";
                    if (dich.esisteCampo("Z1"+riga+"00700000001")) {
                        // Amount columns appear only when present, so a row lists just the amounts
                        // filled in. Each label is padded to 29 characters and each value to width
                        // 16, which keeps the values in one column. A new or renamed label must
                        // keep that width.
                        testo = testo + "Col. 7  (Imp. tempo pieno)   " + Util.formStr(16,S("Z1"+riga+"00700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"00800000001")) {
                        testo = testo + "Col. 8  (Contr. tempo pieno) " + Util.formStr(16,S("Z1"+riga+"00800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"00900000001")) {
                        testo = testo + "Col. 9  (Imp. CFL CNord)     " + Util.formStr(16,S("Z1"+riga+"00900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01000000001")) {
                        testo = testo + "Col.10  (Contr. CFL CNord)   " + Util.formStr(16,S("Z1"+riga+"01000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01100000001")) {
                        testo = testo + "Col.11  (Imp. CFL Sud)       " + Util.formStr(16,S("Z1"+riga+"01100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01200000001")) {
                        testo = testo + "Col.12  (Contr. CFL Sud)     " + Util.formStr(16,S("Z1"+riga+"01200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01300000001")) {
                        testo = testo + "Col.13  (Imp. 407 CNord)     " + Util.formStr(16,S("Z1"+riga+"01300000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01400000001")) {
                        testo = testo + "Col.14  (Contr. 407 CNord)   " + Util.formStr(16,S("Z1"+riga+"01400000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01500000001")) {
                        testo = testo + "Col.15  (Imp. 407 Sud)       " + Util.formStr(16,S("Z1"+riga+"01500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01600000001")) {
                        testo = testo + "Col.16  (Contr. 407 Sud)     " + Util.formStr(16,S("Z1"+riga+"01600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01700000001")) {
                        testo = testo + "Col.17  (Imp. 135)           " + Util.formStr(16,S("Z1"+riga+"01700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01800000001")) {
                        testo = testo + "Col.18  (Contr. 135)         " + Util.formStr(16,S("Z1"+riga+"01800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"01900000001")) {
                        testo = testo + "Col.19  (Imp. Eccedenza)     " + Util.formStr(16,S("Z1"+riga+"01900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02000000001")) {
                        testo = testo + "Col.20  (Contr. Eccedenza)   " + Util.formStr(16,S("Z1"+riga+"02000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02100000001")) {
                        testo = testo + "Col.21  (Imp. L166)          " + Util.formStr(16,S("Z1"+riga+"02100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02200000001")) {
                        testo = testo + "Col.22  (Contr. L166)        " + Util.formStr(16,S("Z1"+riga+"02200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02300000001")) {
                        testo = testo + "Col.23  (Imp. TFS)           " + Util.formStr(16,S("Z1"+riga+"02300000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02400000001")) {
                        testo = testo + "Col.24  (Contr. TFS)         " + Util.formStr(16,S("Z1"+riga+"02400000001"),'L') + "\n";
                    }
                    // Columns 25 and 26 come in two variants, A and B. The letter takes the place
                    // of the leading zero, so the column part of the key stays 3 characters. They
                    // print between column 24 and column 27.
                    if (dich.esisteCampo("Z1"+riga+"A2500000001")) {
                        testo = testo + "Col.A25 (Imp. TFR)           " + Util.formStr(16,S("Z1"+riga+"A2500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"A2600000001")) {
                        testo = testo + "Col.A26 (Contr. TFR)         " + Util.formStr(16,S("Z1"+riga+"A2600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"B2500000001")) {
                        testo = testo + "Col.B25 (Imp. TFR Altri)     " + Util.formStr(16,S("Z1"+riga+"B2500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"B2600000001")) {
                        testo = testo + "Col.B26 (Contr. TFR Altri)   " + Util.formStr(16,S("Z1"+riga+"B2600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02700000001")) {
                        testo = testo + "Col.27  (Imp. Credito)       " + Util.formStr(16,S("Z1"+riga+"02700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02800000001")) {
                        testo = testo + "Col.28  (Contr. Credito)     " + Util.formStr(16,S("Z1"+riga+"02800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"02900000001")) {
                        testo = testo + "Col.29  (Imp. ENPDEDP)       " + Util.formStr(16,S("Z1"+riga+"02900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03000000001")) {
                        testo = testo + "Col.30  (Contr. ENPDEDP)     " + Util.formStr(16,S("Z1"+riga+"03000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03100000001")) {
                        testo = testo + "Col.31  (Riscatto)           " + Util.formStr(16,S("Z1"+riga+"03100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03200000001")) {
                        testo = testo + "Col.32  (Ricongiunzione)     " + Util.formStr(16,S("Z1"+riga+"03200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03300000001")) {
                        testo = testo + "Col.33  (Riscatto TFS)       " + Util.formStr(16,S("Z1"+riga+"03300000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03400000001")) {
                        testo = testo + "Col.34  (Mutuo)              " + Util.formStr(16,S("Z1"+riga+"03400000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03500000001")) {
                        testo = testo + "Col.35  (Prestito)           " + Util.formStr(16,S("Z1"+riga+"03500000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03600000001")) {
                        testo = testo + "Col.36  (Riscatto TFR)       " + Util.formStr(16,S("Z1"+riga+"03600000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03700000001")) {
                        testo = testo + "Col.37  (Sanzioni)           " + Util.formStr(16,S("Z1"+riga+"03700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03800000001")) {
                        testo = testo + "Col.38  (Contributo sospeso) " + Util.formStr(16,S("Z1"+riga+"03800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z1"+riga+"03900000001")) {
                        testo = testo + "Col.39  (Contr. conguaglio)  " + Util.formStr(16,S("Z1"+riga+"03900000001"),'L') + "\n";
                    }
                    // Blank line between rows.
                    testo = testo + "\n";
                }
            }
        }
        // Z3 gets the same absent/present header treatment as Z1.
        if (!dich.esisteQuadro("Z3"))
            testo = testo + "*** Quadro Z3 ***\n" +
                    "Non sono presenti prospetti Z3\n";
        else
            testo = testo + "*** Quadro Z3 ***\n\n" +
                    "Relativamente ai dati indicati nei quadri E1 sono stati \n" +
                    "compilati i seguenti righi:\n";
        if (dich.esisteQuadro("Z3")) {
            // Same row scan as Z1, bounded by the Z3 maximum.
            for (int i=1; i<=numMaxRighiZ3; i++) {
                riga = Util.formNum(3,i);
                if (dich.esisteQuadroRiga("Z3",riga)) {
                    testo = testo + "Quadro Z3 Rigo " + riga + "\n";
                    testo = testo + "Codice fiscale versante---- " + S("Z3"+riga+"00100000001")+"\n";
                    if (dich.esisteCampo("Z3" + riga + "00200000001")) {
                        testo = testo + "Codice INPDAP-------------- " + S("Z3"+riga+"00200000001")+"\n";
                    }
                    else testo = testo + "Codice INPDAP-------------- " + "     " + "\n";
                    if (dich.esisteCampo("Z3" + riga + "00300000001")) {
                        testo = testo + "Codice MEF----------------- " + S("Z3"+riga+"00300000001")+"\n";
                    }
                    else testo = testo + "Codice MEF----------------- " + "       " + "\n";
                    // Z3 prints column 4 (Fondo) in the header, but columns 5 and 6 never appear
                    // in this report.
                    testo = testo + "Fondo---------------------- " + S("Z3"+riga+"00400000001")+"\n";
                    if (dich.esisteCampo("Z3" + riga + "00700000001")) {
                        // The Z3 amount labels are also 29 characters wide. Here the value follows
                        // the label directly, with no separating space.
                        testo = testo + "Col. 7  (Tot.contr.car. lav.)" + Util.formStr(16,S("Z3"+riga+"00700000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "00800000001")) {
                        testo = testo + "Col. 8  (Tot.contr.car. dat.)" + Util.formStr(16,S("Z3"+riga+"00800000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "00900000001")) {
                        testo = testo + "Col. 9  (Quota reintegraz.)  " + Util.formStr(16,S("Z3"+riga+"00900000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01000000001")) {
                        testo = testo + "Col.10  (Quota decontrib.)   " + Util.formStr(16,S("Z3"+riga+"01000000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01100000001")) {
                        testo = testo + "Col.11  (Tot. vers TFR)      " + Util.formStr(16,S("Z3"+riga+"01100000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01200000001")) {
                        testo = testo + "Col.12  (Tot. rifusione)     " + Util.formStr(16,S("Z3"+riga+"01200000001"),'L') + "\n";
                    }
                    if (dich.esisteCampo("Z3" + riga + "01300000001")) {
                        testo = testo + "Col.13  (Tot. sanzioni)      " + Util.formStr(16,S("Z3"+riga+"01300000001"),'L') + "\n";
                    }
                    testo = testo + "\n";
                }
            }
        }
        // Never null. At minimum the text holds both section titles with their "no rows" lines.
        return testo;
    }
}
