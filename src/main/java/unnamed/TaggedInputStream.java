package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The content of an indefinite-length value: its elements, then the end-of-contents octets,
 * where {@link Asn1StreamReader} stops.
 */
public class TaggedInputStream extends FilterInputStream {
    public TaggedInputStream(InputStream in) {
        super(in);
    }
}
