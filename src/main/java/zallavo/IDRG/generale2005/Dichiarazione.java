package zallavo.IDRG.generale2005;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Parte variabile di una dichiarazione: i campi (Campo) indicizzati dal codice di 16 caratteri
 * quadro + riga + colonna + modulo (es. "E0001001" + "00000001"), tenuti in ordine di codice.
 */
public class Dichiarazione {
	private TreeMap campi = new TreeMap();

	public Dichiarazione() {
	}

	/**
	 * Inserisce il campo al suo posto; un campo con lo stesso codice sostituisce il precedente
	 */
	public void addElementSort(Campo campo) {
		campi.put(campo.getCodice(), campo);
	}

	public void scriviValoreCampo(String codice, String valore) {
		Campo c = new Campo();
		c.setQuadro(codice.substring(0, 2));
		c.setRiga(codice.substring(2, 5));
		c.setColonna(codice.substring(5, 8));
		c.setNumModello(codice.substring(8, 16));
		c.setValore(valore);
		addElementSort(c);
	}

	/**
	 * Importo come testo (Util.format): senza decimali se intero, altrimenti due decimali con la virgola
	 */
	public void scriviValoreCampo(String codice, double valore) {
		scriviValoreCampo(codice, Util.format(valore));
	}

	/**
	 * Il codice non mostra cosa cambi il flag MEF (nessuno chiama inserisciCampo con MEF):
	 * il valore si scrive come negli altri casi.
	 */
	public void scriviValoreCampo(String codice, String valore, boolean MEF) {
		scriviValoreCampo(codice, valore);
	}

	/**
	 * Valore del campo, "" se assente
	 */
	public String prendiValoreCampo(String codice) {
		Campo c = (Campo) campi.get(codice);
		return (c == null) ? "" : c.getValore();
	}

	public boolean esisteCampo(String codice) {
		return campi.containsKey(codice);
	}

	public boolean esisteCampo(String quadro, String riga, String colonna, String modulo) {
		return esisteCampo(quadro + riga + colonna + modulo);
	}

	public boolean esisteQuadro(String quadro) {
		return !prefisso(quadro).isEmpty();
	}

	public boolean esisteQuadroModulo(String quadro, String modulo) {
		return ricavaCampi(quadro, null, null, modulo, true).size() > 0;
	}

	public boolean esisteQuadroRiga(String quadro, String riga) {
		return esisteQuadroRiga(quadro + riga);
	}

	/**
	 * @param quadroRiga quadro (2) + riga (3)
	 */
	public boolean esisteQuadroRiga(String quadroRiga) {
		return !prefisso(quadroRiga).isEmpty();
	}

	public boolean esisteQuadroRigaModello(String quadro, String riga, String modulo) {
		return ricavaCampi(quadro, riga, null, modulo, true).size() > 0;
	}

	/**
	 * @param codice quadro (2) + riga (3) + modulo (8)
	 */
	public boolean esisteQuadroRigaModello(String codice) {
		return esisteQuadroRigaModello(codice.substring(0, 2), codice.substring(2, 5), codice.substring(5));
	}

	/**
	 * TRUE se esistono tutte le colonne indicate della riga; con valorizzati anche non vuote
	 * (l'unico chiamante, quadro D0, passa true e poi legge e taglia i valori).
	 */
	public boolean esistenzaTuttiCampi(String quadro, String riga, String[] colonne, String modulo, boolean valorizzati) {
		for (int i = 0; i < colonne.length; i++) {
			Campo c = (Campo) campi.get(quadro + riga + colonne[i] + modulo);
			if (c == null || (valorizzati && c.getValore().trim().length() == 0))
				return false;
		}
		return true;
	}

	/**
	 * Numero del modulo piu' basso presente, 0 se la dichiarazione e' vuota
	 */
	public int firstModulo() {
		int min = 0;
		for (Iterator it = campi.values().iterator(); it.hasNext();) {
			int m = numero(((Campo) it.next()).getNumModello());
			if (min == 0 || m < min)
				min = m;
		}
		return min;
	}

	public int size() {
		return campi.size();
	}

	/**
	 * Numero della riga piu' alta del quadro nel modulo, 0 se nessuna
	 */
	public int maxRigaDaQuadroModulo(String quadro, String modulo) {
		int max = 0;
		Vector v = ricavaCampi(quadro, null, null, modulo, true);
		for (int i = 0; i < v.size(); i++)
			max = Math.max(max, numero(((Campo) v.elementAt(i)).getRiga()));
		return max;
	}

	/**
	 * Numero del modulo piu' alto del quadro, 0 se il quadro non c'e'
	 */
	public int maxModuliDaQuadro(String quadro) {
		int max = 0;
		for (Iterator it = prefisso(quadro).values().iterator(); it.hasNext();)
			max = Math.max(max, numero(((Campo) it.next()).getNumModello()));
		return max;
	}

	/**
	 * Elimina tutti i campi del quadro
	 */
	public void eliminaQuadro(String quadro) {
		prefisso(quadro).clear();
	}

	/**
	 * Campi che corrispondono a quadro, riga, colonna e modulo (null = qualsiasi), in ordine di
	 * codice. L'unico chiamante (StampaDic) passa true: il codice non mostra cosa cambi il flag.
	 */
	public Vector ricavaCampi(String quadro, String riga, String colonna, String modulo, boolean flag) {
		Vector v = new Vector();
		SortedMap tratto = (quadro == null) ? campi : prefisso(quadro);
		for (Iterator it = tratto.values().iterator(); it.hasNext();) {
			Campo c = (Campo) it.next();
			if ((riga == null || riga.equals(c.getRiga())) && (colonna == null || colonna.equals(c.getColonna()))
				&& (modulo == null || modulo.equals(c.getNumModello())))
				v.addElement(c);
		}
		return v;
	}

	// campi il cui codice comincia con il prefisso dato (vista sulla mappa)
	private SortedMap prefisso(String p) {
		return campi.subMap(p, p + '\uffff');
	}

	// numero di riga o di modulo, 0 se non numerico
	private static int numero(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
