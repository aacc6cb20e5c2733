/*
 * Read-only pair of a field code and its value, both as strings.
 */
package zallavo.IDTE.modINP;

public interface CampoIscritto {

    public String getCodice();
    
    public String getValore();
}
