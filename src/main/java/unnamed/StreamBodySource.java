/*
 * Adapts a ResponseStream for callers that want either the live stream or the entire body read
 * into memory as an ASN.1 octet string.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.io.InputStream;

public class StreamBodySource implements StreamParser {
    public ResponseStream stream;

    public StreamBodySource(ResponseStream responseStream) {
        this.stream = responseStream;
    }

    @Override
    public InputStream getStream() {
        return this.stream;
    }

    @Override
    public DataSource getBody() {
        try {
            // Reads whatever remains of the stream; an IOException is turned into an unchecked
            // IllegalStateException whose message includes the cause's message.
            return new Asn1OctetString(this.stream.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(new StringBuilder(StringTable.get(10631)).append(e.getMessage()).toString());
        }
    }

}
