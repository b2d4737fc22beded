/*
 * Static shortcut that hands back DefaultSettings.getDefaultInstance().
 */
package unnamed;

public final class Defaults {
    public static DefaultSettings getDefaultInstance() {
        return DefaultSettings.getDefaultInstance();
    }
}
