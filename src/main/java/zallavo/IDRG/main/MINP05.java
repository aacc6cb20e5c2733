package zallavo.IDRG.main;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Dcm;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.Filtro;
import zallavo.IDRG.generale2005.GestoreDichCongiunte;
import zallavo.IDRG.generale2005.Globali;
import zallavo.IDRG.generale2005.MainGen;
import zallavo.IDRG.generale2005.TelemInputStream;
import zallavo.IDRG.generale2005.Util;
import zallavo.IDRG.modINP.DichiarazioneINP05;
import zallavo.IDRG.modINP.ModelloINP05;
import zallavo.IDRG.resources.RecordParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

public class MINP05 extends MainGen
{

	private static final String descrizione = "Denunce Mensili Analitiche";
	private static final String data = "20/01/2010";
	private static final String versione = "1.0.15";
	
	private java.io.FileInputStream fileInputTemp = null;
	private java.io.FileOutputStream fileOutputTemp = null;
	public static java.io.FileWriter fStampa=null;
	private int ctrDich;

public MINP05()
{
	super();
	modello = new ModelloINP05();
	//fill Dichiarazione
	modello.setDichiarazione(new DichiarazioneINP05());
	//set multidisk allowed
	multiDisk=new Boolean(true);
	//set banche poste allowed
	isBanchePosteAllowed=false;
}

/**
 * Checks a C or D record against the header fields of the current B. Each mismatch logs severity
 * 16 and marks the record as not loadable, but caricaRecord is still called with that flag.
 */
protected int accettaRecord(int rc) throws java.io.IOException
{
	boolean fl_carica=true;
	String codFisc=modello.BS(2);
	String CFCurrRec=rigaString.substring(1,12).trim();
	String tipoRecord = rigaString.substring(0,1);
	if (!codFisc.trim().equals(CFCurrRec))
	{
		//Codice fiscale record differente da quello di testa
		rc=Diagnostici.DIA(rc,16,codFisc,"1035","XX"+tipoRecord,CFCurrRec,"");	
		fl_carica=false;
	}  
	if (!Util.isNumericoAssoluto(rigaString.substring(17,25)))
{
		//Numero o data protocollo non numerico
		rc=Diagnostici.DIA(rc,16,codFisc,"1034","XX"+tipoRecord,rigaString.substring(17,25),"");
		fl_carica=false;
	}
	// "00000000" passes the numeric check above, so only this check reports it.
	if (rigaString.substring(17,25).equals("00000000")) 
	{
		//Numero o data protocollo nulli
		rc=Diagnostici.DIA(rc,16,codFisc,"1034","XX"+tipoRecord,rigaString.substring(17,25),"");
		fl_carica=false;
	}
	if (!modello.BS(3).trim().equals(rigaString.substring(12,17).trim())) 
	{
		//Codice ente diverso da codice ente di testa
		rc=Diagnostici.DIA(rc,16,codFisc,"6117","XX"+tipoRecord,rigaString.substring(12,17).trim(),"");
		fl_carica=false;
	}  
	if (!modello.BS(5).trim().equals(rigaString.substring(25,32).trim())) 
	{
		//Campo diverso da quello di testa
		rc=Diagnostici.DIA(rc,16,codFisc,"6118","XX"+tipoRecord,rigaString.substring(25,32).trim(),"");
		fl_carica=false;
	}
	if (!modello.BS(6).trim().equals(rigaString.substring(32,43).trim())) 
	{
		//Campo diverso da quello di testa
		rc=Diagnostici.DIA(rc,16,codFisc,"6119","XX"+tipoRecord,rigaString.substring(32,43).trim(),"");
		fl_carica=false;
	}
	if (!modello.BS(7).trim().equals(rigaString.substring(43,54).trim())) 
	{
		//Campo diverso da quello di testa
		rc=Diagnostici.DIA(rc,16,codFisc,"6120","XX"+tipoRecord,rigaString.substring(43,54).trim(),"");
		fl_carica=false;
	}
	// The ABI check is skipped only when the header ABI is numerically zero and this record's ABI
	// columns 54-58 are blank; otherwise the two trimmed values must match.
	if (!(modello.BL(8)==0 && rigaString.substring(54,59).trim().length()==0))
	{
		if (!modello.BS(8).trim().equals(rigaString.substring(54,59).trim())) 
		{
			//Abi diverso da abi di testa
			rc=Diagnostici.DIA(rc,16,codFisc,"6121","XX"+tipoRecord,rigaString.substring(54,59).trim(),"");
			fl_carica=false;
		}
	}
	if (!modello.BS(9).trim().equals(rigaString.substring(59,66).trim())) 
	{
		//Cab diverso da cab di testa
		rc=Diagnostici.DIA(rc,16,codFisc,"6122","XX"+tipoRecord,rigaString.substring(59,66).trim(),"");
		fl_carica=false;
	}
	rc = caricaRecord(rc, fl_carica);
	return rc;
}

public int caricaDichiarazione() throws java.io.IOException { // Carica i campi della dichiarazione e scrive il Dcm
	int rc = modello.riempiDichiarazione(rigaString, 89);
	
	if (fl_scrivi)
		scriviRecord(); 
	
	return rc;
}

public static String descrizione() 
{
	// Fixed widths 35, 8 and 10 give a 53-character line.
	return Util.formStr( 35, descrizione, 'R') + Util.formStr( 8, versione, 'R') + Util.formStr( 10, data, 'R');

}

public void elaboraFile( String[] args, java.io.BufferedWriter infoIscritti) throws zallavo.IDRG.generale2005.MainException
{
	try
	{
		int i = 0;							//lunghezza dell'ultimo record letto
		int rc = 0;							//return Code
		int contatoreRecord = 0;			/* contatore che tiene conto del numero di record letti
											   nel file input */
		int j = 0;
		int index = 0;						//indice di contatore
		int[] ctrRec = new int[3];				//ctrRec[0]=totale record b; ctrRec[1]=totale record c; ctrRec[2]totale record d;
		int[] ctrDicRec = new int[3];				//ctrDicRec[1]=cont. record c; ctrDicRec[2]=cont. record d
		int[] ctrRecZ = new int[3];			//ctrRecZ[0]=cont. z; ctrRecZ[1]=cont. c; ctrRecZ[2]=cont. d
		int memPerc=0;						// memorizza la percentuale di avanzamento
		int progDich=2;						// progressivo interruzioni di pagina
		// Records are fixed at 1900 bytes, and a shorter read marks the end of file.
		byte[] rigaByte = new byte[Dcm.LUNG_RECORD];	// riga letta da File Input
		String memCF = "";					// memorizza il codice fiscale del dichiarante in fase di elaborazione
		String modMem = "";					// memorizza il modulo in fase di elaborazione
		String interruzione = new String();
		String CF10 = "";
		boolean fl_liq = false;				// memorizza la presenza del record B (per poter fare le liquidazioni)
		boolean fl_primaLiq = false;		// attivo se la liquidazione del record B e gia stata fatta
		boolean fl_ord = true;				// dice se la dichiarazione e ordinata, altrimenti va scartata
		boolean isCongiuntaAllowed=(this instanceof GestoreDichCongiunte);
		boolean isRecVar=false;
		fl_scrivi=(args.length==3);
		boolean isControlloIscritto = (infoIscritti!=null);
		// cancello il file temporaneo di appoggio per la creazione del file globale
		File ftemp=new File("temp.dat");
		// Deletes any temp.dat left from an earlier run before the new one starts.
		if (ftemp!=null)
			ftemp.delete();
		// inizializzo i campi statici
		initializeStaticFields();
		// impostazione dello stato dell'elaborazione
		stato="Esecuzione...";
		System.out.println(stato);
		// impostazione del nome del file diagnostici
		Diagnostici.setNomeDgn(Util.cambiaEstensione(args[1],"dgn"));

		stato="Verifica fornitura in corso...";
		System.out.println(stato);
		rc=Util.aggRc(rc, verificaFornitura(args[0], isControlloIscritto));
		if (rc == 24) 
		{
			percentuale = new Integer(100);
			return;
		}
		
		long lFile=filtro.getLFile();
		ctrDich=filtro.getCtrRecB();
		Vector dichNoOrd=filtro.getMemNoOrd();
		// Only the file length, the B count and the unordered list are kept from the filter.
		filtro=null;
		// nel caso sia da scrivere apro il file .DCM
		if (fl_scrivi)
		{
			stato="Apertura archivio dichiarazioni da inviare...";
			dcm = new Dcm();
			dcm.setNomeDcm(Util.cambiaEstensione(args[2],"dcm"));
			dcm.setFileDcm(new FileOutputStream(dcm.getNomeDcm()));
		}
		// apertura stampa dei valori calcolati e del totale
		fStampa = new FileWriter(Util.cambiaEstensione(args[0],"schema.wri"));
		fStampa.write("       ***               Stampa Z1 calcolati e dichiarati               ***\n");
		// riempio i campi di controllo
		modello.riempiControlli();
		// apro File Input
		String nomeIn = args[0];
		fileIn=new FileInputStream(nomeIn);
		TelemInputStream in=new TelemInputStream(fileIn);
		// leggo la prima riga dal file di input
		i = in.read(rigaByte);
		// copio il record in rigaString
		rigaString = new String( rigaByte);
		contatoreRecord++;
		
		// calcolo la % di elaborazione
		percentuale= 
		(lFile >= Dcm.LUNG_RECORD)? 
		new Integer((int)((contatoreRecord * 100) / (lFile / Dcm.LUNG_RECORD))) : 
		new Integer( 100);	// esiste solo un record A
		
		// se scrivo aggiungo la riga al file Dcm
		if (fl_scrivi)
			dcm.riempiMemoRec(rigaByte);
		// riempio il record A
		modello.setRecordA(new RecordParser(rigaString));
		modello.riempiRecordA();			
		// set Banche Poste
		if (isBanchePosteAllowed)
			modello.setBanchePoste((modello.AI(4)==7 || modello.AI(4)==8));
		//set tipo Fornitore
		modello.setTipoFornitore(modello.AI(4));
		
		final int MAX_DIM = 57000000; // dimensione massima del file di input in byte
		testataDiagnostici();
		Diagnostici.scriviDiagnostici("0****************"+Util.formStr(88,args[0],'L'));
		// controllo dimensione lunghezza file
		if ( fl_scrivi) {
			// la lunghezza del file non e multipla di 1900
			if ( lFile % Dcm.LUNG_RECORD == 1)
				rc = Diagnostici.DIA( rc, 4, "0000000000000000", "1059", "        ", "", "");
			// file troppo grande
			if (lFile > MAX_DIM) {
				// An oversized file disables DCM writing but is still checked.
				rc = Diagnostici.DIA( rc, 4, "0000000000000000", "1009", "        ", "", "");
				fl_scrivi = false;
			}
		}
		rc = Util.aggRc(rc, elaboraRecordA());
		
		stato="Elaborazione in corso...";
		System.out.println(stato);
		// eseguo il ciclo fino a fine file
		while ((i==Dcm.LUNG_RECORD) && (rc<24) && (getAnnulla()) )
		{
			
			// leggo il tipo di record
			switch ( rigaString.charAt( 0))
			{
				case 'A':
				break;
				//
				//  Elaborazione record B
				//
				case 'B':
					ctrRec[0]++;
					ctrDichiarazioni++;
					// A new B closes the previous declaration. lastModulo is true only while that
					// final liquidation runs.
					if (fl_liq && fl_ord)
					{
						// liquidazione del record B precedente
						if (!fl_primaLiq)
						{
							
							if (isRecVar)
							  rc = Util.aggRc(rc, ((ModelloINP05)modello).liquidaTRecB());
							else
								//Record Variazioni mancante
							  rc = Diagnostici.DIA(rc, 16, modello.BS(2).trim(), "6225", "        ", "", "");
						}

						// liquidazione
						((DichiarazioneINP05)modello.getDichiarazione()).lastModulo = true;
						rc = liquidaDichiarazione(rc, infoIscritti);
						((DichiarazioneINP05)modello.getDichiarazione()).lastModulo = false;
						//aggiornaCtrDich
						if (rc<20)
							aggiornaCtrDich( rc);
						// The declaration is copied to the DCM only below severity 14. The record
						// Z counters grow only for declarations that are copied.
						if ((rc < 14) && fl_scrivi)
						{
							scriviFileTemp();
							ctrRecZ[0]++;
							ctrRecZ[1] += ctrDicRec[1];
							ctrRecZ[2] += ctrDicRec[2];
						}
						
						// azzero i contatori dei record c, d
						for (j=1; j<3; j++)
							ctrDicRec[j] = 0;
						
						// Closing and nulling the stream makes the next write recreate temp.dat
						// empty for the next declaration.
						if (fileOutputTemp != null)
						{
							getFileOutputTemp().close();
							fileOutputTemp = null;
						}
						
						// The declaration and the globals are replaced so that no values leak into
						// the next declaration.
						modello.setDichiarazione(new DichiarazioneINP05());
						// reset Globali
						modello.setVarGlob(new Globali());
						modello.setMaxQuadri(new Globali());
						
					}
					isRecVar=false;
					if (!fl_ord)
						ctrScartate++;
					Diagnostici.startRec=contatoreRecord;
					// If this declaration is out of order, its C and D records are skipped until
					// the next B, and the declaration is counted as discarded when that B or Z
					// arrives.
					fl_ord = controllaOrdDich(ctrRec[0], dichNoOrd);
					if (!fl_ord)
					{
						progDich=inserisciInterruzione(memCF, progDich);
						memCF = rigaString.substring(1,17);
						rc = Diagnostici.DIA(rc, 20, rigaString.substring(1,17), "1079", "", "", "");
						break;
					}
					
					fl_primaLiq=false;
					// The return code is reset here, so severities from the previous declaration
					// do not carry into this one.
					rc=0;
					
					// chiamo il metodo che mi scrive sul file dcm se l'opzione lo prevede
					if (fl_scrivi)
						scriviRecord();
						
					modello.setRecordB(new RecordParser(rigaString));
					modello.riempiRecordB();
					modello.setFlagConferma(modello.BS(8).equals("1"));

					fl_liq = true;

					// calcolo la % di elaborazione
					if (ctrDich > 1)
						memPerc = aggiornaPercentuale(new Integer((int)((contatoreRecord * 100) / (lFile/Dcm.LUNG_RECORD))), memPerc);

					// codice fiscale mancante: imposto il progressivo del record
					if ( (modello.BS(2).trim().length() == 0) ||
						 modello.BS(2).trim().equals("00000000000"))
						modello.getRecordB().impostaValore("PROG REC N "+contatoreRecord, 2);
					
					progDich=inserisciInterruzione(memCF, progDich); 
					
					memCF = modello.BS(2);

					// controllo il record B
					rc = Util.aggRc(rc, modello.controllaFissaB());
					// preliquidazione record B
					rc = Util.aggRc(rc, modello.preliquidaFissaB());

				break;
				
				// elaborazione record C
				case 'C':
				isRecVar=true;
				index = 1;
				ctrRec[index]++;
				// controllo ord.dich
				if (!fl_ord)
					break;
				if (!fl_liq)
				{
					Diagnostici.startRec=contatoreRecord;
					rc = Diagnostici.DIA(rc, 20, rigaString.substring(1,17), "1006", "        ", "", "");
					if (!rigaString.substring(1,17).equals(memCF))
					{
						ctrDichiarazioni++;
						ctrScartate++;
					}
					memCF = rigaString.substring(1,17);
					break; // chiudo il case
				}
				
				ctrDicRec[index]++;
				
				// modMem is cleared at the first C of each declaration, so that record always
				// opens a new module even if its protocol equals one from the previous
				// declaration.
				if (ctrDicRec[index] == 1)
					modMem = new String();
					
				// Se è avvenuto un cambio di modulo controllo le dichiarazioni precedenti
				if (!rigaString.substring(17,25).equals(modMem))
				{
					// calcolo la % di elaborazione
					if (ctrDich == 1)
						memPerc = aggiornaPercentuale(new Integer((int)((contatoreRecord * 100) / (lFile/Dcm.LUNG_RECORD))), memPerc);
					// Liquido il record B
					if (!fl_primaLiq)
					{
						rc = Util.aggRc(rc, ((ModelloINP05)modello).liquidaTRecB());
						fl_primaLiq = true;
					}
					rc = liquidaDichiarazione(rc, infoIscritti);
					
					// creo nuova dichiarazione
					modello.setDichiarazione(new DichiarazioneINP05());
					((DichiarazioneINP05)modello.getDichiarazione()).operazione = '0';
					((DichiarazioneINP05)modello.getDichiarazione()).percipiente = rigaString.substring(66, 82).trim();
				
					modMem=rigaString.substring(17,25); // salvo il modulo in elaborazione
				}
				// elaboro record C
				rc = Util.aggRc(rc, accettaRecord(rc));
				
				break;
				// elaborazione record d
				case 'D':
				isRecVar=true;
				index = 2;
				ctrRec[index]++;
				// controllo ord.dich
				if (!fl_ord)
					break;
				if (!fl_liq)
				{
					Diagnostici.startRec=contatoreRecord;
					rc = Diagnostici.DIA(rc, 20, rigaString.substring(1,17), "1006", "        ", "", "");
					if (!rigaString.substring(1,17).equals(memCF))
					{
						ctrDichiarazioni++;
						ctrScartate++;
					}
					memCF = rigaString.substring(1,17);
					break; // chiudo il case
				}
				ctrDicRec[index]++;
				
				// primo record D della dichiarazione
				if (ctrDicRec[index] == 1)
				{
					// calcolo la % di elaborazione
					memPerc = aggiornaPercentuale(new Integer((int)((contatoreRecord * 100) / (lFile/Dcm.LUNG_RECORD))), memPerc);
					// Liquido il record B
					if (!fl_primaLiq)
					{
						rc = Util.aggRc(rc, ((ModelloINP05)modello).liquidaTRecB());
						fl_primaLiq = true;
					}
					rc = liquidaDichiarazione(rc, infoIscritti);
					// creo nuova dichiarazione
					modello.setDichiarazione(new DichiarazioneINP05());
					((DichiarazioneINP05)modello.getDichiarazione()).operazione = '0';
				}
				rc = Util.aggRc(rc, accettaRecord(rc));
				
				break;
				 

				// Elaborazione del record di coda
				case 'Z':
				if (fl_liq && fl_ord && !fl_primaLiq)
				{
						if (isRecVar)
						  rc = Util.aggRc(rc, ((ModelloINP05)modello).liquidaTRecB());
						else
							//Record Variazioni mancante
						  rc = Diagnostici.DIA(rc, 16, modello.BS(2).trim(), "6225", "        ", "", "");
				}
				isRecVar=false;
				((DichiarazioneINP05)modello.getDichiarazione()).lastModulo = true;
				rc = liquidaDichiarazione(rc, infoIscritti);
				((DichiarazioneINP05)modello.getDichiarazione()).lastModulo = false;
				if (rc < 20)
					aggiornaCtrDich( rc);
				if (!fl_ord)
					ctrScartate++;
					
				// creo nuova dichiarazione
				modello.setDichiarazione(new DichiarazioneINP05());
				
				if ((rc < 14) &&  fl_scrivi)
				{
					// With a single declaration the records were already written straight to the
					// DCM, so there is no temp.dat to copy.
					if (ctrDich > 1)
						scriviFileTemp();
					ctrRecZ[0]++;
					ctrRecZ[2] += ctrDicRec[2];
					ctrRecZ[1] += ctrDicRec[1];
				}
				if (fileOutputTemp != null)
				{
					getFileOutputTemp().close();
					fileOutputTemp = null;
				}
				// The record Z written to the DCM is rebuilt from the counts of accepted
				// declarations and their C and D records.
				rigaByte = modRecZ( ctrRecZ);
				// riempio il record Z
				modello.setRecordZ(new RecordParser(rigaString));
				modello.riempiRecordZ();
				// controllo il record Z
				if (!isControlloIscritto)
				{
					modello.controllaFissaZ();	
					modello.liquidaTRecZ(ctrRec);
				}
				// chiamo il metodo che mi scrive sul file dcm finale
				if (fl_scrivi)
					dcm.getFileDcm().write(rigaByte);
				
				break;
				// record non riconosciuto.
				default:
				// controllo che il blocco dichiarazioni si presenti corretto
				if (!fl_ord) 
					break;

				if (fl_liq)
				{
					// Tipo Record non Previsto
					rc = Diagnostici.DIA(rc, 16, modello.BS(2), "1005", "        ", Util.formStr(16, rigaString.substring(0,1), 'R'), "");
					break; // chiudo il case
				}
				Diagnostici.startRec=contatoreRecord;
				// Primo record dichiarazione non previsto
				rc = Diagnostici.DIA(rc, 16, rigaString.substring(1,17).trim(), "1005", "        ", Util.formStr(16, rigaString.substring(0,1), 'R'), "");
				if (!rigaString.substring(1,17).equals(memCF))
				{
					ctrDichiarazioni++;
					ctrScartate++;
				}
				memCF = rigaString.substring(1,17);
				
				break; // chiudo il case
			}

			rigaByte = new byte[Dcm.LUNG_RECORD];
			i = in.read(rigaByte);
			rigaString = new String( rigaByte);
			contatoreRecord++;		
		}
		//scrivoRecordDiagnostici
		scriviRecordChiusuraDiagnostica();
		// chiudo File Input
		fileIn.close();
		in.close();
		fileIn=null;
		// chiude diagnostici
		Diagnostici.getFileDiagnostici().close();
		Diagnostici.setFileDiagnostici(null);
		
		// chiude il file .DCM
		if (fl_scrivi)
		{
			dcm.getFileDcm().close();
			dcm.setFileDcm(null);
			File fdcm = new File(dcm.getNomeDcm());
			// The DCM is kept only when no blocking error occurred, when either severity is below
			// 14 or there are several declarations, and when it is longer than 3800 bytes, which
			// is more than two 1900-byte records. Otherwise it is deleted.
			if (rc < 24 && ( rc < 14 || ctrDich!=1) && fdcm.length() > 3800 )
			{
				fdcm=null;
				dcm.setCodiceErrore("");
				dcm.verificaDcm();
				if (dcm.getCodiceErrore().equals(""))
				{
					new sogei.V9TJU000.utility.HashCodeManagerAltri2(dcm.getNomeDcm(), getInternetValue(), BaseTelem.currentSystem);
				}
				else
				{
					rc = creaNuovoDgn( "1108");
				
				}
			}
			else
			{
				fdcm.delete();
				fdcm=null;
			}
			dcm = null;
		}
		// verifico il controllo delle versioni sulle chiavi di autenticazione
		if (autentica)
		{
			if (getEsito() == 0)
			{
				// Scrive data e versione del programma nel campo opportuno della fornitura
				java.io.RandomAccessFile rndFile = new java.io.RandomAccessFile(nomeIn, "rw");
				// Version and date without separators are written into the input file at byte
				// offset 1697, and only when getEsito() is 0.
				rndFile.seek(1697L);
				rndFile.write((Util.versionWithoutPoint(getVersione()) + Util.dateWithoutSlash(getData())).getBytes());
				rndFile.close();
				rndFile = null;
				new sogei.V9TJU000.utility.HashCodeManagerAltri2(nomeIn, getInternetValue(), BaseTelem.currentSystem);
			}
			else
				new sogei.V9TJU000.utility.HashCodeManagerAltri2(nomeIn).setFlagInternet(getInternetValue());
		}
		stato = "Elaborazione conclusa";
		System.out.println( "\n" + stato);
		percentuale = new Integer( 100);
		modello = null;
		fStampa.close();
	}
	catch( Throwable t)
	{
		// On any failure the partial DCM is closed and deleted. The stack trace is then rethrown
		// as the text of a MainException.
		try {
			if ( fileIn != null) {
				fileIn.close();
				fileIn = null;
			}
			if (fl_scrivi && dcm != null)
			{
				if (dcm.getFileDcm()!=null)
				{
					dcm.getFileDcm().close();
					dcm.setFileDcm(null);
					File fdcm=new File(dcm.getNomeDcm());
					if (fdcm!=null)
						fdcm.delete();
				}
			}
			// chiude diagnostici
			if (Diagnostici.getFileDiagnostici() != null) 
			{
				Diagnostici.getFileDiagnostici().close();
				Diagnostici.setFileDiagnostici(null);
			}
			// chiude la stampa dei valori calcolati
			if (fStampa != null)
				fStampa.close();
			
			} 
			catch( java.io.IOException ioe) {}
			java.io.CharArrayWriter cw = new java.io.CharArrayWriter();
			java.io.PrintWriter pw = new java.io.PrintWriter( cw);
			t.printStackTrace( pw);
			zallavo.IDRG.generale2005.MainException me = new zallavo.IDRG.generale2005.MainException( cw.toString());
			setMainException( me.toString());
			System.out.println( me.toString());
			throw me;
		}

}

public java.lang.String getData() {
	return data;
}

private java.io.FileInputStream getFileInputTemp() {
	if (fileInputTemp == null) {
		try {
			fileInputTemp = new java.io.FileInputStream("temp.dat");
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating fileInputTemp property.");
			}
		}
	return fileInputTemp;
}

private java.io.FileOutputStream getFileOutputTemp() {
	if (fileOutputTemp == null) {
		try {
			fileOutputTemp = new java.io.FileOutputStream("temp.dat");
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating fileOutputTemp property.");
				ivjExc.printStackTrace();
			}
		}
	return fileOutputTemp;
}

public java.lang.String getVersione() 
{
	return versione;
}

protected boolean isInternetFile()
{
	// Both the base check and the model check must be true.
	if ((! super.isInternetFile()) || !((ModelloINP05)modello).isInternetFile())
		return false;
	return true;
}

// interruzione di pagina sul diagnostici quando il codice fiscale si ripete
protected int inserisciInterruzione( String cf, int progDich) 
{
	// A page break numbered from 2 is written when the fiscal code repeats. Any other code resets
	// the numbering to 2.
	if (cf.equals(rigaString.substring(1,12)))
	{
		String interruzione = "               " + Util.formNum(1, progDich);
		progDich++;
		Diagnostici.DIA( 0, 4, interruzione, "0", "", "", cf);
	}
	else
		progDich=2;
	return progDich;
}

protected int liquidaDichiarazione( int rc, BufferedWriter infoIscritto) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException,InstantiationException, IOException
{
	// Declarations already at severity 20 or more are not liquidated, and rc comes back unchanged.
	if (rc<20)
	{
		boolean isControlloIscritto=(infoIscritto!=null);
		int rcModulo=modello.preliquida();
		rcModulo = Util.aggRc(rcModulo, (Integer)invokeMethodFrom(modello, "liquida",new Object[]{new Boolean(isControlloIscritto)}));
		if (isControlloIscritto)
		{
			String cfIscritto=((DichiarazioneINP05)modello.getDichiarazione()).percipiente;
			if (cfIscritto!=null)
				infoIscritto.write(cfIscritto+(rcModulo<16?"0":"1")+'\n');
		}
		rc=Util.aggRc(rc, rcModulo);
	}
	return rc;	
}

public static void main(String[] args) throws zallavo.IDRG.generale2005.MainException
{
	new MINP05().elaboraFile(args, null);
}

public static String restituisciVerData() {
	return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
}

private void scriviFileTemp() throws IOException 
{
	byte[] rigabyteIn = new byte[Dcm.LUNG_RECORD];
	int i=0;
	// Closing the output stream first means the reader opened next sees every record written for
	// this declaration.
	getFileOutputTemp().close();
	fileOutputTemp=null;
		
	i = getFileInputTemp().read(rigabyteIn);
	String currRec = new String( rigabyteIn);
	// nel primo record sostituisco i 20 caratteri dalla posizione 1843
	String newRec =  currRec.substring( 0, 1843)+Util.formStr(20,"0",'R')+currRec.substring( 1863);
	rigabyteIn = newRec.getBytes();
	
	while (i == Dcm.LUNG_RECORD)
	{
		dcm.getFileDcm().write(rigabyteIn);
		i = getFileInputTemp().read(rigabyteIn);
	}
	getFileInputTemp().close();
	fileInputTemp = null;
}

private void scriviRecord() throws IOException {
// Scrive il record sul file .DCM
	byte[] rigaByte = rigaString.getBytes();
	// With more than one declaration, records go to temp.dat so each declaration can be copied to
	// the DCM or dropped as a whole; with a single declaration they go straight to the DCM.
	if (ctrDich > 1)
		getFileOutputTemp().write(rigaByte);
	else 
		dcm.getFileDcm().write(rigaByte);
}

public void setCampoUtente() {
	campoUtente = modello.AS(9);
}

protected int verificaFornitura( String fileName, boolean isControlloIscritto) throws java.io.IOException {

	// inizializzazione variabili
	int rc = 0;
	// ottengo il codice fornitura
	String codFornitura = modello.getCodiceFornitura();
	
	// INP06 supplies are checked by the filter with the INP05 code.
	if (codFornitura.equals("INP06"))
		codFornitura = "INP05";

	// Creo il filtro
	filtro = new Filtro( fileName, codFornitura, Dcm.LUNG_RECORD, fl_scrivi);
	// Recupero eventuali errori bloccanti
	if ( !filtro.getCodiceErrore().equals("") ) {
			stato = "Elaborazione interrotta";
		String cod = filtro.getCodiceErrore();
		String versioneData = Util.formStr( 8, getVersione(), 'R') + Util.formStr( 10, getData(), 'R');
		String recordZero = "0U" + Util.formStr( 57, modello.getCodiceFornitura(), 'R') + Util.formStr( 46, versioneData, 'R');
		Diagnostici.scriviDiagnostici( recordZero);
		Diagnostici.scriviDiagnostici("0****************"+Util.formStr(88,fileName,'L'));
		String record = "" + filtro.getRecLetti();
		// Errori strutturali sul file
		rc = Diagnostici.DIA( rc, 24, "FORNITURA" + Util.formStr( 7, record, 'L'), cod, "        ", "", "");
		fornituraCorretta = false;
		scriviRecordChiusuraDiagnostica();
		stato = "Elaborazione interrotta";
		System.out.println(stato);
		Diagnostici.getFileDiagnostici().close();
		Diagnostici.setFileDiagnostici(null);
	}

	return rc;
}
}
