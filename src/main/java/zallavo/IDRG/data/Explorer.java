package zallavo.IDRG.data;

import java.util.StringTokenizer;

/**
 * Static helpers that read typed values from a tree by dotted path.
 */
public class Explorer
{
	/**
	 * Restituisce un int.
	 * @param elem	Applicativo
	 * @param path	Indica il tracciato coperto
	 * @return		Intero del valore, altrimenti lazy-values 0
	 * 
	 * @see zallavo.IDRG.data.DataElement#I()
	 */
	public static int getI(CompositeDataElement elem, String path)
	{
		// Only NullPointerException maps to the default, as when a map key is missing. Wrong-type
		// getters, bad indices and NumberFormatException propagate.
		try {
			return navigator(elem, path).I();
		} catch (NullPointerException e) {
			return 0;
		}
	}
	
	/**
	 * Restituisce una stringa di caratteri.
	 * @param elem
	 * @param path
	 * @return
	 */
	public static String getS(CompositeDataElement elem, String path)
	{
		try {
			return navigator(elem, path).S();
		} catch (NullPointerException e) {
			return "";
		}
	}
	
	/**
	 * Metodo statico.
	 * @param elem
	 * @param path
	 * @return
	 */
	public static float getF(CompositeDataElement elem, String path) {
		try {
			return navigator(elem, path).F();
		} catch (NullPointerException e) {
			return 0;
		}
	}
	/**
	 * Metodo statico
	 * @param elem
	 * @param path
	 * @return
	 */
	public static boolean getB(CompositeDataElement elem, String path) {
		try {
			return navigator(elem, path).B();
		} catch (NullPointerException e) {
			return false;
		}
	}
	
	/**
	 * Restituisce un valore di tipo long.
	 * @param elem
	 * @param path
	 * @return
	 */
	public static long getL(CompositeDataElement elem, String path) {
		try {
			return navigator(elem, path).L();
		} catch (NullPointerException e) {
			return 0;
		}
	}

	public static CompositeDataElement getComposite(CompositeDataElement elem, String path)
	{
		try {
			// A path that ends on a leaf throws ClassCastException, which is not caught here.
			return (CompositeDataElement)navigator(elem, path);
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Controlla che il percorso esista. Restituisce
	 * il riferimento all'elemento data specificato
	 * 
	 * @param elem
	 * @param path
	 * @return
	 */
	private static DataElement navigator(DataElement elem, String path)
	{
		// A: Local attribute
		StringTokenizer st = new StringTokenizer(path, ".");
		// After a token starting with "Lista" the next token must be an index. For example,
		// "ListaA.2.Campo" takes entry 2 of ListaA, then key Campo inside it.
		boolean isLista = false;
		// B: Find element in the path
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (isLista) {
				try {
					elem = elem.get(Integer.parseInt(token));
					isLista = false;
				} catch (NumberFormatException e) {
					throw new IllegalArgumentException("Path non corretto.");
				}
			} else {
				elem = elem.get(token);
			}
			// Checked after the lookup, so the list itself is fetched by key and only the
			// following token is read as an index.
			if (token.startsWith("Lista")) {
				isLista = true;
			}
		}
		// An empty path returns elem itself.
		return elem;
	}
	
	/**
	 * Meotod getParents.
	 * @param de
	 * @return String
	 */
	public static String getParents(DataElement de){
		// Builds a dotted path up to the element with id "Documento". For example, Campo under
		// Modello under Documento gives ".Modello.Campo", with a leading dot. A chain without
		// "Documento" reaches a null parent and throws NullPointerException.
		String path = de.getId();
		if (de.getId().equals("Documento")) {
			return "";
		}
		return getParents(de.getParent())+"."+path;
	}
}
