package zallavo.IDRG.generale2005;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/**
 * Base dei programmi di controllo di una fornitura: stato dell'elaborazione, contatori delle
 * dichiarazioni, testata e chiusura del file diagnostici, controlli del record A.
 */
public abstract class MainGen {

	public static int ctrDichiarazioni = 0;		// dichiarazioni lette
	public static int ctrScartate = 0;			// dichiarazioni scartate per errori di struttura
	public static int ctrAccolte = 0;			// dichiarazioni con gravita' inferiore a 14
	public static boolean fornituraCorretta = true;

	protected Modello modello;
	protected String rigaString;				// record in elaborazione
	protected boolean fl_scrivi = false;		// true se si scrive il file da inviare
	protected Boolean multiDisk = Boolean.FALSE;
	protected boolean isBanchePosteAllowed = false;
	protected Filtro filtro;
	protected Dcm dcm;
	protected FileInputStream fileIn;
	protected String campoUtente = "";
	protected boolean autentica = false;		// true per scrivere versione e sigillo nella fornitura
	protected String mainException;
	public String stato = "";
	public Integer percentuale = Integer.valueOf(0);

	public abstract int caricaDichiarazione() throws IOException;

	public abstract String getVersione();

	public abstract String getData();

	public abstract void setCampoUtente();

	protected void initializeStaticFields() {
		ctrDichiarazioni = 0;
		ctrScartate = 0;
		ctrAccolte = 0;
		fornituraCorretta = true;
	}

	/** Prima riga del file diagnostici: codice fornitura, versione e data del programma. */
	protected void testataDiagnostici() throws IOException {
		String versioneData = Util.formStr(8, getVersione(), 'R') + Util.formStr(10, getData(), 'R');
		Diagnostici.scriviDiagnostici("0U" + Util.formStr(57, modello.getCodiceFornitura(), 'R') + Util.formStr(46, versioneData, 'R'));
	}

	/** Controlli del record A (il codice fornitura e' gia' verificato dal Filtro). */
	protected int elaboraRecordA() {
		setCampoUtente();
		return ((LiquidatoreOld) modello).liquidaTRecA();
	}

	/** Carica il record nella dichiarazione solo se i controlli lo ammettono. */
	protected int caricaRecord(int rc, boolean carica) throws IOException {
		if (carica)
			rc = Util.aggRc(rc, caricaDichiarazione());
		return rc;
	}

	/** Aggiorna la percentuale di avanzamento quando cresce; restituisce quella memorizzata. */
	protected int aggiornaPercentuale(Integer perc, int memPerc) {
		if (perc.intValue() > memPerc)
		{
			percentuale = perc;
			memPerc = perc.intValue();
		}
		return memPerc;
	}

	/** Conta la dichiarazione elaborata: accolta se di gravita' inferiore a 14. */
	protected void aggiornaCtrDich(int rc) {
		if (rc < 14)
			ctrAccolte++;
	}

	/** false se il B numero nB e' fra quelli delle dichiarazioni non ordinate trovate dal Filtro. */
	protected boolean controllaOrdDich(int nB, Vector noOrd) {
		return !noOrd.contains(Integer.valueOf(nB));
	}

	/**
	 * Il record Z da inviare: quello letto (rigaString, che resta invariato per il controllo dei
	 * totali) con i contatori dei record B, C e D delle dichiarazioni accolte.
	 */
	protected byte[] modRecZ(int[] ctr) {
		StringBuffer z = new StringBuffer(rigaString);
		for (int k = 0; k < 3; k++)
		{
			int da = Dcm.POS_CONTATORI_Z + k * Dcm.LUNG_CONTATORE_Z;
			z.replace(da, da + Dcm.LUNG_CONTATORE_Z, Util.formNum(Dcm.LUNG_CONTATORE_Z, ctr[k]));
		}
		return z.toString().getBytes();
	}

	/** Righe di chiusura del file diagnostici: dichiarazioni lette, accolte e scartate. */
	protected void scriviRecordChiusuraDiagnostica() throws IOException {
		Diagnostici.scriviDiagnostici("0****************" + Util.formStr(88, "DICHIARAZIONI LETTE    " + Util.formNum(7, ctrDichiarazioni), 'R'));
		Diagnostici.scriviDiagnostici("0****************" + Util.formStr(88, "DICHIARAZIONI ACCOLTE  " + Util.formNum(7, ctrAccolte), 'R'));
		Diagnostici.scriviDiagnostici("0****************" + Util.formStr(88, "DICHIARAZIONI SCARTATE " + Util.formNum(7, ctrDichiarazioni - ctrAccolte), 'R'));
	}

	/** Riscrive il file diagnostici (gia' chiuso) con il solo errore bloccante dato; restituisce 24. */
	protected int creaNuovoDgn(String codice) throws IOException {
		fornituraCorretta = false;
		testataDiagnostici();
		int rc = Diagnostici.DIA(0, 24, "0000000000000000", codice, "        ", "", "");
		scriviRecordChiusuraDiagnostica();
		Diagnostici.getFileDiagnostici().close();
		Diagnostici.setFileDiagnostici(null);
		return rc;
	}

	/** true finche' l'elaborazione non e' annullata. */
	public boolean getAnnulla() {
		// da riga di comando nessuno annulla l'elaborazione
		return true;
	}

	/** 0 se la fornitura e' corretta e tutte le dichiarazioni sono accolte, altrimenti 1. */
	public int getEsito() {
		return (fornituraCorretta && ctrAccolte == ctrDichiarazioni) ? 0 : 1;
	}

	public boolean getInternetValue() {
		return isInternetFile();
	}

	protected boolean isInternetFile() {
		// la base non pone condizioni: decide il programma della fornitura
		return true;
	}

	/**
	 * Chiama sull'oggetto il metodo pubblico con quel nome e parametri dei tipi degli argomenti
	 * (Boolean e Integer come boolean e int); restituisce il suo risultato.
	 */
	protected Object invokeMethodFrom(Object obj, String nome, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Class[] tipi = new Class[args.length];
		for (int k = 0; k < args.length; k++)
			tipi[k] = (args[k] instanceof Boolean) ? Boolean.TYPE : (args[k] instanceof Integer) ? Integer.TYPE : args[k].getClass();
		return obj.getClass().getMethod(nome, tipi).invoke(obj, args);
	}

	public void setMainException(String testo) {
		mainException = testo;
	}
}
