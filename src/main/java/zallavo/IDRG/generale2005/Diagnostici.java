package zallavo.IDRG.generale2005;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import zallavo.IDTE.modINP.DiagnosticaDichiarante;
import zallavo.IDTE.modINP.DiagnosticaIscritto;
import zallavo.IDTE.modINP.Diagnostico;

/**
 * I diagnostici dei controlli: una riga di 105 caratteri per errore nel file .dgn. Nel sistema 5
 * non si scrive il file, ogni errore diventa un Diagnostico delle liste di zallavo.IDTE.modINP.
 * Riga: gravita' 2, record d'inizio 7, chiave 16, codice 4, campo 16, dichiarato 16, calcolato 16,
 * codice fiscale del percipiente 16, altro 12.
 */
public class Diagnostici
{
	public static int startRec = 0;
	private static String nomeDgn = null;
	private static Writer fileDiagnostici = null;

	public static void setNomeDgn(String nome)
	{
		nomeDgn = nome;
	}

	public static Writer getFileDiagnostici()
	{
		return fileDiagnostici;
	}

	public static void setFileDiagnostici(Writer file)
	{
		fileDiagnostici = file;
	}

	/** Scrive una riga nel .dgn, aprendolo alla prima riga; senza nome la riga va a video. */
	public static void scriviDiagnostici(String riga)
	{
		try
		{
			if (nomeDgn == null)
				System.out.println(riga);
			else
			{
				if (fileDiagnostici == null)
					fileDiagnostici = new OutputStreamWriter(new FileOutputStream(nomeDgn), "ISO-8859-1");
				fileDiagnostici.write(riga + "\n");
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Errore di scrittura dei diagnostici " + nomeDgn, e);
		}
	}

	public static int DIA(int rc, int grav, String cf, String codice, String campo, Object dich, Object calc)
	{
		return DIA(rc, grav, cf, codice, campo, dich, calc, "", "");
	}

	public static int DIA(int rc, int grav, String cf, String codice, String campo, Object dich, Object calc,
			Object altro, String cfPerc)
	{
		if (BaseTelem.currentSystem == 5)
		{
			Diagnostico d = new Diagnostico(campo, codice, testo(dich), testo(calc), grav);
			DiagnosticaDichiarante.data.addElement(d);
			DiagnosticaIscritto.data.addElement(d);
		}
		else
			scriviDiagnostici(Util.formNum(2, grav) + Util.formNum(7, startRec) + Util.formStr(16, cf, 'R')
					+ Util.formStr(4, codice, 'R') + Util.formStr(16, campo, 'R') + Util.formStr(16, testo(dich), 'L')
					+ Util.formStr(16, testo(calc), 'L') + Util.formStr(16, cfPerc, 'R')
					+ Util.formStr(12, testo(altro), 'L'));
		return Util.aggRc(rc, grav);
	}

	public static int superDia(int grav, String cf, String codice, String campo, String dich, String calc,
			String calc2, String cfPerc)
	{
		return DIA(0, grav, cf, codice, campo, dich, calc, calc2, cfPerc);
	}

	private static String testo(Object valore)
	{
		if (valore == null)
			return "";
		if (valore instanceof Double)
			return Util.format(((Double) valore).doubleValue());
		return valore.toString().trim();
	}
}
