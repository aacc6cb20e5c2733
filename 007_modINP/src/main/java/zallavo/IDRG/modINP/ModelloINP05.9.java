package zallavo.IDRG.modINP;

import zallavo.IDRG.generale2005.Assistenza;
import zallavo.IDRG.generale2005.Diagnostici;
import zallavo.IDRG.generale2005.LiquidatoreOld;
import zallavo.IDRG.generale2005.Util;

// Checks for the pension, social security, credit and ENPDEP fund blocks, plus the general controls.
public class ModelloINP05 extends LiquidatoreOld implements Assistenza{
  // Fiscal code of the employee being checked; empty when the form holds "0"
  private String cfDip = "";

  /**
   * Called only after liquidaCasse has confirmed that the 003 flag and pension data are both
   * present. When 003 is not 1, fields 025, 028, 029, 030 and 042 must all be empty, and each one
   * that is filled raises its own 6030.
   */
  public int liquidaCassaPensione(String sezione, String quadro, String progr) {
	int Cassa;
    String errore = "";
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    Cassa=I(sezione+quadro+"003"+progr);
    if(Cassa!=1){
      if(dich.esisteCampo(sezione+quadro+"025"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"025"+progr, errore, "", "", cfDip);
      if(dich.esisteCampo(sezione+quadro+"028"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"028"+progr, errore, "", "", cfDip);
      if(dich.esisteCampo(sezione+quadro+"029"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"029"+progr, errore, "", "", cfDip);
      if(dich.esisteCampo(sezione+quadro+"030"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"030"+progr, errore, "", "", cfDip);
    }
    // A nonzero 032 needs 033. This applies in every section.
    if(D(sezione+quadro+"032"+progr)!=0 && !dich.esisteCampo(sezione+quadro+"033"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6031",sezione+quadro+"033"+progr, errore, "", "", cfDip);
    // The E0-only checks come in pairs. With 032 at zero, 034 must stay empty. Filling 033
    // requires 032 to be present.
    if(sezione.equals("E0") && D(sezione+quadro+"032"+progr)==0 && dich.esisteCampo(sezione+quadro+"034"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6032",sezione+quadro+"034"+progr, errore, "", "", cfDip);
    if(sezione.equals("E0") && dich.esisteCampo(sezione+quadro+"033"+progr) && !dich.esisteCampo(sezione+quadro+"032"+progr) )
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6088",sezione+quadro+"032"+progr, errore, "", "", cfDip);
    if(Cassa!=1){
      if(dich.esisteCampo(sezione+quadro+"042"+progr))
          ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6030",sezione+quadro+"042"+progr, errore, "", "", cfDip);
    }
    // In 045/046 and 047/048, filling the first field makes the second one required.
    if(dich.esisteCampo(sezione+quadro+"045"+progr) && !dich.esisteCampo(sezione+quadro+"046"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6033",sezione+quadro+"046"+progr, errore, "", "", cfDip);
    if(dich.esisteCampo(sezione+quadro+"047"+progr) && !dich.esisteCampo(sezione+quadro+"048"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6034",sezione+quadro+"048"+progr, errore, "", "", cfDip);
    return ncontrolli;
  }

  /**
   * The section-specific checks run first. The A and B 37/38 pair checks apply to every section,
   * including ones other than E0 and V1.
   */
  public int liquidaCassaPrevidenziale(String sezione, String quadro, String progr) {
    String errore = "";
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    if (sezione.equals("E0")) ncontrolli = Util.aggRc(ncontrolli,liquidaCassaPrevidenzialeE0("E0", quadro, progr));
    if (sezione.equals("V1")) ncontrolli = Util.aggRc(ncontrolli,liquidaCassaPrevidenzialeV1("V1", quadro, progr));
    if (dich.esisteCampo(sezione+quadro+"A37"+progr) && !dich.esisteCampo(sezione+quadro+"A38"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6038",sezione+quadro+"A38"+progr, errore, "", "", cfDip);
    if (dich.esisteCampo(sezione+quadro+"B37"+progr) && !dich.esisteCampo(sezione+quadro+"B38"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6038",sezione+quadro+"B38"+progr, errore, "", "", cfDip);
    return ncontrolli;
  }

  public int liquidaCassaPrevidenzialeE0(String sezione, String quadro, String progr) {
    int ncontrolli = 0;
    BS(2).trim();
    I("D0001015"+progr);
    return ncontrolli;
  }

  public int liquidaCassaPrevidenzialeV1(String sezione, String quadro, String progr) {
	int D0001015;
    String errore = "";
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    // This key uses only progr, not sezione or quadro.
    D0001015=I("D0001015"+progr);
    // Only when that field is 3 does filling 035 make 036 required.
    if(!dich.esisteCampo(sezione+quadro+"036"+progr) && dich.esisteCampo(sezione+quadro+"035"+progr) && D0001015==3)
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6038",sezione+quadro+"036"+progr, errore, "", "", cfDip);
    return ncontrolli;
  }

  /**
   * Each fund has a flag field (003 pension, 004 social security, 005 credit, 006 ENPDEP) and a
   * set of data fields. Each fund raises an error when one is present without the other. The
   * fund's detailed checks run only when both are present.
   */
  private int liquidaCasse(String sezione, String quadro, String progr) {
    int ncontrolli = 0;
    String cf = S("D0001001"+progr);
    // Every diagnostic below is tagged with cfDip, so this must run before the per-fund checks it
    // calls. A stored "0" means no employee fiscal code and becomes empty. The key uses only
    // progr, not sezione or quadro.
    cfDip = cf.equals("0") ? "" : cf;
    String cfDichiarante = BS(2).trim();
    String errore = "";
    // A missing pension flag with pension data raises 6022. A flag with no data raises 6023.
    if(!dich.esisteCampo(sezione+quadro+"003"+progr) && esistePensionistico(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6022",sezione+quadro+"003"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"003"+progr)){
      if(!esistePensionistico(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6023",sezione+quadro+"003"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaPensione(sezione, quadro, progr));
    }
    if(!dich.esisteCampo(sezione+quadro+"004"+progr) && esistePrevidenziale(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6024",sezione+quadro+"004"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"004"+progr)){
      if(!esistePrevidenziale(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6025",sezione+quadro+"004"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaPrevidenziale(sezione, quadro, progr));
    }
    if(!dich.esisteCampo(sezione+quadro+"005"+progr) && esisteCredito(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6026",sezione+quadro+"005"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"005"+progr)){
      if(!esisteCredito(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6027",sezione+quadro+"005"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaCredito(sezione, quadro, progr));
    }
    if(!dich.esisteCampo(sezione+quadro+"006"+progr) && esisteENPDEP(sezione, quadro, progr)){
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6028",sezione+quadro+"006"+progr, errore, "", "", cfDip);
    }
    if(dich.esisteCampo(sezione+quadro+"006"+progr)){
      if(!esisteENPDEP(sezione, quadro, progr)){
        ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6029",sezione+quadro+"006"+progr, errore, "", "", cfDip);
      }else
        ncontrolli = Util.aggRc(ncontrolli, liquidaCassaENPDEP(sezione, quadro, progr));
    }
    return ncontrolli;
  }

  /**
   * These are the checks every section gets, whatever funds are declared.
   */
  private int liquidaControlliComuniAll(String sezione, String quadro, String progr) {
    int ncontrolli = 0;
    String cfDichiarante = BS(2).trim();
    String errore = "";

    if(!dich.esisteCampo(sezione+quadro+"001"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6015",sezione+quadro+"001"+progr, errore, "", "", cfDip);
    if(!dich.esisteCampo(sezione+quadro+"002"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6016",sezione+quadro+"002"+progr, errore, "", "", cfDip);
    // the date in 002 must follow the date in 001
    if(dich.esisteCampo(sezione+quadro+"001"+progr) && dich.esisteCampo(sezione+quadro+"002"+progr) && !Util.isData2maggioreData1(S(sezione+quadro+"001"+progr),S(sezione+quadro+"002"+progr)))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6017",sezione+quadro+"002"+progr, errore, "", "", cfDip);

    // The else-if chain reports at most one 6002. It flags 007 when that field is missing, and
    // otherwise 008. liquidaDCRGS is reached only when both are present.
    if(!dich.esisteCampo(sezione+quadro+"007"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6002",sezione+quadro+"007"+progr, errore, "", "", cfDip);
    else if(!dich.esisteCampo(sezione+quadro+"008"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6002",sezione+quadro+"008"+progr, errore, "", "", cfDip);
    else
      liquidaDCRGS(sezione, quadro, progr);
    if(!dich.esisteCampo(sezione+quadro+"011"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6018",sezione+quadro+"011"+progr, errore, "", "", cfDip);
    if(!dich.esisteCampo(sezione+quadro+"012"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6019",sezione+quadro+"012"+progr, errore, "", "", cfDip);
    // A value of 8 in 011 or 5 in 012 makes 013 required. 013 in turn requires 014, shown next.
    if((L(sezione+quadro+"011"+progr)==8 || L(sezione+quadro+"012"+progr)==5) && !dich.esisteCampo(sezione+quadro+"013"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6020",sezione+quadro+"013"+progr, errore, "", "", cfDip);
    if(dich.esisteCampo(sezione+quadro+"013"+progr) && !dich.esisteCampo(sezione+quadro+"014"+progr))
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6021",sezione+quadro+"014"+progr, errore, "", "", cfDip);
    // The upper limit is 99.99. This diagnostic carries the entered value, where the others pass
    // an empty string.
    if(dich.esisteCampo(sezione+quadro+"014"+progr) && D(sezione+quadro+"014"+progr)>99.99)
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"1012",sezione+quadro+"014"+progr, S(sezione+quadro+"014"+progr), "", "", cfDip);

    // A code of 99 in 011 or in 012 cannot coexist with a pension (003) or social-security (004)
    // flag. 011 raises 6162 and 012 raises 6163.
    if (L(sezione+quadro+"011"+progr)==99 && (dich.esisteCampo(sezione+quadro+"003"+progr) || dich.esisteCampo(sezione+quadro+"004"+progr))) {
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6162",sezione+quadro+"011"+progr, S(sezione+quadro+"011"+progr), "", "", cfDip);
    }
    if (L(sezione+quadro+"012"+progr)==99 && (dich.esisteCampo(sezione+quadro+"003"+progr) || dich.esisteCampo(sezione+quadro+"004"+progr))) {
      ncontrolli = Diagnostici.DIA(ncontrolli, codGravDatiIncoerenti, cfDichiarante,"6163",sezione+quadro+"012"+progr, S(sezione+quadro+"012"+progr), "", "", cfDip);
    }
    return ncontrolli;
  }

}
