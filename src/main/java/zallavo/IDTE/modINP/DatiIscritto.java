/*
 * Declarant tax code, reference period, supplier tax code and member records.
 */
package zallavo.IDTE.modINP;

public interface DatiIscritto {
    String getCfDichiarante();
    String getPeriodoRiferimento();
    String getCfFornitore();
    IteratorIscritto createIterator();
}
