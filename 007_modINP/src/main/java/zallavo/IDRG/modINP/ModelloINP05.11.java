package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

/**
 * Checks the E1 and F1 rows of each module. Field keys are quadro + row (3 digits) + column (3
 * digits) + module, so "E1"+"002"+"005"+"01" reads column 005 of E1 row 2 in module 01.
 */
public class ModelloINP05 extends LiquidatoreOld implements Assistenza {

	private String cfDip="";
	boolean assistenza=false;
	boolean controlli=false;
	
	/**
	 * Runs the E1 row checks for one module and returns the rc built up by every diagnostic.
	 * modulo must be numeric, or parseInt throws.
	 */
	private int liquidaE1(String modulo) {
		int rc=0;
		int progMod = Integer.parseInt(modulo);
		String colonna="";
		
		String cf=S("D"+"0001"+"001"+modulo);
		// A value of "0" counts as no code, so diagnostics get an empty cfDip. The field is
		// rewritten on every call, so each module's diagnostics carry that module's code.
		cfDip=cf.equals("0")?"":cf;
		
		int numMaxRighi= ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("E1",modulo);
		String riga="";
		String codFiscDichiarante = BS(2).trim();
		int dataRecB=0;
		int dataRecE1=0;
		int annoInizio=0;
		int annoFin=0;
		String codMef="";
		String codINPDAP="";
		if(assistenza && !dich.esisteQuadroModulo("D0",modulo)){
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"6125","E1"+riga+"001"+modulo,"","","",cfDip); 
		}
		for (int i=1;i<=numMaxRighi;i++){
			riga=Util.formNum(3,i);
			if (dich.esisteQuadroRigaModello("E1",riga,modulo)){
				// Only the row just before is checked, so a gap is reported once, on the first row
				// after it.
				if (i>1){
					String rigaMeno1=Util.formNum(3,i-1);
					if (!dich.esisteQuadroRigaModello("E1",rigaMeno1,modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6095","E1"+riga,"","","",cfDip);
				}
				
				// Columns 004, 005, 006, 007, 008 and 012 are required on every E1 row that is
				// present.
				if (!dich.esisteCampo("E1"+riga+"004"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"004"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"005"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"005"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"006"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"006"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"007"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"007"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"008"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"008"+modulo,"","","",cfDip); 
					
				}
				if (!dich.esisteCampo("E1"+riga+"012"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","E1"+riga+"012"+modulo,"","","",cfDip); 
					
				}
				
				if (dich.esisteCampo("E1"+riga+"004"+modulo)&&
					dich.esisteCampo("E1"+riga+"005"+modulo)){
					if (!Util.isData2maggioreData1(S("E1"+riga+"004"+modulo),S("E1"+riga+"005"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6014","E1"+riga+"004"+modulo,
							S("E1"+riga+"004"+modulo),S("E1"+riga+"005"+modulo),"",cfDip);
				}
				// Both dates are reduced to yyyymm before comparing. BS(15) is taken as mmyyyy and
				// column 005 as ddmmyyyy, so "122004" and "31122004" both give 200412. A trimmed
				// value shorter than 6 or 8 characters throws StringIndexOutOfBoundsException.
				if (dich.esisteCampo("E1"+riga+"005"+modulo)){
					// confronto su anno e mese (aaaamm)
					dataRecB=Integer.parseInt(BS(15).trim().substring(2,6)+
								BS(15).trim().substring(0,2));
					dataRecE1=Integer.parseInt(S("E1"+riga+"005"+modulo).trim().substring(4,8)+
								S("E1"+riga+"005"+modulo).trim().substring(2,4));
					if (dataRecE1>dataRecB)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6131","E1"+riga+"005"+modulo
								,"","","",cfDip);	
				}
					
				// With 009 present, exactly one of 010 and 011 is allowed (6043 if neither, 6044
				// if both). Without 009, both are forbidden (6045).
				if (dich.esisteCampo("E1"+riga+"009"+modulo)){
					if ((!dich.esisteCampo("E1"+riga+"010"+modulo) && !dich.esisteCampo("E1"+riga+"011"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6043","E1"+riga+"009"+modulo
								,"","","",cfDip);	
					if ((dich.esisteCampo("E1"+riga+"010"+modulo) && dich.esisteCampo("E1"+riga+"011"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6044","E1"+riga+"010"+modulo
								,"","","",cfDip);
				}else{
					if ((dich.esisteCampo("E1"+riga+"010"+modulo) || dich.esisteCampo("E1"+riga+"011"+modulo)))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6045","E1"+riga+"009"+modulo
								,"","","",cfDip);
				}
				
				
				
				// Rows whose column 001 is 2093 or 2142, or that have 014, skip the 012-needs-013
				// check.
				if (!S("E1"+riga+"001"+modulo).equals("2093") &&
					!S("E1"+riga+"001"+modulo).equals("2142") && 
				!dich.esisteCampo("E1"+riga+"014"+modulo))
					if (dich.esisteCampo("E1"+riga+"012"+modulo))
						if (!dich.esisteCampo("E1"+riga+"013"+modulo))
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6046","E1"+riga+"014"+modulo
								,"","","",cfDip);		
				
				if (dich.esisteCampo("E1"+riga+"012"+modulo)){
					if (!dich.esisteCampo("E1"+riga+"015"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6047","E1"+riga+"015"+modulo
								,"","","",cfDip);
				}
				
				
				
				

				// Column 021 is allowed only when D0001018 exists, and it also needs D0001015 to
				// be "1" or "2".
				if (!dich.esisteCampo("D0001018"+modulo)){
					if (dich.esisteCampo("E1"+riga+"021"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6048",
							"E1"+riga+"021"+modulo,"","","",cfDip);
				}
				
				
				if (dich.esisteCampo("E1"+riga+"021"+modulo)){
					
					if (!S("D0001015"+modulo).equals("1") &&
							!S("D0001015"+modulo).equals("2"))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6049",
							"E1"+riga+"021"+modulo,"","","",cfDip);
					
				}
				
				
				
				// Recomputed here because the earlier value is set only when column 005 exists.
				dataRecB=Integer.parseInt(BS(15).trim().substring(2,6)+
							BS(15).trim().substring(0,2));
				
				// Either date brings in the other. Each date must fall in a month strictly before
				// BS(15)'s, so >= is used here where the 005 check uses >.
				if ((dich.esisteCampo("E1"+riga+"022"+modulo) ||
					 dich.esisteCampo("E1"+riga+"023"+modulo))){
					if (!dich.esisteCampo("E1"+riga+"022"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6050",
							"E1"+riga+"022"+modulo,"","","",cfDip);			
					else{						
						dataRecE1=Integer.parseInt(S("E1"+riga+"022"+modulo).trim().substring(4,8)+
								S("E1"+riga+"022"+modulo).trim().substring(2,4));
						if (dataRecE1>=dataRecB)
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6080","E1"+riga+"022"+modulo
									,S("E1"+riga+"022"+modulo),"","",cfDip);				  
					}
					
						
					if (!dich.esisteCampo("E1"+riga+"023"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6051",
							"E1"+riga+"023"+modulo,"","","",cfDip);	
					else{						
						dataRecE1=Integer.parseInt(S("E1"+riga+"023"+modulo).trim().substring(4,8)+
								S("E1"+riga+"023"+modulo).trim().substring(2,4));
						if (dataRecE1>=dataRecB)
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6080","E1"+riga+"023"+modulo
									,S("E1"+riga+"023"+modulo),"","",cfDip);				  
					}			
				}
				
				if (dich.esisteCampo("E1"+riga+"022"+modulo) &&
					dich.esisteCampo("E1"+riga+"023"+modulo)){
					if (!Util.isData2maggioreData1(S("E1"+riga+"022"+modulo).trim(),
							S("E1"+riga+"023"+modulo).trim()))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6014","E1"+riga+"023"+modulo,
								S("E1"+riga+"022"+modulo).trim(),S("E1"+riga+"023"+modulo).trim(),"",cfDip);
				}
				// Indebito data needs the 022/023 dates (6052), and the two indebito variants are
				// exclusive (6053).
				if ((esisteIndebitoVers1E1("E1",riga,modulo) || 
					 esisteIndebitoVers2E1("E1",riga,modulo)) && 
					 !dich.esisteCampo("E1"+riga+"022"+modulo) && 
					 !dich.esisteCampo("E1"+riga+"023"+modulo)){
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6052","E1"+riga+"022"+modulo,
								"","","",cfDip);
				}
				if (esisteIndebitoVers1E1("E1",riga,modulo) && esisteIndebitoVers2E1("E1",riga,modulo)){
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6053","E1"+riga+"024"+modulo,
						"","","",cfDip);					
				}
				
	
				// BS(2) is compared untrimmed, while codFiscDichiarante is its trimmed form.
				if (dich.esisteCampo("E1"+riga+"030"+modulo)&&
						S("E1"+riga+"030"+modulo).equals(BS(2)) && 
						S("E1"+riga+"031"+modulo).trim().equals(BS(3).trim()))
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6042","E1"+riga+"030"+modulo,
						S("E1"+riga+"030"+modulo),"","",cfDip);
				
				if (!dich.esisteCampo("E1"+riga+"030"+modulo)){
					if (dich.esisteCampo("E1"+riga+"031"+modulo) ||
							dich.esisteCampo("E1"+riga+"032"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6041","E1"+riga+"030"+modulo,
							"","","",cfDip);
				}
				
				
				
				if (dich.esisteCampo("E1"+riga+"031"+modulo)){
					codINPDAP=S("E1"+riga+"031"+modulo);
					// The length is counted after trimming, so padded values pass if their content
					// is 5 characters.
					if (codINPDAP.trim().length()!=5)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6128","E1"+riga+"031"+modulo,
								codINPDAP,"","",cfDip);
				}
				
				// Builds keys only when controlli is set, after all row checks, folding their rc
				// in with aggRc.
				if (controlli)
					{
						rc=Util.aggRc(rc,creaChiaveE1(riga,modulo));
			
					}
				
			}
		}
		
		return rc;
	}
	
	
	/**
	 * F1 counterpart of liquidaE1, with the same key layout and row-gap rule.
	 */
	private int liquidaF1(String modulo) {
		int rc=0;
		String colonna="";
		
		String cf=S("D"+"0001"+"001"+modulo);
		cfDip=cf.equals("0")?"":cf;
		
		int numMaxRighi= ((DichiarazioneINP05)dich).maxRigaDaQuadroModulo("F1",modulo);
		String riga="";
		String codFiscDichiarante = BS(2).trim();
		String codMef="";
		String codINPDAP="";
		int dataRecB=0;
		int dataRecF1=0;
		if(assistenza && !dich.esisteQuadroModulo("D0",modulo)){
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"6125","F1"+riga+"001"+modulo,"","","",cfDip); 
		}
		for (int i=1;i<=numMaxRighi;i++){
			riga=Util.formNum(3,i);
			if (dich.esisteQuadroRigaModello("F1",riga,modulo)){
				if (i>1){
					String rigaMeno1=Util.formNum(3,i-1);
					if (!dich.esisteQuadroRigaModello("F1",rigaMeno1,modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6095","F1"+riga,"","","",cfDip);
				}
				
				if (dich.esisteCampo("F1"+riga+"001"+modulo)){
					dataRecB=Integer.parseInt(BS(15).trim().substring(2,6)+
								BS(15).trim().substring(0,2));
					// Unlike E1 column 005, F1 column 001 is read as mmyyyy, the same layout as
					// BS(15).
					dataRecF1=Integer.parseInt(S("F1"+riga+"001"+modulo).trim().substring(2,6)+
								S("F1"+riga+"001"+modulo).trim().substring(0,2));
					if (dataRecF1>dataRecB)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6165","F1"+riga+"001"+modulo
								,S("F1"+riga+"001"+modulo),"","",cfDip);	
				}
				

				
				// Columns 001 to 005 go through campoObbligatorio, which returns its own rc to
				// fold in.
				for (int j=1;j<=5;j++){
					colonna=Util.formNum(3,j);
					rc=Util.aggRc(rc,campoObbligatorio("F1",riga,colonna,modulo,cfDip));
				}
									
				if (!dich.esisteCampo("F1"+riga+"007"+modulo)){ 
					rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6002","F1"+riga+"007"+modulo,"","","",cfDip); 
					
				}
				

				if (dich.esisteCampo("F1"+riga+"008"+modulo)&&
					S("F1"+riga+"008"+modulo).equals(BS(2)) &&
					S("F1"+riga+"009"+modulo).trim().equals(BS(3).trim()))
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6042","F1"+riga+"008"+modulo,
								S("F1"+riga+"008"+modulo),"","",cfDip);
				

				// A missing 007 is already reported as 6002 above, so 6041 adds a second
				// diagnostic for the same row.
				if (!dich.esisteCampo("F1"+riga+"007"+modulo)){
					if (dich.esisteCampo("F1"+riga+"008"+modulo) ||
						dich.esisteCampo("F1"+riga+"009"+modulo))
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6041","F1"+riga+"008"+modulo,
								"","","",cfDip);
				}
				


			
				if (dich.esisteCampo("F1"+riga+"009"+modulo)){
					codINPDAP=S("F1"+riga+"009"+modulo);
					if (codINPDAP.trim().length()!=5)
						rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6128","F1"+riga+"009"+modulo,
								codINPDAP,"","",cfDip);					
				}
			
				if (controlli)
					{
						rc=Util.aggRc(rc,creaChiaveF1(riga,modulo));
						
					}
			}
		}
		return rc; 
	}

}
