/*
 * Source of diagnostics, exposed only through a fresh iterator.
 */
package zallavo.IDTE.modINP;

public interface DatiDiagnostica {
    IteratorDiagnostica createIterator();
}
