/*
 * Holds one diagnostic, set only by the constructor and with no setters: field code, error code,
 * declared and computed values, and a numeric return code.
 */
package zallavo.IDTE.modINP;

public class Diagnostico {
    private int _rc;
    private String _codiceErrore;
    private String _codiceCampo;
    private String _dichiarato;
    private String _calcolato;
    /**
     * The parameters come in a different order from the field declarations; values, null included,
     * are stored without checks.
     */
    public Diagnostico( String codiceCampo, String codiceErrore, String dichiarato, String calcolato, int rc ) {
        _rc = rc;
        _codiceErrore = codiceErrore;
        _codiceCampo = codiceCampo;
        _dichiarato = dichiarato;
        _calcolato = calcolato;
    }
    public int getRc() {
        return _rc;
    }
    public String getCodiceErrore() {
        return _codiceErrore;
    }
    public String getCodiceCampo() {
        return _codiceCampo;
    }
    public String getDichiarato() {
        return _dichiarato;
    }
    public String getCalcolato() {
        return _calcolato;
    }
}
