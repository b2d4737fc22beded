/*
 * Stand-in for the protection runtime's start-up hook (dfnhmty.x), which a class calls once when
 * it is loaded. Its runtime is not in the tree, so the call starts nothing.
 */
package dfnhmty;

public final class x {

	private x() {
	}

	/** Starts nothing. */
	public static void c() {
	}
}
