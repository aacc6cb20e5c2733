package zallavo.IDRG.generale2005;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Lettura di una fornitura a record fissi: ogni read riempie il buffer con un record intero.
 */
public class TelemInputStream extends FilterInputStream {

	public TelemInputStream(FileInputStream in) {
		super(in);
	}

	/**
	 * Legge un record della lunghezza del buffer; restituisce i byte letti (meno della lunghezza
	 * solo a fine file).
	 */
	public int read(byte[] record) throws IOException {
		return in.readNBytes(record, 0, record.length);
	}
}
