package unnamed;

/**
 * Kinds of TLS messages a {@link HandshakeMessage} can be, each with the number that stands for
 * it on the wire (the values of RFC 5246).
 */
public enum ContentType {
    /** A handshake's certificate request (handshake type 13). */
    CERTIFICATE_REQUEST(13),
    /** An alert record (content type 21). */
    ALERT(21);

    /** The number written for this kind on the wire. */
    public final int code;

    ContentType(int code) {
        this.code = code;
    }
}
