/*
 * An unchecked exception for data length errors, carrying at most a message and inheriting from
 * RuntimeCryptoException.
 */
package com.galtenex.vccard.algorithm;

import app.license.StringTable;

public class DataLengthException extends RuntimeCryptoException {
    
    private static final long serialVersionUID = 0L;

    static {
        StringTable.initClass(DataLengthException.class, 526);
    }

	public DataLengthException() {
		super();
	}

	public DataLengthException(String message) {
		super(message);
	}

}
