package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Util;

/**
 * Gravita' dei diagnostici, anni dei modelli 2005 (redditi 2004) e codice di ritorno
 * complessivo dei controlli.
 */
public class Costanti {

    public static final int WARNING_CONTROLLI = 4;
    public static final int CONFERMA = 8;
    public static final int BLOCCANTE_NO_BP = 16;

    public static final int ANNO_RIFERIMENTO = 2004;
    public static final int ANNO_PRESENTAZIONE = 2005;

    // assistenza alla compilazione (sistemi 0 e 3), letta al caricamento della classe
    public static boolean ASSISTENZA = BaseTelem.currentSystem == 0 || BaseTelem.currentSystem == 3;

    // la gravita' massima segnalata finora
    public static int rc = 0;

    public static void aggiornaRC(int gravita) {
        rc = Util.aggRc(rc, gravita);
    }
}
