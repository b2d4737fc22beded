package unnamed;

/**
 * A DER OCTET STRING of the given bytes, copied first when copy is true.
 */
public class BytesDataSource extends Asn1OctetString {
    public BytesDataSource(byte[] data, boolean copy) {
        super(copy ? data.clone() : data);
    }
}
