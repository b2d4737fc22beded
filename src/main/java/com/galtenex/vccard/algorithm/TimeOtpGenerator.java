package com.galtenex.vccard.algorithm;

import android.content.Context;

import app.license.StringTable;

import unnamed.HmacCalculator;
import unnamed.KeyParams;
import unnamed.PrimaryDigest;
import unnamed.SecondaryDigest;
import unnamed.SecureOtp;
import unnamed.TertiaryDigest;

/**
 * Time-based OTPs. Versions 2 and 3 go to SecureOtp; the others HMAC an 8-byte counter and
 * truncate the result.
 */
public class TimeOtpGenerator {

	private static final int[] DIGIT_POWERS = { 1, 10, 100, 1000, 10000,
			100000, 1000000, 10000000, 100000000 };

	private static byte[] hmacPrimary(byte[] key, byte[] data) {
		try {

			BufferedCipher internalDigest = new HmacCalculator(new PrimaryDigest());
			internalDigest.init(new KeyParams(key));

			internalDigest.processBytes(data,0,data.length);

			byte[] digest = new byte[internalDigest.getOutputSize()];

			internalDigest.doFinal(digest,0);
			return digest;
		} catch (Exception gse) {
			throw gse;
		}
	}

	private static byte[] hmacSecondary(byte[] key, byte[] data) throws Exception {

		try {

			BufferedCipher internalDigest = new HmacCalculator(new SecondaryDigest());
			internalDigest.init(new KeyParams(key));

			internalDigest.processBytes(data,0,data.length);

			byte[] digest = new byte[internalDigest.getOutputSize()];

			internalDigest.doFinal(digest,0);

			return digest;
		} catch (Exception gse) {
			throw gse;
		}
	}

	private static byte[] hmacTertiary(byte[] key, byte[] data) throws Exception {
		try {

			BufferedCipher internalDigest = new HmacCalculator(new TertiaryDigest());
			internalDigest.init(new KeyParams(key));

			internalDigest.processBytes(data,0,data.length);

			byte[] digest = new byte[internalDigest.getOutputSize()];

			internalDigest.doFinal(digest,0);

			return digest;
		} catch (Exception gse) {
			throw gse;
		}
	}

	/**
	 * This method uses the HMAC-TOTP algorithm.
	 * 
	 * 
	 * @param keyHex
	 *            text representing a key in hex
	 * 
	 * @param counterHex
	 *            encoded string of the current timer / timestep value
	 * 
	 * @param outPutLength
	 *            a 1-8 digit number reflecting the expected number of digits to
	 *            be returned
	 * 
	 * @param version
	 *            selects the digest used for the HMAC
	 */
	private static String generateOtpValue(String keyHex, String counterHex,
			int outPutLength, int version) throws Exception {

		// The counter is always 8 bytes and stays all zero when counterHex is empty.
		byte[] msg = new byte[8];
		if (counterHex.length() > 0) {
			byte[] resultBytes = new BigNumber(counterHex, 16).toByteArray();

			if (resultBytes.length == 9) {
				for (int i = 0; i < 8 && i < resultBytes.length; ++i) {
					msg[i + 8 - resultBytes.length] = resultBytes[i + 1];
				}
			} else {
				for (int i = 0; i < 8 && i < resultBytes.length; ++i) {
					msg[i + 8 - resultBytes.length] = resultBytes[i];
				}
			}

		}

		byte[] keyIn = hexToBytes(keyHex);
		byte[] digest;
		// Version 1 uses PrimaryDigest, version 4 uses TertiaryDigest, and any other version uses
		// SecondaryDigest.
		if (version == 1) {
			digest = hmacPrimary(keyIn, msg);
		} else if (version == 4) {
			digest = hmacTertiary(keyIn, msg);
		} else {
			digest = hmacSecondary(keyIn, msg);
		}

		// put selected bytes into result int
		int offset = digest[digest.length - 1] & 0xf;

		int binary = ((digest[offset] & 0x7f) << 24)
				| ((digest[offset + 1] & 0xff) << 16)
				| ((digest[offset + 2] & 0xff) << 8) | (digest[offset + 3] & 0xff);

		// outPutLength must be 0 to 8 or the table lookup throws.
		int otp = binary % DIGIT_POWERS[outPutLength];

		String result = Integer.toString(otp);
		while (result.length() < outPutLength) {
			result = StringTable.get(13885)+ result;
		}
		return result;
	}

	public static String timeCounterHex(long timeInSecond, int intTimeSteps) {
		// time counter: the time divided by (intTimeSteps * 1000), as upper-case hex padded to 16 digits
		String result = new BigNumber(StringTable.get(13882) + timeInSecond).divide(
				new BigNumber(String.valueOf(intTimeSteps * 1000))).toString(16)
				.toUpperCase();

		while (result.length() < 16) {
			result = StringTable.get(13882)+ result;
		}
		return result;
	}

	/**
	 * 
	 * @param keyHex
	 *            text representing a key in hex
	 * 
	 * @param timeInSeconds
	 *            the time at which the OTP is valid
	 * 
	 * @param intTimeSteps
	 *            Timesteps in seconds
	 * 
	 * @param outPutLength
	 *            a 1-8 digit number reflecting the expected number of digits to
	 *            be returned
	 */
	public static String generateOtp(Context ctx, String keyHex,
	 long timeInSeconds, int intTimeSteps,
			int outPutLength, int version) throws Exception {

		String counterHex;

		if (version == 2 || version == 3) {

			// Divides by intTimeSteps*1000, so a millisecond timestamp gives one count per step:
			// 1,700,000,000,000 with step 30 gives 56,666,666.
			long timeCounter = timeInSeconds / (intTimeSteps * 1000);

			return SecureOtp.generate(ctx,StringTable.get(13883), TimeOtpGenerator.hexToBytes(keyHex),
					Long.valueOf(timeCounter), 0, StringTable.get(13884), outPutLength, version);
		} else {
			// Every version except 2 and 3 goes through the hex counter and the local HMAC.
			counterHex = timeCounterHex(timeInSeconds, intTimeSteps);
		}

		return generateOtpValue(keyHex, counterHex, outPutLength, version);

	}

	/**
	 * Lower-cased first, then two characters per byte, the first giving the high four bits. An odd
	 * trailing character is ignored.
	 */
	public static byte[] hexToBytes(String keyHex) {
		keyHex = keyHex.toLowerCase();
		byte[] result = new byte[keyHex.length() / 2];
		char[] keyChars = keyHex.toCharArray();
		for (int i = 0; i < result.length; ++i) {
			int highBits = hexDigitToByte(keyChars[i * 2]) << 4;
			int lowBits = hexDigitToByte(keyChars[i * 2 + 1]) & 0xff;
			result[i] = (byte) (highBits | lowBits);
		}
		return result;
	}

	/**
	 * A digit's value is its position in the lookup string.
	 */
	private static byte hexDigitToByte(char c) {
		return (byte) StringTable.get(13881).indexOf(c);
	}
}
