/*
 * Stand-in for the protection runtime's second string accessor (app.license.H), which is not in
 * the tree. It hands out StringTable's tokens and fills nothing.
 */
package app.license;

public final class H {

	private H() {
	}

	/** Returns the token that stands for string number index. */
	public static String a(int index) {
		return StringTable.get(index);
	}

	/** Fills nothing: the table that would fill the class's fields is not here. */
	public static void a(Class<?> holder, int table) {
	}
}
