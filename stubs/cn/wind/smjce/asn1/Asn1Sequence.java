/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) SEQUENCE built from a vector,
 * which no registry serves: written in DER, as {@link CanonicalCollection}.
 */
package cn.wind.smjce.asn1;

import unnamed.ElementVector;

public class Asn1Sequence extends CanonicalCollection {
    public Asn1Sequence(ElementVector elementVector) {
        super(elementVector);
    }
}
