/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the client's setting: trust store, session
 * cache, its signing and encryption credentials (none until the host sets them) and randomness.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.security.SecureRandom;

import unnamed.IdentityCredential;
import unnamed.SessionCache;

public final class Environment {
    public static TrustStore trustStore = new TrustStore();
    public static SessionCache sessionCache = new SessionCache();
    public static IdentityCredential signingCredential;
    public static IdentityCredential encryptionCredential;
    public static SecureRandom secureRandom = new SecureRandom();

    private Environment() {
    }

    public static TrustStore getTrustStore() {
        return trustStore;
    }

    public static SessionCache getSessionCache() {
        return sessionCache;
    }

    public static IdentityCredential getSigningCredential() {
        return signingCredential;
    }

    public static IdentityCredential getEncryptionCredential() {
        return encryptionCredential;
    }

    public static SecureRandom getSecureRandom() {
        return secureRandom;
    }
}
