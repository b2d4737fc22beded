package com.galtenex.vccard.algorithm;

import java.math.BigInteger;

/**
 * The big integer of the OTP code: a {@link BigInteger} parsed from text, used for the time counter
 * and its hex form.
 */
public class BigNumber extends BigInteger {

	private static final long serialVersionUID = 1L;

	/**
	 * Parses the text in the given radix, as BigInteger does.
	 *
	 * @throws NumberFormatException if the text is not a number in that radix
	 */
	public BigNumber(String val, int radix) {
		super(val, radix);
	}

	/**
	 * Parses decimal text, as BigInteger does.
	 *
	 * @throws NumberFormatException if the text is not a decimal number
	 */
	public BigNumber(String val) {
		super(val);
	}
}
