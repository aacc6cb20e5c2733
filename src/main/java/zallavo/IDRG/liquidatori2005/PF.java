/*
 * Computes income tax amounts from field values held in one Modello: renovation instalments,
 * regional surtax, foreign tax credit, progressivity deduction, employment, pension and family
 * detrazioni, gross and net tax, and supplementary pension deductions. Fields are addressed by
 * keys built from a section code, a three-character row, a three-character column and an
 * eight-character module number. A tipoModello of "730001", "730002" or "UPF" picks which sections
 * and columns each method reads. Several methods reuse others here, such as
 * agevolazioneLavoroAutonomo, restituisciRegione, restituisciNumFigli and the bracket tax routine.
 * Callers must set CFfamiliariScartati and detrazioneConiuge before liquidaDetrazioniFamiliari
 * reads them.
 */
package zallavo.IDRG.liquidatori2005;

import zallavo.IDRG.generale2005.BaseTelem;
import zallavo.IDRG.generale2005.Modello;
import zallavo.IDRG.generale2005.Util;

import java.util.Enumeration;
import java.util.Vector;

public class PF {

/**
 * formula per liquidare una rata di spesa ristrutturazioni edilizie (Caso 1)
 */
public double liquida_Ristrutturazione_Caso1(String quadro, String riga, String mod){

	// Gets one renovation instalment, rounded to a whole number. The start year comes from column
	// 001, the instalment count rideterminazione from column 005 and the expense from column 007.
	// The flagged option is applied only when at least that many instalments remain.
	double rataSpettante = 0.0;
	double spesaResidua = 0.0;
	double spesaDetratta = 0.0;
	double importoRataPrecedente = 0.0;
	long anno = 0;
	long rideterminazione = 0;
	double importoSpesa = 0.0;
	double numeroRateFruite = 0.0;
	double rateResidue = 0.0;
	double opzioneRateizzazione =0.0;
	// Only the expense column 007 switches to section MP when quadro is RP; the year, count and
	// option columns are always read from quadro itself.
	String quadroAppo = quadro;
	
	if(quadro.equals("RP")){
		quadroAppo = "MP";
	}

	anno = modello.L(quadro + riga + "001" + mod);
	modello.L(quadro + riga + "003" + mod);
	modello.L(quadro + riga + "004" + mod);
	rideterminazione = modello.L(quadro + riga + "005" + mod);
	importoSpesa = modello.D(quadroAppo + riga + "007" + mod);

	// Flags are tested from C06 down to A06, so when several are positive the largest count wins:
	// C06 gives 10, B06 gives 5, A06 gives 3. With none positive the option stays 0, which sends
	// the calculation to the plain rate below.
	if(modello.D(quadro + riga + "C06" + mod) > 0){
		opzioneRateizzazione = 10;
	} else {
		if(modello.D(quadro + riga + "B06" + mod) > 0){
			opzioneRateizzazione = 5;
		} else {
			if(modello.D(quadro + riga + "A06" + mod) > 0){
				opzioneRateizzazione = 3;
			} 
		}
	}

	// Instalments already taken are the reference year minus the start year. A start year later
	// than the reference year would make this negative, so it is floored at 0 and nothing counts
	// as taken.
	numeroRateFruite  = Costanti.ANNO_RIFERIMENTO -anno;
	if(numeroRateFruite < 0){
		numeroRateFruite = 0;
	}

	// Flooring at 0 keeps a plan whose instalments have all passed from reaching the option
	// branch, since 0 is below every option count.
	rateResidue = rideterminazione - numeroRateFruite;
	if(rateResidue < 0){
		rateResidue = 0;
	}

	// Example: spesa 10000 over 10 instalments from 2000 with option 5 gives 4 taken at 1000, 6000
	// left, and 6000 / 5 = 1200. When no option is filled, or fewer instalments remain than the
	// option, the original rate spesa / rideterminazione is kept.
	if(opzioneRateizzazione > 0 && rateResidue >= opzioneRateizzazione){
		importoRataPrecedente = importoSpesa / rideterminazione;
		spesaDetratta = numeroRateFruite * importoRataPrecedente;
		spesaResidua = importoSpesa - spesaDetratta;
		rataSpettante = spesaResidua / opzioneRateizzazione;
	} else {
		rataSpettante = importoSpesa / rideterminazione;
	}

	// Math.round returns a long that widens back to double, and halves round up: 1200.5 becomes
	// 1201.
	return Math.round(rataSpettante);

}

/**
 * formula per liquidare una rata di spesa ristrutturazioni edilizie (Caso 2)
 */
public double liquida_Ristrutturazione_Caso2(String quadro, String riga, String mod){

	// Reads the same columns and option flags as Caso1. It differs in how many instalments count
	// as taken, and it applies a flagged option whatever the number of instalments left.
	double rataSpettante = 0.0;
	long anno = 0;
	long rideterminazione = 0;
	double importoSpesa = 0.0;
	double N = 0.0;
        double R = 0.0;
        double S = 0.0;
	double opzioneRateizzazione = 0.0;
	String quadroAppo = quadro;
	
	if(quadro.equals("RP")){
		quadroAppo = "MP";
	}

	anno = modello.L(quadro + riga + "001" + mod);
	rideterminazione = modello.L(quadro + riga + "005" + mod);
	importoSpesa = modello.D(quadroAppo + riga + "007" + mod);

	// Same precedence as in Caso1: C06 over B06 over A06, giving 10, 5 or 3.
	if(modello.D(quadro + riga + "C06" + mod) > 0){
		opzioneRateizzazione = 10;
	} else {
		if(modello.D(quadro + riga + "B06" + mod) > 0){
			opzioneRateizzazione = 5;
		} else {
			if(modello.D(quadro + riga + "A06" + mod) > 0){
				opzioneRateizzazione = 3;
			} 
		}
	}

        // N counts one instalment fewer than in Caso1, with no floor at 0. Example: year 2001, 10
        // instalments, spesa 10000, option 5 gives N = 2, R = 1000, S = 8000 and a rate of 1600.
        // With no option filled the original rate R is kept, as in Caso1.
        N = Costanti.ANNO_RIFERIMENTO -anno -1;
        R = importoSpesa/rideterminazione;

        // When anno equals the reference year, N is -1 and S becomes the expense plus one rate.
        // With spesa 10000 over 10 instalments and option 5, S = 11000 and the rate is 2200.
        S = importoSpesa - (N*R);

        rataSpettante = (opzioneRateizzazione > 0) ? S / opzioneRateizzazione : R;

	return Math.round(rataSpettante);

}

/**
 * formula per liquidare una rata di spesa ristrutturazioni edilizie (Caso 3)
 */
public double liquida_Ristrutturazione_Caso3(String quadro, String riga, String mod){

	// Reads the same year, count, expense and option columns as the other cases. The formula here
	// uses only the fixed divisors 10, 5 and 3, so anno and importoSpesa alone decide the result.
	double rataSpettante = 0.0;
	long anno = 0;
	long rideterminazione = 0;
	double importoSpesa = 0.0;
	double N = 0.0;
	double R = 0.0;
	double S = 0.0;
	double opzioneRateizzazione = 0.0;
	String quadroAppo = quadro;
	
	if(quadro.equals("RP")){
		quadroAppo = "MP";
	}

	anno = modello.L(quadro + riga + "001" + mod);
	rideterminazione = modello.L(quadro + riga + "005" + mod);
	importoSpesa = modello.D(quadroAppo + riga + "007" + mod);

	if(modello.D(quadro + riga + "C06" + mod) > 0){
		opzioneRateizzazione = 10;
	} else {
		if(modello.D(quadro + riga + "B06" + mod) > 0){
			opzioneRateizzazione = 5;
		} else {
			if(modello.D(quadro + riga + "A06" + mod) > 0){
				opzioneRateizzazione = 3;
			} 
		}
	}

	// Example: spesa 10000 and N = 2 give R = 1000 and S = 8000 / 5 = 1600. The rate is (10000 -
	// 2000 - 1600) / 3 = 2133.33, which rounds to 2133.
	N = Costanti.ANNO_RIFERIMENTO -anno -1;
	R = importoSpesa / 10;
	S = (importoSpesa - (N*R)) / 5;
	rataSpettante = (importoSpesa - (N*R) - S) /3;

	return Math.round(rataSpettante);

}

    /**
     * Every calculation reads its inputs through this reference, which the constructor sets once
     * per instance.
     */
    Modello modello;
    /**
     * Evaluated once, when the instance is built, from BaseTelem.currentSystem. A later change to
     * currentSystem does not affect an existing PF. It chooses between paths in
     * liquidaDetrazioniFamiliari and restituisciNumFigli.
     */
    boolean assistenza = BaseTelem.currentSystem == 0;

    public PF(Modello modello){
        this.modello=modello;
    }

    /**
     * Decides from the RE, RG and RH fields of module 1, plus a scan of every RH module, whether
     * the self-employment relief applies. In this class it is called only from the UPF branches of
     * liquidaDeduzioneProgressivita and liquidaDetrazioneLavDipPensNew. Four independent flags are
     * set and the result is their OR, so every check runs even after one has passed.
     */
    public boolean agevolazioneLavoroAutonomo(){

        String mod1="00000001";
        String mioModello="";
        String miaRiga="";

        boolean detrazione1=false;
        boolean detrazione2=false;
        boolean detrazione3=false;
        boolean detrazione4=false;
        boolean soloAgriturismo=false;

        // verifica se il reddito d'impresa agricolo deriva solo da agriturismo
        if (modello.D("RG010001"+mod1)!=0 || modello.D("RG022001"+mod1)!=0){
            if (modello.D("RG030001"+mod1)==0){
            	if (modello.D("RG002002"+mod1)!=0){
                    if ( modello.D("RG002002"+mod1) + modello.D("RG009001"+mod1)== modello.D("RG010001"+mod1)
                      && modello.D("RG020001"+mod1) + modello.D("RG021001"+mod1)== modello.D("RG022001"+mod1)
                    ){
            	        // Reached only when RG010001 or RG022001 is nonzero, RG030001 is zero and
            	        // RG002002 is nonzero. RG002002 + RG009001 must then equal RG010001, and
            	        // RG020001 + RG021001 must equal RG022001. Both comparisons use ==, so the
            	        // sums must match exactly.
            	        soloAgriturismo=true;
            	    }
            	}
            }
        }

        // Any nonzero value counts here, negatives included. RG034002 counts only when the
        // agricultural income does not come solely from the case tested above.
        if (modello.D("RE023002"+mod1)!=0
            || modello.D("RE024001"+mod1)!=0
            || modello.D("RG030001"+mod1)!=0
            || (modello.D("RG034002"+mod1)!=0 && soloAgriturismo==false)
            || modello.D("RH019001"+mod1)!=0) {

            detrazione1=true;

        }

        // Needs a strictly positive RE005001 or RE019001, and RE022001 must be neither 2 nor 3.
        // For example, RE005001 = 1000 with RE022001 = 2 leaves the flag false.
        if (modello.D("RE005001"+mod1)>0
            || modello.D("RE019001"+mod1)>0) {

            if (modello.D("RE022001"+mod1)!=2
                && modello.D("RE022001"+mod1)!=3) {

                detrazione2=true;

            }

        }

        // Mirrors the previous check on the RG figures, with RG028001 as the excluding code. It is
        // skipped entirely when soloAgriturismo is true.
        if (modello.D("RG010001"+mod1)>0
            || modello.D("RG022001"+mod1)>0) {

            if (soloAgriturismo==false) {

                if (modello.D("RG028001"+mod1)!=2
                    && modello.D("RG028001"+mod1)!=3) {

                    detrazione3=true;

                }

            }

        }

        // Scans rows 001 to 004 of every RH module and checks column 007. One nonzero value is
        // enough. With zero RH modules the loop does not run and detrazione4 stays false.
        int numMaxModRH = modello.getDichiarazione().maxModuliDaQuadro("RH");
        for(int indmod = 1; indmod <= numMaxModRH; indmod++){

            mioModello = Util.formNum(8,indmod);

            for(int indriga=1;indriga<=4;indriga++){

                miaRiga=Util.formNum(3,indriga);

                if (modello.D("RH"+miaRiga+"007"+mioModello)!=0){

                    detrazione4=true;

                }

            }

        }

        if (detrazione1==true
            || detrazione2==true
            || detrazione3==true
            || detrazione4==true) {

            return true;

        } else {

            return false;

        }

    }

    /**
     * liquida l'addizionale regionale, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaAddizionaleRegionale(String tipoModello, double imponibile){

        // Delegates with agevolazioneAutomatica true, so the automatic relief branches for VENETO
        // and LOMBARDIA stay open.
        return liquidaAddizionaleRegionale(tipoModello, imponibile, true);

    }

    /**
     * The tax base imponibile comes from the caller. The figures read below only feed the region
     * choice, the PUGLIA casiPart test and the relief tests for VENETO and LOMBARDIA. When
     * tipoModello matches none of the three values, regione stays " ", no region matches and the
     * method returns 0.
     */
    public double liquidaAddizionaleRegionale(String tipoModello, double imponibile, boolean agevolazioneAutomatica){

        double comodo = 0.0;
        double imposta = 0.0;
        double casiPart = 0.0;
        double redditoComplessivo = 0.0;
        double oneriDeducibili = 0.0;
        double deduzioneAbitazionePrincipale = 0.0;
        double imponibilePerAgevolazioni = 0.0;
        double redditoImpresaLavAut = 0.0;
        String mod1 = "00000001";
        String QuadroC = "";
        String regione = " ";
        // Starts at 3 rows per module for both 730 types; the UPF branch raises it to 4.
        int numRigheQuadroC = 3;

        // PREPARO variabili per il 730001
        if (tipoModello.equals("730001")){
            QuadroC = "CD";
            // restituisciRegione turns the province code from modello.BS(32) into a two-digit
            // region code, or "99" when the province is not in its table.
            regione = restituisciRegione(modello.BS(32));
            casiPart = modello.BD(34);
            redditoComplessivo = modello.D("PL006"+"001"+mod1);
            deduzioneAbitazionePrincipale = modello.D("PL007"+"001"+mod1);
            oneriDeducibili =  modello.D("PL008"+"001"+mod1);
            imponibilePerAgevolazioni = modello.D("PL029"+"001"+mod1);
        }

        // PREPARO variabili per il 730002
        if (tipoModello.equals("730002")) {
            QuadroC = "CC";
            regione = restituisciRegione(modello.BS(80));
            casiPart = modello.BD(82);
            redditoComplessivo = modello.D("PL006"+"002"+mod1);
            deduzioneAbitazionePrincipale = modello.D("PL007"+"002"+mod1);
            oneriDeducibili =  modello.D("PL008"+"002"+mod1);
            imponibilePerAgevolazioni = modello.D("PL029"+"002"+mod1);
        }

        // PREPARO variabili per UNICO PERSONE FISICHE
        if (tipoModello.equals("UPF")) {
            QuadroC = "RC";
            regione = restituisciRegione(modello.BS(55));
            casiPart = modello.D("RV002"+"001"+mod1);
            redditoComplessivo = modello.D("RN001"+"004"+mod1);
            deduzioneAbitazionePrincipale = modello.D("RN002"+"001"+mod1);
            oneriDeducibili =  modello.D("RN003"+"001"+mod1);
            numRigheQuadroC = 4;
            imponibilePerAgevolazioni = modello.D("RV001"+"001"+mod1);

            // Adds up only the negative values among RE023002, RE024002, RG034002 and RH016003, as
            // positive amounts. For example, -500, -300 and two positives give 800. The relief
            // tests add this back to income. Both 730 types keep it at 0.
            if (modello.D("RE023002"+mod1)<0) {
                redditoImpresaLavAut= Math.abs(modello.D("RE023002"+mod1));
            }
            if (modello.D("RE024002"+mod1)<0) {
                redditoImpresaLavAut=redditoImpresaLavAut + Math.abs(modello.D("RE024002"+mod1));
            }
            if (modello.D("RG034002"+mod1)<0) {
                redditoImpresaLavAut=redditoImpresaLavAut + Math.abs(modello.D("RG034002"+mod1));
            }
            if (modello.D("RH016003"+mod1)<0) {
                redditoImpresaLavAut=redditoImpresaLavAut + Math.abs(modello.D("RH016003"+mod1));
            }

        }

        // Inizio esame regioni

        // ALI. 0,9%
        if (regione.equals("01") || regione.equals("02") || regione.equals("03") || regione.equals("05") || regione.equals("06") ||
            regione.equals("07") || regione.equals("08") || regione.equals("09") || regione.equals("12") || regione.equals("15") ||
            regione.equals("16") || regione.equals("17") || regione.equals("18") || regione.equals("20") ) {

            // A flat rate on the whole base: imponibile 20000 gives 180.
            imposta = Math.round(imponibile * 0.009);

        } else if (regione.equals("04")) { // CALABRIA

            imposta = Math.round(imponibile * 0.014);

        } else if (regione.equals("13")) { // PIEMONTE

            // A single rate on the whole base, not a marginal one, so the tax jumps at the
            // threshold. 10504.73 gives 95, while 10504.74 gives 147.
            if (imponibile >= 10504.74) {
                imposta = Math.round(imponibile * 0.014);
            } else {
                imposta = Math.round(imponibile * 0.009);
            }

        } else if (regione.equals("19")) { // UMBRIA

            // The comparison is strict: 15000 still takes 0.9% (135), while 15001 takes 1.1% on
            // the whole amount (165).
            if (imponibile > 15000) {
                imposta = Math.round(imponibile * 0.011);
            } else {
                imposta = Math.round(imponibile * 0.009);
            }

        } else if (regione.equals("11")) { // MARCHE

            // Marginal brackets, each with a fixed base for the lower ones. Example: imponibile
            // 20000 gives 139.44 + 4506.29 * 0.014 = 202.53, which rounds to 203.
            imposta = 0;

            if (imponibile <= 15493.71) {
                imposta = Math.round(imponibile * 0.009);
            } else if (imponibile > 15493.71 && imponibile <= 30987.41) {
                imposta = Math.round(139.44 + (imponibile - 15493.71) * 0.014);
            } else if (imponibile > 30987.41 && imponibile <= 69721.68) {
                imposta = Math.round(356.35 + (imponibile - 30987.41) * 0.036);
            } else if (imponibile > 69721.68) {
                imposta = Math.round(1750.78 + (imponibile - 69721.68) * 0.040);
            }

        } else if (regione.equals("14")) { // PUGLIA

            imposta = 0;

            // Only casiPart exactly 1 gets 0.9%. Any other value, 0 included, gets 1.1%.
            if (casiPart==1) {
                imposta = Math.round(imponibile * 0.009);
            } else {
                imposta = Math.round(imponibile * 0.011);
            }

        } else if (regione.equals("21") || regione.equals("10")) { // VENETO E LOMBARDIA

            // Sums column 003 over every module and row of the employment section. dipCod1 takes
            // rows whose column 001 is 1. dipSenzaCod takes rows whose column 001 is 0 or 1, so it
            // always includes everything in dipCod1.
            int numMaxMod = modello.getDichiarazione().maxModuliDaQuadro(QuadroC);

            double dipCod1=0;
            double dipSenzaCod=0;

            for (int indmod = 1; indmod <= numMaxMod; indmod++) {

                String mioModello=Util.formNum(8,indmod);

                for ( int indriga = 1; indriga <= numRigheQuadroC; indriga++ ) {

                    String miaRiga = Util.formNum(3,indriga);
                    String quadroRiga =QuadroC+miaRiga;

                    if (modello.D(quadroRiga+"001"+mioModello) == 1) {
                        dipCod1 += modello.L(quadroRiga+"003"+mioModello);
                    }

                    if (modello.D(quadroRiga+"001"+mioModello) == 0 || modello.D(quadroRiga+"001"+mioModello) == 1){
                        dipSenzaCod += modello.L(quadroRiga+"003"+mioModello);
                    }

                }

            }

            if (regione.equals("21")) { // VENETO

                imposta = 0;

                // The branches are tried in order and the first match wins. The progressive bases
                // follow from the lower brackets: 180 = 15000 * 1.2% and 362 = 180 + 14000 * 1.3%.
                // With no relief, imponibile 20000 gives 180 + 5000 * 0.013 = 245.
                if (imponibilePerAgevolazioni<=14500) {
                    imposta = Math.round(imponibile * 0.009);
                } else if (agevolazioneAutomatica && (imponibilePerAgevolazioni + redditoImpresaLavAut) <= 15000 && (redditoComplessivo - deduzioneAbitazionePrincipale - dipCod1 +redditoImpresaLavAut) <= 0 && dipCod1 > 0 ) {
                    imposta = Math.round(imponibile * 0.009);
                } else if (casiPart == 1 && (imponibilePerAgevolazioni + redditoImpresaLavAut) <= 15000 && (redditoComplessivo - deduzioneAbitazionePrincipale - dipSenzaCod +redditoImpresaLavAut) <= 0 && dipSenzaCod > 0) {
                    imposta = Math.round(imponibile * 0.009);
                } else if (casiPart == 2 && (imponibilePerAgevolazioni) <= 32600) {
                    imposta = Math.round(imponibile * 0.009);
                } else if (imponibile <= 15000 ) {
                    imposta = Math.round(imponibile * 0.012);
                } else if (imponibile > 15000 && imponibile <= 29000) {
                    imposta = Math.round(180 + (imponibile - 15000) * 0.013);
                } else if (imponibile > 29000 ) {
                    imposta = Math.round(362 + (imponibile - 29000) * 0.014);
                }

            } else { // LOMBARDIA

                imposta = 0;

                // The income test here is redditoComplessivo minus oneriDeducibili plus negative
                // business income, at most 10329.14. imponibilePerAgevolazioni plays no part.
                // Example with no relief: imponibile 20000 gives 185.92 + 4506.29 * 0.013 =
                // 244.50, which rounds to 245.
                if (agevolazioneAutomatica && (redditoComplessivo - oneriDeducibili  + redditoImpresaLavAut) <= 10329.14 && (redditoComplessivo - deduzioneAbitazionePrincipale  - dipCod1 +redditoImpresaLavAut) <= 0 && dipCod1 > 0 ) {
                    imposta = Math.round(imponibile * 0.009);
                } else if (casiPart == 1 && (redditoComplessivo - oneriDeducibili +redditoImpresaLavAut) <= 10329.14 && (redditoComplessivo - deduzioneAbitazionePrincipale  - dipSenzaCod +redditoImpresaLavAut) <= 0 && dipSenzaCod > 0) {
                    imposta = Math.round(imponibile * 0.009);
                } else if (imponibile <= 15493.71 ) {
                    imposta = Math.round(imponibile * 0.012);
                } else if (imponibile > 15493.71 && imponibile <= 30987.41) {
                    imposta = Math.round(185.92 + (imponibile - 15493.71) * 0.013);
                } else if (imponibile > 30987.41 ) {
                    imposta = Math.round(387.34 + (imponibile - 30987.41) * 0.014);
                }

            }

        } else { // IN QUESTO CASO SONO STATE SCELTE REGIONI CHE NON HANNO ADOTTATO L'ADDIZIONALE

            // Every region code not listed above, including "99", gives no surtax.
            return 0;

        }

        // Each branch has already rounded imposta to a whole amount.
        return imposta;

    }

    /**
     * liquida il credito per redditi esteri, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaCreditoRedditiEsteri(String tipoModello){

        // Adds up, over every module and row of the foreign-credit section, a per-row limit. The
        // limit is the row's foreign income share of gross tax, capped at the foreign tax paid and
        // rounded row by row. For the 730 types the total is then capped at net tax.
        String mod1 = "00000001";
        String quadro = "";
        String riga = "";
        double comodo = 0.0;
        double CR_anno = 0.0;
        double CR_redditoEstero = 0.0;
        double CR_impostaEstera = 0.0;
        double CR_aliquotaConvenzionale = 0.0;
        double CR_redditoComplessivo = 0.0;
        double CR_impostaLorda = 0.0;
        double creditoMax = 0.0;
        double creditoMaxTot = 0.0;
        double redditoComplessivo = 0.0;
        double creditiImpostaDividendi = 0.0;
        double impostaLorda = 0.0;
        double impostaNetta = 0.0;
        int rigaInizio = 0;
        int rigaFine = 0;

        if (tipoModello.equals("730001")) {
            quadro = "FD";
            // The 730 types read only row 8, while UPF reads rows 1 to 5.
            rigaInizio = 8;
            rigaFine = 8; // x il 730
            redditoComplessivo = modello.D("PL006" + "001" + mod1);
            creditiImpostaDividendi = modello.D("PL007" + "001" + mod1);
            impostaLorda = modello.D("PL013" + "001" + mod1);
            impostaNetta = modello.D("PL023" + "001" + mod1);
        }

        if (tipoModello.equals("730002")) {
            quadro = "FC";
            rigaInizio = 8;
            rigaFine = 8; // x il 730
            redditoComplessivo = modello.D("PL006" + "002" + mod1);
            creditiImpostaDividendi = modello.D("PL007" + "002" + mod1);
            impostaLorda = modello.D("PL013" + "002" + mod1);
            impostaNetta = modello.D("PL023" + "002" + mod1);
        }

        if (tipoModello.equals("UPF")) {
            quadro = "CR";
            rigaInizio = 1;
            rigaFine = 5;
            // Only impostaNetta is read for UPF. The final cap skips UPF, so its rows rely only on
            // their own columns 004 and 005.
            impostaNetta = modello.D("ZN020" + "001" + mod1);
        }

        // Ciclo su tutti i moduli presenti del quadro dei crediti per redditi esteri
        int numMaxMod = modello.getDichiarazione().maxModuliDaQuadro(quadro);

        for (int indmod = 1; indmod <= numMaxMod; indmod++) {

            String mioModello = Util.formNum(8, indmod);

            for (int indriga = rigaInizio; indriga <= rigaFine; indriga++) {
                riga = Util.formNum(3, indriga);

                // Rows not present in the declaration are skipped and add nothing.
                if (modello.getDichiarazione().esisteQuadroRigaModello(quadro,riga,mioModello)) {

                    CR_anno = modello.D(quadro + riga + "001" +mioModello) ;
                    CR_redditoEstero = modello.D(quadro + riga + "002" +mioModello) ;
                    CR_impostaEstera = modello.D(quadro + riga + "003" +mioModello) ;

                    CR_redditoComplessivo = modello.D(quadro + riga + "004" +mioModello) ;
                    CR_impostaLorda = modello.D(quadro + riga + "005" +mioModello) ;

                    if (tipoModello.equals("UPF")) {

                        // For UPF, column 003 of section MR in the same row and module is a
                        // percentage. When it is positive, the foreign tax is limited to
                        // round(foreign income * percentage / 100). For example, 10000 at 15 caps
                        // the tax at 1500.
                        CR_aliquotaConvenzionale = modello.D("MR" + riga + "003" + mioModello);
                        if (CR_aliquotaConvenzionale > 0) {
                            CR_impostaEstera = Math.min(CR_impostaEstera, Math.round(CR_redditoEstero * CR_aliquotaConvenzionale/100));
                        }

                    }

                    // For the 730 types, a row whose year column matches this constant uses the
                    // return's own total income plus creditiImpostaDividendi, and its gross tax,
                    // instead of the row's columns 004 and 005.
                    if ((CR_anno == 2003) && (!tipoModello.equals("UPF"))) {
                        CR_redditoComplessivo = redditoComplessivo + creditiImpostaDividendi;
                        CR_impostaLorda = impostaLorda;
                    }

                    // A zero or negative total income gives a credit of 0 and avoids dividing by
                    // zero.
                    if (CR_redditoComplessivo > 0) {
                        // Example: foreign income 10000 over total income 40000 with gross tax
                        // 12000 gives 3000. Foreign tax of 2500 then lowers the row's credit to
                        // 2500.
                        creditoMax = (CR_redditoEstero / CR_redditoComplessivo) * CR_impostaLorda;
                        creditoMax = Math.min(creditoMax , CR_impostaEstera);
                        creditoMax = Math.round(creditoMax);
                    } else {
                         creditoMax = 0;
                    }

                    creditoMaxTot += creditoMax;

                }

            }

        }

        // presso Caf
        if (!tipoModello.equals("UPF")){
            // For the 730 types the summed credit cannot exceed net tax. For example, credits of
            // 3000 against net tax of 1800 give 1800.
            creditoMaxTot = Math.min(creditoMaxTot,impostaNetta);
        }

        return creditoMaxTot;

    }

    /**
     * liquida la deduzione per progressività, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaDeduzioneProgressivita(String tipoModello){

        // Builds a theoretical amount: 3000 plus the larger of the employment and pension shares
        // or the 1500 self-employment amount. A coefficient (26000 + theoretical + home deduction
        // + deductible charges - total income) / 26000, clamped to 0..1, scales that amount. The
        // result is capped at 7500 and rounded.
        String QuadroC = "";
        String XC = "";
        int rc = 0;
        String mod1 = "00000001";
        boolean redditoLavAut = false;
        double giorniPens = 0.0;
        double giornilavDip = 0.0;
        double deduzioneTeoricaLavDip = 0.0;
        double deduzioneTeoricaPensione = 0.0;
        double deduzioneTeoricaLavAut = 0.0;
        double deduzioneTeorica = 0.0;
        double deduzioneSpettante = 0.0;
        double coefficiente = 0.0;
        double coefficienteTroncato=0.0;
        double deduzioneAbitazione = 0.0;
        double oneriDeducibili = 0.0;
        double redditoComplessivo = 0.0;

        // PREPARO variabili per il 730001
        if (tipoModello.equals("730001")){

            QuadroC = "CD";
            XC = "XC";

            // Employment days come from column 001 and pension days from column 002 of row 004 for
            // the 730 types, or of row 006 for UPF.
            giornilavDip = modello.D(QuadroC + "004" + "001" + mod1);
            giorniPens = modello.D(QuadroC + "004" + "002" + mod1);

            redditoComplessivo = modello.D("ZN006"+"001"+mod1);
            deduzioneAbitazione = modello.D("ZN007"+"001"+mod1);
            oneriDeducibili = modello.D("ZN008"+"001"+mod1);

        }

        // PREPARO variabili per il 730002
        if (tipoModello.equals("730002")) {

            QuadroC = "CC";
            XC = "YC";

            giornilavDip = modello.D(QuadroC + "004" + "001" + mod1);
            giorniPens = modello.D(QuadroC + "004" + "002" + mod1);

            redditoComplessivo = modello.D("ZN006"+"002"+mod1);
            deduzioneAbitazione = modello.D("ZN007"+"002"+mod1);
            oneriDeducibili = modello.D("ZN008"+"002"+mod1);

        }

        // PREPARO variabili per UNICO PERSONE FISICHE
        if (tipoModello.equals("UPF")) {

            QuadroC = "RC";
            XC = "XC";

            giornilavDip = modello.D(QuadroC + "006" + "001" + mod1);
            giorniPens = modello.D(QuadroC + "006" + "002" + mod1);

            redditoComplessivo = modello.D("RN001"+"004"+mod1);
            deduzioneAbitazione = modello.D("RN002"+"001"+mod1);
            oneriDeducibili = modello.D("RN003"+"001"+mod1);

            // Only UPF can get the self-employment share. For the 730 types redditoLavAut stays
            // false.
            redditoLavAut = agevolazioneLavoroAutonomo();

        }


        // The 730 types stop at a non-positive total income, while UPF goes on to the formula.
        if (!tipoModello.equals("UPF")) {

            if (redditoComplessivo <= 0){
                return 0.0;
            }

        }

        if (modello.D(XC + "005005" + mod1) > 0) { // 730,unico su redditi da lavoro dipendente
            // Pro-rated by days out of 365: a full year gives 4500 and 182 days gives 2243.84.
            // Days are not capped here.
            deduzioneTeoricaLavDip = ( 4500 *( giornilavDip / 365 ) );
        }

        if (modello.D(XC + "005004" + mod1) > 0) { // 730,unico su redditi da pensione
            deduzioneTeoricaPensione = ( 4000 * ( giorniPens / 365 ) ) ;
        }

        if (redditoLavAut == true){
            deduzioneTeoricaLavAut = 1500;
        }

        // Employment and pension shares are added together and then compared with the
        // self-employment amount. A full-year employee who is also a pensioner gets 3000 + 8500 =
        // 11500. A self-employed person alone gets 4500.
        deduzioneTeorica = 3000 + Math.max( (deduzioneTeoricaLavDip + deduzioneTeoricaPensione), deduzioneTeoricaLavAut );

        // Example: theoretical 7500, no home deduction or charges and total income 20000 give
        // 13500 / 26000 = 0.519230..., which truncates to 0.5192.
        coefficiente = ( 26000 + deduzioneTeorica + deduzioneAbitazione + oneriDeducibili - redditoComplessivo )  / 26000;

        if (coefficiente <= 0) {
            coefficiente = 0;
        } else if (coefficiente >= 1) {
            coefficiente = 1;
        } else {

            // Only a strictly fractional coefficient is truncated; 0 and 1 need no truncation.
            coefficienteTroncato = troncaCoefficienteDeducibilita(coefficiente);

            // The truncated value replaces the raw one only when the two differ by at most 0.0001.
            // In the example above the difference is about 0.00003, so 7500 * 0.5192 = 3894.
            if (Math.abs (coefficiente-coefficienteTroncato) <= 0.0001) {
                coefficiente = coefficienteTroncato;
            }

        }

        deduzioneSpettante = deduzioneTeorica * coefficiente;

        // The cap is reached when scaling still leaves more than 7500. For example, 11500 at
        // coefficient 1 gives 7500.
        if (deduzioneSpettante > 7500) {
            deduzioneSpettante = 7500;
        }

        return Math.round(deduzioneSpettante);

    }

    /**
     * liquida la detrazione per tempo determinato, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaDetrazioneDeterOld(String tipoModello){

        String QuadroC = "";
        String RC = ""; // x 730
        String XC = ""; // x 730
        double redditoComplessivo = 0.0;
        double abitazionePrincipale = 0.0;
        double giorni = 0.0;
        double totaleFabbricati = 0.0;
        int rigaFineSezI = 0;
        int rigaInizioSezII = 0;
        int rigaFineSezII = 0;
        int rc = 0;
        String mod1 = "00000001";
        String modulo="";
        double comodo=0.0;
        double detrazione1=0.0;
        double QCsezI=0.0;

        // Each threshold pairs with the amount at the same index. Both arrays go to
        // Util.restituisciValoreIntervallo with total income, so they must stay the same length.
        double[] scaglioniDetrazioniTempoDeterminato = {0,4700,5165,5681,  6197 };
        double[] detrazioniTempoDeterminato = {        0,207   ,155 ,103,    52   };

        // PREPARO LE VARIABILI NECESSARIE
        if (tipoModello.equals("730001")){
            QuadroC = "CD";
            redditoComplessivo = modello.D("PL006"+"001"+mod1);
            abitazionePrincipale = modello.D("PL007"+"001"+mod1);
            giorni = modello.D(QuadroC + "004" + "001" + mod1);
            totaleFabbricati = modello.D("PL003"+"001"+mod1);
            rigaFineSezI=3; //730
            rigaInizioSezII = 5; //730
            rigaFineSezII = 7; //730
            RC="RC"; //730
            XC="XC"; //730
        }

        if (tipoModello.equals("730002")){
            QuadroC = "CC";
            redditoComplessivo = modello.D("PL006"+"002"+mod1);
            abitazionePrincipale = modello.D("PL007"+"002"+mod1);
            giorni = modello.D(QuadroC + "004" + "001" + mod1);
            totaleFabbricati = modello.D("PL003"+"002"+mod1);
            rigaFineSezI=3; //730
            rigaInizioSezII = 5; //730
            rigaFineSezII = 7; //730
            RC = "SC"; //730
            XC = "YC"; //730
        }


        if (tipoModello.equals("UPF")){
            QuadroC = "RC";
            redditoComplessivo = modello.D("RN001"+"004"+mod1) ;
            abitazionePrincipale = modello.D("RN002"+"001"+mod1);
            giorni = modello.D(QuadroC + "006" + "001" + mod1);
            totaleFabbricati = modello.D("RB011"+"008"+mod1);
            rigaFineSezI=4;
            rigaInizioSezII = 7;
            rigaFineSezII = 8;
            RC="RC";
            XC="XC";
        }


        int numMaxModRC = modello.getDichiarazione().maxModuliDaQuadro(QuadroC);

        // Verifiche preliminari sui fabbricati
        if (totaleFabbricati != abitazionePrincipale){
            // Buildings must equal the home deduction, so the only building income is the home.
            // They must also differ from total income, so income is not the home alone.
            return 0D;
        }

        if (totaleFabbricati == redditoComplessivo){
            return 0D;
        }

        // Verifiche sui giorni
        if (giorni >= 365){
            // A full year of days, or more, excludes the detrazione. Zero days are allowed here,
            // unlike in liquidaDetrazioneIndeterOld.
            return 0D;
        }

        // Scans every module of the employment section. The first row that breaks a rule returns 0
        // at once.
        for(int indmod = 1; indmod <= numMaxModRC; indmod++){

            String mioModello = Util.formNum(8,indmod);

            for(int indriga=1;indriga<=rigaFineSezI;indriga++){

                String miaRiga=Util.formNum(3,indriga);

                // Sezione I: redditi con colonna 1 pari a 0 o 1 escludono la detrazione
                if (modello.D(QuadroC + miaRiga+ "003"+mioModello)>0){

                    // In section I, a row that has a positive amount and a column 001 of 0 or 1
                    // excludes the detrazione.
                    if (modello.D(QuadroC + miaRiga+ "001"+mioModello)==0 || modello.D(QuadroC + miaRiga+ "001"+mioModello)==1 ){
                        return 0D;
                    }

                }

            }

            for(int indriga=rigaInizioSezII ;indriga<=rigaFineSezII;indriga++){

                String miaRiga=Util.formNum(3,indriga);

                // Sezione II: presenza colonna 2 con colonna 1 diversa da 1
                if (modello.D(QuadroC + miaRiga+ "002"+mioModello)>0){

                    // In section II, any positive column 002 excludes unless that row's column 001
                    // is exactly 1.
                    if (  modello.D(QuadroC + miaRiga+ "001"+mioModello)!=1){
                        return 0D;
                    }

                }

            }

        }


        // Reddito della sezione I
        if (modello.D(XC+"005001"+mod1)==1){
            // When XC or YC 005001 is 1, RC or SC 005001 is subtracted from 005002. Otherwise
            // 005002 is used as it stands.
            QCsezI=modello.D(RC+"005002"+mod1)-modello.D(RC+"005001"+mod1);
        } else {
            QCsezI=modello.D(RC+"005002"+mod1);
        }

        // Compared with total income using exact equality, so any income outside these three parts
        // makes the check below fail.
        comodo= QCsezI+ modello.D(RC+"009001"+mod1)+totaleFabbricati;


        // La somma calcolata deve coincidere con il reddito complessivo
        if (comodo!=redditoComplessivo){
            // Rejects a total that does not match exactly.
            return 0D;
        }

        // Reddito complessivo composto dalla sola sezione I e dall'abitazione principale
        if (QCsezI+abitazionePrincipale==redditoComplessivo && QCsezI>0 && giorni==0 ){
            return 0D;
        }

        // Oltre la soglia massima la detrazione non spetta
        if (comodo>6197){

            // The 6197 cutoff matches the last threshold in the table, so incomes above the table
            // get nothing rather than its last amount.
            return 0D;

        } else {

            // Total income is used for the table lookup; at this point it equals comodo.
            comodo = Util.restituisciValoreIntervallo(redditoComplessivo, scaglioniDetrazioniTempoDeterminato, detrazioniTempoDeterminato);

        }

        return comodo;

    }

    /**
     * liquida la detrazione di abitazione per agevolazione a tempo indeterminato, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaDetrazioneIndeterOld(String tipoModello){

        String QuadroC = "";
        String RC = ""; // x 730
        String XC = ""; // x 730
        double redditoComplessivo = 0.0;
        double abitazionePrincipale = 0.0;
        double giorni = 0.0;
        double totaleFabbricati = 0.0;
        int rigaFineSezI = 0;
        int rigaInizioSezII = 0;
        int rigaFineSezII = 0;
        int rc = 0;
        String mod1 = "00000001";
        String modulo="";
        double comodo=0.0;
        double limite9600 = 0.0;
        double QCsezI=0.0;

        // Thresholds and amounts pair by index and must stay the same length; 4958 is both the
        // last threshold and the cutoff below.
        double[] scaglioniDetrazioniTempoIndeterminato =   {   0,  4700,  4803, 4958};
        double[] detrazioniTempoIndeterminato =            {   0,  155,   103,  52 };

        // PREPARO LE VARIABILI NECESSARIE
        if (tipoModello.equals("730001")){
            QuadroC = "CD";
            redditoComplessivo = modello.D("PL006"+"001"+mod1);
            abitazionePrincipale = modello.D("PL007"+"001"+mod1);
            giorni = modello.D(QuadroC + "004" + "001" + mod1);
            totaleFabbricati = modello.D("PL003"+"001"+mod1);
            rigaFineSezI = 3; //730
            rigaInizioSezII = 5; //730
            rigaFineSezII = 7; //730
            RC="RC"; //730
            XC="XC"; //730
        }

        if (tipoModello.equals("730002")){
            QuadroC = "CC";
            redditoComplessivo = modello.D("PL006"+"002"+mod1);
            abitazionePrincipale = modello.D("PL007"+"002"+mod1);
            giorni = modello.D(QuadroC + "004" + "001" + mod1);
            totaleFabbricati = modello.D("PL003"+"002"+mod1);
            rigaFineSezI = 3; //730
            rigaInizioSezII = 5; //730
            rigaFineSezII = 7; //730
            RC = "SC"; //730
            XC = "YC"; //730
        }

        if (tipoModello.equals("UPF")){
            QuadroC = "RC";
            redditoComplessivo = modello.D("RN001"+"004"+mod1);
            abitazionePrincipale = modello.D("RN002"+"001"+mod1);
            giorni = modello.D(QuadroC + "006" + "001" + mod1);
            totaleFabbricati = modello.D("RB011"+"008"+mod1);
            rigaFineSezI = 4;
            rigaInizioSezII = 7;
            rigaFineSezII =8;
            RC="RC";
            XC="XC";
        }

        int numMaxModRC = modello.getDichiarazione().maxModuliDaQuadro(QuadroC);

        // Verifiche preliminari sui fabbricati
        if (totaleFabbricati != abitazionePrincipale){
            return 0;
        }

        if (totaleFabbricati == redditoComplessivo){
            return 0;
        }

        // Verifiche sui giorni
        if (giorni >= 365){
            return 0;
        }

        // Zero days excludes the detrazione here.
        if (giorni == 0) {
            return 0;
        }

        for(int indmod = 1; indmod <= numMaxModRC; indmod++){

            String mioModello = Util.formNum(8,indmod);

            for(int indriga=1;indriga<=rigaFineSezI;indriga++){

                String miaRiga=Util.formNum(3,indriga);

                // Sezione I: redditi con colonna 1 pari a 1 o 2 escludono la detrazione
                if (modello.D(QuadroC + miaRiga+ "001"+mioModello)==1 || modello.D(QuadroC + miaRiga+ "001"+mioModello)==2 ){
                    // The check is on the code in column 001 alone, so an empty-amount row with
                    // code 1 or 2 still excludes.
                    return 0D;
                }

            }

            for(int indriga=rigaInizioSezII ;indriga<=rigaFineSezII;indriga++){

                String miaRiga=Util.formNum(3,indriga);

                // Sezione II: la presenza della colonna 2 esclude la detrazione
                if (modello.D(QuadroC + miaRiga+ "002"+mioModello)>0){
                    // Unlike the other method, the code in column 001 is not checked; any positive
                    // column 002 is enough.
                    return 0D;
                }

            }

        }


        // Reddito della sezione I
        if (modello.D(XC+"005001"+mod1)==1){
            QCsezI=modello.D(RC+"005002"+mod1)-modello.D(RC+"005001"+mod1);
        } else {
            QCsezI=modello.D(RC+"005002"+mod1);
        }

        comodo= QCsezI+totaleFabbricati;


        // La somma calcolata deve coincidere con il reddito complessivo
        if (comodo!=redditoComplessivo){
            return 0D;
        }

        // Oltre la soglia massima la detrazione non spetta
        if (comodo>4958){

            // Incomes above the last threshold get nothing.
            return 0D;

        } else {

            // Total income, which equals comodo at this point, picks the amount.
            comodo = Util.restituisciValoreIntervallo(redditoComplessivo, scaglioniDetrazioniTempoIndeterminato, detrazioniTempoIndeterminato);

        }

        return comodo;

    }

    /**
     * liquida la detrazione di lavoro dipendente, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaDetrazioneLavDipOld(String tipoModello){

        String quadro = "RC";
        double comodo = 0.0;
        double comodo1 = 0.0;
        double giorni = 0.0;
        double detrazioneMax = 0.0;
        String mod1 = "00000001";
        String QuadroC = "";
        String RC = ""; // x 730
        String XC = ""; // x 730

        // The two arrays pair by index and each has 23 entries. The last threshold is 0, paired
        // with 51.65.
        double[] scaglioniDetrazioniLavDip = {0, 6197, 6352, 6507, 7747, 7902, 8057, 8212, 8263, 8780, 9296, 9813, 15494, 20658, 25823, 30987, 31142, 36152, 41317, 46481, 46688, 51646, 0};
        double[] detrazioniLavDip = {0, 1146.53,1084.56,1032.91, 981.27, 903.8, 826.33,748.86,686.89, 650.74, 614.58, 578.43, 542.28, 490.63, 438.99, 387.34,   335.7, 284.05,  232.41,  180.76,  129.11,   77.47,  51.65};

        if (tipoModello.equals("730001")) {
            // Both day columns are added together. For example, 200 employment and 200 pension
            // days give 400, which the cap below lowers to 365.
            giorni= modello.D("CD004" + "001" + mod1)+ modello.D("CD004" + "002" + mod1);
            RC ="RC"; //730
            XC = "XC"; //730
        }

        if (tipoModello.equals("730002")) {
            giorni = modello.D("CC004" + "001" + mod1)+ modello.D("CC004" + "002" + mod1);
            RC = "SC"; //730
            XC = "YC"; //730
        }

        if (tipoModello.equals("UPF")) {
            giorni = modello.D("RC006"+"001"+mod1)+ modello.D("RC006"+"002"+mod1) ;
            RC="RC";
            XC="XC";
        }

        if( giorni > 365){
            giorni = 365;
        }

        if (modello.D(XC+"005001"+mod1)==1){
            comodo=modello.D(RC+"005002"+mod1) - modello.D(RC+"005001"+mod1);
        } else {
            comodo=modello.D(RC+"005002"+mod1);
        }

        detrazioneMax = Util.restituisciValoreIntervallo(comodo, scaglioniDetrazioniLavDip, detrazioniLavDip);

        // Example: a table amount of 542.28 over 182 days gives 270.40, which rounds to 270.
        comodo = (detrazioneMax * giorni) / 365;

        return Math.round(comodo);

    }

    /**
     * liquida la detrazione di lavoro dipendente e pensionati, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaDetrazioneLavDipPensNew(String tipoModello){

        // Returns the largest of three fixed amounts, each picked by a band of net income (total
        // income minus home deduction). The employment amount applies when XC or YC 005005 is
        // positive. The pension amount applies when 005004 is positive. The self-employment amount
        // applies for UPF only, when agevolazioneLavoroAutonomo holds. Each band excludes its
        // lower bound and includes its upper one, and outside every band the amount is 0.
        double comodo = 0.0;
        String mod1 = "00000001";
        String XC = "";
        double redditoComplessivoNetto=0.0;
        double detrazLavDip=0.0;
        double detrazPens=0.0;
        double detrazLavAut=0.0;
        boolean lavoroAutonomo = false;

        if (tipoModello.equals("730001")) {
            XC="XC";
            redditoComplessivoNetto=(modello.D("ZN006"+"001"+mod1) - modello.D("ZN007"+"001"+mod1));
        }

        if (tipoModello.equals("730002")) {
            XC="YC";
            redditoComplessivoNetto=(modello.D("ZN006"+"002"+mod1) - modello.D("ZN007"+"002"+mod1));
        }

        if (tipoModello.equals("UPF")) {
            XC="XC";
            redditoComplessivoNetto=modello.D("RN001"+"004"+mod1) - modello.D("RN002"+"001"+mod1);
            lavoroAutonomo=agevolazioneLavoroAutonomo();

        }

        double lavDip = modello.D(XC+"005005"+mod1);
        double Pens = modello.D(XC+"005004"+mod1);

        // calcolo lavoro dipendente
        if (lavDip>0) {

            // Example: net income 30000 gives 235. Exactly 27000 gives 0 here, because the first
            // band starts above 27000.
            if (redditoComplessivoNetto>27000 && redditoComplessivoNetto<=29500) {
                detrazLavDip=130;
            } else if (redditoComplessivoNetto>29500 && redditoComplessivoNetto<=36500) {
                detrazLavDip=235;
            } else if (redditoComplessivoNetto>36500 && redditoComplessivoNetto<=41500) {
                detrazLavDip=180;
            } else if (redditoComplessivoNetto>41500 && redditoComplessivoNetto<=46700) {
                detrazLavDip=130;
            } else if (redditoComplessivoNetto>46700 && redditoComplessivoNetto<=52000) {
                detrazLavDip=25;
            }

        }

        // calcolo pensionati
        if (Pens>0) {

            // The pension bands start lower than the employment ones. Net income 25000 gives 70 to
            // a pensioner and nothing to an employee.
            if (redditoComplessivoNetto>24500 && redditoComplessivoNetto<=27000) {
                detrazPens=70;
            } else if (redditoComplessivoNetto>27000 && redditoComplessivoNetto<=29000) {
                detrazPens=170;
            } else if (redditoComplessivoNetto>29000 && redditoComplessivoNetto<=31000) {
                detrazPens=290;
            } else if (redditoComplessivoNetto>31000 && redditoComplessivoNetto<=36500) {
                detrazPens=230;
            } else if (redditoComplessivoNetto>36500 && redditoComplessivoNetto<=41500) {
                detrazPens=180;
            } else if (redditoComplessivoNetto>41500 && redditoComplessivoNetto<=46700) {
                detrazPens=130;
            } else if (redditoComplessivoNetto>46700 && redditoComplessivoNetto<=52000) {
                detrazPens=25;
            }

        }

        // calcolo lavoro autonomo
        if (lavoroAutonomo == true) {

            // Only three narrow bands between 25500 and 32000 give an amount.
            if (redditoComplessivoNetto>25500 && redditoComplessivoNetto<=29400) {
                detrazLavAut=80;
            } else if (redditoComplessivoNetto>29400 && redditoComplessivoNetto<=31000) {
                detrazLavAut=126;
            } else if (redditoComplessivoNetto>31000 && redditoComplessivoNetto<=32000) {
                detrazLavAut=80;
            }

        }

        // The result is the larger amount, not the sum. An employee who is also a pensioner at
        // 30000 gets max(235, 290) = 290.
        return Math.max(Math.max(detrazLavDip,detrazPens),detrazLavAut);

    }

    /**
     * liquida la detrazione per redditi da pensione, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     */
    public double liquidaDetrazionePensioneOld(String tipoModello){

        // Gives a pension detrazione only when income is pension plus the home and land worth at
        // most 186, and the pension stays under a birth-year-dependent limit. The table amount is
        // then pro-rated by pension days and rounded.
        double comodo = 0.0;
        double pensione = 0.0;
        double limite18_19 = 0.0;
        double detrazioneMax = 0.0;
        double l_RN11 = 0.0;
        double anni = 0.0;
        String mod1 = "00000001";
        String QuadroC = "";
        String dataNascita = "";
        double redditoComplessivo = 0.0;
        double deduzioneAbitazione = 0.0;
        double giorni = 0.0;
        double totaleFabbricati = 0.0;
        double totaleTerreni = 0.0;
        int rigaFineSezI = 0;

        // Two pairs of tables. The first pair has five steps and the second three, and each
        // threshold array pairs by index with its amount array.
        double[] scaglioniDetrazioniPensSopraEuro = {0,4855,9296,9554,9813};  //730
        double[] detrazioniPensSopraEuro =          {0,222.08,185.92,92.96,46.48}; //730

        double[] scaglioniDetrazioniPensSottoEuro = {0,4855,9296};  //730
        double[] detrazioniPensSottoEuro =          {0,98.13,61.97}; //730

        // PREPARO LE VARIABILI NECESSARIE
        if (tipoModello.equals("730001")){
            QuadroC = "CD";
            redditoComplessivo = modello.D("PL006"+"001"+mod1);
            deduzioneAbitazione = modello.D("PL007"+"001"+mod1);
            giorni = modello.D(QuadroC + "004" + "002" + mod1);
            totaleFabbricati = modello.D("PL003"+"001"+mod1);
            totaleTerreni = modello.D("PL001"+"001"+mod1) + modello.D("PL002"+"001"+mod1);
            rigaFineSezI=3; //730
            dataNascita = modello.BS(20).trim();
        }

        if (tipoModello.equals("730002")){
            QuadroC = "CC";
            redditoComplessivo = modello.D("PL006"+"002"+mod1);
            deduzioneAbitazione = modello.D("PL007"+"002"+mod1);
            giorni = modello.D(QuadroC + "004" + "002" + mod1);
            totaleFabbricati = modello.D("PL003"+"002"+mod1);
            totaleTerreni = modello.D("PL001"+"002"+mod1) + modello.D("PL002"+"002"+mod1);
            rigaFineSezI=3; //730
            dataNascita = modello.BS(68).trim();
        }


        if (tipoModello.equals("UPF")){
            QuadroC = "RC";
            redditoComplessivo = modello.D("RN001"+"004"+mod1);
            deduzioneAbitazione = modello.D("RN002"+"001"+mod1);
            giorni = modello.D(QuadroC + "006" + "002" + mod1);
            totaleFabbricati = modello.D("RB011"+"008"+mod1);
            totaleTerreni = modello.D("RA011"+"009"+mod1)+ modello.D("RA011"+"010"+mod1);
            rigaFineSezI=4;
            dataNascita = modello.BS(40).trim();
        }

        // Leggo l'anno di nascita dalla data di nascita
        if (  (dataNascita.length() == 8) && ( Util.isNumericoAssoluto(dataNascita) )  ) {
            // Works only for an eight-digit value, whose last four characters are read as the
            // year.
            anni = Util.valoreDouble(dataNascita.substring(4,8));
        } else {
            // Any value that is not eight digits falls back to 1940, which selects the three-step
            // table and the 9296 limit.
            anni = 1940;
        }

        double [] scaglioniDetrazioniPens = null;
        double [] detrazioniPens = null;

        // A year above 1929 takes the three-step table and limit 9296. Any other year takes the
        // five-step table and limit 9813.
        if (anni > 1929) {
            scaglioniDetrazioniPens    = scaglioniDetrazioniPensSottoEuro;
            detrazioniPens   = detrazioniPensSottoEuro;
            limite18_19 = 9296;
        } else {
            detrazioniPens    = detrazioniPensSopraEuro;
            scaglioniDetrazioniPens   = scaglioniDetrazioniPensSopraEuro;
            limite18_19 = 9813;
        }

        int numMaxModRC = modello.getDichiarazione().maxModuliDaQuadro(QuadroC);

        // Buildings must equal the home deduction and land must be at most 186; otherwise the
        // method returns 0.
        if (totaleFabbricati == deduzioneAbitazione) {
            if (totaleTerreni > 186) {
                return 0D;
            }
        } else {
            return 0D;
        }

        for(int indmod=1;indmod<=numMaxModRC;indmod++){

            String mioModello=Util.formNum(8,indmod);

            for(int indriga=1;indriga<=rigaFineSezI;indriga++){

                String riga=Util.formNum(3,indriga);

                if (modello.D(QuadroC+riga+"001"+mioModello)==1){
                    pensione = pensione + modello.D(QuadroC + riga + "003" + mioModello);
                }

            }

        }

        // A pension above the limit returns 0 instead of the last table amount.
        if ( pensione > limite18_19 ) {
            return 0D;
        }

        comodo = pensione + totaleFabbricati + totaleTerreni;

        // Total income must equal pension plus buildings plus land exactly, so any other income
        // excludes the detrazione.
        if (comodo != redditoComplessivo ) {
            return 0D;
        }

        detrazioneMax = Util.restituisciValoreIntervallo(pensione, scaglioniDetrazioniPens, detrazioniPens);

        // Days are not capped here. For example, a table amount of 98.13 over 365 days gives 98.
        comodo = ( detrazioneMax * giorni) / 365;

        return Math.round(comodo);

    }

    /**
     * liquida le detrazioni per carichi familiari, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     * gli elementi 0 e 1 contengono rispettivamente rig. 13 e 14
     */
    public double[] liquidaDetrazioniFamiliari(String tipoModello){

        // Returns a two-element array: the rounded spouse amount, then the rounded amount for
        // children and other dependants. Maximum amounts come from income bands and the number of
        // children. Each of up to six rows per module of the family section then adds a share by
        // months out of 12 and by percentage.
        String QuadroFam = "GD"; // di default per il 730_1
        String mod1 = "00000001";
        String CF="";
        String colonnaConiuge="";
        String tipo = "";
        String cfFam="";
        double redditoComplessivo = 0.0;
        double numeroFigli = 0.0;
        double presunzione = 0.0;
        double mesi = 0.0;
        double anni3 =0.0;
        double percentuale = 0.0;
        String percentualeCon = "";
        int [] comodo2 = new int [2];
        int rc = 0;
        double comodo = 0.0;
        double detrazFiglioConiuge = 0.0;
        double detrazione3Anni = 0.0;
        double detrazioneMaxConiuge = 0.0;
        double detrazioneMaxAltroFamiliare= 0.0;
        double detrazioneFiglio = 0.0;
        double detrazioneMaxPrimoFiglio = 0.0;
        double detrazioneMaxSuccessivoFiglio = 0.0;
        double PL13 =0.0;
        double PL14_Con=0.0;
        double PL14_Fam=0.0;
        double PL14=0.0;
        double detrazioni[]={0.0,0.0};
        boolean detrazione516=false;

        // Preparo le variabili necessarie
        if (tipoModello.equals("730001")) {
            CF = modello.BS(65);
            QuadroFam = "GD";
            // colonnaConiuge chooses which ZN006 column holds the spouse's income for the check
            // near the end. UPF leaves it empty because that check is only for the 730 types.
            colonnaConiuge = "002";
            redditoComplessivo = modello.D("ZN006"+ "001" + mod1);
        }

        if (tipoModello.equals("730002")) {
            CF = modello.BS(2);
            QuadroFam = "GC";
            colonnaConiuge = "001";
            redditoComplessivo = modello.D("ZN006"+ "002" + mod1);
        }

        if (tipoModello.equals("UPF")) {
            CF = modello.BS(2);
            QuadroFam = "FA"; // Unico UPF
            redditoComplessivo = modello.D("RN001"+"004"+mod1);
        }

        int numMaxMod = modello.getDichiarazione().maxModuliDaQuadro(QuadroFam);

        // Compilo l'array per il test e la liquidazione della detrazione per il coniuge
        double [] scaglioniDetrazioniConiuge = {0,15494,30987,51646,0};
        double [] detrazioniConiuge = {0,546.18,496.6,459.42,422.23};

        // Verifico l'importo di detrazione spettante al coniuge in base al reddito complessivo posseduto
        if (redditoComplessivo <= 0) {
            // A non-positive income skips the table and takes the top spouse amount.
            detrazioneMaxConiuge = 546.18;
        } else {
            detrazioneMaxConiuge = Util.restituisciValoreIntervallo(redditoComplessivo, scaglioniDetrazioniConiuge, detrazioniConiuge);
        }

        // Recupero il numero dei figli
        if (assistenza && modello.D("XN008000"+mod1)!=0){
            // A stored nonzero count is used as it stands only when assistenza is true. Otherwise
            // restituisciNumFigli counts the rows, and only the first element of its result is
            // used.
            numeroFigli=modello.D("XN008000"+mod1);
        } else {
            comodo2 = restituisciNumFigli(QuadroFam);
            numeroFigli = comodo2[0];
        }

        // Detrazione per l'eventuale primo figlio
        if (numeroFigli == 0 || numeroFigli==1) {
            // With no child or one child, the first child gets 516.46 up to 36152, then 303.68 up
            // to 51646, then 285.08. The amount for later children stays 0.
            if (redditoComplessivo <= 36152) {
                detrazioneMaxPrimoFiglio = 516.46;
            }
            if (redditoComplessivo >36152 && redditoComplessivo <= 51646) {
                detrazioneMaxPrimoFiglio = 303.68;
            }
            if (redditoComplessivo >51646) {
                detrazioneMaxPrimoFiglio = 285.08;
            }
        }

        // Detrazione per i figli successivi al primo
        if (numeroFigli == 2) {
            // Two or three children raise the first threshold, to 41317 and 46481 respectively. In
            // the middle band, later children get 336.73 while the first child gets 303.68.
            if (redditoComplessivo <= 41317) {
                detrazioneMaxPrimoFiglio = 516.46;
                detrazioneMaxSuccessivoFiglio = 516.46;
            }
            if (redditoComplessivo >41317 && redditoComplessivo <= 51646) {
                detrazioneMaxPrimoFiglio = 303.68;
                detrazioneMaxSuccessivoFiglio = 336.73;
            }
            if (redditoComplessivo >51646) {
                detrazioneMaxPrimoFiglio = 285.08;
                detrazioneMaxSuccessivoFiglio = 285.08;
            }
        }

        if (numeroFigli == 3) {
            if (redditoComplessivo <= 46481) {
                detrazioneMaxPrimoFiglio = 516.46;
                detrazioneMaxSuccessivoFiglio = 516.46;
            }
            if (redditoComplessivo >46481 && redditoComplessivo <= 51646) {
                detrazioneMaxPrimoFiglio = 303.68;
                detrazioneMaxSuccessivoFiglio = 336.73;
            }
            if (redditoComplessivo >51646) {
                detrazioneMaxPrimoFiglio = 285.08;
                detrazioneMaxSuccessivoFiglio = 285.08;
            }
        }

        // Four or more children get the top amount whatever the income. A count that is not a
        // whole number matches none of the cases above and leaves both amounts at 0.
        if (numeroFigli >= 4) {
            detrazioneMaxPrimoFiglio = 516.46;
            detrazioneMaxSuccessivoFiglio = 516.46;
        }

        // Set whenever the first child gets the top amount. It then blocks the under-three
        // supplement for every child row below.
        if (detrazioneMaxPrimoFiglio == 516.46) {
            detrazione516 = true;
        }

        // Detrazione per altro familiare
        if (redditoComplessivo > 51646) {
            detrazioneMaxAltroFamiliare=285.08;
        } else {
            detrazioneMaxAltroFamiliare=303.68;
        }

        // Ciclo su tutti i moduli presenti per andare a controllare se esiste il quadro ed in tal caso
        // liquidare la detrazione relativa al coniuge, ai figli o a persone equiparate
        for(int indmod=1;indmod<=numMaxMod;indmod++){

            String mioModello= Util.formNum(8,indmod);

            // Max numero di righe dedicate alle detrazioni per i familiari
            for(int indriga=1;indriga<=6;indriga++){

                String riga=Util.formNum(3,indriga);
                // Each row gives the type in column 001, the tax code in 004, months in 005,
                // months under three in 006, the percentage in A07 and the flag in B07.
                tipo = modello.S(QuadroFam+riga+"001"+mioModello);
                cfFam = modello.S(QuadroFam+riga+"004"+mioModello);
                mesi = modello.D(QuadroFam+riga+"005"+mioModello);
                anni3 = modello.D(QuadroFam+riga+"006"+mioModello);
                percentuale = modello.D(QuadroFam+riga+"A07"+mioModello);
                percentualeCon = modello.S(QuadroFam+riga+"B07"+mioModello);

                // Reset for every row, so an amount from one row never carries into the next.
                comodo=0.0;
                detrazFiglioConiuge=0.0;
                detrazione3Anni =0.0;

                // Avvio la verifica sul quadro solo se esiste nel modello
				// e se il familiare non e' stato scartato
                if ( modello.getDichiarazione().esisteQuadroRigaModello(QuadroFam,riga,mioModello) )  {
                    // With assistenza false, each row's tax code is checked against
                    // CFfamiliariScartati, which must then be set. With assistenza true no row is
                    // discarded.
                    if (assistenza || !restituisciCFfamiliariScartati(modello.S(QuadroFam+riga+"004"+mioModello))){

                        // Row 1 of each module is the spouse row. Its monthly share builds up in
                        // PL13 across modules and never goes above the spouse maximum. For
                        // example, 6 months at 546.18 gives 273.09.
                        if (indriga == 1) {

                            // Detrazione per coniuge: detrazione massima * mesi/12

                            comodo = (detrazioneMaxConiuge * mesi ) / 12;

                            PL13 += comodo;

                            if (PL13 > detrazioneMaxConiuge) {
                                PL13 = detrazioneMaxConiuge;
                            }

                        }

                        if (indriga > 1) {
                            // Row 2 takes the first-child amount and later rows take the amount
                            // for later children.
                            if (indriga == 2) {
                                detrazioneFiglio = detrazioneMaxPrimoFiglio;
                            } else {
                                detrazioneFiglio = detrazioneMaxSuccessivoFiglio;
                                // Row 3 still gets the first-child amount when its flag is C and
                                // its tax code is nonempty and equal to row 2's code in the same
                                // module.
                                if (indriga == 3 && percentualeCon.equals("C") && cfFam.length() > 0 && modello.S(QuadroFam+"002004"+mioModello).length() > 0 && cfFam.equals(modello.S(QuadroFam+"002004"+mioModello)) ) {
                                    detrazioneFiglio = detrazioneMaxPrimoFiglio;
                                }
                            }
                            if (tipo.equals("A")) {
                                // Detrazione per altro familiare: detrazione massima * mesi/12 * percentuale/100

                                comodo = detrazioneMaxAltroFamiliare * (mesi / 12) * (percentuale / 100);

                                // The cap matters only when months or the percentage go above a
                                // full share, such as 24 months.
                                if (comodo > detrazioneMaxAltroFamiliare) {
                                    comodo = detrazioneMaxAltroFamiliare;
                                }

                                PL14_Fam += comodo;
                            }

                            if (tipo.equals("D")) {
                                // Detrazione per familiare di tipo D 774,69 * mesi/12 * percentuale/100

                                if (percentualeCon.equals("C")) {
                                    // Flag C drops the percentage, so 6 months give 387.35
                                    // whatever percentage is entered.
                                    comodo = 774.69 * ( mesi / 12);
                                } else {
                                    comodo = (774.69 * ( mesi / 12)) * (percentuale / 100);
                                }

                                if (comodo > 774.69) {
                                    comodo = 774.69;
                                }

                                PL14_Fam += comodo;
                            }

                            // The child share is scaled by percentage. Example: 516.46 for 12
                            // months at 50% gives 258.23. When detrazione516 is false, 6 months
                            // under three at 100% add 61.98.
                            if (tipo.equals("F") && !percentualeCon.equals("C") ) {

                                // DETRAZIONE FIGLIO [detrazione figlio * mesi/12] * [percentuale/100]
                                comodo = (detrazioneFiglio * (mesi / 12)) * (percentuale / 100);

                                if (comodo > detrazioneFiglio) {
                                    comodo = detrazioneFiglio;
                                }

                                if (!detrazione516){
                                    detrazione3Anni = (123.95 * (anni3 / 12)) * (percentuale / 100);
                                }

                                if (detrazione3Anni > 123.95) {
                                    detrazione3Anni = 123.95;
                                }

                                PL14_Fam = PL14_Fam + comodo + detrazione3Anni;

                            }

                            if (tipo.equals("F") && percentualeCon.equals("C") ) {

                                // Flag C drops the percentage from the child share but not from
                                // the under-three supplement.
                                comodo = detrazioneFiglio * (mesi / 12);

                                if (comodo > detrazioneFiglio) {
                                    comodo = detrazioneFiglio;
                                }

                                if (!detrazione516){
                                    detrazione3Anni = (123.95 * (anni3 / 12)) * (percentuale / 100);
                                }

                                if (detrazione3Anni > 123.95) {
                                    detrazione3Anni = 123.95;
                                }

                                comodo = comodo + detrazione3Anni ;

                                // Liquido la detrazione piu' favorevole tra figlio e coniuge
                                detrazFiglioConiuge = detrazioneMaxConiuge * mesi / 12;

                                // Child share plus supplement is compared with the spouse rate for
                                // the same months. Only the larger amount is kept, in PL14_Fam or
                                // in PL14_Con.
                                if (comodo > detrazFiglioConiuge) {
                                    PL14_Fam += comodo;
                                } else {
                                    PL14_Con += detrazFiglioConiuge;
                                }

                            }

                        }

                    }

                }

            }

        }

        // The spouse amounts in rows 13 and 14 together cannot exceed the spouse maximum. For
        // example, PL13 400 and PL14_Con 300 against 546.18 leave PL14_Con at 146.18.
        if (PL13 + PL14_Con > detrazioneMaxConiuge) {
            PL14_Con = detrazioneMaxConiuge-PL13;
        }

        // Needed because PL13 may already equal the maximum, which would leave a negative
        // difference.
        if (PL14_Con <0) {
            PL14_Con = 0;
        }

        if (tipoModello.equals("730001") || tipoModello.equals("730002")) {

            // DETRAZIONE CONIUGE
            if (detrazioneConiuge==false) {
                // detrazioneConiuge starts false, so for the 730 types both spouse amounts are
                // cleared unless a caller has set it to true.
                PL13=0D; // Azzero la detrazione per il coniuge a carico
                PL14_Con =0;
            }

            // Se il reddito del coniuge supera 2841 la detrazione per il coniuge non spetta
            if (CF.equals(modello.S(QuadroFam + "001004" + mod1)) && modello.D("ZN006" + colonnaConiuge + mod1) > 2841) {
                // Applies when the declarant's code equals the tax code in row 1 of module 1 and
                // the income in the ZN006 column chosen by colonnaConiuge is above 2841. Only PL13
                // is cleared; a spouse amount already moved into PL14_Con stays.
                PL13 = 0;
            }

        }

        // PL14 joins the spouse-as-parent amounts and the amounts for children and other
        // dependants.
        PL14 = PL14_Con + PL14_Fam;

        // Both elements are rounded to whole amounts, and the array is new on every call.
        detrazioni[0] = Math .round(PL13);
        detrazioni[1] = Math .round(PL14);

        return detrazioni ;

    }

    /**
    * Liquida l'imposta lorda applicando gli scaglioni delle nuove aliquote.
    */
    public double liquidaImpostaDaScaglioniNew(double imponibile){

        // Marginal brackets with cumulative bases: 3450 = 15000 * 23%, 7510 = 3450 + 14000 * 29%,
        // 8626 = 7510 + 3600 * 31%, and 23212 = 8626 + 37400 * 39%. The ranges do not overlap, so
        // exactly one branch assigns imposta.
        double imposta = 0.0;

        // CALCOLO IMPOSTA PRIMO SCAGLIONE
        if (imponibile <= 15000) {
            imposta = Math.round(imponibile * 0.23);
        }

        // CALCOLO IMPOSTA SECONDO SCAGLIONE
        if (imponibile > 15000 && imponibile <= 29000) {
            // Example: imponibile 20000 gives 3450 + 5000 * 0.29 = 4900.
            imposta = Math.round(3450 + (imponibile - 15000) * 0.29);
        }

        // CALCOLO IMPOSTA TERZO SCAGLIONE
        if (imponibile > 29000 && imponibile <= 32600) {
            imposta = Math.round(7510 + (imponibile - 29000) * 0.31);
        }

        // CALCOLO IMPOSTA QUARTO SCAGLIONE
        if (imponibile > 32600 && imponibile <= 70000) {
            imposta = Math.round(8626 + (imponibile - 32600) * 0.39);
        }

        // CALCOLO IMPOSTA QUINTO SCAGLIONE
        if (imponibile > 70000) {
            // Example: imponibile 80000 gives 23212 + 10000 * 0.45 = 27712.
            imposta = Math.round(23212 + (imponibile - 70000) * 0.45);
        }

        return imposta;

    }


    // Il comportamento di questo calcolo e' diverso fra 730, Unico UPF
    public double liquidaImpostaLordaNew(String tipoModello){

        // Passing 0 makes UPF read its taxable income from RN005004. The 730 types ignore the
        // argument either way.
        return liquidaImpostaLordaNew(tipoModello, 0D);

    }

    // imponibile usato solo per Unico PF
    public double liquidaImpostaLordaNew(String tipoModello, double imponibile){

        // Computes gross tax on taxable income plus the sports amount taxed at source, then takes
        // off the tax on the sports amount alone. A pensioner below the no-tax threshold gets 0.
        String QuadroC = "";
        String XC = "";
        int rc = 0;
        String mod1 = "00000001";
        double totaleTerreni = 0.0;
        double totaleFabbricati = 0.0;
        double redditoComplessivo = 0.0;
    	double deduzioneAbitazione=0.0;
    	double redditoImponibile=0.0;
    	double sportiviTitoloImposta=0.0;
        double comodo = 0.0;
        double impostaLorda = 0.0;
        double impostaLordaC3 = 0.0;

        if (tipoModello.equals("730001")) {

            QuadroC = "CD";
            XC = "XC";

            totaleTerreni = modello.D("ZN001"+"001"+mod1) + modello.D("ZN002"+"001"+mod1);
            totaleFabbricati = modello.D("ZN003"+"001"+mod1);
            redditoComplessivo = modello.D("ZN006"+"001"+mod1);
            deduzioneAbitazione = modello.D("ZN007"+"001"+mod1);
            redditoImponibile = modello.D("ZN010"+"001"+mod1);
            sportiviTitoloImposta = modello.D("ZN011"+"001"+mod1);

        }

        if (tipoModello.equals("730002")) {

            QuadroC = "CC";
            XC = "YC";
            totaleTerreni = modello.D("ZN001"+"002"+mod1) + modello.D("ZN002"+"002"+mod1);
            totaleFabbricati = modello.D("ZN003"+"002"+mod1);
            redditoComplessivo = modello.D("ZN006"+"002"+mod1);
            deduzioneAbitazione = modello.D("ZN007"+"002"+mod1);
            redditoImponibile = modello.D("ZN010"+"002"+mod1);
            sportiviTitoloImposta = modello.D("ZN011"+"002"+mod1);

        }

        if (tipoModello.equals("UPF")) {

            QuadroC = "RC";
            XC = "XC";

            totaleTerreni = modello.D("RA011"+"009"+mod1) + modello.D("RA011"+"010"+mod1);
            totaleFabbricati = modello.D("RB011"+"008"+mod1);
            redditoComplessivo = modello.D("RN001"+"004"+mod1);
            deduzioneAbitazione = modello.D("RN002"+"001"+mod1);
            sportiviTitoloImposta = modello.D("RL021"+"001"+mod1);
            // A positive argument overrides the stored UPF taxable income. Zero or a negative
            // value falls back to RN005004.
            if (imponibile > 0){
                redditoImponibile = imponibile;
            } else {
                redditoImponibile = modello.D("RN005" + "004" + mod1);
            }

        }

        double Pens = modello.D(XC+"005004"+mod1);

        // Pension from 1 to 7500, total income exactly equal to land plus home plus pension, and
        // land at most 186 give no gross tax.
        if (Pens>0 && Pens<=7500 && redditoComplessivo==totaleTerreni+deduzioneAbitazione+Pens && totaleTerreni<=186){
            return 0D;
        }

        // Calcolo l'imposta lorda
        impostaLorda = liquidaImpostaDaScaglioniNew(redditoImponibile+sportiviTitoloImposta);
        // Calcolo l'imposta lorda C3
        impostaLordaC3 = liquidaImpostaDaScaglioniNew(sportiviTitoloImposta);

        // The sports amount sets the starting bracket, but its own tax is removed. Example:
        // taxable 10000 and sports 10000 give 4900 - 2300 = 2600.
        comodo = impostaLorda - impostaLordaC3;

        // Needed because a negative taxable income could make the first difference negative.
        if (comodo < 0) {
            comodo = 0;
        }

        return comodo;

    }

    /**
    * Liquida l'imposta lorda applicando gli scaglioni delle vecchie aliquote.
    */
    public double liquidaImpostaLordaOld(double imponibile){

        // The older five-bracket scale, with cumulative bases at each threshold. Example:
        // imponibile 20000 gives 3098.75 + 4506.29 * 0.32 = 4540.76, which rounds to 4541.
        double imposta = 0.0;

        // CALCOLO IMPOSTA PRIMO SCAGLIONE
        if (imponibile <= 10329.14) {
            imposta = Math.round(imponibile * 0.18);
        }

        // CALCOLO IMPOSTA SECONDO SCAGLIONE
        if (imponibile > 10329.14 && imponibile <= 15493.71) {
            imposta = Math.round(1859.25+(imponibile-10329.14)*0.24);
        }

        // CALCOLO IMPOSTA TERZO SCAGLIONE
        if (imponibile > 15493.71 && imponibile <= 30987.41) {
            imposta = Math.round(3098.75+(imponibile-15493.71)*0.32);
        }

        // CALCOLO IMPOSTA QUARTO SCAGLIONE
        if (imponibile > 30987.41 && imponibile <= 69721.68) {
            imposta = Math.round(8056.73+(imponibile-30987.41)*0.39);
        }

        // CALCOLO IMPOSTA QUINTO SCAGLIONE
        if (imponibile > 69721.68) {
            // Example: imponibile 80000 gives 23163.1 + 10278.32 * 0.45 = 27788.34, which rounds
            // to 27788.
            imposta = Math.round(23163.1+(imponibile-69721.68)*0.45);
        }

        return imposta;

    }

    /**
    * Liquida l'imposta netta
    */
    public double liquidaImpostaNettaNew(String tipoModello, String quadro){

        // Net tax is gross tax minus total detrazioni, floored at 0. A pension just above the
        // no-tax threshold also caps it at the income above that threshold.
        String QuadroC = "";
        String XC = "";
        int rc = 0;
        String mod1 = "00000001";
        double totaleTerreni = 0.0;
        double redditoComplessivo = 0.0;
        double deduzioneAbitazione = 0.0;
        double redditoImponibile = 0.0;
        double impostaLorda = 0.0;
        double totaleDetrazioni = 0.0;
        double maxImposta = 0.0;
        double impostaNetta = 0.0;

        // Indicatore usato x 730
        String QQ ="ZN";
        // For the 730 types, quadro chooses between the PL and ZN sets of totals. Any value other
        // than "PL" reads ZN.
        if (quadro.equals("PL")){
            QQ = quadro;
        }

        if (tipoModello.equals("730001")) {

            QuadroC = "CD";
            XC = "XC";
            totaleTerreni = modello.D(QQ + "001" + "001" + mod1) + modello.D(QQ + "002" + "001" + mod1);
            redditoComplessivo = modello.D(QQ + "006" + "001" + mod1);
            deduzioneAbitazione = modello.D(QQ + "007" + "001" + mod1);
            redditoImponibile = modello.D(QQ + "010" + "001" + mod1);
            impostaLorda = modello.D(QQ + "012" + "001" + mod1);
            totaleDetrazioni = modello.D(QQ + "021" + "001" + mod1);

        }

        if (tipoModello.equals("730002")) {

            QuadroC = "CC";
            XC = "YC";
            totaleTerreni = modello.D(QQ + "001" + "002" + mod1) + modello.D(QQ + "002" + "002" + mod1);
            redditoComplessivo = modello.D(QQ + "006" + "002" + mod1);
            deduzioneAbitazione = modello.D(QQ + "007" + "002" + mod1);
            redditoImponibile = modello.D(QQ + "010" + "002" + mod1);
            impostaLorda = modello.D(QQ + "012" + "002" + mod1);
            totaleDetrazioni = modello.D(QQ + "021" + "002" + mod1);

        }

        if (tipoModello.equals("UPF")) {

            QuadroC = "RC";
            XC = "XC";
            totaleTerreni = modello.D("RA011"+"009"+mod1) + modello.D("RA011"+"010"+mod1);

            redditoComplessivo = modello.D("RN001"+"004"+mod1);
            deduzioneAbitazione = modello.D("RN002"+"001"+mod1);
            // For UPF, quadro names the section directly: gross tax is read from row 006 column
            // 004, and detrazioni from row 014 column 001 plus RN018001.
            impostaLorda = modello.D(quadro+"006"+"004"+mod1);
            totaleDetrazioni = modello.D(quadro+"014"+"001"+mod1) + modello.D("RN018"+"001"+mod1) ;

        }

        // Calcolo l'imposta netta
        impostaNetta = impostaLorda - totaleDetrazioni;

        // Detrazioni larger than gross tax give 0, not a negative tax.
        if (impostaNetta < 0) {
            impostaNetta = 0;
        }

        double Pens = modello.D(XC+"005004"+mod1);

        // Applies to a pension above 7500 and up to 7800, with the same composition rule as the
        // gross tax exemption.
        if (Pens>7500 && Pens<=7800 && redditoComplessivo==totaleTerreni+deduzioneAbitazione+Pens && totaleTerreni<=186){

        // Net tax cannot exceed the income above 7500. For example, a pension of 7600 with no land
        // or home caps net tax at 100.
        maxImposta = redditoComplessivo - (totaleTerreni+deduzioneAbitazione) - 7500;
            if (maxImposta<0){
                maxImposta=0;
            }
            impostaNetta = Math.min (impostaNetta,maxImposta);

        }

        return impostaNetta;

    }

    /**
     * liquida la previdenza complementare, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     * gli elementi 0 e 1 contengono rispettivamente rig. E23 familiari e E23 totale
     */
	public double[] liquidaPrevidenzaComplementare(String tipoModello){

		// A total income of at most 2841 returns both elements as 0 without further work. Any
		// other income delegates to liquidaPrevidenzaComplementareNonCarico.
		String mod1 = "00000001";
	    double[] rigoE23={0.0,0.0};
	    double redditoComplessivo=0.0;

		if (tipoModello.equals("730001")) {
			redditoComplessivo=modello.D("PL006"+"001"+mod1);
		}

		if (tipoModello.equals("730002")) {
			redditoComplessivo=modello.D("PL006"+"002"+mod1);
		}

		if (tipoModello.equals("UPF")) {
			redditoComplessivo=modello.D("RN001"+"004"+mod1);
		}

        if (redditoComplessivo <= 2841) {
        	return rigoE23;
        }

        rigoE23=liquidaPrevidenzaComplementareNonCarico(tipoModello);

        return rigoE23;

    }

	/**
     * liquida la previdenza complementare per il dichiarante non a carico, tipoModello = 730001 per il 730_1
     * 730002 per il 730_2 e UPF per Unico
     * gli elementi 0 e 1 contengono rispettivamente rig. E23 familiari e E23 totale
     */
	public double[] liquidaPrevidenzaComplementareNonCarico(String tipoModello){

	   	// Works out the personal and family deductible shares of supplementary pension
	   	// contributions from one contribution row and the employment income that counts toward the
	   	// limit. The code in colonna1 chooses how the ceiling is set.
	   	String mod1 = "00000001";
	   	String quadro ="", QuadroC="", XC = "", rigaPrevidenza="";
	   	int numRigheQuadroC=0;
	   	double comodo=0.0, A=0.0, B=0.0, C=0.0;
	   	double[] rigoE23 = {0.0,0.0};
	    double[] comodo2  = {0.0,0.0};
	   	double redditoComplessivo=0.0, redditiLavDipconTFR=0.0, tettoMassimo=0.0, deduzioneMassima=0.0, quotaPersonaleMassima=0.0;
	   	double R1 =0.0, R2=0.0, limiteRedditualeComplessivo=0.0, quotaPersonaleDeducibile=0.0;
	   	double tettoMassimoFamiliare=0.0, comodoFamiliareA=0.0, comodoFamiliareB=0.0,  quotaFamiliare=0.0;
		boolean LavSocConcorrono;

		// PREPARO le variabili da usare
        if (tipoModello.equals("730001")) {
        	quadro="ED";  // x 730
	 	 	QuadroC ="CD";
	 	 	rigaPrevidenza = "023"; // x 730
	 	 	redditoComplessivo = modello.D("PL006" + "001" + mod1);
	 	 	numRigheQuadroC = 3; // x 730
	 	 	XC = "XC";
        }

        if (tipoModello.equals("730002")) {
        	quadro="EC";  // x 730
	 	 	QuadroC ="CC";
	 	 	rigaPrevidenza = "023"; // x 730
	 	 	redditoComplessivo = modello.D("PL006" + "002" + mod1);
 	 	 	numRigheQuadroC = 3; // x 730
 	 	 	XC = "YC";
        }

        if (tipoModello.equals("UPF")) {
            quadro = "RP"; // unico PF
            QuadroC ="RC";
            rigaPrevidenza = "024"; // altra riga
            redditoComplessivo = modello.D("RN001" + "004" + mod1);
            numRigheQuadroC = 4;
            XC = "XC";
        }

		// The six columns of the contribution row, all from module 1: row 023 of ED or EC for the
		// 730 types, row 024 of RP for UPF.
		double colonna1 = modello.D(quadro + rigaPrevidenza + "001" + mod1);
		double colonna2 = modello.D(quadro + rigaPrevidenza + "002" + mod1);
		double colonna3 = modello.D(quadro + rigaPrevidenza + "003" + mod1);
		double colonna4 = modello.D(quadro + rigaPrevidenza + "004" + mod1);
		double colonna5 = modello.D(quadro + rigaPrevidenza + "005" + mod1);
		double colonna6 = modello.D(quadro + rigaPrevidenza + "006" + mod1);

		// Only a zero XC or YC 005001 lets rows coded 3 count below.
		if (modello.D(XC+"005001"+mod1)==0){
			LavSocConcorrono = true;
		} else {
			LavSocConcorrono = false;
		}

		int numMaxMod = modello.getDichiarazione().maxModuliDaQuadro(QuadroC);

		for(int indmod = 1; indmod <= numMaxMod; indmod++){

			String mioModello = Util.formNum(8,indmod);

			for(int indriga=1;indriga<=numRigheQuadroC;indriga++){

				String miaRiga=Util.formNum(3,indriga);

				// && binds tighter than ||, so LavSocConcorrono limits only rows whose column 001
				// is 3. Codes 0 and 2 always count. Any counted row must also have a column 002
				// other than 1.
				if ( (  modello.D(QuadroC + miaRiga + "001"+ mioModello)==0
					 || modello.D(QuadroC + miaRiga + "001" + mioModello)==2
					 || modello.D(QuadroC + miaRiga + "001" +  mioModello)==3 && LavSocConcorrono )
					 && modello.D(QuadroC + miaRiga + "002" + mioModello)!=1 ) {

					redditiLavDipconTFR += modello.D(QuadroC + miaRiga + "003" +  mioModello);

				}

			}

		}

		// 1.Calcolo colonna 5 (Tetto Massimo)
		// A) Minore tra 5165 - colonna 4 e 12% del reddito complessivo - colonna 4
		if ( colonna1==0 ||
			 colonna1==3 ||
			 colonna1==4
		){

			// Example: total income 30000 and colonna4 1000 give A = 4165 and B = 2600, so the
			// ceiling is 2600. A colonna1 outside 0 to 4 leaves tettoMassimo at 0.
			A = 5165 - colonna4;
			if (A < 0 ){
				A = 0 ;
			}

			B = (redditoComplessivo * 0.12) - colonna4;
			if (B < 0 ){
				B = 0 ;
			}

			tettoMassimo = Math.min (A, B );

		}

		// B) Maggiore tra 5165 e somma dei contributi personali (col. 6) e minore tra 5165- col. 4 e 12% del reddito complessivo - col 4.
		if ( colonna1==1
		){

			// Contributions in colonna6 above 5165 raise the fixed part of the ceiling; the 12%
			// part still applies.
			A = Math.max( 5165, colonna6 );
			B = A - colonna4;
			if (B < 0 ){
				B = 0 ;
			}
			C = (redditoComplessivo * 0.12) - colonna4;
			if (C < 0 ){
				C = 0 ;
			}
			tettoMassimo = Math.min (B, C);

		}

		// C) Colonna 3.
		if ( colonna1==2 ) {
			// Code 2 takes colonna3 as the ceiling with no 12% limit.
			tettoMassimo = colonna3;
		}

		// 2. Deduzione massima
		deduzioneMassima = Math.min(tettoMassimo, colonna3);

		// 3. Quota relativa alla quota personale
		comodo = (colonna3 - colonna2);
		// colonna2 above colonna3 leaves no personal part.
		if (comodo < 0){
			comodo = 0;
		}

		// Both the ceiling and colonna3 minus colonna2 limit the personal part.
		quotaPersonaleMassima = Math.min(deduzioneMassima, comodo);

		// 4. Calcolo parte R1 della colonna 11.
		R1 = redditiLavDipconTFR - colonna4;
		// R1 starts as counted employment income minus colonna4, floored at 0.
		if (R1 < 0) {
			R1 = 0;
		}

		// With colonna5 positive and code 0, 3 or 4, counted income is limited to twice colonna5.
		// For example, income 20000 and colonna5 3000 give 6000 - colonna4.
		if (colonna5 > 0){
			if ( colonna1==0 ||
				 colonna1==3 ||
				 colonna1==4
			){
				comodo = Math.min(redditiLavDipconTFR, colonna5 * 2);
				R1 = comodo - colonna4;
				if (R1 < 0) {
					R1 = 0;
				}
			}
		}

		// Code 4 with a zero colonna5 leaves no employment part in the limit.
		if (colonna5 == 0){
			if (colonna1==4){
				R1 = 0;
			}
		}

		// 5. Calcolo parte R2 della colonna 11.
		R2 = redditoComplessivo - redditiLavDipconTFR;
		// R2 is total income outside the counted employment income, floored at 0.
		if (R2<0) {
			R2=0;
		}

		// 6. Calcolo limite reddituale complessivo della colonna 11.
		limiteRedditualeComplessivo = R1 + R2;

		// 7. Calcolo quota personale deducibile
		quotaPersonaleDeducibile = Math.min (limiteRedditualeComplessivo , quotaPersonaleMassima);

		// 8. Calcolo quota deducibile familiare
		// Tetto massimo familiare: minore tra 5165 - colonna 4 e 12% del reddito complessivo - colonna 4
		A = 5165 - colonna4;
		// The family ceiling always uses the 5165 and 12% rule, whatever the code in colonna1.
		if (A < 0 ){
			A = 0 ;
		}

		B = (redditoComplessivo * 0.12) - colonna4;
		if (B < 0 ){
			B = 0 ;
		}

		tettoMassimoFamiliare = Math.min (A, B );

		// The family share is whatever room remains under both ceilings after the personal
		// deductible part, limited to colonna2. Example: room 2600 and personal 2000 with colonna2
		// 1000 give 600.
		comodoFamiliareA = Math.min(tettoMassimoFamiliare, deduzioneMassima);
		comodoFamiliareB = comodoFamiliareA - quotaPersonaleDeducibile;
		if (comodoFamiliareB<0) {
			comodoFamiliareB = 0;
		}

		quotaFamiliare = Math.min(colonna2, comodoFamiliareB);

        // Element 0 holds the family share, and element 1 the family and personal shares together.
        rigoE23[0]=quotaFamiliare;
        rigoE23[1]=quotaFamiliare+quotaPersonaleDeducibile;

		return rigoE23;

	}

    /**
    * Controlla la coerenza tra firme, mancata scelta e anomalie delle scelte
    */
    public String liquidaScelte(int scelta1){

        // Counts signatures with Util.contaCampiPresenti over fields scelta1 to scelta1+6. It
        // reads the no-choice flag at scelta1+7 and the anomaly code at scelta1+8 through
        // modello.BI.
        String diagnostico="";
        int no_scelta = modello.BI(scelta1+7);
        int anomalia = modello.BI(scelta1+8);
        int firme = Util.contaCampiPresenti(modello.getRecordB(),scelta1,scelta1+6);

        // Each check that matches overwrites the last, so the last matching rule wins, and an
        // empty string means no rule matched. For example, no signature, a no-choice flag of 0 and
        // anomaly 2 give 1346, which 1348 then replaces.
        if (firme==0 && no_scelta==0) {
            diagnostico="1346";
        }

        if (firme!=0 && no_scelta==1) {
            diagnostico="1347";
        }

        if (firme==0 && anomalia!=0 && anomalia!=4) {
            diagnostico="1348";
        }

        if (firme==1 && anomalia!=0 && anomalia!=3) {
            diagnostico="1349";
        }

        // Two or more signatures need anomaly 1, 2 or 3.
        if (firme>1 && (anomalia!=1 && anomalia!=2 && anomalia!=3) ) {
            diagnostico="1350";
        }

        return diagnostico;

    }

	/**
	 * Public and set by the caller. Its elements are compared, as Strings, with column 004 of
	 * family rows; it must not be null when liquidaDetrazioniFamiliari runs with assistenza false.
	 */
	public Vector CFfamiliariScartati;

    /**
     * A linear scan that returns true on the first equal element. Each element is cast to String,
     * and a null CF never matches.
     */
    public boolean restituisciCFfamiliariScartati(String CF){

    	String mioCF="";

    	for (Enumeration listaCF=CFfamiliariScartati.elements();listaCF.hasMoreElements();){

    		mioCF=(String)listaCF.nextElement();

    		if (mioCF.equals(CF)){
    			return true;
    		}

    	}

    	return false;

    }

    /**
     * Left false by default. It is read only for the 730 types in liquidaDetrazioniFamiliari,
     * where false clears both spouse amounts.
     */
    public boolean detrazioneConiuge;

    /**
     * Returns a two-element array: the number of children, and 1 when that number was estimated
     * from months or 0 otherwise. Only rows of type F or D are counted.
     */
    public int[] restituisciNumFigli(String quadro){

    	int [] comodo2 = new int [2];

        String mod1 = "00000001";
        String tipo = "";
        String cfFam="";
        double mesi = 0;
        double anni3 =0;
        double percentuale = 0;
        // Slot 0 is never used, because ind is increased before each store and the search starts
        // at index 1. The array therefore holds up to 29 distinct codes.
        String [] cfPresenti = new String [30];
        int ind=0;
        int ctrCfAssenti = 0;
		int ctrCfPresenti = 0;
		boolean usaTabella = false;
		boolean trovato = false;
        double comodo=0;
        double totMesi = 0;

        int numMaxMod = modello.getDichiarazione().maxModuliDaQuadro(quadro);

        for(int indmod=1;indmod<=numMaxMod;indmod++){

            String mioModello=Util.formNum(8,indmod);

            for(int indriga=1;indriga<=6;indriga++){

                String riga=Util.formNum(3,indriga);
                tipo = modello.S(quadro+riga+"001"+mioModello);
                cfFam = modello.S(quadro+riga+"004"+mioModello);
                mesi = modello.D(quadro+riga+"005"+mioModello);
                anni3 = modello.D(quadro+riga+"006"+mioModello);
                percentuale = modello.D(quadro+riga+"A07"+mioModello);

                // Se e' incluso il codice fiscale dei figli devo bypassare la tabella ma solo i figli
                // Verifico se conteggiare il codice fiscale nella tabelle dei cf
                if (  tipo.equals("F") || tipo.equals("D") ) {

                    // A tax code other than "0" counts once, however many rows repeat it.
                    if (!cfFam.equals("0")) {

						trovato=false;

						for (int indCf=1; indCf < cfPresenti.length; indCf++) {
						  	if (cfFam.equals(cfPresenti[indCf])) {
						  		trovato = true;
						  		break;
						  	}
						}

						if (!trovato){

						  ind ++;
						  cfPresenti[ind] = cfFam;

						}

					} else {

						// Rows whose code is "0" count one each, and their months add up for the
						// estimate below.
						ctrCfAssenti++;
						totMesi = totMesi + mesi;

						// Any codeless row with fewer than 12 months, a percentage other than 100
						// and no months under three allows the estimate.
						if (mesi < 12 && percentuale != 100 && anni3==0) {
							usaTabella = true;
						}

				    }

                }

            }

        }

		ctrCfPresenti = ind;

		int presunzione=0;
		// The estimate needs more than one codeless row as well as that flag.
		if (ctrCfAssenti > 1 && usaTabella){
			presunzione=1;
		}

		// Carico la tabella delle presunzioni con una stima statistica sul n. di figli in base al periodo
		if (assistenza==false && presunzione==1){

			// Months replace the row count. Example: two codeless rows of 6 months at 50% give
			// totMesi 12, so they count as 1 child, not 2.
			if (totMesi<=12){
				ctrCfAssenti = 1;
			} else if (totMesi <= 24){
				ctrCfAssenti = 2;
			} else if (totMesi <= 36){
				ctrCfAssenti = 3;
			} else {
				ctrCfAssenti = 4;
			}

        }

		// Distinct codes plus codeless rows, where the codeless count may be the estimated one.
		comodo2[0]=ctrCfPresenti+ctrCfAssenti;
		comodo2[1]=presunzione;

        return comodo2;

    }

    /**
     * Turns a province code into a region code by position in two parallel arrays. Input that
     * matches nothing returns "99", for which liquidaAddizionaleRegionale charges no surtax.
     */
    public String restituisciRegione(String prov){

	    boolean trovato=false;

	    // Both arrays have 105 entries and pair by index, so adding a province means inserting its
	    // region at the same position.
	    String[] provincia = new String[] {

	        "AG","AL","AN","AO","AR","AP","AT","AV","BA","BL","BN","BG","BO","BZ","BS","BR","CA","CL","CB","CE","CT","CZ",
	        "CH","CO","CS","CR","CN","EN","FE","FI","FG","FR","GE","GO","GR","IM","IS","AQ","SP","LT","LE","LI","LU",
			"MC","MN","OR","MS","MT","ME","MI","MO","NA","NO","NU","PD","PA","BI","PR","PV","PG","PE","PC","PI","PT",
			"PN","PZ","RG","RA","RC","RE","RI","RM","RO","SA","SS","SV","SI","SR","SO","TA","TE","TR","TO","TP","TN",
			"TV","TS","UD","VA","VE","VC","VR","VI","VT","KR","LC","LO","PO","RN","VB","VV","FC","PU","FO","PS"

	    };

	    String [] regione = new String[] {

	        "16","13","11","20","17","11","13","05","14","21","05","10","06","03","10","14","15","16","12","05","16",
	        "04","01","10","04","10","13","16","06","17","14","08","09","07","17","09","12","01","09","08","14","17",
	        "17","11","10","15","17","02","16","10","06","05","13","15","21","16","13","06","10","19","01","06","17",
	        "17","07","02","16","06","04","06","08","08","21","05","15","09","17","16","10","14","01","19","13","16",
	        "18","21","07","07","10","21","13","21","21","08","04","10","10","17","06","13","04","06","11","06","11"

		};

		// Exact, case-sensitive match with no trimming, so a padded code does not match. The first
		// match wins.
		for (int i=0;i<provincia.length;i++){
			if (prov.equals(provincia[i])) {
		    	return regione[i];
		    }

		}

		return "99";

	}

    // Tronca il coefficiente alle prime cifre decimali
    public double troncaCoefficienteDeducibilita(double coefficiente){

        // Cuts a coefficient to four decimals by keeping the first six characters of its decimal
        // text. Example: 0.519230769 becomes 0.5192. Values at or below 0 give 0, and values at or
        // above 1 give 1.
        double coefficienteTroncato=0.0;

        if (coefficiente<=0){
            coefficienteTroncato=0;
        } else if (coefficiente>0 && coefficiente<1){

            // String.valueOf writes values below 0.001 in E notation, which is first rewritten in
            // plain form below.
            String coefficienteString=String.valueOf(coefficiente);

			// troncatura per numeri molto piccoli in notazione esponenziale

			int i = coefficienteString.indexOf("E-");
			if (i>0){

				// Example: "5.0E-4" gives fattore 4, so three zeros follow "0." and the digits
				// "50" are appended. The result is "0.00050", which cuts to 0.0005.
				int fattore = Integer.parseInt(coefficienteString.substring(i+2));

				String numero=coefficienteString.substring(0,i);

				String out="0.";
				for (int c=0;c<fattore-1;c++){
					out=out+"0";
				}

				// The dot is removed from the mantissa so its digits can follow the leading zeros.
				coefficienteString=out+Util.replaceString(numero,".","");

			}

			try {
				// The six characters are "0." plus four decimals, so the value is truncated, not
				// rounded.
				coefficienteTroncato= new Double(coefficienteString.substring(0,6));
			} catch (java.lang.StringIndexOutOfBoundsException s) {
				// Text shorter than six characters, such as "0.5", throws. The value is then kept
				// as it is, since it already has at most three decimals.
				coefficienteTroncato = coefficiente;
			}

        } else if (coefficiente>=1){
            coefficienteTroncato=1;
        }

        return coefficienteTroncato;

    }

} // FINE CLASSE.PF
