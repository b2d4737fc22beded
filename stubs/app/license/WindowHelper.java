/*
 * Stand-in for the protection runtime's window helper (app.license.WindowHelper). It does what its
 * names say, on the Window it is given.
 */
package app.license;

import android.view.View;
import android.view.Window;

public final class WindowHelper {

	private WindowHelper() {
	}

	/** Clears the given window flags. */
	public static void clearFlags(Window window, int flags) {
		window.clearFlags(flags);
	}

	/** Adds the given window flags. */
	public static void applyFlags(Window window, int flags) {
		window.addFlags(flags);
	}

	/** Sets the window flags selected by mask to the given flags. */
	public static void applyFlags(Window window, int flags, int mask) {
		window.setFlags(flags, mask);
	}

	/** Sets the window flags selected by mask to the given flags. */
	public static void setFlags(Window window, int flags, int mask) {
		window.setFlags(flags, mask);
	}

	/** Adds one window flag. */
	public static void setFlag(Window window, int flag) {
		window.addFlags(flag);
	}

	/** Clears the given system UI visibility flags on the window's decor view. */
	public static void updateSystemUiFlags(Window window, int flags) {
		updateSystemUiFlags(window, 0, flags);
	}

	/** Sets the system UI visibility flags selected by mask to the given flags. */
	public static void updateSystemUiFlags(Window window, int flags, int mask) {
		View decor = window.getDecorView();
		decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~mask) | (flags & mask));
	}
}
