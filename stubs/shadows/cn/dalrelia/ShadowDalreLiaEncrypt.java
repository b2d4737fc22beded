/*
 * Stand-in for the secure keyboard vendor's native engine behind cn.dalrelia.DalreLiaEncrypt,
 * whose device-bound library is not in the tree. A Robolectric shadow, named in
 * robolectric.properties: makeKey gives a fresh key, Encrypt and Decrypt round-trip the typed text
 * with that key, and passlevel rates the text by a rule of its own. getKey gives no valid licence
 * key, so LicenseVerifier refuses.
 */
package cn.dalrelia;

import app.license.StringTable;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DalreLiaEncrypt.class)
public class ShadowDalreLiaEncrypt {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** A fresh key for one keyboard. */
	@Implementation
	protected static int makeKey() {
		return RANDOM.nextInt();
	}

	/** The text's UTF-8 bytes mixed with the key's stream, as hex. */
	@Implementation
	protected static String Encrypt(String data, int key) {
		return DalreLiaEncrypt.bytesToHex(mix(data.getBytes(StandardCharsets.UTF_8), key));
	}

	/** Undoes Encrypt made with the same key. */
	@Implementation
	protected static String Decrypt(String data, int key) {
		return new String(mix(DalreLiaEncrypt.hexToBytes(data), key), StandardCharsets.UTF_8);
	}

	/**
	 * The strength of a password: how many kinds of character it holds (digits, lower case, upper
	 * case, others), at most 3, and that top level 3.
	 */
	@Implementation
	protected static int[] passlevel(String data) {
		int kinds = (data.matches(".*[0-9].*") ? 1 : 0) + (data.matches(".*[a-z].*") ? 1 : 0)
				+ (data.matches(".*[A-Z].*") ? 1 : 0) + (data.matches(".*[^0-9a-zA-Z].*") ? 1 : 0);
		return new int[] { Math.min(kinds, 3), 3 };
	}

	/** No licence key: a zero modulus, which no licence signature verifies against. */
	@Implementation
	protected static String getKey() {
		return "0" + StringTable.get(22283) + "0";
	}

	private static byte[] mix(byte[] in, int key) {
		byte[] stream = new byte[in.length];
		new Random(key).nextBytes(stream);
		for (int i = 0; i < in.length; i++) {
			stream[i] ^= in[i];
		}
		return stream;
	}
}
