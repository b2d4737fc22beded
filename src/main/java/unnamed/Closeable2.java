package unnamed;

import cn.wind.smjce.asn1.Asn1Primitive;
import cn.wind.smjce.asn1.AsnPrimitive;

/**
 * An element of an ASN.1 collection: something that hands out its primitive form.
 */
public interface Closeable2 {
    AsnPrimitive toPrimitive();

    Asn1Primitive toAsn1Primitive();
}
