/*
 * Prints one taxpayer's declaration from a file of fixed 1900-character records into a text report
 * named after the codice fiscale. Callers are expected to run getDescrizioneArgomenti first, which
 * reads the model code from the first record and stores the input path. Then validaArgomenti
 * stores the upper-cased codice fiscale and, for two 770 models, the quadro and the percipiente.
 * After that, main runs caricaDichScelta to collect that taxpayer's B, C and studi records into
 * recordBmain, dichiarazione, listaRecordCFORDF and descStudi, and reruns the file through
 * caricaDichScelta770 for 770-type models. stampaDichScelta then writes the report through scrivi,
 * which opens the output lazily. Path, model and selection criteria live in static fields shared
 * by every instance, and errors travel as integer return codes.
 */
package zallavo.IDRG.utility;

import zallavo.IDRG.generale2005.Campo;
import zallavo.IDRG.generale2005.Dichiarazione;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.modICC.ModelloICC05;
import zallavo.IDRG.modINP.ModelloINP05;
import zallavo.IDRG.modITS.ModelloITS06;
import zallavo.IDRG.modRTS.ModelloRTS06;
import zallavo.IDRG.modSUC.ModelloSUC05;
import zallavo.IDRG.resources.RecordParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * StampaDic viene utilizzata per stampare le informazioni della dichiarazione
 * in input ( file tipo DICH).
 */

public class StampaDic {
	/**
	 * Length of every record. Both loaders stop at the first read that does not return a full
	 * record, and a file is accepted only if its length is an exact multiple of this or one byte
	 * more.
	 */
	private static int lRec = 1900;
	/**
	 * Path, model code, codice fiscale, quadro and percipiente are static, so the values set
	 * through the static setters before main creates its instance are the ones the loaders read.
	 */
	private static String percorsoNomeFile = new String();
	private Dichiarazione dichiarazione = new Dichiarazione();
	private RecordParser recordBmain;
	/**
	 * One parsed C record for each matching FORDF record, in file order; stampaDichScelta numbers
	 * them from 1.
	 */
	private Vector listaRecordCFORDF = new Vector();
	private static String modello = new String();
	private static String codFisc = new String();
	/**
	 * Last status code: 0 success, 1 bad file length, 2 file not found, 3 read error, 4 write
	 * error, 5 no B record loaded, 7 failure closing the output.
	 */
	private int rc = 0;
	/**
	 * Number of percipiente positions stored in the three arrays below; it grows across all E to H
	 * records of the first pass and is only ever incremented.
	 */
	private int numPerc = 0;
	private FileOutputStream fileOutput = null;
	/**
	 * Nome del file di Stampa Proprietà del file di stampa della dichiarazione
	 * da generare.
	 */
	private String nomeStampa = new String();
	private static String quadro = new String();
	private static String cfPerc = new String();
	/**
	 * Parallel arrays: entry n holds the quadro, rigo and module number of the n-th field whose
	 * value equals cfPerc. riempiRecordC770_2 walks them until the first null rigo, so unused
	 * slots must stay null; each array has 100 slots.
	 */
	private String QUADROPERC[] = new String[100];
	private String RIGOPERC[] = new String[100];
	private String MODULOPERC[] = new String[100];
	/**
	 * Raw Q to U records, kept for the studi di settore section whatever codice fiscale they
	 * carry.
	 */
	private Vector descStudi = new Vector();
	protected RecordParser recordCFORDF;

	/**
	 * Legge il file della dichiarazione e carica i record relativi al codice
	 * fiscale scelto.
	 */
	public int caricaDichScelta() {
		boolean cfInRecB = false;
		FileInputStream fileIn = null;
		try {
			byte[] rigabyte = new byte [lRec]; 
			int i = 0;
			boolean flagZ = false;
			fileIn = new FileInputStream(getPercorsoNomeFile());
			File file = new File(getPercorsoNomeFile());
			// Controlla lunghezza File
			if ((file.length() % lRec != 0) && (file.length() % lRec != 1)) {
				// Example: 3800 or 3801 bytes pass (remainder 0 or 1), while 3802 bytes return 1
				// before any record is read.
				fileIn.close();
				return 1;
			}

			// Bytes are decoded with the platform default charset, so the substring offsets below
			// match byte offsets only for a single-byte charset. On a file with one extra byte,
			// the final read returns 1 and ends the loop.
			i = fileIn.read(rigabyte);
			String rigastring = new String(rigabyte);
			while (i == lRec) {
				switch (rigastring.charAt(0)) {
					case 'A' :
						// The A record sets the model code from characters 15-19, overwriting the
						// value getDescrizioneArgomenti stored; that code decides below how C and
						// B records are routed.
						setModello(rigastring.substring(15, 20));
						break;
					case 'M' :
					case 'I' :
					case 'D' :
					case 'C' :
					case 'L' :
						// Positions 1-16 (1-11 for INP05, whose 12-16 hold the ente code) hold the
						// dichiarante's codice fiscale, compared trimmed against codFisc, which
						// validaArgomenti stores upper-cased; records of other taxpayers are skipped.
						if (rigastring.substring(1, getModello().equals("INP05") ? 12 : 17).trim().equals(getCodFisc()))
							if (getModello().equals("FORDF") )	
								riempiRecordCFORDF(rigastring);
							else
								riempiRecordC(rigastring, 89);
						break;
					case 'E' :
					case 'F' :
					case 'G' :
					case 'H' :
						// 770 records do not fill dichiarazione in this pass. riempiRecordC770
						// only notes where the percipiente's codice fiscale appears, for
						// caricaDichScelta770 to use.
						if (rigastring.substring(1, 17).trim().equals(getCodFisc()))
							riempiRecordC770(rigastring, 89);
						break;
					case 'B' :
						if (rigastring.substring(1, getModello().equals("INP05") ? 12 : 17).trim().equals(getCodFisc())) {
							// A later B record for the same codice fiscale replaces the earlier
							// one.
							riempiRecordB(rigastring);
							cfInRecB = getRecordBmain() != null;
						}
						break;
					case 'Q' :
					case 'R' :
					case 'S' :
					case 'T' :
					case 'U' :
						// Stored without any codice fiscale check.
						descStudi.addElement(rigastring);
						break;
					default :
						break;
				}
				i = fileIn.read(rigabyte);
				rigastring = new String(rigabyte);
			} // fine while
			fileIn.close();
		}
		catch (FileNotFoundException e) {
			return 2;
		} catch (IOException e) {
			try {
				fileIn.close();
			} catch (IOException e2) {
			}
			// Records parsed before the read error stay loaded in this instance.
			return 3;
		}

		// A file without a B record for codFisc, or whose B record riempiRecordB does not load for
		// the model, returns 5, even if C records were already added.
		if (cfInRecB)
			return 0;
		else
			return 5;

	}
	/**
	 * Rilegge il file della dichiarazione caricando i record 770 secondo
	 * quadro e codice fiscale del percipiente.
	 */
	public int caricaDichScelta770() {
		// Second pass over the same file. It has to follow caricaDichScelta, because
		// riempiRecordC770_2 selects fields using the percipiente positions that the first pass
		// stored in QUADROPERC, RIGOPERC and MODULOPERC.
		FileInputStream fileIn = null;
		try {
			byte[] rigabyte = new byte [lRec]; 
			int i = 0;
			boolean flagZ = false;
			fileIn = new FileInputStream(getPercorsoNomeFile());
			File file = new File(getPercorsoNomeFile());
			// Controlla lunghezza File
			if ((file.length() % lRec != 0) && (file.length() % lRec != 1)) {
				fileIn.close();
				return 1;
			}

			i = fileIn.read(rigabyte);
			String rigastring = new String(rigabyte);
			while (i == lRec) {
				switch (rigastring.charAt(0)) {
					case 'E' :
					case 'F' :
					case 'G' :
					case 'H' :
						if (rigastring.substring(1, 17).trim().equals(getCodFisc()))
							riempiRecordC770_2(rigastring, 89);
						break;
					default :
						break;
				}
				i = fileIn.read(rigabyte);
				rigastring = new String(rigabyte);
			} // fine while
			fileIn.close();
		}
		catch (FileNotFoundException e) {
			return 2;
		} catch (IOException e) {
			try {
				fileIn.close();
			} catch (IOException e2) {
			}
			return 3;
		}

		// Unlike the first pass there is no B-record check, so 0 comes back even when no field was
		// added.
		return 0;

	}
	/**
	 * @return java.lang.String
	 */
	public static String getCfPerc() {
		return cfPerc;
	}
	/**
	 * Get method for Property CodFisc.
	 * 
	 * @return java.lang.String
	 */
	public static String getCodFisc() {
		return codFisc;
	}
	/**
	 * Inizio sezione Argomenti
	 */
	public static Vector getDescrizioneArgomenti(String filein) {
		// Only the first record is read, and the file is closed right after. The model code at
		// characters 15-19 and the path are stored statically for validaArgomenti and
		// caricaDichScelta.
		try {
			byte[] rigabyte = new byte [lRec]; 
			int i = 0;
			Vector v = new Vector();
			FileInputStream fileIn = new FileInputStream(filein);
			
			i = fileIn.read(rigabyte);
			fileIn.close();
			String rigastring = new String(rigabyte);
			String mod = rigastring.substring(15, 20);
			setModello(mod);
			setPercorsoNomeFile(filein);
			
			// Each label names one argument the caller must supply, in order; a model code not
			// listed here yields an empty vector.
			if (mod.equals("SCE05") || (mod.equals("SCS05")))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U5005"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U6105"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("73005"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("UNI05"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U6005"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("CNM05"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("IVA05"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("INP05"))
				v.addElement("Codice Fiscale Dichiarazione");
			// 770 models ask for three arguments: codice fiscale, quadro and percipiente codice
			// fiscale. validaArgomenti stores the second and third only for 77005 and 77S05.
			if (mod.equals("77005")) {
				v.addElement("Codice Fiscale Dichiarazione");
				v.addElement("Quadro");
				v.addElement("Codice Fiscale Percipiente");
			}
			if (mod.equals("77S05")) {
				v.addElement("Codice Fiscale Dichiarazione");
				v.addElement("Quadro");
				v.addElement("Codice Fiscale Percipiente");
			}
			if (mod.equals("CAP04"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("77004")) {
				v.addElement("Codice Fiscale Dichiarazione");
				v.addElement("Quadro");
				v.addElement("Codice Fiscale Percipiente");
			}
			if (mod.equals("77S04")) {
				v.addElement("Codice Fiscale Dichiarazione");
				v.addElement("Quadro");
				v.addElement("Codice Fiscale Percipiente");
			}
			if (mod.equals("UNI04"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("73004"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U5004"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U6004"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U6104"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("SCE04") || (mod.equals("SCS04")))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("FORDF"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("IVC04"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("IVA04"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("ELI04"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("ELP04"))
				v.addElement("Codice Fiscale Dichiarazione");
			// Modello 770/2002
			if (mod.equals("77002")) {
				v.addElement("Codice Fiscale Dichiarazione");
				v.addElement("Quadro");
				v.addElement("Codice Fiscale Percipiente");
			}
			if (mod.equals("77S02")) {
				v.addElement("Codice Fiscale Dichiarazione");
				v.addElement("Quadro");
				v.addElement("Codice Fiscale Percipiente");
			}
			if (mod.equals("UNI02"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("73002"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U5002"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U6002"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("U6102"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("SCE02") || (mod.equals("SCS02")))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("IVA02"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("ELI02"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("ELP02"))
				v.addElement("Codice Fiscale Dichiarazione");
			if (mod.equals("DEF04"))
				v.addElement("Codice Fiscale Dichiarazione");
			return v;
		} catch (Exception e) {
			// Any failure, such as a missing file, returns null instead of a vector.
			return null;
		}
	}
	/**
	 * Get method for Property Dichiarazione.
	 * 
	 * @return zallavo.IDRG.generale2005.Dichiarazione
	 */
	public zallavo.IDRG.generale2005.Dichiarazione getDichiarazione() {
		return dichiarazione;
	}
	/**
	 * Get method for Property FileOutput.
	 * 
	 * @return java.io.FileOutputStream
	 */
	public java.io.FileOutputStream getFileOutput() throws IOException {
		// The output file is opened on first use with whatever nomeStampa holds then, so the name
		// has to be set before the first scrivi. If opening fails the error is printed and thrown
		// as an IOException.
		if (fileOutput == null) {
			try {
				fileOutput = new java.io.FileOutputStream(getNomeStampa());
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating fileOutput property.");
				throw new IOException(ivjExc.getMessage());
			}
		}
		return fileOutput;
	}
	/**
	 * @return java.lang.String
	 */
	public static String getModello() {
		return modello;
	}
	/**
	 * Get method for Property NomeStampa.
	 * 
	 * @return java.lang.String
	 */
	public java.lang.String getNomeStampa() {
		return nomeStampa;
	}
	/**
	 * Get method for Property PercorsoNomeFile.
	 * 
	 * @return java.lang.String
	 */
	public static String getPercorsoNomeFile() {
		return percorsoNomeFile;
	}
	/**
	 * @return java.lang.String
	 */
	public static String getQuadro() {
		return quadro;
	}
	public int getRc() {
		return rc;
	}
	public RecordParser getRecordBmain() {
		return recordBmain;
	}

	public Vector getRecordCFORDFmain() {
		return listaRecordCFORDF;
	}

	/**
	 * Index is zero-based over listaRecordCFORDF; an index outside 0..size-1 throws, as
	 * Vector.elementAt does.
	 */
	public RecordParser getRecordCFORDFmain(int index) {
		return (RecordParser) listaRecordCFORDF.elementAt(index);
	}
	/**
	 * Returns the status of the first failing step: caricaDichScelta's code, caricaDichScelta770's
	 * code, stampaDichScelta's 4, or 7 when closing the output fails. It returns 0 on success.
	 */
	public static int main(String[] args) {

		// A fresh instance starts with an empty dichiarazione and empty lists; the selection
		// criteria come from the static fields set beforehand.
		StampaDic sd = new StampaDic();
		// Lettura File dichiarazione
		sd.setRc(sd.caricaDichScelta());
		if (sd.getRc() != 0)
			return sd.getRc();


		// Modelli per i quali vanno ricaricati i record 770
		String dicTipo770[] =
			{
				"77002",
				"77S02",
				"U6002",
				"U6102",
				"U5002",
				"UNI02",
				"77003",
				"77S03",
				"U6003",
				"U6103",
				"U5003",
				"UNI03",
				"77004",
				"77S04",
				"U6004",
				"U6104",
				"U5004",
				"UNI04",
				"77005",
				"77S05",
				"U6005",
				"U6105",
				"U5005",
				"UNI05" };

		boolean esiste = false;
		// The second 770 pass runs only if the current model code appears in this list, so models
		// such as FORDF, ICC05 or INP05 skip it.
		for (int i = 0; i < dicTipo770.length; i++)
			if (modello.equals(dicTipo770[i])) {
				esiste = true;
				break;
			}

		if (esiste)
			sd.setRc(sd.caricaDichScelta770());


		// The output is named after the codice fiscale in the input file's folder: for
		// "C:\dati\dich.dat" it becomes "C:\dati\" + codFisc + ".wri". Without a backslash the
		// folder of the input file is used.
		int posBarra = getPercorsoNomeFile().lastIndexOf("\\");
		if (posBarra >= 0)
			sd.setNomeStampa(
				getPercorsoNomeFile().substring(0, posBarra) + "\\" + getCodFisc() + ".wri");
		if (posBarra < 0)
			sd.setNomeStampa(new File(new File(getPercorsoNomeFile()).getAbsoluteFile().getParentFile(), getCodFisc() + ".wri").getPath());
		// A failure of the second pass returns here, before anything has opened the output file.
		if (sd.getRc() != 0)
			return sd.getRc();

		// Stampa della dichiarazione
		sd.setRc(sd.stampaDichScelta());
		// stampaDichScelta may have opened the output before failing, so the field is tested
		// directly; calling getFileOutput here would create the file.
		if (sd.getRc() != 0) {
			try {
				if (sd.fileOutput != null)
					sd.fileOutput.close();
			} catch (IOException e) {
			}
			return sd.getRc();
		}

		try {
			// On success getFileOutput returns the stream opened by the first scrivi, and a
			// failure to close it maps to 7.
			sd.getFileOutput().close();
		} catch (Exception e) {
			return 7;
		}
		return 0;
	}
	public void riempiRecordB(String riga) {
		// Only these five model codes load a B record. For any other model recordBmain is left
		// untouched, which makes caricaDichScelta return 5.
		if (StampaDic.getModello().equals("ICC05")) {
			ModelloICC05 m = new ModelloICC05();
			m.setRecordB(new RecordParser(riga));
			try {
				m.riempiRecordB();
			} catch (IOException e) {
				// A fill error is only printed; whatever the model's getRecordB returns is still
				// stored below.
				System.out.println("Errore nel riempimento Record B");

			}
			setRecordBmain(m.getRecordB());
			m = null;
		}

		if (StampaDic.getModello().equals("SUC05")) {
			ModelloSUC05 m = new ModelloSUC05();
			m.setRecordB(new RecordParser(riga));
			try {
				m.riempiRecordB();
			} catch (IOException e) {
				System.out.println("Errore nel riempimento Record B");

			}
			setRecordBmain(m.getRecordB());
			m = null;
		}

		if (StampaDic.getModello().equals("INP05")) {
			ModelloINP05 m = new ModelloINP05();
			m.setRecordB(new RecordParser(riga));
			try {
				m.riempiRecordB();
			} catch (IOException e) {
				System.out.println("Errore nel riempimento Record B");

			}
			setRecordBmain(m.getRecordB());
			m = null;
		}
		if (StampaDic.getModello().equals("RTS06")) {
			ModelloRTS06 m = new ModelloRTS06();
			m.setRecordB(new RecordParser(riga));
			try {
				m.riempiRecordB();
			} catch (IOException e) {
				System.out.println("Errore nel riempimento Record B");

			}
			setRecordBmain(m.getRecordB());
			m = null;
		}	
		if (StampaDic.getModello().equals("ITS06")) {
			ModelloITS06 m = new ModelloITS06();
			m.setRecordB(new RecordParser(riga));
			try {
				m.riempiRecordB();
			} catch (IOException e) {
				System.out.println("Errore nel riempimento Record B");
			}
			setRecordBmain(m.getRecordB());
			m = null;
		}
	}
	public int riempiRecordC(String recordC, int lfissa) {
		String datiCampo = new String();
		Campo mioCampo = new Campo();

		String vincoli = "";
		String codiceDa6 = "";

		int rc = 0;
		int valore_s = 0;

		boolean flagBuco = false;

		int j;
		// Field layout: up to 75 slots of 24 characters each, starting at lfissa (89). Each slot
		// holds quadro 2, rigo 3, colonna 3 and value 16 characters, and the module number comes
		// from characters 17-24 of the record.
		int i = lfissa;

		// With lfissa 89, the last slot (j=74) starts at 89+74*24=1865 and ends at 1889, inside
		// the 1900-character record. The 75-slot limit therefore ends the loop before the i bound
		// does.
		for (j = 0; i < 1901 && j < 75; i = i + 24, j++) {

			mioCampo.setNumModello(recordC.substring(17, 25));
			mioCampo.setQuadro(recordC.substring(i, i + 2));
			mioCampo.setRiga(recordC.substring(i + 2, i + 5));
			mioCampo.setColonna(recordC.substring(i + 5, i + 8));
			mioCampo.setValore(recordC.substring(i + 8, i + 24).trim());

			/*
			 *      Costruzione del codice di 6 caratteri 
			 *      formato da quadro, riga, colonna     quindi + modulo
			 */
			codiceDa6 =
				mioCampo.getQuadro() + mioCampo.getRiga() + mioCampo.getColonna();
			codiceDa6 = codiceDa6 + mioCampo.getNumModello();

			// Salta i campi con quadro vuoto
			if (mioCampo.getQuadro().trim().length() != 0) {
				getDichiarazione().addElementSort(mioCampo);
				// A new Campo is made only after one is passed to addElementSort; skipped slots
				// overwrite the same object.
				mioCampo = new Campo();
			}
		} // fine for


		// rc is never changed, so the result is always 0.
		return rc;
	} //Fine Method riempiRecordC()
	public int riempiRecordC770(String recordC, int lfissa) {
		String datiCampo = new String();
		Campo mioCampo = new Campo();

		String vincoli = "";
		String codiceDa6 = "";

		int rc = 0;
		int valore_s = 0;

		boolean flagBuco = false;

		int j = 0;
		int i = lfissa;

		// Prende i campi della Stringa fino alla fine

		for (; i <= 1901 && j < 75; i = i + 24, j++) {

			// Slots are walked exactly as in riempiRecordC, but nothing is added to dichiarazione
			// here.
			mioCampo.setNumModello(recordC.substring(17, 25));
			mioCampo.setQuadro(recordC.substring(i, i + 2));
			mioCampo.setRiga(recordC.substring(i + 2, i + 5));
			mioCampo.setColonna(recordC.substring(i + 5, i + 8));
			mioCampo.setValore(recordC.substring(i + 8, i + 24).trim());

			/*
			 *      Costruzione del codice di 6 caratteri 
			 *      formato da quadro, riga, colonna     quindi + modulo
			 */
			codiceDa6 =
				mioCampo.getQuadro() + mioCampo.getRiga() + mioCampo.getColonna();
			codiceDa6 = codiceDa6 + mioCampo.getNumModello();

			// Memorizza quadro, rigo e modulo dove compare il codice fiscale del percipiente
			if ( (!mioCampo.getRiga().equals("001"))
				&& (mioCampo.getColonna().equals("001"))
				&& (mioCampo.getValore().equals(getCfPerc()))
				&& (mioCampo.getValore().trim().length() != 0)
				) {

				// A match needs colonna 001, a rigo other than 001 and a value equal to cfPerc.
				// The non-empty test keeps blank slots from matching when cfPerc is empty.
				// Example: cfPerc found in quadro SC, rigo 003 stores SC, 003 and that slot's
				// module number at index numPerc.
				QUADROPERC[numPerc] = mioCampo.getQuadro();
				RIGOPERC[numPerc] = mioCampo.getRiga();
				MODULOPERC[numPerc] = mioCampo.getNumModello();

				// numPerc keeps counting across every call for the whole file.
				numPerc = numPerc + 1;

			}

		} // fine for


		// Always returns 0.
		return rc;
	} //Fine Method riempiRecordC770()
	public int riempiRecordC770_2(String recordC, int lfissa) {
		String datiCampo = new String();
		Campo mioCampo = new Campo();

		String vincoli = "";

		int rc = 0;
		int valore_s = 0;
		int j = 0;
		int indicePerc = 0;
		boolean flagBuco = false;


		/*
		        Criteri di selezione: quadro o cod.perc. possono essere vuoti
		        |Quadro |Cod.Perc.|         
		comb 0| null  |   null  |
		     1| quadro| null    |  
		     2| null  | cod.perc|
		     3| quadro| cod.perc|
		*/

		int comb = 0;
		// comb adds 1 for a non-blank quadro and 2 for a non-blank cfPerc, giving the row numbers
		// of the table above; both values were upper-cased by validaArgomenti.
		if (getQuadro().trim().length() != 0)
			comb++;
		if (getCfPerc().trim().length() != 0)
			comb = comb + 2;

		boolean flaguscita = true;

		// For comb 0 or 1 the record is scanned once. For 2 or 3 it is scanned once per stored
		// percipiente position, with indicePerc advancing after each pass.
		while (flaguscita) {
			j = 0;
			int i = lfissa;
			while (i <= 1901 && j < 75) {

				mioCampo.setNumModello(recordC.substring(17, 25));
				mioCampo.setQuadro(recordC.substring(i, i + 2));
				mioCampo.setRiga(recordC.substring(i + 2, i + 5));
				mioCampo.setColonna(recordC.substring(i + 5, i + 8));
				mioCampo.setValore(recordC.substring(i + 8, i + 24).trim());

				/*
				 *      Costruzione del codice di 6 caratteri 
				 *      formato da quadro, riga, colonna     quindi + modulo
				 */
				String codiceDa6 =
					mioCampo.getQuadro() + mioCampo.getRiga() + mioCampo.getColonna();
				codiceDa6 = codiceDa6 + mioCampo.getNumModello();

				switch (comb) {

					case 0 :

						if ((mioCampo.getQuadro().trim().length() != 0)) {
							getDichiarazione().addElementSort(mioCampo);
							mioCampo = new Campo();
						}
						break;

					case 1 :

						// The raw two-character quadro of the slot is compared untrimmed with the
						// requested quadro, so a requested SC matches only slots whose quadro is
						// exactly SC.
						if ((mioCampo.getQuadro().equals(getQuadro()))) {
							getDichiarazione().addElementSort(mioCampo);
							mioCampo = new Campo();
						}
						break;

					case 2 :
						// Takes every column of the row where the percipiente appeared. For a
						// stored position SC/003 in some module, all slots with quadro SC, rigo
						// 003 and that module are added, whatever their colonna.
						if ((mioCampo.getRiga().equals(RIGOPERC[indicePerc]))
							&& (mioCampo.getNumModello().equals(MODULOPERC[indicePerc]))
							&& (mioCampo.getQuadro().equals(QUADROPERC[indicePerc]))) {
							getDichiarazione().addElementSort(mioCampo);
							mioCampo = new Campo();
						}
						break;

					case 3 :
						// Same as case 2, but the stored position's quadro must also equal the
						// requested quadro, so positions found in other quadri add nothing.
						if ((mioCampo.getRiga().equals(RIGOPERC[indicePerc]))
							&& (mioCampo.getNumModello().equals(MODULOPERC[indicePerc]))
							&& (mioCampo.getQuadro().equals(getQuadro()))
							&& (mioCampo.getQuadro().equals(QUADROPERC[indicePerc]))) {
							getDichiarazione().addElementSort(mioCampo);
							mioCampo = new Campo();
						}
						break;
					default :
						break;
				}

				i = i + 24;
				j++;


			} // fine while

			indicePerc++;
			if (comb <= 1)
				flaguscita = false;
			else {
				// The loop ends at the first null rigo. With no stored positions, one pass runs
				// against the null entry 0, where equals(null) is false, so nothing is added;
				// indicePerc 1 then ends the loop.
				if (RIGOPERC[indicePerc] == null)
					flaguscita = false;
			}
		}

		return rc;

	} //Fine Method riempiRecordC770_2()

	public void riempiRecordCFORDF(String riga) {

		try {
			// The FOR model class is loaded by name, so it only needs to be on the classpath at
			// run time. If it or any of its three methods is missing, the catch below prints the
			// error and no record is appended.
			Class forClass = Class.forName("zallavo.IDTE.modFOR.ModelloFOR04");
			Object forInstance = forClass.newInstance();
			
			Class[] cs = new Class[1];
			// The RecordParser Class object is looked up once and then reused from the static
			// recordParserClass.
			Class c = recordParserClass;
			if (c == null) {
				try {
					c =
						Class.forName("zallavo.IDRG.resources.RecordParser");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				recordParserClass = c;
			}
			cs[0] = c;
			// Call order matters: setRecordC hands over the raw record, riempiRecordC fills it,
			// and getRecordC returns the result that is appended to listaRecordCFORDF.
			Method met = forClass.getMethod("setRecordC", cs);
			met.invoke(forInstance, new Object[] { new RecordParser(riga)});
				

			met =forClass.getMethod("riempiRecordC", null);
			met.invoke(forInstance, null);
		
			met =forClass.getMethod("getRecordC", null);
			RecordParser rec =(RecordParser)met.invoke(forInstance, null);
			
			setRecordCFORDFmain(rec);
		} catch (Exception e) {
			System.out.println("Errore nel riempimento Record C");
			e.printStackTrace();
		}
	}

	public void scrivi(String record) throws IOException {
		// Each call adds one newline, so passing two newlines produces three line breaks. The text
		// is encoded with the platform default charset.
		record = record + "\n";
		getFileOutput().write(record.getBytes());
	}
	/**
	 * @param string
	 */
	public static void setCfPerc(String string) {
		cfPerc = string;
	}
	/**
	 * Set the CodFisc property value.
	 * 
	 * @param CodFisc
	 * @see #getCodFisc
	 */
	public static void setCodFisc(String CodFisc) {
		codFisc = CodFisc;
	}
	/**
	 * Set the Dichiarazione property value.
	 * 
	 * @param Dichiarazione
	 *            zallavo.IDRG.generale2005.Dichiarazione
	 * @see #getDichiarazione
	 */
	public void setDichiarazione(
		zallavo.IDRG.generale2005.Dichiarazione Dichiarazione) {
		dichiarazione = Dichiarazione;
	}
	/**
	 * Set the FileOutput property value.
	 * 
	 * @param FileOutput
	 *            java.io.FileOutputStream
	 * @see #getFileOutput
	 */
	public void setFileOutput(java.io.FileOutputStream FileOutput) {
		fileOutput = FileOutput;
	}
	/**
	 * @param string
	 */
	public static void setModello(String string) {
		modello = string;
	}
	/**
	 * Set the NomeStampa property value.
	 * 
	 * @param NomeStampa
	 *            java.lang.String
	 * @see #getNomeStampa
	 */
	public void setNomeStampa(java.lang.String NomeStampa) {
		nomeStampa = NomeStampa;
	}
	/**
	 * @param string
	 */
	public static void setPercorsoNomeFile(String string) {
		percorsoNomeFile = string;
	}
	/**
	 * @param string
	 */
	public static void setQuadro(String string) {
		quadro = string;
	}
	public void setRc(int rc) {
		this.rc = rc;
	}

	public void setRecordBmain(RecordParser recordBmain) {
		this.recordBmain = recordBmain;
	}

	public void setRecordCFORDFmain(RecordParser recordCFORDFmain) {
		listaRecordCFORDF.addElement(recordCFORDFmain);
	}

	public int stampaDichScelta() {

		String codice = "";

		try {

			int i = 1;
			// recordBmain is non-null when main reaches this, because caricaDichScelta returns 0
			// only after a B record has loaded.
			Enumeration listaCampi = getRecordBmain().elements();
			scrivi("           ELENCO DEI CAMPI RELATIVI ALLA DICHIARAZIONE");
			scrivi("                     " + getCodFisc());
			scrivi("\n\n");
			scrivi("***************************************************");
			scrivi("*    Parte Fissa Relativa ai Campi del Record B   *");
			scrivi("***************************************************");
			scrivi("\n\n");
			// Fields of record B are numbered from 1 in enumeration order, and each line passes
			// through Util.accapo with width 80.
			while (listaCampi.hasMoreElements()) {
				String mioCampo = (String) listaCampi.nextElement();
				scrivi(
					Util.accapo(
						80,
						"Record B (Campo " + i + ") --> valore: <" + mioCampo + ">"));
				i++;
			}
			// FORDF prints its C records one by one; every other model prints the field list that
			// dichiarazione.ricavaCampi returns.
			if (getModello().equals("FORDF")) {
				scrivi("\n\n");
				scrivi("***************************************************");
				scrivi("*    Parte Fissa Relativa ai Campi del Record C   *");
				scrivi("***************************************************");
				scrivi("\n\n");
				for (int k = 0; k < listaRecordCFORDF.size(); k++) {
					int numRecord = k + 1;
					scrivi(
						"          *************** Record "
							+ numRecord
							+ " ***************");
					scrivi("\n");
					int j = 1;
					Enumeration listaCampiDicFORDF = getRecordCFORDFmain(k).elements();
					while (listaCampiDicFORDF.hasMoreElements()) {
						String mioCampo = (String) listaCampiDicFORDF.nextElement();
						scrivi(
							Util.accapo(
								80,
								"Record C (Campo " + j + ") --> valore: <" + mioCampo + ">"));
						j++;
					}
					scrivi("\n");
				}
			} else {
				Vector listaCampiDic =
					getDichiarazione().ricavaCampi(null, null, null, null, true);

				scrivi("\n\n");
				scrivi("***************************************************");
				scrivi("*               Parte Variabile                   *");
				scrivi("***************************************************");
				scrivi("\n\n");
				scrivi("Quadro Rigo Colonna  Modulo               Valore\n");

				for (int indiceVar = 0; (indiceVar < listaCampiDic.size());
					indiceVar++) {

					Campo mioCampo = (Campo) listaCampiDic.elementAt(indiceVar);

					// Fixed runs of spaces line the values up under the heading printed above.
					codice = "  " + mioCampo.getQuadro();
					codice = codice + "   " + mioCampo.getRiga();
					codice = codice + "    " + mioCampo.getColonna();
					codice = codice
					+ "   " + mioCampo.getNumModello();

					scrivi(
						codice + "   ---------> <" + mioCampo.getValore() + ">");
				}
				scrivi("\n");
			}


			// Studi di settore, solo per i modelli U
			if (getModello().charAt(0) == 'U') {
				scrivi("***************************************************");
				scrivi("*               Studi Settore                     *");
				scrivi("***************************************************");
				scrivi("\n");


				try {
					// EstraiValori is loaded by name and visualizzaValori(Vector) is called
					// reflectively; its StringBuffer result is written as one block. The Vector
					// Class object is cached in vectorClass after the first lookup.
					Class EstraiValori = Class.forName("zallavo.IDTE.studi2005.studi.EstraiValori");
						Class[] cs = new Class[1];
						Class c = vectorClass;
						if (c == null) {
							try {
								c =	Class.forName("java.util.Vector");
							} catch (java.lang.ClassNotFoundException e) {
								throw new java.lang.NoClassDefFoundError(e.getMessage());
							}
							vectorClass= c;
						}
						cs[0] = c;
						Method met = EstraiValori.getMethod("visualizzaValori", cs);
						Object estVal = EstraiValori.newInstance();
						StringBuffer result=(StringBuffer) met.invoke(estVal, new Object[] { descStudi});

					scrivi(result.toString());
				} catch (Exception e) {
					// Any failure in this section, including a write error on the result, leaves a
					// notice and still returns 0. Only a failure writing that notice reaches the
					// outer catch and returns 4.
					scrivi("Impossibile visualizzare i dati relativi a Studi di Settore\n");
					return 0;
				}
			}
		} catch (IOException e) {
			return 4;
		}
		return 0;
	}
	// Stampa nel file Output un errore verificatosi durante il caricamento
	// da file Input o verificatosi durante la scrittura in file Output
	public int stampaErrore() {
		// Codes 1 to 4 get a description; any other code, such as 5 or 7, writes the frame with an
		// empty message.
		String errore = "";
		try {
			// Descrizione errore
			if (getRc() == 1)
				errore = "Lunghezza File Errata";
			if (getRc() == 2)
				errore = "File non trovato";
			if (getRc() == 3)
				errore = "File con problemi in lettura";
			if (getRc() == 4)
				errore = "Problemi di scrittura (controllare se disco pieno o protetto";

			// Writing goes through scrivi, so the file named by nomeStampa is opened here if
			// nothing has opened it yet.
			scrivi("           ATTENZIONE SONO STATI RISCONTRATI I SEGUENTI ERRORI");
			scrivi("\n\n");
			scrivi("********************************************************************");
			scrivi("*                    " + errore);
			scrivi("********************************************************************");
			scrivi("\n\n");
		} catch (IOException e) {
			return 4;
		}
		return 0;
	}

	/**
	 * Fine sezione Argomenti
	 */
	public static Boolean validaArgomenti(Vector arg) {
		// Element 0 is the declarant's codice fiscale. A blank value is rejected before
		// Util.controlloCF runs on the upper-cased value.
		if (((String) arg.elementAt(0)).trim().length()== 0) {
			System.out.println("Codice Fiscale non inserito");
			return new Boolean(false);
		}

		if (!Util.controlloCF((((String) arg.elementAt(0)).toUpperCase()))) {
			System.out.println("Codice Fiscale Dichiarante errato");
			return new Boolean(false);
		}

		// Only 77005 and 77S05 with exactly three arguments store quadro and percipiente. For
		// other 770 models or other counts, those statics keep their previous values, which
		// riempiRecordC770_2 then reads.
		if ((StampaDic.getModello().equals("77005")) && (arg.size() == 3)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			StampaDic.setQuadro(((String) arg.elementAt(1)).toUpperCase());
			StampaDic.setCfPerc(((String) arg.elementAt(2)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("77S05")) && (arg.size() == 3)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			StampaDic.setQuadro(((String) arg.elementAt(1)).toUpperCase());
			StampaDic.setCfPerc(((String) arg.elementAt(2)).toUpperCase());
			return new Boolean(true);
		}
		// The single-argument branches store the same codFisc as the fall-through at the end, so
		// they differ only in returning early.
		if ((StampaDic.getModello().equals("UNI05")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("73005")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("U5005")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ( ((StampaDic.getModello().equals("SCE05")) || (StampaDic.getModello().equals("SCS05"))) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("U6005")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("CNM05")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("U6105")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("IVA05")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("IVC05")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		if ((StampaDic.getModello().equals("INP05")) && (arg.size() == 1)) {
			StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
			return new Boolean(true);
		}
		// Any other model or argument count still returns true, storing only codFisc.
		StampaDic.setCodFisc(((String) arg.elementAt(0)).toUpperCase());
		return new Boolean(true);
	}
	
	
	 /**
	  * Class objects cached by riempiRecordCFORDF and stampaDichScelta after their first lookup;
	  * they are null until then.
	  */
	 static Class recordParserClass;
	   static Class vectorClass;

}
