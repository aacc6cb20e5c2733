package zallavo.IDRG.generale2005;

import java.text.Normalizer;

/**
 * Confronto di un codice fiscale di persona fisica con i dati anagrafici: il costruttore calcola
 * il codice di ritorno (0 = coerente; 1 lunghezza, 2 caratteri, 3 carattere di controllo,
 * 4 mese o giorno non validi nel codice; 5 cognome, 6 nome, 7 data di nascita, 8 sesso,
 * 12 comune di nascita non corrispondenti).
 */
public class CF
{
	private static final String MESI = "ABCDEHLMPRST";
	private static final String OMOCODIA = "LMNPQRSTUV";
	private int cfCodiceRitorno;

	/**
	 * @param comune codice catastale del comune (o stato estero) di nascita
	 */
	public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso, String comune)
	{
		cfCodiceRitorno = controlla(cf.trim(), cognome, nome, anno.trim(), mese, giorno, sesso.trim().toUpperCase(),
			comune.trim().toUpperCase());
	}

	/**
	 * @param comune nome del comune di nascita, cercato nella tabella dei comuni con la sigla della
	 *            provincia; se non si trova vale come codice catastale
	 */
	public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso, String comune,
		String provincia)
	{
		this(cf, cognome, nome, anno, mese, giorno, sesso, codiceComune(comune, provincia));
	}

	public int getCfCodiceRitorno()
	{
		return cfCodiceRitorno;
	}

	/**
	 * Codice catastale del comune di nascita (caratteri 12-15) con le lettere dell'omocodia
	 * riportate a cifre
	 */
	public static String getCodiceCatastale(String cf)
	{
		return cf.substring(11, 12) + cifre(cf.substring(12, 15));
	}

	private static int controlla(String cf, String cognome, String nome, String anno, int mese, int giorno,
		String sesso, String comune)
	{
		if (cf.length() != 16)
			return 1;
		if (!cf.matches(Util.FORMATO_CF))
			return 2;
		if (Util.carattereControllo(cf) != cf.charAt(15))
			return 3;
		int meseCf = MESI.indexOf(cf.charAt(8)) + 1;
		int giornoCf = Integer.parseInt(cifre(cf.substring(9, 11)));
		if (meseCf == 0 || giornoCf < 1 || (giornoCf > 31 && giornoCf < 41) || giornoCf > 71)
			return 4;
		if (!cf.substring(0, 3).equals(codiceCognome(cognome)))
			return 5;
		if (!cf.substring(3, 6).equals(codiceNome(nome)))
			return 6;
		if (anno.length() < 2 || !cifre(cf.substring(6, 8)).equals(anno.substring(anno.length() - 2)) || meseCf != mese)
			return 7;
		boolean femmina = sesso.equals("F");
		if (!femmina && !sesso.equals("M"))
			return 8;
		if (giornoCf != (femmina ? giorno + 40 : giorno))
			// il giorno che tornerebbe con l'altro sesso indica un sesso errato
			return (giornoCf == (femmina ? giorno : giorno + 40)) ? 8 : 7;
		if (!getCodiceCatastale(cf).equals(comune))
			return 12;
		return 0;
	}

	// tre lettere del cognome: consonanti, poi vocali, poi X
	private static String codiceCognome(String cognome)
	{
		String[] cv = consonantiVocali(cognome);
		return (cv[0] + cv[1] + "XXX").substring(0, 3);
	}

	// tre lettere del nome: con quattro o piu' consonanti la prima, la terza e la quarta
	private static String codiceNome(String nome)
	{
		String[] cv = consonantiVocali(nome);
		if (cv[0].length() >= 4)
			return "" + cv[0].charAt(0) + cv[0].charAt(2) + cv[0].charAt(3);
		return (cv[0] + cv[1] + "XXX").substring(0, 3);
	}

	// [0] consonanti, [1] vocali del testo, in maiuscolo e senza accenti
	private static String[] consonantiVocali(String s)
	{
		s = Normalizer.normalize(s, Normalizer.Form.NFD).toUpperCase();
		StringBuffer cons = new StringBuffer(), voc = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ("AEIOU".indexOf(c) >= 0)
				voc.append(c);
			else if (c >= 'A' && c <= 'Z')
				cons.append(c);
		}
		return new String[] { cons.toString(), voc.toString() };
	}

	// lettere dell'omocodia (L=0 ... V=9) riportate a cifre
	private static String cifre(String s)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			int k = OMOCODIA.indexOf(s.charAt(i));
			sb.append((k >= 0) ? (char) ('0' + k) : s.charAt(i));
		}
		return sb.toString();
	}

	private static String codiceComune(String comune, String provincia)
	{
		String codice = ComuniProvincia.getCodCatastaleEAliquota(provincia, comune)[0];
		return (codice.length() == 0) ? comune : codice;
	}
}
