/*
 * A TrustException subtype whose only constructor hands a message string to its superclass.
 */
package app.license;

public class CacheException extends TrustException {
	public CacheException(String message) {
		super(message);
	}
}
