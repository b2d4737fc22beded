package unnamed;

import cn.wind.smjce.asn1.AsnPrimitive;

/**
 * Holds an ASN.1 primitive.
 */
public interface PrimitiveHolder {
    AsnPrimitive getPrimitive();
}
