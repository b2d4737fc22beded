/*
 * Unchecked exception for application failures, built from a message alone or from a message and
 * the cause it wraps.
 */
package unnamed;

import app.license.H;

/**
 * 应用异常
 */
public class AppRuntimeException extends RuntimeException {
	
	static {
		H.a(AppRuntimeException.class, 493);
	}

	private static final long serialVersionUID = 0L;

	public AppRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppRuntimeException(String message) {
		super(message);
	}

}
