package zallavo.IDRG.data;

/**
 * Numeric leaf whose text can be read as int or long.
 */
public class CampoNP extends CampoDataElement {

/**
 * Costruttore di Oggetto CampoNP con id e descrizione. Il
 * valore e' inizilizzato automaticamente con '0'.
 * 
 * @category Costruttore
 */
public CampoNP(String id, String descrizione) {
	// Defaults to "0" so I() and L() work before any value is set.
	super(id, descrizione, "0");
}

/**
 * Costruttore di Oggetto CampoNP completo di id, descrizione e valore.
 * 
 * @category Costruttore
 */
public CampoNP(String id, String descrizione, String valore) {
	super(id, descrizione, valore);
}

/**
 * Costruttore per oggetto CampoNP con il tag padre.
 * 
 * @category Costruttore
 */
public CampoNP(String id, String descrizione, String valore, CompositeDataElement parent) {
	super(id, descrizione, valore, parent);
}

/**
 * Restituisce il valore del "valore" come int.
 * @return contenuto come int
 * 
 * @category Metodo Concreto
 */
@Override
public int I() {
	// A value beyond int range, such as "3000000000", throws NumberFormatException here but still
	// parses through L().
	return Integer.parseInt(getValore());
}

/**
 * Restituisce il valore del "valore" come long.
 * @return contenuto come long
 * 
 * @category Metodo Concreto
 */
@Override
public long L() {
	return Long.parseLong(getValore());
}

}
