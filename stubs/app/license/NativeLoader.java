/*
 * Stand-in for the protection runtime's native loader (app.license.NativeLoader). Its native
 * library is not in the tree, so it loads nothing.
 */
package app.license;

public final class NativeLoader {

	private NativeLoader() {
	}

	/** Loads nothing. */
	public static void load() {
	}

	/** Loads nothing. */
	public static void init() {
	}
}
