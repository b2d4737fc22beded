/*
 * Stand-in for the protection runtime's app-info helper (app.license.AppInfoProvider): only the
 * member called, which makes a name safe to use as one path segment.
 */
package app.license;

public final class AppInfoProvider {

	private AppInfoProvider() {
	}

	/** Replaces every character that is not a letter, digit, dot, dash or underscore with '_'. */
	public static String sanitize(String name) {
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
