/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the hello extension types that the client
 * accepts from a server.
 */
package unnamed;

public final class ExtensionType {
    public static final ExtensionType SERVER_NAME = new ExtensionType(0, "server_name");
    public static final ExtensionType EC_POINT_FORMATS = new ExtensionType(11, "ec_point_formats");
    public static final ExtensionType RENEGOTIATION_INFO = new ExtensionType(0xff01, "renegotiation_info");

    public final int id;
    public final String name;

    public ExtensionType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
