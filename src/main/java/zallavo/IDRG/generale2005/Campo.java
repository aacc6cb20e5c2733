package zallavo.IDRG.generale2005;

/**
 * Campo della parte variabile della dichiarazione: quadro (2), riga (3), colonna (3),
 * numero del modulo (8) e valore.
 */
public class Campo {
	private String numModello = "";
	private String quadro = "";
	private String riga = "";
	private String colonna = "";
	private String valore = "";

	/**
	 * Codice di 16 caratteri: quadro + riga + colonna + modulo
	 */
	public String getCodice() {
		return quadro + riga + colonna + numModello;
	}
	public String getNumModello() {
		return numModello;
	}
	public String getQuadro() {
		return quadro;
	}
	public String getRiga() {
		return riga;
	}
	public String getColonna() {
		return colonna;
	}
	public String getValore() {
		return valore;
	}
	public void setNumModello(String numModello) {
		this.numModello = numModello;
	}
	public void setQuadro(String quadro) {
		this.quadro = quadro;
	}
	public void setRiga(String riga) {
		this.riga = riga;
	}
	public void setColonna(String colonna) {
		this.colonna = colonna;
	}
	public void setValore(String valore) {
		this.valore = valore;
	}
}
