/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): a protocol version, its code and name.
 */
package unnamed;

public final class ProtocolVersion {
    public static final ProtocolVersion UNKNOWN = new ProtocolVersion(-1, "NONE");
    public static final ProtocolVersion TLS11 = new ProtocolVersion(0x0302, "TLSv1.1");

    /** The two version bytes as one number, major first. */
    public final int code;
    public final String name;

    public ProtocolVersion(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
