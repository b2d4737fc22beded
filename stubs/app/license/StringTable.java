/*
 * Stand-in for the protection runtime's string table (app.license.StringTable), which is not in
 * the tree: its table and native library cannot be had. Every lookup returns the same token for
 * the same index, never the original text; the register and init calls fill nothing.
 */
package app.license;

public final class StringTable {

	private StringTable() {
	}

	/** Returns the token that stands for string number index. */
	public static String get(int index) {
		return "t" + index;
	}

	/** Same as {@link #get(int)}. */
	public static String lookup(int index) {
		return get(index);
	}

	/** Same as {@link #get(int)}. */
	public static String a(int index) {
		return get(index);
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void a(Class<?> holder, int table) {
	}

	/** Same as {@link #get(int)}. */
	public static String getString(int index) {
		return get(index);
	}

	/** Same as {@link #get(int)}. */
	public static String decode(int index) {
		return get(index);
	}

	/** Fills nothing: the table that would fill the class's fields is not here. */
	public static void register(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void init(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void load(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void initClass(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void initStatics(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void initFields(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void loadFields(Class<?> holder, int table) {
	}

	/** Fills nothing, as {@link #register(Class, int)}. */
	public static void initialize(Class<?> holder, int table) {
	}
}
