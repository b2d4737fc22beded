package unnamed;

/**
 * Makes a SEQUENCE of elements read from an indefinite-length encoding; it is written in DER,
 * which every BER reader takes.
 */
public final class StreamSequenceFactory {
    private StreamSequenceFactory() {
    }

    public static Closeable2 fromList(Asn1ElementList list) {
        return SequenceFactory.createFromList(list);
    }
}
