package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.resources.ResourceLoader;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;


public class Liquidatore {

    /**
     * Eight-digit suffix for module 1. Appended to an 8-character code, it forms a 16-character
     * code, which S routes to doc.dich.
     */
    protected static final String mod1 = "00000001";

    static final int NOTFND = 0;
    static final int FOUND = 1;
    static final int ERROR = 2;


    /**
     * Keeps each loaded resource value as its raw string, which leggiRisorse then casts to String.
     */
    static class Loader extends ResourceLoader {

        final Liquidatore owner;

        protected Loader(Liquidatore liquidatore, Object data) {
            super(data);
            owner = liquidatore;
        }

        protected Object createValue(String value) {
            return value;
        }

    }

    /**
     * Stores computed values as strings. A missing key reads as "0", so leggiLong and leggiDouble
     * give 0, leggiBoolean gives false, aggiorna starts from zero and azzera restores the default.
     * Long.parseLong rejects text written by the double overloads, such as "3.0", so a key read
     * with leggiLong must be written only as long.
     */
    protected static class Calcolati extends Hashtable {

        final Liquidatore owner;

        protected Calcolati(Liquidatore liquidatore) {
            owner = liquidatore;
        }

        private String leggi(Object chiave) {
            String valore = (String) get(chiave);
            if (valore != null)
                return valore;
            else return "0";
        }

        public boolean leggiBoolean(Object chiave) {
            if (leggi(chiave).equals("true"))
                return true;
            else return false;
        }

        public double leggiDouble(Object chiave) {
            return Double.parseDouble(leggi(chiave));
        }

        public long leggiLong(Object chiave) {
            return Long.parseLong(leggi(chiave));
        }

        public void inserisci(Object chiave, boolean valore) {
            put(chiave, String.valueOf(valore));
        }

        public void inserisci(Object chiave, double valore) {
            put(chiave, String.valueOf(valore));
        }

        public void inserisci(Object chiave, long valore) {
            put(chiave, String.valueOf(valore));
        }

        public void aggiorna(Object chiave, double valore) {
            double oldValore = leggiDouble(chiave);
            inserisci(chiave, oldValore + valore);
        }

        public void aggiorna(Object chiave, long valore) {
            long oldValore = leggiLong(chiave);
            inserisci(chiave, oldValore + valore);
        }

        public void azzera(Object chiave) {
            remove(chiave);
        }
    }

    private Map calcolati = new Calcolati(this);
    private final String CF_contribuente;

    public Calcolati getCalcolati() {
        if (calcolati == null)
            return new Calcolati(this);
        else
            return (Calcolati) calcolati;
    }

    protected Vector componenti = new Vector();

    protected ContenutoDocumento doc;


    public boolean isAggiungibile = true;

    protected Hashtable risorse = null;

    public Liquidatore(ContenutoDocumento doc) {
        this.doc = doc;
        // Reads B2 through S, which needs doc, so doc must be assigned first. The value then tags
        // every diagnostic this node emits.
        CF_contribuente = S("B2");
    }

    /**
     * Children whose isAggiungibile is false, as Quadro sets for a quadro that is not to be
     * checked, are dropped here.
     */
    public void aggiungi(Liquidatore o) {
        if (o.isAggiungibile)
            componenti.addElement(o);
    }

    protected void controllaMoltiplicazione(String codice_campo, double calcolato, int rcErrore) {
        controllaMoltiplicazione(codice_campo, calcolato, rcErrore, 1);
    }

    /**
     * Rounds calcolato and reports 1018 when the declared value differs by more than tolleranza.
     * With the default of 1, declared 100 against 101.4 rounds to 101 and passes, while 102.6
     * rounds to 103 and fails.
     */
    protected void controllaMoltiplicazione(String codice_campo, double calcolato, int rcErrore, int tolleranza) {
        calcolato = Math.round(calcolato);
        if (Math.abs(L(codice_campo) - calcolato) > tolleranza)
            DIA(rcErrore, "1018", codice_campo, S(codice_campo), calcolato);
    }

    protected void controllaUguaglianza(String codice_campo, double calcolato, int rcErrore) {
        if (D(codice_campo) != calcolato)
            DIA(rcErrore, "1018", codice_campo, S(codice_campo), calcolato);
    }

    protected double D(String codice) {
        return Util.valoreDouble(S(codice));
    }


    protected void DIA(int rc, String coderr, String campo, String dichiarato) {
        Diagnostici.superDia(rc, CF_contribuente, coderr, campo, dichiarato,
                "", "0", "");
        Costanti.aggiornaRC(rc);
    }

    protected void DIA(int rc, String coderr, String campo, String dichiarato, double calcolato) {
        Diagnostici.superDia(rc, CF_contribuente, coderr, campo, dichiarato,
                Util.format(calcolato), "0", "");
        Costanti.aggiornaRC(rc);
    }

    protected void DIA(int rc, String coderr, String campo, String dichiarato, long calcolato) {
        Diagnostici.superDia(rc, CF_contribuente, coderr, campo, dichiarato,
                String.valueOf(calcolato), "0", "");
        Costanti.aggiornaRC(rc);
    }

    protected void DIA(int rc, String coderr, String campo, String dichiarato, long calcolato, long calcolato2) {
        Diagnostici.superDia(rc, CF_contribuente, coderr, campo, dichiarato,
                String.valueOf(calcolato), String.valueOf(calcolato2), "");
        Costanti.aggiornaRC(rc);
    }

    protected void DIA(int rc, String coderr, String campo, String dichiarato, String calcolato) {
        Diagnostici.superDia(rc, CF_contribuente, coderr, campo, dichiarato,
                calcolato, "0", "");
        Costanti.aggiornaRC(rc);
    }


    /**
     * Empty or non-numeric text, which Integer.parseInt rejects, reads as 0, the same way L
     * handles long.
     */
    protected int I(String codice) {
        String valore = S(codice);
        try {
            return Integer.parseInt(valore);
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Replaces risorse with a new table and loads file plus .res into it. On any exception it
     * returns ERROR, and keys that did not load read as empty.
     */
    protected int inizializzaRisorse(String file) {
        try {
            risorse = new Hashtable();
            new Loader(this, risorse).load(file + ".res");
            return FOUND;
        } catch (Exception e) {
            return ERROR;
        }
    }


    /**
     * Rounds to a whole value. Unlike the String overload, it sends the code to doc.dich with no
     * length or B check.
     */
    protected void inserisciCampo(String codice, double valore) {
        valore = Math.round(valore);
        if (BaseTelem.currentSystem == 0)
            doc.dich.scriviValoreCampo(codice, valore);
        else if (codice.charAt(0) == 'X' || codice.charAt(0) == 'Y' || codice.charAt(0) == 'Z')
            doc.dich.scriviValoreCampo(codice, valore);
    }

    /**
     * A 16-character code goes to doc.dich, a code starting with B goes to doc.recB at the parsed
     * index, and any other code is ignored.
     */
    protected void inserisciCampo(String codice, String valore) {

        if (BaseTelem.currentSystem == 0 || codice.charAt(0) == 'X' || codice.charAt(0) == 'Y' || codice.charAt(0) == 'Z') {

            if (codice.length() == 16)
                doc.dich.scriviValoreCampo(codice, valore);
            else if (codice.charAt(0) == 'B') {
                int indice = -1;
                try {
                    indice = Integer.parseInt(codice.substring(1, codice.length()));
                } catch (Exception e) {
                }
                doc.recB.impostaValore(valore, indice);
            }
        }
    }

    protected long L(String codice) {
        String valore = S(codice);
        try {
            return Long.parseLong(valore);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * risorse must first be set by inizializzaRisorse. A missing key yields an empty string.
     */
    protected String leggiRisorse(Object chiave) {
        if (risorse.get(chiave) != null)
            return (String) risorse.get(chiave);
        else return "";
    }


    public void liquida() {
        if (BaseTelem.currentSystem == 0)
            preliquidaComponente();
        for (int i = 0; i < componenti.size(); i++)
            ((Liquidatore) componenti.elementAt(i)).liquida();
        liquidaComponente();
    }


    protected void liquidaComponente() {
        return;
    }


    protected void preliquidaComponente() {
        return;
    }


    /**
     * Takes the number after the first three characters and renders it by range. "XX" + "B215"
     * gives 215, which becomes XXY plus formNum(2, 15), while 42 becomes XXB plus formNum(2, 42).
     */
    protected String restituisciCodiceCampo(String codiceCampo) {

        int progressivoCampo = Integer.parseInt(codiceCampo.substring(3, codiceCampo.length()));

        if (progressivoCampo < 100)
            return "XXB" + Util.formNum(2, progressivoCampo);
        else if ((progressivoCampo >= 100) && (progressivoCampo < 200))
            return "XXX" + Util.formNum(2, progressivoCampo - 100);
        else return "XXY" + Util.formNum(2, progressivoCampo - 200);
    }


    /**
     * Codes that are neither 16 characters long nor start with B, and B codes with a non-numeric
     * index, read as empty. recB values are trimmed.
     */
    protected String S(String codice) {
        if (codice.length() == 16) return doc.dich.prendiValoreCampo(codice);
        else if (codice.length() == 0) return "";
        else if (codice.charAt(0) == 'B') {
            int indice = -1;
            try {
                indice = Integer.parseInt(codice.substring(1, codice.length()));
            } catch (Exception e) {
                return "";
            }
            return doc.recB.prendiValore(indice).trim();
        } else return "";
    }






    // addendi: an 8-char field code followed by groups of sign ('+'/'-') and 8-char code;
    // returns the sum and the number of non-zero addends
    protected long[] sommaTolleranza(String addendi, String modello) {

        // modello is appended to each code before it is read. With values 10, 0 and 3 for "A+B-C",
        // the result is {7, 2}. Any sign other than '+' subtracts, and the loop bound skips a
        // trailing group shorter than 9 characters.
        long tolleranza = 0, parz = 0;

        long calcolato = L(addendi.substring(0, 8) + modello);
        if (calcolato != 0)
            tolleranza += 1;

        for (int i = 8; i + 9 <= addendi.length(); i += 9) {
            parz = L(addendi.substring(i + 1, i + 9) + modello);
            if (addendi.charAt(i) == '+') calcolato += parz;
            else
                calcolato -= parz;
            if (parz != 0)
                tolleranza += 1;
        }
        return new long[]{calcolato, tolleranza};
    }

}
