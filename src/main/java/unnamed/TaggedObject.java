/*
 * Represents an ASN.1 tagged value: a tag number, an explicit flag and the wrapped content. DER
 * and DL conversions build new objects from these three fields. Equality compares the tag and the
 * flag, then the primitive forms of the content, and the hash mixes the tag with the content.
 */
package unnamed;

import cn.wind.smjce.asn1.Asn1Primitive;
import cn.wind.smjce.asn1.Asn1TaggedParser;
import cn.wind.smjce.asn1.DerTaggedObject;
import cn.wind.smjce.asn1.DlTaggedObject;
import app.license.StringTable;

public class TaggedObject
        extends Asn1Primitive
        implements Asn1TaggedParser
{
    public boolean explicit = true;
    public Closeable2    obj = null;
    public int        tagNo;

    public TaggedObject(boolean explicit, int tagNo, Closeable2 content)
    {
        // Content that is an Asn1Choice is always tagged explicitly, whatever the explicit
        // argument says.
        if (content instanceof Asn1Choice)
        {
            this.explicit = true;
        }
        else
        {
            this.explicit = explicit;
        }

        this.tagNo = tagNo;

        if (this.explicit)
        {
            obj = content;
        }
        else
        {
            boolean isEmpty = false;

            Asn1Primitive primitive = content.toAsn1Primitive();

            if (primitive instanceof Asn1Set)
            {
                isEmpty = true;
            }

            obj = content;
        }
    }

    @Override
    public Asn1Primitive toPrimitive()
    {
        return this;
    }

    @Override
    public Asn1Primitive toDERObject()
    {
        // Each call builds a new DER-form tagged object from the same tag, flag and content.
        return new DerTaggedObject(explicit, tagNo, obj);
    }

    @Override
    public Asn1Primitive toDLObject()
    {
        return new DlTaggedObject(explicit, tagNo, obj);
    }

    public int getTagNo()
    {
        return tagNo;
    }

    public Asn1Primitive getObject()
    {
        // Returns the content's primitive form, or null when no content is stored.
        return obj != null ? obj.toAsn1Primitive() : null;
    }

    @Override
    public String toString()
    {
        return StringTable.get(9488) + tagNo + StringTable.get(9489) + obj;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive o)
    {
        if (!(o instanceof TaggedObject))
        {
            return false;
        }

        TaggedObject other =  (TaggedObject)o;

        if (tagNo != other.tagNo || explicit != other.explicit)
        {
            return false;
        }

        if (obj == null)
        {
            if (other.obj != null)
            {
                return false;
            }
        }
        else
        {
            // Contents count as equal when both are null or when their primitive forms are equal.
            if (other.obj == null || !obj.toAsn1Primitive().equals(other.obj.toAsn1Primitive()))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // With null content the hash is just the tag number; for example, tag 3 gives 3.
        int code = tagNo;

        if (obj != null)
        {
            code ^= obj.hashCode();
        }

        return code;
    }
}
