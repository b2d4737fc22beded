/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): which protocol versions may be used: every
 * known one.
 */
package cn.com.brivotia.mobile.gm.tls;

import unnamed.ProtocolVersion;

public final class VersionChecker {
    private VersionChecker() {
    }

    public static boolean isSupported(ProtocolVersion version) {
        return version != null && version != ProtocolVersion.UNKNOWN;
    }
}
