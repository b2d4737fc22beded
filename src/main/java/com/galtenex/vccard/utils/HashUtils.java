package com.galtenex.vccard.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helper of the token SDK.
 */
public class HashUtils {

	/** Digest used by {@link #digest}. */
	private static final String ALGORITHM = "SHA-256";

	/**
	 * Returns the SHA-256 digest (32 bytes) of the data.
	 *
	 * @throws NoSuchAlgorithmException if the platform has no SHA-256
	 */
	public static byte[] digest(byte[] data) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance(ALGORITHM).digest(data);
	}
}
