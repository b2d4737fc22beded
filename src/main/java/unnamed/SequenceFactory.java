package unnamed;

import cn.wind.smjce.asn1.Asn1Sequence;

/**
 * Makes a DER SEQUENCE of read elements.
 */
public final class SequenceFactory {
    private SequenceFactory() {
    }

    public static Closeable2 createFromList(Asn1ElementList list) {
        return new Asn1Sequence(list);
    }
}
