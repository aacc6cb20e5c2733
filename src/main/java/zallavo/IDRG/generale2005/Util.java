package zallavo.IDRG.generale2005;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import zallavo.IDRG.resources.RecordParser;

/**
 * Funzioni statiche di servizio: formattazione di stringhe e numeri, controlli su date e codici
 * fiscali, presenza dei campi di un record, tabelle dei codici (risorse di testo nel package).
 */
public class Util
{
	// valori dei caratteri in posizione dispari (1a, 3a, ...) per il carattere di controllo del CF
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14,
		16, 10, 22, 25, 24, 23 };

	// forma di un codice fiscale di persona fisica; le cifre possono essere sostituite (omocodia)
	static final String FORMATO_CF = "[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]";

	private static Hashtable attivita, attivita2008, comparti, sottocomparti;

	/**
	 * Testo allineato in un campo di len caratteri: 'L' riempie a sinistra con spazi (testo a
	 * destra), 'R' riempie a destra; il testo piu' lungo viene troncato.
	 */
	public static String formStr(int len, String s, char lato)
	{
		if (s == null)
			s = "";
		if (s.length() >= len)
			return s.substring(0, len);
		StringBuffer sb = new StringBuffer();
		for (int i = s.length(); i < len; i++)
			sb.append(' ');
		return (lato == 'L') ? sb + s : s + sb;
	}

	/**
	 * Numero con zeri a sinistra fino a len cifre (non troncato se piu' lungo)
	 */
	public static String formNum(int len, long n)
	{
		StringBuffer sb = new StringBuffer(String.valueOf(n));
		while (sb.length() < len)
			sb.insert(0, '0');
		return sb.toString();
	}

	/**
	 * Come formNum(int, long); un testo vuoto o non numerico vale 0
	 */
	public static String formNum(int len, String s)
	{
		long n = 0;
		try {
			n = Long.parseLong(s.trim());
		} catch (Exception e) {
			n = 0;
		}
		return formNum(len, n);
	}

	/**
	 * Importo come testo: senza decimali se intero, altrimenti due decimali con la virgola
	 */
	public static String format(double d)
	{
		if (d == Math.rint(d))
			return String.valueOf((long) d);
		return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.HALF_UP).toString().replace('.', ',');
	}

	/**
	 * Valore numerico di un testo con virgola o punto decimale; vuoto o non valido vale 0
	 */
	public static double valoreDouble(String s)
	{
		try {
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (Exception e) {
			return 0.0;
		}
	}

	/**
	 * Arrotonda a n decimali (mezzo in su)
	 */
	public static double arrotondaDecimali(double d, int n)
	{
		return new BigDecimal(String.valueOf(d)).setScale(n, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Codice di ritorno aggiornato: il piu' grave dei due
	 */
	public static int aggRc(int rc, int nuovo)
	{
		return Math.max(rc, nuovo);
	}

	/**
	 * TRUE se il testo e' un numero: cifre, segno facoltativo, al piu' un separatore decimale
	 */
	public static boolean numerico(String s)
	{
		return s != null && s.matches("[+-]?[0-9]+([.,][0-9]+)?");
	}

	/**
	 * TRUE se il testo e' non vuoto e fatto solo di cifre
	 */
	public static boolean isNumericoAssoluto(String s)
	{
		if (s == null || s.length() == 0)
			return false;
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		return true;
	}

	/**
	 * TRUE se il campo non e' valorizzato: vuoto, solo spazi o solo zeri (campo numerico non compilato)
	 */
	public static boolean isNonValorizzato(String s)
	{
		if (s == null)
			return true;
		s = s.trim();
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) != '0')
				return false;
		return true;
	}

	/**
	 * TRUE se almeno un campo del record da 'da' ad 'a' (compresi) e' valorizzato
	 */
	public static boolean esisteAlmenoUnCampo(RecordParser rec, int da, int a)
	{
		return contaCampiPresenti(rec, da, a) > 0;
	}

	/**
	 * TRUE se almeno uno dei campi indicati del record e' valorizzato
	 */
	public static boolean esisteAlmenoUnCampo(RecordParser rec, int[] campi)
	{
		for (int i = 0; i < campi.length; i++)
			if (!isNonValorizzato(rec.prendiValore(campi[i])))
				return true;
		return false;
	}

	/**
	 * Numero dei campi valorizzati del record da 'da' ad 'a' (compresi)
	 */
	public static int contaCampiPresenti(RecordParser rec, int da, int a)
	{
		int n = 0;
		for (int i = da; i <= a; i++)
			if (!isNonValorizzato(rec.prendiValore(i)))
				n++;
		return n;
	}

	/**
	 * TRUE se ci sono tutti i campi del record da 'da' ad 'a' (compresi); con valorizzati devono
	 * anche essere valorizzati (non vuoti e non a zero).
	 */
	public static boolean esistenzaTuttiCampi(RecordParser rec, int da, int a, boolean valorizzati)
	{
		for (int i = da; i <= a; i++) {
			String v = rec.prendiValore(i);
			if (v.length() == 0 || (valorizzati && isNonValorizzato(v)))
				return false;
		}
		return true;
	}

	/**
	 * TRUE se la data ggmmaaaa e' una data di calendario valida
	 */
	public static boolean controlloData(String data)
	{
		if (data == null || data.length() != 8 || !isNumericoAssoluto(data))
			return false;
		int g = Integer.parseInt(data.substring(0, 2));
		int m = Integer.parseInt(data.substring(2, 4));
		int a = Integer.parseInt(data.substring(4, 8));
		return a > 0 && m >= 1 && m <= 12 && g >= 1 && g <= giorniMese(m, a);
	}

	/**
	 * TRUE se mmaaaa e' un mese e un anno validi
	 */
	public static boolean controlloMeseAnno(String meseAnno)
	{
		return meseAnno != null && meseAnno.length() == 6 && controlloData("01" + meseAnno);
	}

	/**
	 * TRUE se la data1 cade fra data2 e data3, estremi compresi (date ggmmaaaa); FALSE se una
	 * delle date non e' valida
	 */
	public static boolean isData1compresatraData2eData3(String data1, String data2, String data3)
	{
		if (!controlloData(data1) || !controlloData(data2) || !controlloData(data3))
			return false;
		String d1 = aaaammgg(data1);
		return d1.compareTo(aaaammgg(data2)) >= 0 && d1.compareTo(aaaammgg(data3)) <= 0;
	}

	/**
	 * TRUE se la data2 non precede la data1 (date ggmmaaaa, uguali comprese); FALSE se una delle
	 * due non e' valida
	 */
	public static boolean isData2maggioreData1(String data1, String data2)
	{
		if (!controlloData(data1) || !controlloData(data2))
			return false;
		return aaaammgg(data2).compareTo(aaaammgg(data1)) >= 0;
	}

	/**
	 * Data di oggi in formato ggmmaaaa
	 */
	public static String getDataCorrente()
	{
		return new SimpleDateFormat("ddMMyyyy").format(new Date());
	}

	/**
	 * Nome del file con l'estensione sostituita (o aggiunta se manca)
	 */
	public static String cambiaEstensione(String file, String estensione)
	{
		int punto = file.lastIndexOf('.');
		if (punto < Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')))
			punto = -1;
		return ((punto < 0) ? file : file.substring(0, punto)) + "." + estensione;
	}

	/**
	 * Versione senza punti: "1.0.15" -> "1015"
	 */
	public static String versionWithoutPoint(String versione)
	{
		return replaceString(versione, ".", "");
	}

	/**
	 * Data senza barre: "20/01/2010" -> "20012010"
	 */
	public static String dateWithoutSlash(String data)
	{
		return replaceString(data, "/", "");
	}

	/**
	 * Testo spezzato in righe di al piu' larghezza caratteri, separate da "\n"
	 */
	public static String accapo(int larghezza, String testo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < testo.length(); i += larghezza) {
			if (i > 0)
				sb.append('\n');
			sb.append(testo.substring(i, Math.min(testo.length(), i + larghezza)));
		}
		return sb.toString();
	}

	/**
	 * Sostituisce tutte le occorrenze di da con a
	 */
	public static String replaceString(String testo, String da, String a)
	{
		StringBuffer sb = new StringBuffer();
		int i = 0, j;
		while ((j = testo.indexOf(da, i)) >= 0) {
			sb.append(testo.substring(i, j)).append(a);
			i = j + da.length();
		}
		return sb.append(testo.substring(i)).toString();
	}

	/**
	 * Valore dello scaglione in cui cade il valore: scaglioni[i] e' il limite superiore (compreso)
	 * dello scaglione i, che vale valori[i]; uno scaglione 0 dopo il primo chiude la tabella e vale
	 * per tutto quello che supera il limite precedente. Oltre l'ultimo limite vale 0.
	 */
	public static double restituisciValoreIntervallo(double valore, double[] scaglioni, double[] valori)
	{
		for (int i = 0; i < scaglioni.length; i++)
			if ((i > 0 && scaglioni[i] == 0) || valore <= scaglioni[i])
				return valori[i];
		return 0;
	}

	/**
	 * Controllo formale del codice fiscale: 16 caratteri (persona fisica, anche con omocodia) o
	 * 11 cifre, con il carattere di controllo giusto
	 */
	public static boolean controlloCF(String cf)
	{
		if (cf == null)
			return false;
		if (cf.length() == 11 && isNumericoAssoluto(cf)) {
			int somma = 0;
			for (int i = 0; i < 10; i++) {
				int c = cf.charAt(i) - '0';
				if (i % 2 == 1) {
					c *= 2;
					if (c > 9)
						c -= 9;
				}
				somma += c;
			}
			return (10 - somma % 10) % 10 == cf.charAt(10) - '0';
		}
		return cf.length() == 16 && cf.matches(FORMATO_CF)
			&& carattereControllo(cf) == cf.charAt(15);
	}

	/**
	 * Carattere di controllo calcolato sui primi 15 caratteri di un codice fiscale di 16
	 */
	static char carattereControllo(String cf)
	{
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char c = cf.charAt(i);
			int v = (c >= '0' && c <= '9') ? c - '0' : c - 'A';
			somma += (i % 2 == 0) ? DISPARI[v] : v;
		}
		return (char) ('A' + somma % 26);
	}

	/**
	 * TRUE se il codice attivita' (ATECO 2002, punti ammessi) e' nella tabella attivita.txt
	 */
	public static boolean esisteCodAtt(String codice)
	{
		if (attivita == null)
			attivita = caricaTabella("attivita.txt");
		return attivita.containsKey(replaceString(codice.trim(), ".", ""));
	}

	/**
	 * TRUE se il codice attivita' (ATECO 2007, in uso dal 2008, punti ammessi) e' nella tabella attivita2008.txt
	 */
	public static boolean esisteCodAtt_2008(String codice)
	{
		if (attivita2008 == null)
			attivita2008 = caricaTabella("attivita2008.txt");
		return attivita2008.containsKey(replaceString(codice.trim(), ".", ""));
	}

	/**
	 * TRUE se il codice comparto e' nella tabella comparti.txt
	 */
	public static boolean esistecodiceComparto(String codice)
	{
		if (comparti == null)
			comparti = caricaTabella("comparti.txt");
		return comparti.containsKey(codice.trim());
	}

	/**
	 * TRUE se il codice sottocomparto e' nella tabella sottocomparti.txt
	 */
	public static boolean esistecodiceSottocomparto(String codice)
	{
		if (sottocomparti == null)
			sottocomparti = caricaTabella("sottocomparti.txt");
		return sottocomparti.containsKey(codice.trim());
	}

	/**
	 * Legge una tabella di codici dalle risorse del package (UTF-8): righe "CODICE;resto", salta
	 * righe vuote e commenti (#). Restituisce codice -> resto della riga.
	 */
	static Hashtable caricaTabella(String nome)
	{
		Hashtable t = new Hashtable();
		try {
			InputStream in = Util.class.getResourceAsStream(nome);
			BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String riga;
			while ((riga = br.readLine()) != null) {
				if (riga.trim().length() == 0 || riga.startsWith("#"))
					continue;
				int p = riga.indexOf(';');
				t.put((p < 0) ? riga.trim() : riga.substring(0, p).trim(), (p < 0) ? "" : riga.substring(p + 1));
			}
			br.close();
		} catch (IOException e) {
			throw new RuntimeException("Tabella " + nome + " non leggibile: " + e.getMessage());
		}
		return t;
	}

	// ggmmaaaa -> aaaammgg, per confrontare le date come testo
	private static String aaaammgg(String data)
	{
		return data.substring(4, 8) + data.substring(2, 4) + data.substring(0, 2);
	}

	private static int giorniMese(int m, int a)
	{
		if (m == 2)
			return (a % 4 == 0 && (a % 100 != 0 || a % 400 == 0)) ? 29 : 28;
		return (m == 4 || m == 6 || m == 9 || m == 11) ? 30 : 31;
	}
}
