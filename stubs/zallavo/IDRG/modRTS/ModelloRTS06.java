package zallavo.IDRG.modRTS;

import java.io.IOException;

import zallavo.IDRG.resources.RecordParser;

/**
 * Stand-in for the model of the RTS06 supply kind, whose code is not part of this project:
 * only what StampaDic compiles against.
 */
public class ModelloRTS06 {
	private RecordParser recordB;

	public void setRecordB(RecordParser recordB) {
		this.recordB = recordB;
	}

	public void riempiRecordB() throws IOException {
		// the real model splits the record into its fields; here it stays as it is
	}

	public RecordParser getRecordB() {
		return recordB;
	}
}
