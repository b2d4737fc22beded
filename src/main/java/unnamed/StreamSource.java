/*
 * Turns an input stream into a tagged body object in one of three ways. A TaggedInputStream is
 * parsed with Asn1StreamReader and wrapped in a streaming tagged object. Otherwise, when flag bit
 * 32 is set, the stream is parsed the same way into a plain tagged object. Failing both, raw bytes
 * are read from the stream, which must be a ResponseStream, and wrapped as an octet string. When
 * parsing yields exactly one element, that element is wrapped with true; any other count becomes a
 * sequence wrapped with false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamSource implements BodyProvider {
    public int flags;
    public int length;
    public InputStream stream;
    public boolean isStreamInput;

    public StreamSource(int flags, int length, InputStream stream) {
        this.flags = flags;
        this.length = length;
        this.stream = stream;
        // Decided once here, so replacing the stream field later does not change which branch
        // getBody takes.
        isStreamInput = (stream instanceof TaggedInputStream);
    }

    public final Asn1ElementList readMessage(InputStream input) {
        try {
            return new Asn1StreamReader(input).readAll();
        } catch (IOException e) {
            // IOException becomes unchecked; only its message is carried over.
            throw new IllegalStateException(e.getMessage());
        }
    }

    @Override
    public DataSource getBody() {
        DataSource body = null;
        boolean isSingle;
        Asn1ElementList elements;
        if (isStreamInput) {
            elements = readMessage(stream);
            isSingle = elements.size() == 1;
            body = !isSingle ? new StreamTaggedObject(false, length, StreamSequenceFactory.fromList(elements)) : new StreamTaggedObject(true, length, elements.get(0));
        } else if (hasCompressedFlag()) {
            elements = readMessage(stream);
            isSingle = elements.size() == 1;
            body = !isSingle ? new TaggedObject(false, length, SequenceFactory.createFromList(elements)) : new TaggedObject(true, length, elements.get(0));
        } else {
            try {
                // A stream that is not a ResponseStream fails this cast with ClassCastException.
                body = new TaggedObject(false, length, new OctetStringValue(((ResponseStream) stream).readBytes()));
            } catch (IOException e2) {
                throw new IllegalStateException(e2.getMessage());
            }
        }
        return body;
    }

    public boolean hasCompressedFlag() {
        // Tests bit 0x20: flags 0x20 or 0x60 set it, while 0x1F does not.
        return ((flags & 32) != 0);
    }
}
