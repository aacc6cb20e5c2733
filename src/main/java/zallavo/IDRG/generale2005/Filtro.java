package zallavo.IDRG.generale2005;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Controllo preliminare della struttura di una fornitura, prima dell'elaborazione dei record.
 * Codici errore (bloccanti):
 * 1101 lunghezza del file non multipla della lunghezza del record (ammesso un solo byte in piu');
 * 1102 primo record non di tipo A, o record A non in testa;
 * 1103 ultimo record non di tipo Z, o record Z non in coda;
 * 1104 codice fornitura del record A diverso da quello atteso.
 * Una dichiarazione e' non ordinata quando i suoi record C e D non seguono l'ordine
 * C poi D, ciascuno per numero di modulo crescente: ne viene memorizzato il numero d'ordine del B.
 * I tipi record non previsti sono lasciati al programma di controllo (codice 1005).
 */
public class Filtro {

	private String codiceErrore = "";
	private int recLetti = 0;
	private long lFile;
	private int ctrRecB = 0;
	private Vector memNoOrd = new Vector();

	/** Il flag scrivi non cambia i controlli: la struttura e' la stessa con o senza file da inviare. */
	public Filtro(String nomeFile, String codFornitura, int lunghezza, boolean scrivi) throws IOException {
		lFile = new File(nomeFile).length();
		TelemInputStream in = new TelemInputStream(new FileInputStream(nomeFile));
		try
		{
			if (lFile % lunghezza > 1)
			{
				codiceErrore = "1101";
				return;
			}
			long nRecord = lFile / lunghezza;
			byte[] rec = new byte[lunghezza];
			String chiavePrec = "";
			while (in.read(rec) == lunghezza)
			{
				recLetti++;
				String riga = new String(rec);
				char tipo = riga.charAt(0);
				if ((recLetti == 1) != (tipo == 'A'))
					codiceErrore = "1102";
				else if ((recLetti == nRecord) != (tipo == 'Z'))
					codiceErrore = "1103";
				else if (tipo == 'A' && !riga.substring(15, 20).equals(codFornitura))
					codiceErrore = "1104";
				if (!codiceErrore.equals(""))
					return;
				if (tipo == 'B')
				{
					ctrRecB++;
					chiavePrec = "";
				}
				else if (tipo == 'C' || tipo == 'D')
				{
					// chiave di ordinamento: tipo record + numero modulo
					String chiave = tipo + riga.substring(17, 25);
					if (chiave.compareTo(chiavePrec) < 0 && !memNoOrd.contains(Integer.valueOf(ctrRecB)))
						memNoOrd.addElement(Integer.valueOf(ctrRecB));
					chiavePrec = chiave;
				}
			}
			// file vuoto o con il solo byte in piu'
			if (recLetti == 0)
				codiceErrore = "1102";
		}
		finally
		{
			in.close();
		}
	}

	/** "" se la struttura e' corretta, altrimenti il codice dell'errore bloccante. */
	public String getCodiceErrore() { return codiceErrore; }

	public int getRecLetti() { return recLetti; }

	public long getLFile() { return lFile; }

	public int getCtrRecB() { return ctrRecB; }

	/** I numeri d'ordine (da 1, Integer) dei record B delle dichiarazioni non ordinate. */
	public Vector getMemNoOrd() { return memNoOrd; }
}
