/*
 * ASN.1 object holding one field element: either the curve converts a numeric value or a given
 * element is made canonical. toPrimitive emits the element's encoding as an EncodedValue.
 */
package unnamed;

import cn.wind.smjce.asn1.Asn1Object;
import cn.wind.smjce.asn1.Asn1Primitive;
import cn.wind.smjce.asn1.EncodedValue;

public class ValueWrapper extends Asn1Object {
    public FieldElement value;

    public ValueWrapper(EllipticCurve curve, NumericValue value) {
        this.value = curve.fromValue(value.getValue());
    }

    public ValueWrapper(FieldElement value) {
        this.value = value.canonical();
    }

    public FieldElement getValue() {
        return value;
    }

    @Override
    public Asn1Primitive toPrimitive() {
        return new EncodedValue(value.getEncoded());
    }
}
