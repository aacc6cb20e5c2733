package zallavo.IDRG.modITS;

import java.io.IOException;

import zallavo.IDRG.resources.RecordParser;

/**
 * Stand-in for the model of the ITS06 supply kind, whose code is not part of this project:
 * only what StampaDic compiles against.
 */
public class ModelloITS06 {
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
