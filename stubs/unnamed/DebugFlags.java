/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the debug switches, named in the system
 * property gmtls.debug.
 */
package unnamed;

public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isOn(String option) {
        return System.getProperty("gmtls.debug", "").contains(option);
    }
}
