/*
 * The base unchecked exception for this package's crypto errors, with an optional message and no
 * other state.
 */
package com.galtenex.vccard.algorithm;

import app.license.StringTable;

public class RuntimeCryptoException extends RuntimeException {
    
    private static final long serialVersionUID = 0L;

    static {
        StringTable.initClass(RuntimeCryptoException.class, 577);
    }

	public RuntimeCryptoException() {
		super();
	}

	public RuntimeCryptoException(String message) {
		super(message);
	}
	
}
