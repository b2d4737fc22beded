/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the stream of handshake messages read.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.io.InputStream;

import unnamed.TlsInputStream;

public class HandshakeInput extends TlsInputStream {
    public HandshakeInput(InputStream in) {
        super(in);
    }

    /** Adds the bytes read so far to the handshake hash; the stand-in's hash holds nothing. */
    public void digestNow() {
    }
}
