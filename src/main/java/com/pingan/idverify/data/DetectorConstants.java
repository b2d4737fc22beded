/*
 * Registers this class with the shared string table under index 432 when first loaded.
 */
package com.pingan.idverify.data;

import app.license.StringTable;

public class DetectorConstants {
	private static final long nID = 0L;
	
	static {
		StringTable.init(DetectorConstants.class, 432);
	}
}
