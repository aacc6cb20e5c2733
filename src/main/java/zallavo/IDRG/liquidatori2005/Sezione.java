/*
 * Holds a section code, a first and last row and a maximum module count for section checks, with
 * getNumMaxMod returning that count.
 */
package zallavo.IDRG.liquidatori2005;

public class Sezione extends Liquidatore {

    protected String quadro;
    protected int primaRiga;
    protected int ultimaRiga;
    private long numMaxMod;

    public Sezione( ContenutoDocumento doc, String quadro ){
        this( doc, quadro, 0, 0 );
    }

    public Sezione( ContenutoDocumento doc, String quadro, int primaRiga ){
        this( doc, quadro, primaRiga, 0 );
    }

    /**
     * Without a module count it defaults to 1, and the two shorter constructors end up here with
     * rows 0; an int third argument picks this chain over the long numMaxMod one, being the more
     * specific overload.
     */
    public Sezione( ContenutoDocumento doc,
                    String quadro,
                    int primaRiga,
                    int ultimaRiga ){
		this( doc, quadro, 1, primaRiga, ultimaRiga );
	}

    /**
     * A long argument such as 3L is needed to reach these numMaxMod constructors.
     */
    public Sezione( ContenutoDocumento doc,
                    String quadro,
                    long numMaxMod ){
		this( doc, quadro, numMaxMod, 0, 0 );
	}

    public Sezione( ContenutoDocumento doc,
                    String quadro,
                    long numMaxMod,
                    int primaRiga ){
		this( doc, quadro, numMaxMod, primaRiga, 0 );
	}

    public Sezione( ContenutoDocumento doc,
                    String quadro,
                    long numMaxMod,
                    int primaRiga,
                    int ultimaRiga ){
        super( doc );
        this.quadro = quadro;
		this.numMaxMod = numMaxMod;
        this.primaRiga = primaRiga;
        this.ultimaRiga = ultimaRiga;
    }

	public long getNumMaxMod(){
		return numMaxMod;
	}

}
