/*
 * Base for messages that carry a fixed ContentType set at construction. Subclasses supply writeTo,
 * a byte length and a text form.
 */
package unnamed;

import java.io.IOException;

/**
 * A handshake message exchanged in an SSL/TLS connection.
 */
public abstract class HandshakeMessage {

    public final ContentType contentType;

    public HandshakeMessage(ContentType contentType) {
        this.contentType = contentType;
    }

    public abstract void writeTo(final TlsOutputStream out) throws IOException;
    @Override
    public abstract String toString();
    public abstract int length();
}
