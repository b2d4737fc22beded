/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the renegotiation_info extension: the
 * verify data of the connection being renegotiated, empty on a first handshake.
 */
package unnamed;

public class RenegotiationInfo extends TlsExtension {
    public final byte[] renegotiatedConnection;

    public RenegotiationInfo(byte[] renegotiatedConnection) {
        super(ExtensionType.RENEGOTIATION_INFO);
        this.renegotiatedConnection = renegotiatedConnection;
    }

    public boolean isEmpty() {
        return renegotiatedConnection.length == 0;
    }

    public byte[] getRenegotiatedConnection() {
        return renegotiatedConnection;
    }
}
