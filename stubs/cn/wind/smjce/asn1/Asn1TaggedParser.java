/*
 * Stand-in for the tagged-value reader interface of the SM-algorithm crypto provider
 * (cn.wind.smjce), which no registry serves.
 */
package cn.wind.smjce.asn1;

public interface Asn1TaggedParser {
    int getTagNo();
}
