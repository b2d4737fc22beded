package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.DERBitString;

/**
 * A public key as an ASN.1 BIT STRING (bcprov's DERBitString).
 */
public class PublicKeyData extends DERBitString {
    public PublicKeyData(byte[] data, int padBits) {
        super(data, padBits);
    }

    /** Reads a BIT STRING; anything else throws IllegalArgumentException. */
    public static PublicKeyData getInstance(Object obj) {
        if (obj == null || obj instanceof PublicKeyData) {
            return (PublicKeyData) obj;
        }
        ASN1BitString bits = ASN1BitString.getInstance(obj);
        return new PublicKeyData(bits.getBytes(), bits.getPadBits());
    }
}
