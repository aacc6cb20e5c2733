/*
 * Stand-in for outside code (not part of this project): the library that seals a checked file with
 * a hash code. This small replacement, written from its callers in MINP05, computes the SHA-256 of
 * the named file and records it, with the internet flag, in <file>.hash beside it.
 */
package sogei.V9TJU000.utility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/** Sigillo di un file controllato: hash SHA-256 e flag internet in &lt;file&gt;.hash. */
public class HashCodeManagerAltri2 {

	private String file;
	private String hash;

	/** Sigilla il file; il sistema chiamante non entra nel sigillo. */
	public HashCodeManagerAltri2(String file, boolean internet, int sistema) throws IOException, NoSuchAlgorithmException {
		this(file);
		setFlagInternet(internet);
	}

	/** Calcola l'hash del file; il sigillo si scrive con setFlagInternet. */
	public HashCodeManagerAltri2(String file) throws IOException, NoSuchAlgorithmException {
		this.file = file;
		hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(Paths.get(file))));
	}

	public void setFlagInternet(boolean internet) throws IOException {
		Files.write(Paths.get(file + ".hash"), (hash + " " + (internet ? "1" : "0") + "\n").getBytes("ISO-8859-1"));
	}
}
