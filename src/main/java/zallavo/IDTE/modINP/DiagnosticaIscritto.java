/*
 * Exposes member-record diagnostics from a single vector shared by every instance, either by
 * iterator or as text.
 */
package zallavo.IDTE.modINP;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class DiagnosticaIscritto implements DatiDiagnostica {

    private class Itr implements IteratorDiagnostica {
        Iterator iterator = data.iterator();
        public boolean hasNext() {
            return iterator.hasNext();
        }
        /**
         * An element that is not a Diagnostico fails here with ClassCastException.
         */
        public Diagnostico next() {
            return (Diagnostico) iterator.next();
        }
    }
    
    /**
     * Static, so each new instance sees the same entries until the vector is cleared.
     */
    public static Vector data = new Vector();
    
    @Override
    public IteratorDiagnostica createIterator() {
        return new Itr();
    }
    
    
    @Override
    public String toString() {
        String out = "";
        // Builds one line per entry; an empty vector gives an empty string.
        Enumeration e = data.elements();
        while( e.hasMoreElements() ) {
            Diagnostico d = ( Diagnostico )e.nextElement();
            out += "Elemento: " + d.getCodiceCampo() + " err:" + d.getCodiceErrore() + " dic:" + d.getDichiarato() + " cal:" + d.getCalcolato() + "\n" ;
        }
        return out;
    }
}
