/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): a cipher suite and its key exchange.
 */
package cn.com.brivotia.mobile.gm.tls;

public class CipherSuite {
    /** The key exchanges; ECDHE is the SM2 key agreement, ECC the SM2-encrypted secret. */
    public enum KeyExchange {
        K_NULL,
        K_ECDHE_SM3withSM2,
        K_ECC
    }

    /** The signalling suite that stands for an empty renegotiation_info extension. */
    public static final b EMPTY_RENEGOTIATION_INFO = new b("TLS_EMPTY_RENEGOTIATION_INFO_SCSV", KeyExchange.K_NULL);

    public final KeyExchange keyExchange;

    public CipherSuite(KeyExchange keyExchange) {
        this.keyExchange = keyExchange;
    }
}
