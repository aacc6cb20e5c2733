package zallavo.IDTE.modINP;

/**
 * Forward-only iteration over diagnostics. Call next only after hasNext returns true.
 */
public interface IteratorDiagnostica {
    boolean hasNext();
    Diagnostico next();
}
