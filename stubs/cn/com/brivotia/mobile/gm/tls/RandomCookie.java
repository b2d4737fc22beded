/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the 32 random bytes of a hello message.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.security.SecureRandom;

public class RandomCookie {
    public final byte[] randomBytes = new byte[32];

    public RandomCookie(SecureRandom random) {
        random.nextBytes(randomBytes);
    }
}
