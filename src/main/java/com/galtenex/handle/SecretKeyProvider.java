/*
 * Declares a single factory method that creates a SecretKey for an alias.
 */
package com.galtenex.handle;

import javax.crypto.SecretKey;

public interface SecretKeyProvider {
	public SecretKey createSecretKey(String alias) throws Exception;
}
