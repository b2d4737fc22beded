package com.galtenex.vccard.utils;

import java.nio.charset.StandardCharsets;

/**
 * String helpers of the token SDK. The emptiness tests are those of {@link unnamed.StringUtils};
 * this class adds the hex conversions. Hex output is upper case; hex input may be either case.
 */
public class StringUtils extends unnamed.StringUtils {

	/** Digits of the hex output. */
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Two hex digits per byte, high half first: {0x1f, (byte) 0xa0} gives "1FA0". A null array
	 * gives null.
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			int v = bytes[i] & 0xff;
			out[i * 2] = HEX_DIGITS[v >>> 4];
			out[i * 2 + 1] = HEX_DIGITS[v & 0x0f];
		}
		return new String(out);
	}

	/**
	 * Hex of the UTF-8 bytes of the text: "ab" gives "6162". A null text gives null.
	 */
	public static String str2HexStr(String str) {
		if (str == null) {
			return null;
		}
		return bytesToHexString(str.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reverse of str2HexStr: the hex digits are read as bytes and those bytes as UTF-8 text.
	 * A null text gives null.
	 *
	 * @throws IllegalArgumentException for an odd length or a character that is not a hex digit
	 */
	public static String hexStr2Str(String hexStr) {
		if (hexStr == null) {
			return null;
		}
		if (hexStr.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length: " + hexStr.length());
		}
		byte[] bytes = new byte[hexStr.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hexStr.charAt(i * 2), 16);
			int low = Character.digit(hexStr.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("not a hex digit at " + (i * 2));
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
