package com.galtenex.vccard.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An encrypted store of string entries, one file per store name. The file lies in the app's
 * no-backup directory and is named by the upper-case hex SHA-256 of the store name, the naming
 * SessionStore.deleteHashedFile uses to delete it. Its content is a 12-byte IV followed by the
 * AES-GCM encryption of the entries' JSON, under a key derived (PBKDF2-HMAC-SHA1, 10000 rounds,
 * 256 bits) from the password with the store name as salt. Use: init, then get and put, then
 * commit to write.
 */
public class SecureStorage {

	/** Length of the GCM IV in bytes. */
	private static final int IV_LENGTH = 12;
	/** Length of the GCM tag in bits. */
	private static final int TAG_BITS = 128;
	/** PBKDF2 iteration count. */
	private static final int ROUNDS = 10000;

	/** File of the store. */
	private File file;
	/** AES key of the store. */
	private SecretKeySpec key;
	/** Entries in memory. */
	private JSONObject entries;

	/**
	 * Opens the store of the given name with the given password and reads its entries. A store
	 * without a file starts empty.
	 *
	 * @throws GeneralSecurityException if the file does not decrypt with this password
	 * @throws IOException if the file cannot be read
	 * @throws JSONException if the decrypted content is not the entries' JSON
	 */
	public void init(Context context, String name, String password)
			throws GeneralSecurityException, IOException, JSONException {
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
		String fileName = StringUtils.bytesToHexString(MessageDigest.getInstance("SHA-256").digest(nameBytes));
		file = new File(context.getNoBackupFilesDir(), fileName);

		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), nameBytes, ROUNDS, 256);
		byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		spec.clearPassword();
		key = new SecretKeySpec(keyBytes, "AES");

		entries = new JSONObject();
		if (file.exists()) {
			byte[] content = readAll(file);
			if (content.length <= IV_LENGTH) {
				throw new GeneralSecurityException("store file too short: " + content.length);
			}
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, content, 0, IV_LENGTH));
			byte[] plain = cipher.doFinal(content, IV_LENGTH, content.length - IV_LENGTH);
			entries = new JSONObject(new String(plain, StandardCharsets.UTF_8));
		}
	}

	/**
	 * Sets an entry in memory; commit writes it.
	 *
	 * @throws JSONException if the key is null
	 */
	public void put(String name, String value) throws JSONException {
		entries.put(name, value);
	}

	/**
	 * Returns the entry, or defaultValue when the store has none.
	 */
	public String get(String name, String defaultValue) {
		return entries.has(name) ? entries.optString(name, defaultValue) : defaultValue;
	}

	/**
	 * Encrypts all entries under a fresh IV and writes them to the store's file.
	 *
	 * @throws GeneralSecurityException if encryption fails
	 * @throws IOException if the file cannot be written
	 */
	public void commit() throws GeneralSecurityException, IOException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
		byte[] sealed = cipher.doFinal(entries.toString().getBytes(StandardCharsets.UTF_8));
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(iv);
			out.write(sealed);
		} finally {
			out.close();
		}
	}

	/**
	 * Reads the whole file.
	 */
	private static byte[] readAll(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			byte[] buf = new byte[(int) f.length()];
			int n = 0;
			while (n < buf.length) {
				int r = in.read(buf, n, buf.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			return n == buf.length ? buf : Arrays.copyOf(buf, n);
		} finally {
			in.close();
		}
	}
}
