/*
 * Generates decimal one-time passwords driven by a suite string, which picks the MAC algorithm,
 * the digit count and the optional input fields. For versions 2 and 3 the work goes to SecureOtp.
 * Otherwise a message is built from the suite bytes, a zero byte and fixed-size fields decoded
 * from hex. It is MACed with the key, through HmacCalculator for version 1 or javax.crypto.Mac
 * otherwise. Four bytes picked by the last digest byte are then reduced to the requested number of
 * digits.
 */
package com.galtenex.vccard.algorithm;

import android.content.Context;

import com.galtenex.vccard.utils.StringUtils;

import app.license.StringTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.HmacCalculator;
import unnamed.KeyParams;
import unnamed.PrimaryDigest;
import unnamed.SecureOtp;

public class HmacOtp {

	/**
	 * Powers of ten used to reduce the truncated value to the number of otp digits
	 */
	private static final int[] DIGIT_POWERS = { 1, 10, 100, 1000, 10000,
			100000, 1000000, 10000000, 100000000 };

	/**
	 * Checked security exceptions are rethrown unchecked wrapped in UndeclaredThrowableException,
	 * so callers see no checked exception.
	 */
	private static byte[] hmacWith(String algorithm, byte[] key, byte[] data) {
		try {

			Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(key, StringTable.get(11056)));
			return mac.doFinal(data);
		} catch (GeneralSecurityException gse) {
			throw new UndeclaredThrowableException(gse);
		}
	}

	/*
	 * Computes the HMAC of data with key, using the primary digest.
	 */
	public static byte[] hmacDigest(byte key[], byte[] data) {
		HmacCalculator internalDigest = new HmacCalculator(new PrimaryDigest());
		internalDigest.init(new KeyParams(key));
		internalDigest.processBytes(data,0,data.length);

		// The output buffer is sized from getOutputSize before doFinal fills it from index 0.
		byte[] digest = new byte[internalDigest.getOutputSize()];

		internalDigest.doFinal(digest,0);

		return digest;
	}

	/**
	 * converts a string of hexadecimal characters to a byte array
	 */
	private static byte[] toKeyBytes(String keyHex) {
		// Prepends a StringTable prefix, parses the result as base 16, then always drops the first
		// byte of BigInteger's array. The result is therefore one byte shorter than that array.
		BigInteger hex = new BigInteger(StringTable.get(11055) + keyHex, 16);
		byte[] byteArray = hex.toByteArray();

		byte[] trim = new byte[byteArray.length - 1];

		for (int i = 0; i < trim.length; ++i) {
			trim[i] = byteArray[i + 1];
		}

		return trim;

	}

	/**
	 * Generates a one-time password for the given suite.
	 * 
	 * @param suite
	 *            the suite description that selects the algorithm, the
	 *            number of digits and the inputs
	 * 
	 * @param keyHex
	 *            text representing a key in hex
	 * 
	 * @param challengeHex
	 *            text representing the challenge -or- message being signed in
	 *            hex
	 * 
	 * @param sessionInfoHex
	 *            hex string representing session information
	 * 
	 * @param lastPinHex
	 *            hex -formatted PIN -or- zeroes of the client PIN
	 * 
	 * @param extraIn
	 *            extra information
	 * 
	 * @param counter
	 *            the counter value
	 * 
	 * @param version
	 *            selects how the OTP is computed
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 * @throws ClassNotFoundException
	 */
	public static String generateOtp(Context ctx, String suite, String keyHex,
			String challengeHex, String sessionInfoHex, String lastPinHex,
			String extraIn, BigInteger counter, int version)
			throws ClassNotFoundException, InvocationTargetException,
			NoSuchMethodException, IllegalAccessException {

		// Counts the suite in platform-default bytes and is used as the base offset of every field
		// in msg.
		int len = suite.getBytes().length;
		String algorithm = StringTable.get(11036);
		// Each check needs a match at position 2 or later. When several match, the last matching
		// check decides the algorithm.
		if( suite.toLowerCase().indexOf(StringTable.get(11034)) > 1 )
			algorithm = StringTable.get(11035);
		if( suite.toLowerCase().indexOf(StringTable.get(11037)) > 1 )
			algorithm = StringTable.get(11038);
		if( suite.toLowerCase().indexOf(StringTable.get(11039)) > 1 )
			algorithm = StringTable.get(11040);
		if( suite.toLowerCase().indexOf(StringTable.get(11041)) > 1 )
			algorithm = StringTable.get(11041);
		String delimiter=StringTable.get(11042);
		// Takes the text from the first delimiter up to the second. If either is missing,
		// substring receives -1 and throws StringIndexOutOfBoundsException.
		String p_suite = suite.substring(suite.indexOf(delimiter), suite.indexOf(delimiter, suite.indexOf(delimiter)+1));
		// Integer.decode parses what follows the last marker in that section. For example, a
		// trailing "6" gives 6 digits.
		int outPutLength = Integer.decode(p_suite.substring(p_suite.lastIndexOf(StringTable.get(11043)) + 1, p_suite.length()));

		int challengeSize = 0;
		// The challenge is 8 bytes, so the hex is left-padded to at least 16 characters.
		if( suite.toLowerCase().indexOf(StringTable.get(11044)) > 1 ) {
			challengeSize = 8;
			while (challengeHex.length() < 16) {
				challengeHex = StringTable.get(11045) + challengeHex;
			}
		}

		// counter.longValue keeps only the low 64 bits, and the session info is turned from hex
		// into a string before SecureOtp runs.
		if (version == 2 || version == 3) {

			return SecureOtp.generate(ctx,StringTable.get(11054), TimeOtpGenerator.hexToBytes(keyHex),
					Long.valueOf(counter.longValue()), 0, StringUtils.hexStr2Str(sessionInfoHex), outPutLength, version);
		} 

		else {

			int sessionInfoSize = 0;
			if (suite.toLowerCase().indexOf(StringTable.get(11046)) > 1
					|| suite.toLowerCase().indexOf(StringTable.get(11047)) > 1) {
				// Unlike the other fields, session info is padded on the right, up to 256 hex
				// characters (128 bytes).
				sessionInfoSize = 128;
				while (sessionInfoHex.length() < 256) {
					sessionInfoHex += StringTable.get(11045);
				}
			}

			int lastPinSize = 0;
			if (suite.toLowerCase().indexOf(StringTable.get(11048)) > 1
					|| suite.toLowerCase().indexOf(StringTable.get(11049)) > 1) {
				lastPinSize = 20;
				while (lastPinHex.length() < 40) {
					lastPinHex = StringTable.get(11045) + lastPinHex;
				}
			}

			int extraSize = 0;
			// The second check searches only from the second delimiter onward.
			if (suite.toLowerCase().indexOf(StringTable.get(11050)) > 1
					|| suite.toLowerCase().indexOf(StringTable.get(11051), suite
							.indexOf(delimiter, suite.indexOf(delimiter) + 1)) > 1) {
				extraSize = 64;
				while (extraIn.length() < 128) {
					extraIn = StringTable.get(11045) + extraIn;
				}
			}

			String counterHex = counter.toString(16).toUpperCase();

			int counterSize = 0;
			if (suite.toLowerCase().indexOf(StringTable.get(11052)) > 1
					|| suite.toLowerCase().indexOf(StringTable.get(11053)) > 1) {
				counterSize = 8;
				while (counterHex.length() < 16) {
					counterHex = StringTable.get(11045) + counterHex;
				}
			}

			// The one extra byte is the zero separator after the suite; each field the suite does
			// not select adds nothing.
			byte[] msg = new byte[len + challengeSize + sessionInfoSize
					+ lastPinSize + extraSize + counterSize + 1];

			byte[] btArray = suite.getBytes();
			for (int i = 0; i < btArray.length; ++i) {
				msg[i] = btArray[i];
			}

			msg[btArray.length] = 0;
			if (challengeSize > 0) {
				btArray = toKeyBytes(challengeHex);
				for (int i = 0; i < btArray.length; ++i) {
					msg[i + len + 1] = btArray[i];
				}
			}

			if (sessionInfoSize > 0) {
				btArray = toKeyBytes(sessionInfoHex);
				for (int i = 0; i < btArray.length; ++i) {
					msg[i + len + 1 + challengeSize] = btArray[i];
				}
			}

			if (lastPinSize > 0) {
				btArray = toKeyBytes(lastPinHex);
				for (int i = 0; i < btArray.length; ++i) {
					msg[i + len + 1 + challengeSize + sessionInfoSize] = btArray[i];
				}
			}

			// Even when extraIn is non-empty, the i < extraSize bound copies nothing unless the
			// suite selected the field.
			if (extraIn.length() > 0) {
				btArray = toKeyBytes(extraIn);
				for (int i = 0; i < extraSize && i < btArray.length; ++i) {
					msg[i + len + 1 + challengeSize + sessionInfoSize
							+ lastPinSize] = btArray[i];
				}
			}

			if (counterHex.length() > 0) {
				btArray = toKeyBytes(counterHex);
				for (int i = 0; i < counterSize && i < btArray.length; ++i) {
					msg[i + len + 1 + challengeSize + sessionInfoSize
							+ lastPinSize + extraSize] = btArray[i];
				}
			}

			byte[] keyBytes = toKeyBytes(keyHex);

			byte[] digest ;
			if(version == 1){
				digest = hmacDigest(keyBytes, msg);
			}
			else{
				digest = hmacWith(algorithm, keyBytes, msg);
			}

			// put selected bytes into result int
			int offset = digest[digest.length - 1] & 0xf;

			// Masking the top bit keeps binary non-negative, so the modulo below is never
			// negative.
			int binary = ((digest[offset] & 0x7f) << 24)
					| ((digest[offset + 1] & 0xff) << 16)
					| ((digest[offset + 2] & 0xff) << 8)
					| (digest[offset + 3] & 0xff);

			// For example, binary 0x50EF7F19 (1357872921) with 6 digits gives 872921.
			int otp = binary % DIGIT_POWERS[outPutLength];

			String result = Integer.toString(otp);
			// Left-pads with the StringTable pad string, so the result always has exactly
			// outPutLength characters.
			while (result.length() < outPutLength) {
				result = StringTable.get(11045) + result;
			}
			return result;
		}
	}
}
