package unnamed;

import java.math.BigInteger;

/**
 * An ASN.1 INTEGER written in DER.
 */
public class DerInteger extends Asn1Integer {
    public DerInteger(BigInteger value) {
        super(value);
    }
}
