/*
 * Checks a set of member records against a declarant known only by tax code and period, and
 * collects diagnostics in the shared static vector of DiagnosticaIscritto. A blank record B
 * carries just the tax code and period. Controls are then loaded, each member record of the right
 * length is added to the declaration, and pre-liquidation and liquidation run once over the whole.
 */
package zallavo.IDTE.modINP;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Dcm;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.modINP.DichiarazioneINP05;
import zallavo.IDRG.modINP.ModelloINP05;
import zallavo.IDRG.resources.RecordParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class ControlloIscritto {

    public static DatiDiagnostica eseguiControllo(DatiIscritto datiIscritto) {
        // imposto il sistema di diagnostica per i componenti di BaseTelem
        BaseTelem.currentSystem = 5;
        // nuova diagnostica
        DatiDiagnostica di = new DiagnosticaIscritto();
        DiagnosticaIscritto.data.removeAllElements();//dopo l'istanza svuoto i dati static condivisi
        ModelloINP05 mod = new ModelloINP05();
        mod.setDichiarazione(new DichiarazioneINP05());
        // simulo un record B vuoto con CF su 2 e PERIODO su 15
        mod.setRecordB(new RecordParser(prepareEmptyRecB())) ;
        mod.getRecordB().impostaValore(datiIscritto.getCfDichiarante(), 2);
        mod.getRecordB().impostaValore(datiIscritto.getPeriodoRiferimento(), 15);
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
        // ciclo record x record campi
        IteratorIscritto i = datiIscritto.createIterator();
        // A record that fails the length check is skipped but leaves a diagnostic, so one bad
        // record does not stop the others from being processed.
        while (i.hasNext()) {
            String recordIscritto = i.next();
            if (accettaRecordIscritto(recordIscritto)) {
                mod.riempiDichiarazione(recordIscritto, 89);
            }
        }
        // operazioni di preliquida
        mod.preliquida();
        mod.liquida(true);
        return di;

    }
    
    /**
     * Accepts a record only when its length equals Dcm.LUNG_RECORD exactly; shorter or longer
     * records are reported through Diagnostici.DIA and rejected. A null record throws
     * NullPointerException.
     */
    private static boolean accettaRecordIscritto( String recordIscritto ) {
        if ( recordIscritto.length() != Dcm.LUNG_RECORD) {
            // se errore lo inscatolo in un diagnostico
            Diagnostici.DIA(0, 24, "****************", "1060", "", "", "", 0.0, "");
            return false ;
        }
        return true ;
    }

    private static Vector prepareEmptyRecB() {
        // Builds 63 empty fields, indices 0 to 62, so positions 2 and 15, which are set
        // afterwards, already exist.
        int recBSize = 63 ;
        Vector dataVect = new Vector();
        String strVuota = "" ;
        for (int i = 0 ; i < recBSize ; i++) {
            dataVect.addElement(strVuota);
        }
        return dataVect;
    }
    
}
