/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the client's key exchange message carrying
 * its ephemeral public key.
 */
package unnamed;

import cn.com.brivotia.mobile.gm.tls.HandshakeMessages;

public class KeyExchangeMessage extends HandshakeMessages {
    public final byte[] publicKey;

    public KeyExchangeMessage(byte[] publicKey) {
        this.publicKey = publicKey;
    }
}
