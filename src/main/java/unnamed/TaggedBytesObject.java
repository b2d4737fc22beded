/*
 * Encodes a byte array plus an integer tag as an ASN.1 sequence using the cn.wind.smjce.asn1
 * types. The octet string is always the first element, and the integer, when present, follows it.
 */
package unnamed;

import cn.wind.smjce.asn1.Asn1Encodable;
import cn.wind.smjce.asn1.Asn1OctetString;
import cn.wind.smjce.asn1.Asn1Primitive;
import cn.wind.smjce.asn1.Asn1Sequence;

public class TaggedBytesObject extends Asn1Encodable
{
    public byte[] data;

    public int    tagNumber;

    public TaggedBytesObject(byte[] data, int tagging)
    {
        // The constructor stores data through ArrayUtils.clone. Both fields are public and can be
        // reassigned after construction, which changes what toPrimitive encodes.
        this.data = ArrayUtils.clone(data);

        this.tagNumber = tagging;
    }

    @Override
    public Asn1Primitive toPrimitive()
    {
        Asn1Vector v = new Asn1Vector();

        Asn1OctetString str = new Asn1OctetString(this.data);

        v.elements.addElement(str);

        // a value of 12 is not written out
        if (tagNumber != 12)
        {
        	AsnIntegerValue tag = new AsnIntegerValue(tagNumber);

            v.elements.addElement(tag);
        }

        return new Asn1Sequence(v);
    }
}
