/*
 * Holds a key length in bits, loaded from a properties file or a class-path resource, and uses it
 * for symmetric encryption and password-based key derivation through the standard javax.crypto
 * API. The key length is static, so every constructor call overwrites the value that all instances
 * share. deriveKey then asks for that many bits, and aesEncrypt passes it to KeyGenerator.init, so
 * one of the constructors must run first. If neither has run, the value is 0.
 */
package com.galtenex.vccard.algorithm;

import app.license.StringTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherConfig {
	private static String configFileName;
	/**
	 * Static and shared by all instances. A constructor that finds no entry leaves the previous
	 * value in place.
	 */
	private static int keyLength;

	static {
		// Runs before any constructor or method of the class, so StringTable lookups below have
		// their class registered.
		StringTable.initClass(CipherConfig.class, 220);
	}

	/**
	 * Left null by the int constructor. It holds loaded entries otherwise.
	 */
	Properties properties;

	// Loads the key length from the configuration file, or from the class path if the file is absent.
	public CipherConfig() {
		properties = null;
		InputStream inputStream =null;
		try
		{
			properties = new Properties();
			File file = new File(configFileName);
			String STR_0 = StringTable.get(3077);

			// A file at that path takes precedence over a class-path resource of the same name.
			if (file.exists())
			{
				inputStream = new FileInputStream(file);
				properties.load(inputStream);
				if (properties.get(STR_0) != null)
				{

					// Integer.parseInt throws NumberFormatException on a non-numeric value. Only
					// I/O exceptions are caught, so that error leaves the constructor.
					keyLength = Integer.parseInt((String) properties
							.get(STR_0));
				}
			}
			else
			{

				inputStream = CipherConfig.class.getClassLoader()
						.getResourceAsStream(configFileName);
				if (inputStream != null)
				{
					properties.load(inputStream);

					if (properties.get(STR_0) != null)
					{
						keyLength = Integer.parseInt((String) properties
								.get(STR_0));
					}
				}
				else
				{
					// Without a file or a resource, the current key length is stored as an
					// Integer, not as a String.
					properties = new Properties();

					properties.put(STR_0, keyLength);
				}

			}

		}
		catch (FileNotFoundException e)
		{
			// Load failures are only printed; the object is still built and keyLength keeps its
			// earlier value.
			e.printStackTrace();
		}
		catch (IOException e )
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the stream on success and on a caught failure alike.
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sets the shared key length directly without reading any properties.
	 */
	public CipherConfig(int keySize) {
		properties = null;
		keyLength = keySize;
	}

	/**
	 * The same looked-up name serves as both the Cipher transformation and the key algorithm. Any
	 * failure is printed and then rethrown unchanged.
	 */
	public byte[] aesDecrypt(byte[] data, byte[] key) throws Exception {
		// decrypt the message
		Cipher cipher;

		String STR_0 = StringTable.get(3078);
		
		data.getClass(); // Null TripWire
		try {
			cipher = Cipher.getInstance(STR_0);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, STR_0));
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * iv is empty, so the returned array is the same length as the ciphertext and holds its bytes.
	 */
	public byte[] aesEncrypt(byte[] data, byte[] key)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException {
		// encrypt the message

		byte[] iv = new byte[0];
		String STR_0 = StringTable.get(3079);
		KeyGenerator keyGenerator = KeyGenerator.getInstance(STR_0);
		keyGenerator.init(keyLength);

		Cipher cipher = Cipher.getInstance(STR_0);

		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, STR_0));
		byte[] encryptData = cipher.doFinal(data);
		byte[] returnVal = new byte[iv.length + encryptData.length];
		System.arraycopy(iv, 0, returnVal, 0, iv.length);
		System.arraycopy(encryptData, 0, returnVal, 0, encryptData.length);
		return returnVal;
	}

	/**
	 * The PBEKeySpec asks for keyLength bits after rounds iterations with the given salt and
	 * factory name. For example, a keyLength of 256 requests 32 bytes.
	 */
	public byte[] deriveKey(String passcode, byte[] salt, String kdf,
			int rounds) throws NoSuchAlgorithmException,
			InvalidKeySpecException {
		int keyLengthInBit = keyLength;
		PBEKeySpec passwordKey = new PBEKeySpec(passcode.toCharArray(), salt,
				rounds, keyLengthInBit);
		SecretKeyFactory f = SecretKeyFactory.getInstance(kdf);
		SecretKey key = f.generateSecret(passwordKey);
		return key.getEncoded();
	}
}
