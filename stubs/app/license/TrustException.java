/*
 * Stand-in for the protection runtime's base exception (app.license.TrustException).
 */
package app.license;

public class TrustException extends RuntimeException {
	public TrustException(String message) {
		super(message);
	}
}
