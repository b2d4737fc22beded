package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * An algorithm identifier with its optional parameters (bcprov's AlgorithmIdentifier).
 */
public class AlgorithmInfo extends AlgorithmIdentifier {
    public AlgorithmInfo(ASN1ObjectIdentifier algorithm, ASN1Encodable parameters) {
        super(algorithm, parameters);
    }

    /** Reads the SEQUENCE of identifier and parameters; anything else throws IllegalArgumentException. */
    public static AlgorithmInfo getInstance(Object obj) {
        if (obj == null || obj instanceof AlgorithmInfo) {
            return (AlgorithmInfo) obj;
        }
        AlgorithmIdentifier id = AlgorithmIdentifier.getInstance(obj);
        return new AlgorithmInfo(id.getAlgorithm(), id.getParameters());
    }
}
