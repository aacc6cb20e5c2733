package zallavo.IDTE.modINP;

/**
 * Yields records as raw strings. ControlloIscritto keeps only those of 1900 characters.
 */
public interface IteratorIscritto {
    boolean hasNext();
    String next();
}
