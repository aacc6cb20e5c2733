package zallavo.IDRG.generale2005;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Il file da inviare (.dcm): il record A, le dichiarazioni accolte e il record Z ricostruito.
 */
public class Dcm {

	public static final int LUNG_RECORD = 1900;
	/** Il record Z porta i contatori dei record B, C e D, di 9 cifre ciascuno, dalla posizione 15. */
	public static final int POS_CONTATORI_Z = 15;
	public static final int LUNG_CONTATORE_Z = 9;

	private String nomeDcm;
	private FileOutputStream fileDcm;
	private String codiceErrore = "";

	public String getNomeDcm() { return nomeDcm; }

	public void setNomeDcm(String nomeDcm) { this.nomeDcm = nomeDcm; }

	public FileOutputStream getFileDcm() { return fileDcm; }

	public void setFileDcm(FileOutputStream fileDcm) { this.fileDcm = fileDcm; }

	public String getCodiceErrore() { return codiceErrore; }

	public void setCodiceErrore(String codiceErrore) { this.codiceErrore = codiceErrore; }

	/** Scrive il record A come primo record del file da inviare. */
	public void riempiMemoRec(byte[] recordA) throws IOException {
		fileDcm.write(recordA);
	}

	/**
	 * Rilegge il file chiuso: lunghezza multipla del record, A in testa, Z in coda, contatori del
	 * Z uguali ai record B, C e D presenti. Ogni difetto imposta il codice errore 1108.
	 */
	public void verificaDcm() throws IOException {
		TelemInputStream in = new TelemInputStream(new FileInputStream(nomeDcm));
		byte[] rec = new byte[LUNG_RECORD];
		int[] ctr = new int[3];
		String primo = null, ultimo = "";
		int letti;
		boolean lunghezzaOk = true;
		while ((letti = in.read(rec)) > 0)
		{
			lunghezzaOk = (letti == LUNG_RECORD);
			ultimo = new String(rec, 0, letti);
			if (primo == null)
				primo = ultimo;
			int k = "BCD".indexOf(ultimo.charAt(0));
			if (k >= 0)
				ctr[k]++;
		}
		in.close();
		boolean ok = lunghezzaOk && primo != null && primo.charAt(0) == 'A' && ultimo.charAt(0) == 'Z';
		for (int k = 0; ok && k < 3; k++)
		{
			int da = POS_CONTATORI_Z + k * LUNG_CONTATORE_Z;
			ok = Util.formNum(LUNG_CONTATORE_Z, ctr[k]).equals(ultimo.substring(da, da + LUNG_CONTATORE_Z));
		}
		if (!ok)
			codiceErrore = "1108";
	}
}
