/*
 * Stand-in for the SM-algorithm crypto provider's (cn.wind.smjce) interface of a value that a
 * parser can load, which no registry serves; its callers call none of its members.
 */
package cn.wind.smjce.asn1;

public interface AsnElement {
}
