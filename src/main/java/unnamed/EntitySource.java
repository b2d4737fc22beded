package unnamed;

import cn.wind.smjce.asn1.Asn1Sequence;

/**
 * A SEQUENCE of elements that were read, as a {@link SourceFactory} hands it out.
 */
public class EntitySource extends Asn1Sequence implements ResponseContent {
    public EntitySource(ElementVector elements) {
        super(elements);
    }
}
