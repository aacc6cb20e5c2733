/*
 * Runs the checks on one declarant record B string through ModelloINP05 and returns a view of the
 * diagnostics in the shared static vector of DiagnosticaDichiarante. The model is driven in a
 * fixed order: parse and fill record B, load the controls, run the fixed-form checks, then the
 * fixed-form pre-liquidation and the temporary liquidation. Failures while loading resources end
 * the call with a RuntimeException.
 */
package zallavo.IDTE.modINP;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.modINP.ModelloINP05;
import zallavo.IDRG.resources.RecordParser;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ControlloDichiarante {
    
    /**
     * Returns a view, not a copy: iterating it later reads whatever the shared vector holds at
     * that moment, so the clearing done by a later call also empties it.
     */
    public static DatiDiagnostica eseguiControllo(String recordB) {
        // imposto il sistema di diagnostica per i componenti di BaseTelem
        BaseTelem.currentSystem = 5;
        // nuova diagnostica
        DatiDiagnostica di = new DiagnosticaDichiarante();
        DiagnosticaDichiarante.data.removeAllElements();//dopo l'istanza svuoto i dati static condivisi
        ModelloINP05 mod = new ModelloINP05();
        mod.setRecordB(new RecordParser(recordB));
        // riempimento record B
                    try {
                        mod.riempiRecordB();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // FileNotFoundException has to be caught before its superclass
                        // IOException; both branches print the trace and rethrow unchecked with
                        // the same message.
                        throw new RuntimeException("Non trovo i file di risorse *.res \n" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new RuntimeException("Non trovo i file di risorse *.res \n" + e.getMessage());
                    }
                    // preparazione controlli
                    try {
                        mod.riempiControlli();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        throw new RuntimeException("Non trovo i file di risorse *.res \n" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new RuntimeException("Non trovo i file di risorse *.res \n" + e.getMessage());
                    }
                    // controlli fissa sul record B
                    mod.controllaFissaB();
                    // preliqui fissa sul record B
                    mod.preliquidaFissaB();
                    // liquida temporanea record B
                    mod.liquidaTRecB();
        return di;
    }
    
}
