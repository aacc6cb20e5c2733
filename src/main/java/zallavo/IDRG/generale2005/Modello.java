package zallavo.IDRG.generale2005;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import zallavo.IDRG.resources.RecordParser;
import zallavo.IDRG.resources.ResourceLoader;

/**
 * Il modello di dichiarazione: i record A, B e Z divisi nei loro campi secondo i tracciati del
 * modello, la dichiarazione caricata dai record C e D e i controlli formali dei suoi campi.
 * Le risorse stanno nel package del modello: TIPO_MODELLO+ANNO seguito da A, B, Z (tracciati:
 * numero campo=lunghezza) e C (controlli: quadro+colonna=N per i campi numerici).
 */
public abstract class Modello
{
	public String TIPO_MODELLO = "";
	public String ANNO = "";
	protected RecordParser recordA;
	protected RecordParser recordB;
	protected RecordParser recordZ;
	protected Dichiarazione dich;
	protected boolean flagConferma = false;
	protected Globali varGlob = new Globali();
	protected Globali maxQuadri = new Globali();
	private Hashtable controlliCampi = new Hashtable();
	private static Hashtable risorse = new Hashtable();

	public abstract void setBanchePoste(boolean banchePoste);

	public abstract void setTipoFornitore(int tipoFornitore);

	public abstract int liquidaTRecZ(int[] ctrRecords);

	public String getCodiceFornitura()
	{
		return TIPO_MODELLO + ANNO;
	}

	/** Carica (una volta) la risorsa del modello con quel suffisso. */
	private Hashtable risorsa(String suffisso) throws IOException
	{
		String nome = getClass().getPackage().getName().replace('.', '/') + "/" + getCodiceFornitura() + suffisso + ".res";
		Hashtable tabella = (Hashtable) risorse.get(nome);
		if (tabella == null)
		{
			tabella = new Hashtable();
			new ResourceLoader(tabella).load(nome);
			risorse.put(nome, tabella);
		}
		return tabella;
	}

	/** Divide il record grezzo nei campi del tracciato; un record gia' diviso resta com'e'. */
	private RecordParser dividi(RecordParser record, String tipo) throws IOException
	{
		String riga = record.getRecord();
		if (riga.length() == 0)
			return record;
		Hashtable tracciato = risorsa(tipo);
		Vector campi = new Vector();
		int inizio = 0;
		for (int n = 1; tracciato.containsKey(String.valueOf(n)); n++)
		{
			int fine = Math.min(riga.length(), inizio + Integer.parseInt((String) tracciato.get(String.valueOf(n))));
			campi.addElement(riga.substring(Math.min(inizio, fine), fine));
			inizio = fine;
		}
		return new RecordParser(campi);
	}

	public void riempiRecordA() throws IOException
	{
		recordA = dividi(recordA, "A");
	}

	public void riempiRecordB() throws IOException
	{
		recordB = dividi(recordB, "B");
	}

	public void riempiRecordZ() throws IOException
	{
		recordZ = dividi(recordZ, "Z");
	}

	public void riempiControlli() throws IOException
	{
		controlliCampi = risorsa("C");
	}

	/**
	 * Carica nella dichiarazione i 75 campi di 24 caratteri di un record C o D che partono da
	 * inizio (quadro 2, riga 3, colonna 3, valore 16); il modulo sta nelle colonne 17-25 del record.
	 * Un valore non numerico in un campo numerico da' il diagnostico 1011.
	 */
	public int riempiDichiarazione(String record, int inizio)
	{
		int rc = 0;
		String modulo = record.substring(17, 25);
		for (int i = inizio, j = 0; j < 75 && i + 24 <= record.length(); i += 24, j++)
		{
			String quadro = record.substring(i, i + 2);
			if (quadro.trim().length() == 0)
				continue;
			Campo campo = new Campo();
			campo.setQuadro(quadro);
			campo.setRiga(record.substring(i + 2, i + 5));
			campo.setColonna(record.substring(i + 5, i + 8));
			campo.setNumModello(modulo);
			campo.setValore(record.substring(i + 8, i + 24).trim());
			if ("N".equals(controlliCampi.get(quadro + campo.getColonna()))
					&& !campo.getValore().matches("[+-]?[0-9]*(,[0-9]+)?"))
				rc = Diagnostici.DIA(rc, 16, BS(2).trim(), "1011", campo.getCodice(), campo.getValore(), "");
			dich.addElementSort(campo);
		}
		return rc;
	}

	// Controlli e preliquidazione della parte fissa e della dichiarazione: questo modello li fa
	// tutti in liquidaTRecB, liquidaTRecZ e liquida, qui non c'e' altro lavoro.
	public int controllaFissaB()
	{
		return 0;
	}

	public int preliquidaFissaB()
	{
		return 0;
	}

	public int controllaFissaZ()
	{
		return 0;
	}

	public int preliquida()
	{
		return 0;
	}

	public String AS(int n)
	{
		return recordA.prendiValore(n);
	}

	public int AI(int n)
	{
		return (int) numero(AS(n));
	}

	public String BS(int n)
	{
		return recordB.prendiValore(n);
	}

	public int BI(int n)
	{
		return (int) numero(BS(n));
	}

	public long BL(int n)
	{
		return numero(BS(n));
	}

	public double BD(int n)
	{
		return Util.valoreDouble(BS(n));
	}

	public double ZD(int n)
	{
		return Util.valoreDouble(recordZ.prendiValore(n));
	}

	public String S(String codice)
	{
		return dich.prendiValoreCampo(codice);
	}

	public int I(String codice)
	{
		return (int) numero(S(codice));
	}

	public long L(String codice)
	{
		return numero(S(codice));
	}

	public double D(String codice)
	{
		return Util.valoreDouble(S(codice));
	}

	/** Il valore intero del testo; vuoto o non numerico vale 0. */
	private static long numero(String valore)
	{
		try
		{
			return Long.parseLong(valore.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public Dichiarazione getDichiarazione()
	{
		return dich;
	}

	public void setDichiarazione(Dichiarazione dich)
	{
		this.dich = dich;
	}

	public RecordParser getRecordB()
	{
		return recordB;
	}

	public void setRecordA(RecordParser recordA)
	{
		this.recordA = recordA;
	}

	public void setRecordB(RecordParser recordB)
	{
		this.recordB = recordB;
	}

	public void setRecordZ(RecordParser recordZ)
	{
		this.recordZ = recordZ;
	}

	public void setFlagConferma(boolean flagConferma)
	{
		this.flagConferma = flagConferma;
	}

	public void setVarGlob(Globali varGlob)
	{
		this.varGlob = varGlob;
	}

	public void setMaxQuadri(Globali maxQuadri)
	{
		this.maxQuadri = maxQuadri;
	}
}
