/*
 * Groups encryption helpers: the primitives (RSA, the SM2 variants, AES, SM4, SM3, MD5 and key
 * access) are implemented natively, and the Java methods chain them. The composite methods feed
 * the first stage's output into the second stage, where it becomes either the plaintext for AES or
 * the key for SM4. The two RSA-public-key methods parse a hex-encoded ASN.1 key through Asn1Parser
 * and RsaKeyStructure, encrypt with a JCE Cipher, upper-case the hex ciphertext and pass it to
 * AESEncrypt. hexToBytes and bytesToHex convert between hex strings and byte arrays for these
 * steps.
 */
package cn.dalrelia;

import app.license.StringTable;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.Asn1Parser;
import unnamed.RsaKeyStructure;

class DalreLiaEncrypt {
	/**
	 * Emits two lowercase hex digits per byte, high nibble first; masking with 0xf after the shift
	 * drops the sign extension of negative bytes, so (byte)0xAB gives "ab", and an empty array
	 * gives an empty string.
	 */
	public static String bytesToHex(byte[] bytes) {
	    int len = bytes.length;
	    String output = new String();
	    for (int j = 0; j < len; j++) {
	        output += Integer.toHexString((bytes[j] >> 4) & 0xf);
	        output += Integer.toHexString(bytes[j] & 0xf);
	    }
	    return output;
	}

	public static native String RSAEncrypt(String data, String pub_key);

	public static native String SM2Encrypt(String data, String pub_key);

	public static native String SM2LogonEncrypt(String data, String pub_key, String ids);

	public static native String SM2TradeEncrypt(String data, String pub_key, String ids);

	public static native String AESEncrypt(String data, String data2);

	public static native String SM4Encrypt(String data, String data2);

	/**
	 * RSA-encrypts data with pub_key natively, then AES-encrypts that result, passing data2 as the
	 * second argument.
	 */
	public static String rsaAesEncrypt(String data, String data2, String pub_key) {
		String RSAResult = RSAEncrypt(data, pub_key);
		String AESResult = AESEncrypt(RSAResult, data2);
		return AESResult;
	}

	/**
	 * Unlike rsaAesEncrypt, the SM2 result goes to SM4Encrypt as its second argument and data2 is
	 * what gets encrypted; an empty SM2 result returns null without calling SM4.
	 */
	public static String sm2Sm4Encrypt(String data, String data2, String pub_key) {
		String SM2Result = SM2Encrypt(data, pub_key);
		String SM4Result = "";
		if (!SM2Result.isEmpty()){
			SM4Result = SM4Encrypt(data2, SM2Result);
		} else {
			SM4Result = null;
		}

		return SM4Result;
	}

	/**
	 * Same flow as sm2Sm4Encrypt, except the SM2 stage also receives ids; empty SM2 output yields
	 * null.
	 */
	public static String sm2LogonSm4Encrypt(String data, String data2, String pub_key, String ids) {
		String SM2Result = SM2LogonEncrypt(data, pub_key, ids);
		String SM4Result = "";
		if (!SM2Result.isEmpty()){
			SM4Result = SM4Encrypt(data2, SM2Result);
		} else {
			SM4Result = null;
		}
		return SM4Result;
	}

	/**
	 * Same flow and null-on-empty rule as sm2LogonSm4Encrypt, with the trade SM2 call as the first
	 * stage.
	 */
	public static String sm2TradeSm4Encrypt(String data, String data2, String pub_key, String ids) {
		String SM2Result = SM2TradeEncrypt(data, pub_key, ids);
		String SM4Result = "";
		if (!SM2Result.isEmpty()){
			SM4Result = SM4Encrypt(data2, SM2Result);
		} else {
			SM4Result = null;
		}
		return SM4Result;
	}


	/**
	 * Returns null when any caught exception occurs, after printing its stack trace, so callers
	 * see failure only as null; data is turned into bytes with the platform default charset.
	 */
	public static String rsaPublicKeyAesEncrypt(String data, String aesKey, String publicKey) {

		String hexEnc = "";
		try {
			Cipher cipher = Cipher.getInstance(StringTable.get(463));
			// publicKey is a hex string of the encoded key: hexToBytes decodes it, Asn1Parser
			// reads the structure, and RsaKeyStructure supplies modulus and exponent for the spec.
			RsaKeyStructure tk = RsaKeyStructure.getInstance(Asn1Parser.parse(hexToBytes(publicKey)));
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(tk.getModulus(), tk.getPublicExponent());
			KeyFactory factory = KeyFactory.getInstance(StringTable.get(464));
			RSAPublicKey publicKeyObj = (RSAPublicKey) factory.generatePublic(keySpec);
			cipher.init(1, publicKeyObj); //1 encryption, 2 decrytion
			byte[] encbuf = cipher.doFinal(data.getBytes());
			// AESEncrypt receives the upper-case hex text of the ciphertext, not the raw bytes.
			hexEnc = bytesToHex(encbuf).toUpperCase();
			String rsaAesEncrypt = AESEncrypt(hexEnc,aesKey);
			return rsaAesEncrypt;
		} catch (NoSuchAlgorithmException nsaex) {
			nsaex.printStackTrace();
		} catch (NoSuchPaddingException napex) {
			napex.printStackTrace();
		} catch (InvalidKeySpecException ikex) {
			ikex.printStackTrace();
		} catch (InvalidKeyException ivex1) {
			ivex1.printStackTrace();
		} catch (IllegalBlockSizeException iex) {
			iex.printStackTrace();
		} catch (BadPaddingException bex) {
			bex.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	//数据补全8的倍数
	public static String paddedRsaAesEncrypt(String data,String aesKey,String publicKey) {
		// Treats data as hex digits and prefixes its decimal length, so the length digits become
		// nibbles: a 10-character data gives "10" plus data, read as a leading byte 0x10; below 10
		// a StringTable prefix precedes the single digit.
		String paddingData=data;
		int dl=data.length();
		if(dl >= 10)
			paddingData = dl + data;
		else
			paddingData = StringTable.get(465)+ dl + data;
		// hexToBytes needs an even character count, so an odd total gets one more StringTable
		// character appended.
		if(paddingData.length() % 2 == 1)
			paddingData = paddingData + StringTable.get(466);
		byte[] paddingDataBytes = hexToBytes(paddingData);
		// Always adds 1 to 8 bytes: 7 bytes gives 1 pad byte, while 8 bytes gives a full extra
		// block of 8, because 8 - 0 is 8.
		int paddingSize = 8 - (paddingDataBytes.length % 8);
		byte[] finalPaddingDataBytes = new byte[paddingDataBytes.length + paddingSize];
		for (int p = 0; p < paddingDataBytes.length; p++) {
			finalPaddingDataBytes[p] = paddingDataBytes[p];
		}
		// Pad bytes are all 0xff.
		for (int q = 0; q < paddingSize; q++) {
			finalPaddingDataBytes[paddingDataBytes.length + q] = (byte)0xff;
		}
		String hexEnc = "";
		try {
			// Key parsing and output encoding match rsaPublicKeyAesEncrypt; this path also catches
			// NumberFormatException, again returning null.
			Cipher cipher = Cipher.getInstance(StringTable.get(467));
			RsaKeyStructure tk = RsaKeyStructure.getInstance(Asn1Parser.parse(hexToBytes(publicKey)));
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(tk.getModulus(), tk.getPublicExponent());
			KeyFactory factory = KeyFactory.getInstance(StringTable.get(468));
			RSAPublicKey publicKeyObj = (RSAPublicKey) factory.generatePublic(keySpec);
			cipher.init(1, publicKeyObj); //1 encryption, 2 decrytion
			byte[] encbuf = cipher.doFinal(finalPaddingDataBytes);
			hexEnc = bytesToHex(encbuf).toUpperCase();
			String rsaAesEncrypt = AESEncrypt(hexEnc,aesKey);
			return rsaAesEncrypt;
		} catch (NoSuchAlgorithmException nsaex) {
			nsaex.printStackTrace();
		} catch (NoSuchPaddingException napex) {
			napex.printStackTrace();
		} catch (NumberFormatException nfesEx) {
			nfesEx.printStackTrace();

		} catch (InvalidKeySpecException ikex) {
			ikex.printStackTrace();
		} catch (InvalidKeyException ivex1) {
			ivex1.printStackTrace();
		} catch (IllegalBlockSizeException iex) {
			iex.printStackTrace();
		} catch (BadPaddingException bex) {
			bex.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	public native static int isMatch2(String data, String data2);
	public native static String SM3Encrypt(String data);
	public native static String Encrypt(String data, int type);
	public native static String Decrypt(String data, int type);
	public native static String Decrypt2(String data);
	public native static int[] passlevel(String data);
	public native static int makeKey();
	/**
	 * LicenseVerifier.verify parses this result as a decimal modulus and exponent joined by a
	 * StringTable delimiter.
	 */
	public native static String getKey();
	public native static String getMd5(String data);


	/**
	 * Reads two characters per output byte, high nibble first, accepting either letter case; an
	 * odd length makes charAt(i + 1) throw StringIndexOutOfBoundsException on the final pair.
	 */
	public static byte[] hexToBytes(String data) {
		int len = data.length();
		byte[] bytes = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			bytes[i / 2] = (byte) (
					(Character.digit(data.charAt(i), 16) << 4) + Character
					.digit(data.charAt(i + 1), 16));
		}
		return bytes;
	}
}
