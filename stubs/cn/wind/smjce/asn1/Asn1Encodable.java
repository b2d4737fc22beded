/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) encodable value, which no
 * registry serves: the {@link Asn1Object} under the name that its callers use.
 */
package cn.wind.smjce.asn1;

public abstract class Asn1Encodable extends Asn1Object {
}
