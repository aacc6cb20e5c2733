package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Builds the hash keys and amount vectors for the V1 rows of the INP model. Amounts declared by
 * other versanti are separated from the residue that stays with the dichiarante.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza
{

	private String cfDip = "";


	//Costanti per la posizione della Sanzione e del Contributo di una Pensione nel vettore dettagliVers
	private int INT_SANZIONE = 32;
	private int INT_CONTRIBUTO = 33;

	// flagNoHash: se true non aggiorna la Hash
	public int creaChiaveV1(String riga, String modulo, boolean flagNoHash)
	{


		int rc = 0;
		String quadro = "V1";


		String chiave = "";
		String CFversante = "";
		String Cassa = "";
		String Aliquota = "";
		String Periodo = "";
		String MEF = "";
		String INPDAP = "";

		// Trimmed for use in diagnostics only. The keys below take BS(2) as it is.
		String codFiscDichiarante = BS(2).trim();

		int Tipologia = 0;
		double importoImpon = 0;
		double importoContr = 0;

		double restoImpPieno = 0;
		double restoContrPieno = 0;
		double restoImpCFLCentroNord = 0;
		double restoContrCFLCentroNord = 0;
		double restoImpCFLSud = 0;
		double restoContrCFLSud = 0;
		double restoImpL407CentroNord = 0;
		double restoContrL407CentroNord = 0;
		double restoImpL407Sud = 0;
		double restoContrL407Sud = 0;
		double restoImpL135 = 0;
		double restoContrL135 = 0;
		double restoImpEcc = 0;
		double restoContrEcc = 0;
		double restoImpL166 = 0;
		double restoContrL166 = 0;
		double restoImpTFS = 0;
		double restoContrTFS = 0;
		double restoImpTFR = 0;
		double restoContrTFR = 0;
		double restoImpTFRAltri = 0;
		double restoContrTFRAltri = 0;
		double restoImpENPDEDP = 0;
		double restoContrENPDEDP = 0;
		double restoImpCredito = 0;
		double restoContrCredito = 0;

		int IJ = 0;
		int TipoImpiego = 0;
		String col = "";




		// TipoImpiego selects which pension accumulator the amounts of this row feed.
		TipoImpiego = I("V1" + riga + "011" + modulo);
		Aliquota = String.valueOf( I( "V1" + riga + "024" + modulo ) );


		String mese = "";
		String	dataInizio="";
		String  dataFine ="" ;


		// Periodo: mese ricavato dalle date del rigo seguito dall'anno della data fine
		if (L("V1" + riga + "001" + modulo)!=0 && L("V1" + riga + "002" + modulo)!=0){
			dataInizio = S("V1" + riga + "001" + modulo) ;
			if ( Util.isData1compresatraData2eData3(dataInizio,"01071965","31121965")){
				if(I("V1" + riga + "003" + modulo)==5)
					mese="12";
			}
			if ( Util.isData1compresatraData2eData3(dataInizio,"01051985","31121985")){
				if  (I("V1" + riga + "003" + modulo)==1
						|| I("V1" + riga + "003" + modulo)==2
						|| I("V1" + riga + "003" + modulo)==3
						)mese="12";
			}
			if ( Util.isData1compresatraData2eData3(dataInizio,"01051991","31121991")){
				// In this range any value in field 003 sets the month, whereas the 1965, 1985 and
				// 1995 ranges require specific codes.
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="12";
			}

			if ( Util.isData1compresatraData2eData3(dataInizio,"01071992","31121992")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="12";
			}


			if ( Util.isData1compresatraData2eData3(dataInizio,"01101995","31121995")){
				if  (I("V1" + riga + "003" + modulo)==1)mese="12";
			}

			if ( Util.isData1compresatraData2eData3(dataInizio,"01121996","31121996")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo)||
						dich.esisteCampo("V1" + riga + "005" + modulo))mese="12";
			}

			dataFine = S("V1" + riga + "002" + modulo) ;


			// The end-date rules run after the start-date rules, so when both match, the month
			// from the end date wins.
			if ( Util.isData1compresatraData2eData3(dataFine,"01011965","30061965")){
				if(I("V1" + riga + "003" + modulo)==5)
					mese="06";
			}
			if ( Util.isData1compresatraData2eData3(dataFine,"01011985","30041985")){
				if  (I("V1" + riga + "003" + modulo)==1
						|| I("V1" + riga + "003" + modulo)==2
						|| I("V1" + riga + "003" + modulo)==3
						)mese="04";
			}
			if ( Util.isData1compresatraData2eData3(dataFine,"01011991","30041991")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="04";
			}

			if ( Util.isData1compresatraData2eData3(dataFine,"01011992","30061992")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo))mese="06";
			}


			if ( Util.isData1compresatraData2eData3(dataFine,"01011995","30091995")){
				if  (I("V1" + riga + "003" + modulo)==1)mese="09";
			}

			if ( Util.isData1compresatraData2eData3(dataFine,"01011996","30111996")){
				if (dich.esisteCampo("V1" + riga + "003" + modulo)||
						dich.esisteCampo("V1" + riga + "005" + modulo))mese="11";
			}




			// The year is taken from characters 4 to 8 of the end date, which is read as ddmmyyyy.
			// For example, "30041985" with field 003 = 1 gives mese "04" and Periodo "041985". If
			// no rule set mese, Periodo is only the four-digit year.
			Periodo = mese  + S("V1" + riga + "002" + modulo).substring(4,8) ;
		}





		else
			Periodo = "000000";






		// Other versanti are listed in columns 61 to 80. For each column, A holds the type, B the
		// codice fiscale, C and D the INPDAP and MEF codes, E the imponibile and F the contributo.
		if( altroVersante("V1", riga, modulo) ){
			String indCol = "";
			for(int i=61; i<=80; i++){
				indCol = Util.formNum(2,i);
				col = "A" + indCol;
				if(dich.esisteCampo(quadro + riga + col + modulo)){

					CFversante  =  S(quadro + riga + 'B' + indCol + modulo);

					// INPDAP is padded to 5 characters and MEF to 7, and blanks of the same width
					// replace them when absent. This keeps these parts of the key at a fixed
					// width.
					if(dich.esisteCampo("V1" + riga + "C"+indCol+modulo) )
						INPDAP  =  Util.formStr(5,S("V1" + riga + "C"+indCol+modulo),'L');
					else INPDAP="     " ;

					if(dich.esisteCampo("V1" + riga + "D"+indCol+modulo) )
						MEF  =  Util.formStr(7,S("V1" + riga + "D"+indCol+modulo) ,'L');
					else MEF="       "; //sette spazi


					// A fresh vector for each column keeps one versante's amounts out of the next
					// key.
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					IJ = I(quadro + riga + col + modulo);
					// Codes 1, 2, 3, 29 and 30 are all pension payments. Field 003 supplies the
					// Cassa. The TipoImpiego grouping below picks the accumulator and must match
					// the grouping used for the residues.
					if( IJ==1 || IJ==2 || IJ==3 || IJ==29 || IJ==30){
						versamentoDichiarantePensione("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );

						// For a TipoImpiego outside every group, the amount is passed to
						// versamentoDichiarantePensione but is not accumulated, so it is not
						// subtracted from the row total.
						if(TipoImpiego==1||TipoImpiego==2||TipoImpiego==5
								||TipoImpiego==6||TipoImpiego==8||TipoImpiego==9||TipoImpiego==10
								||TipoImpiego==13||TipoImpiego==14||TipoImpiego==17||TipoImpiego==18)
						{
							// Each addition is rounded to two decimals so that the later
							// comparisons with 0 hold exactly. Without it, 0.1 + 0.2 would leave
							// 0.30000000000000004 and a fully covered row would not count as zero.
							restoImpPieno=Util.arrotondaDecimali(restoImpPieno +
																 D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrPieno=Util.arrotondaDecimali(restoContrPieno +
																   D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==3||TipoImpiego==15)
						{


							restoImpCFLCentroNord=Util.arrotondaDecimali(restoImpCFLCentroNord +
																		 D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrCFLCentroNord=Util.arrotondaDecimali(restoContrCFLCentroNord +
																		   D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==4||TipoImpiego==7||TipoImpiego==16)
						{


							restoImpCFLSud=Util.arrotondaDecimali(restoImpCFLSud +
																  D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrCFLSud=Util.arrotondaDecimali(restoContrCFLSud +
																	D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==11)
						{

							restoImpL407CentroNord=Util.arrotondaDecimali(restoImpL407CentroNord +
																		  D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrL407CentroNord=Util.arrotondaDecimali(restoContrL407CentroNord +
																			D(quadro + riga + 'F' + indCol + modulo),2);
						}

						else if(TipoImpiego==12)
						{

							restoImpL407Sud=Util.arrotondaDecimali(restoImpL407Sud +
																   D(quadro + riga + 'E' + indCol + modulo),2);

							restoContrL407Sud=Util.arrotondaDecimali(restoContrL407Sud +
																	 D(quadro + riga + 'F' + indCol + modulo),2);
						}

					}

					if(I(quadro + riga + col + modulo)==4){
						versamentoDichiaranteRetribDecontr("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );


						restoImpL135=Util.arrotondaDecimali(restoImpL135 +
															D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrL135=Util.arrotondaDecimali(restoContrL135 +
															  D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==5){
						versamentoDichiaranteEccContr("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );


						restoImpEcc=Util.arrotondaDecimali(restoImpEcc +
														   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrEcc=Util.arrotondaDecimali(restoContrEcc +
															 D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==6){
						versamentoDichiaranteContr166("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );


						restoImpL166=Util.arrotondaDecimali(restoImpL166 +
															D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrL166=Util.arrotondaDecimali(restoContrL166 +
															  D(quadro + riga + 'F' + indCol + modulo),2);

					}

					// Codes 7, 8 and 32 take the Cassa from field 004, code 9 from 005 and code 10
					// from 006. All other codes use 003.
					if(I(quadro + riga + col + modulo)==7){
						Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );
						versamentoDichiaranteTFS("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);


						restoImpTFS=Util.arrotondaDecimali(restoImpTFS +
														   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrTFS=Util.arrotondaDecimali(restoContrTFS +
															 D(quadro + riga + 'F' + indCol + modulo),2);
					}

					if(I(quadro + riga + col + modulo)==8){
						versamentoDichiaranteTFR("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );


						restoImpTFR=Util.arrotondaDecimali(restoImpTFR +
														   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrTFR=Util.arrotondaDecimali(restoContrTFR +
															 D(quadro + riga + 'F' + indCol + modulo),2);
					}

					if(I(quadro + riga + col + modulo)==32){
						versamentoDichiaranteTFRAltri("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);
						Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );


						restoImpTFRAltri=Util.arrotondaDecimali(restoImpTFRAltri +
																D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrTFRAltri=Util.arrotondaDecimali(restoContrTFRAltri +
																  D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==9){
						Cassa = String.valueOf( I( quadro + riga + "005" + modulo ) );
						versamentoDichiaranteCredito("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);


						restoImpCredito=Util.arrotondaDecimali(restoImpCredito +
															   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrCredito=Util.arrotondaDecimali(restoContrCredito +
																 D(quadro + riga + 'F' + indCol + modulo),2);

					}

					if(I(quadro + riga + col + modulo)==10){
						Cassa = String.valueOf( I( quadro + riga + "006" + modulo ) );

						versamentoDichiaranteENDPDEPD("V1", riga, modulo, D(quadro + riga + 'E' + indCol + modulo), D(quadro + riga + 'F' + indCol + modulo), dettagliVers);

						restoImpENPDEDP=Util.arrotondaDecimali(restoImpENPDEDP +
															   D(quadro + riga + 'E' + indCol + modulo),2);

						restoContrENPDEDP=Util.arrotondaDecimali(restoContrENPDEDP +
																 D(quadro + riga + 'F' + indCol + modulo),2);
					}


					//solo calcolo hash
					if (!flagNoHash)
					{
						// For a type code outside those handled above, dettagliVers stays all zero
						// and Cassa keeps its value from the previous column.
						chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

						aggiornaHash(chiave,dettagliVers);
					}



				}
			}



			// Residui: importi del rigo al netto di quanto versato dagli altri versanti
			if( dich.esisteCampo(quadro + riga + "003" + modulo)){
				// This is the same TipoImpiego grouping as in the column loop, so the subtraction
				// applies to the same accumulator that was filled there.
				if(TipoImpiego==1||TipoImpiego==2||TipoImpiego==5||TipoImpiego==6
						||TipoImpiego==8||TipoImpiego==9||TipoImpiego==10||TipoImpiego==13
						||TipoImpiego==14
						||TipoImpiego==17||TipoImpiego==18)
				{
					restoImpPieno=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpPieno,2);
					restoContrPieno=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrPieno,2);
				}

				else if(TipoImpiego==3||TipoImpiego==15)
				{

					restoImpCFLCentroNord=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpCFLCentroNord,2);
					restoContrCFLCentroNord=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrCFLCentroNord,2);
				}

				else if(TipoImpiego==4||TipoImpiego==7||TipoImpiego==16)
				{

					restoImpCFLSud=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpCFLSud,2);
					restoContrCFLSud=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrCFLSud,2);
				}

				else if(TipoImpiego==11)
				{

					restoImpL407CentroNord=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpL407CentroNord,2);
					restoContrL407CentroNord=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrL407CentroNord,2);
				}

				else if(TipoImpiego==12)
				{

					restoImpL407Sud=Util.arrotondaDecimali(D(quadro+riga+"032"+modulo) - restoImpL407Sud,2);
					restoContrL407Sud=Util.arrotondaDecimali(D(quadro+riga+"033"+modulo) - restoContrL407Sud,2);
				}



				restoImpL135=Util.arrotondaDecimali(D(quadro+riga+"047"+modulo) - restoImpL135,2);
				restoContrL135=Util.arrotondaDecimali(D(quadro+riga+"048"+modulo) - restoContrL135,2);

				// The Ecc imponibile is not a field of the row: it is 100 times field 034. For
				// example, 034 = 12.34 gives 1234.00, and the amounts taken over by other versanti
				// are then subtracted from that.
				restoImpEcc=Util.arrotondaDecimali((D(quadro+riga+"034"+modulo))*100,2) - restoImpEcc;
				restoContrEcc=Util.arrotondaDecimali(D(quadro+riga+"034"+modulo) - restoContrEcc,2);


				restoImpL166=Util.arrotondaDecimali(D(quadro+riga+"045"+modulo) - restoImpL166,2);
				restoContrL166=Util.arrotondaDecimali(D(quadro+riga+"046"+modulo) - restoContrL166,2);
			}

			// The TFS, TFR and TFRAltri residues are computed only when field 004 exists.
			// Otherwise they keep the summed amounts of the other versanti.
			if( dich.esisteCampo(quadro + riga + "004" + modulo)){
				restoImpTFS=Util.arrotondaDecimali(D(quadro+riga+"035"+modulo) - restoImpTFS,2);
				restoContrTFS=Util.arrotondaDecimali(D(quadro+riga+"036"+modulo) - restoContrTFS,2);

				restoImpTFR=Util.arrotondaDecimali(D(quadro+riga+"A37"+modulo) - restoImpTFR,2);
				restoContrTFR=Util.arrotondaDecimali(D(quadro+riga+"A38"+modulo) - restoContrTFR,2);

				restoImpTFRAltri=Util.arrotondaDecimali(D(quadro+riga+"B37"+modulo) - restoImpTFRAltri,2);
				restoContrTFRAltri=Util.arrotondaDecimali(D(quadro+riga+"B38"+modulo) - restoContrTFRAltri,2);
			}

			if( dich.esisteCampo(quadro + riga + "005" + modulo)){
				restoImpCredito=Util.arrotondaDecimali(D(quadro+riga+"039"+modulo) - restoImpCredito,2);
				restoContrCredito=Util.arrotondaDecimali(D(quadro+riga+"040"+modulo) - restoContrCredito,2);
			}

			if( dich.esisteCampo(quadro + riga + "006" + modulo)){
				restoImpENPDEDP=Util.arrotondaDecimali(D(quadro+riga+"039"+modulo) - restoImpENPDEDP,2);
				restoContrENPDEDP=Util.arrotondaDecimali(D(quadro+riga+"041"+modulo) - restoContrENPDEDP,2);

			}




			// When the other versanti cover every amount of the row, nothing is left for the
			// dichiarante. The method returns 0 here, before the negative checks, and writes no
			// dichiarante key.
			if (restoImpPieno==0 && restoContrPieno==0 && restoImpCFLCentroNord==0
					&& restoContrCFLCentroNord==0 && restoImpCFLSud==0 && restoContrCFLSud==0
					&& restoImpL407CentroNord==0 && restoContrL407CentroNord==0
					&& restoImpL407Sud==0 && restoContrL407Sud==0 && restoImpL135==0
					&& restoContrL135==0 && restoImpEcc==0 && restoContrEcc==0
					&& restoImpL166==0 && restoContrL166==0 && restoImpTFS==0
					&& restoContrTFS==0 && restoImpTFR==0 && restoContrTFR==0
					&& restoImpTFRAltri==0 && restoContrTFRAltri==0
					&& restoImpCredito==0 && restoContrCredito==0
					&& restoImpENPDEDP==0 && restoContrENPDEDP==0
					)return rc;



			// A residue below zero means the other versanti declared more than the row total. This
			// is reported only when the row total itself is not negative. Code 6068 is used for an
			// imponibile and 6069 for a contributo. The first match returns, so the dichiarante
			// keys below are never written and the order of these checks decides which diagnostic
			// is raised.
			if(restoImpPieno<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpPieno,"",cfDip);

			if(restoContrPieno<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "032" + modulo),restoContrPieno,"",cfDip);

			if(restoImpCFLCentroNord<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpCFLCentroNord,"",cfDip);

			if(restoContrCFLCentroNord<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "032" + modulo),restoContrCFLCentroNord,"",cfDip);

			if(restoImpCFLSud<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpCFLSud,"",cfDip);

			if(restoContrCFLSud<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "032" + modulo),restoContrCFLSud,"",cfDip);

			if(restoImpL407CentroNord<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpL407CentroNord,"",cfDip);

			if(restoContrL407CentroNord<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "032" + modulo),restoContrL407CentroNord,"",cfDip);

			if(restoImpL407Sud<0 && D("V1" + riga + "032" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "032" + modulo,D("V1" + riga + "032" + modulo),restoImpL407Sud,"",cfDip);

			if(restoContrL407Sud<0 && D("V1" + riga + "033" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "033" + modulo,D("V1" + riga + "032" + modulo),restoContrL407Sud,"",cfDip);

			if(restoImpL135<0 && D("V1" + riga + "047" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "047" + modulo,D("V1" + riga + "047" + modulo),restoImpL135,"",cfDip);

			if(restoContrL135<0 && D("V1" + riga + "048" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "048" + modulo,D("V1" + riga + "048" + modulo),restoContrL135,"",cfDip);

			if(restoImpEcc<0 && D("V1" + riga + "034" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "034" + modulo,D("V1" + riga + "034" + modulo),restoImpEcc,"",cfDip);

			if(restoContrEcc<0 && D("V1" + riga + "034" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "034" + modulo,D("V1" + riga + "034" + modulo),restoContrEcc,"",cfDip);

			if(restoImpL166<0 && D("V1" + riga + "045" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "045" + modulo,D("V1" + riga + "045" + modulo),restoImpL166,"",cfDip);

			if(restoContrL166<0 && D("V1" + riga + "046" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "046" + modulo,D("V1" + riga + "046" + modulo),restoContrL166,"",cfDip);

			if(restoImpTFS<0 && D("V1" + riga + "035" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "035" + modulo,D("V1" + riga + "035" + modulo),restoImpTFS,"",cfDip);

			if(restoContrTFS<0 && D("V1" + riga + "036" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "036" + modulo,D("V1" + riga + "036" + modulo),restoContrTFS,"",cfDip);

			if(restoImpTFR<0 && D("V1" + riga + "A37" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "A37" + modulo,D("V1" + riga + "A37" + modulo),restoImpTFR,"",cfDip);

			if(restoContrTFR<0 && D("V1" + riga + "A38" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "A38" + modulo,D("V1" + riga + "A38" + modulo),restoContrTFR,"",cfDip);

			if(restoImpTFRAltri<0 && D("V1" + riga + "B37" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "B37" + modulo,D("V1" + riga + "B37" + modulo),restoImpTFRAltri,"",cfDip);

			if(restoContrTFRAltri<0 && D("V1" + riga + "B38" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "B38" + modulo,D("V1" + riga + "B38" + modulo),restoContrTFRAltri,"",cfDip);

			if(restoImpCredito<0 && D("V1" + riga + "039" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "039" + modulo,D("V1" + riga + "039" + modulo),restoImpCredito,"",cfDip);

			if(restoContrCredito<0 && D("V1" + riga + "040" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "040" + modulo,D("V1" + riga + "040" + modulo),restoContrCredito,"",cfDip);

			if(restoImpENPDEDP<0 && D("V1" + riga + "039" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
									 quadro + riga + "039" + modulo,D("V1" + riga + "039" + modulo),restoImpENPDEDP,"",cfDip);

			if(restoContrENPDEDP<0 && D("V1" + riga + "041" + modulo)>=0 )
				return rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6069",
									 quadro + riga + "041" + modulo,D("V1" + riga + "041" + modulo),restoContrENPDEDP,"",cfDip);




			// The dichiarante's key uses BS(2) untrimmed, unlike codFiscDichiarante, so any
			// padding stays in the key.
			CFversante = BS(2);
			INPDAP  =  Util.formNum(5,BS(3) );
			MEF  =  Util.formStr(7,BS(5).trim(),'L');



			// "00000" becomes blanks, matching the blanks used above when a versante has no INPDAP
			// code.
			if ( INPDAP.equals("00000"))
				INPDAP="     ";


			if( dich.esisteCampo( quadro + riga + "003" + modulo) ){
				// There is one vector per Cassa field, so all categories under 003 are written
				// under a single key.
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );
				// Only a non-zero contributo residue is passed on. An imponibile residue whose
				// contributo is zero is not recorded.
				if(Math.abs(restoContrPieno)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpPieno, restoContrPieno, dettagliVers);

				if(Math.abs(restoContrCFLCentroNord)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpCFLCentroNord, restoContrCFLCentroNord, dettagliVers);

				if(Math.abs(restoContrCFLSud)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpCFLSud, restoContrCFLSud, dettagliVers);

				if(Math.abs(restoContrL407CentroNord)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpL407CentroNord, restoContrL407CentroNord, dettagliVers);

				if(Math.abs(restoContrL407Sud)>0)
					versamentoDichiarantePensione("V1", riga, modulo,restoImpL407Sud, restoContrL407Sud, dettagliVers);

				if(Math.abs(restoContrL135)>0)
				{

					versamentoDichiaranteRetribDecontr("V1", riga, modulo,restoImpL135, restoContrL135, dettagliVers);
				}
				if(Math.abs(restoContrEcc)>0)
				{


					versamentoDichiaranteEccContr("V1", riga, modulo,restoImpEcc, restoContrEcc, dettagliVers);
				}
				if(Math.abs(restoContrL166)>0)
				{
					versamentoDichiaranteContr166("V1", riga, modulo,restoImpL166, restoContrL166, dettagliVers);
				}
				// Sanzione and contributo are filled only in the dichiarante's own vectors, never
				// in those of other versanti.
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "052" + modulo);
				dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);


				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);
				}

			}

			if( dich.esisteCampo( quadro + riga + "004" + modulo) ){
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );
				if(Math.abs(restoContrTFS)>0){
					versamentoDichiaranteTFS("V1", riga, modulo,restoImpTFS, restoContrTFS, dettagliVers);
				}
				if(Math.abs(restoContrTFR)>0){
					versamentoDichiaranteTFR("V1", riga, modulo,restoImpTFR, restoContrTFR, dettagliVers);
				}
				if(Math.abs(restoContrTFRAltri)>0){
					versamentoDichiaranteTFRAltri("V1", riga, modulo,restoImpTFRAltri, restoContrTFRAltri, dettagliVers);
				}
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "053" + modulo);
				dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);

				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);
				}

			}


			if( dich.esisteCampo( quadro + riga + "005" + modulo) ){
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "005" + modulo ) );
				if(Math.abs(restoContrCredito)>0){
					versamentoDichiaranteCredito("V1", riga, modulo,restoImpCredito, restoContrCredito, dettagliVers);
				}

				// The 005 and 006 vectors carry only a sanzione. INT_CONTRIBUTO stays 0.
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "054" + modulo);
				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);
				}

			}

			if( dich.esisteCampo( quadro + riga + "006" + modulo) ){
				double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
				Cassa = String.valueOf( I( quadro + riga + "006" + modulo ) );
				if(Math.abs(restoContrENPDEDP)>0){
					versamentoDichiaranteENDPDEPD("V1", riga, modulo,restoImpENPDEDP, restoContrENPDEDP, dettagliVers);
				}
				dettagliVers[INT_SANZIONE] = D(quadro + riga + "055" + modulo);

				//solo calcolo hash
				if (!flagNoHash){
					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);

				}


			}



		}

		else{


			//solo calcolo hash
			if (!flagNoHash)
			{
				CFversante = BS(2);
				INPDAP  =  Util.formNum(5,BS(3) );
				MEF  =  Util.formStr(7,BS(5).trim(),'L');


				if ( INPDAP.equals("00000"))
					INPDAP="     ";


				if( dich.esisteCampo( quadro + riga + "003" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "003" + modulo ) );

					versamentoDichiarantePensione("V1", riga, modulo,D(quadro + riga + "032" + modulo), D(quadro + riga + "033" + modulo), dettagliVers);

					versamentoDichiaranteRetribDecontr("V1", riga, modulo,D(quadro + riga + "047" + modulo), D(quadro + riga + "048" + modulo), dettagliVers);

					// As for the residue, the Ecc imponibile is 100 times field 034, rounded to
					// two decimals.
					versamentoDichiaranteEccContr("V1", riga, modulo,Util.arrotondaDecimali(D(quadro + riga + "034" + modulo)*100,2), D(quadro + riga + "034" + modulo), dettagliVers);

					versamentoDichiaranteContr166("V1", riga, modulo,D(quadro + riga + "045" + modulo), D(quadro + riga + "046" + modulo), dettagliVers);
					dettagliVers[INT_SANZIONE] = D(quadro + riga + "052" + modulo);
					dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "050" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}

				if( dich.esisteCampo( quadro + riga + "004" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "004" + modulo ) );
					versamentoDichiaranteTFS("V1", riga, modulo,D(quadro + riga + "035" + modulo), D(quadro + riga + "036" + modulo), dettagliVers);
					versamentoDichiaranteTFR("V1", riga, modulo,D(quadro + riga + "A37" + modulo), D(quadro + riga + "A38" + modulo), dettagliVers);
					versamentoDichiaranteTFRAltri("V1", riga, modulo,D(quadro + riga + "B37" + modulo), D(quadro + riga + "B38" + modulo), dettagliVers);

					dettagliVers[INT_SANZIONE] = D(quadro + riga + "053" + modulo);
					dettagliVers[INT_CONTRIBUTO] = D(quadro + riga + "051" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}


				if( dich.esisteCampo( quadro + riga + "005" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "005" + modulo ) );
					versamentoDichiaranteCredito("V1", riga, modulo,D(quadro + riga + "039" + modulo), D(quadro + riga + "040" + modulo), dettagliVers);

					dettagliVers[INT_SANZIONE] = D(quadro + riga + "054" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}

				if( dich.esisteCampo( quadro + riga + "006" + modulo) ){
					double[] dettagliVers = new double[35];//Vettore di dettagli per l'aggiornamento della Hash
					Cassa = String.valueOf( I( quadro + riga + "006" + modulo ) );
					versamentoDichiaranteENDPDEPD("V1", riga, modulo,D(quadro + riga + "039" + modulo), D(quadro + riga + "041" + modulo), dettagliVers);
					dettagliVers[INT_SANZIONE] = D(quadro + riga + "055" + modulo);

					chiave =CFversante+Cassa+Periodo+Aliquota+INPDAP+MEF;

					aggiornaHash(chiave,dettagliVers);


				}
			}
		}

		return rc;

	}
}
