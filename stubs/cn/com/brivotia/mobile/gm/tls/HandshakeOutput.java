/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the stream of handshake messages written.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.io.OutputStream;

import unnamed.TlsOutputStream;

public class HandshakeOutput extends TlsOutputStream {
    public HandshakeOutput(OutputStream out) {
        super(out);
    }

    /** Adds the bytes written so far to the handshake hash; the stand-in's hash holds nothing. */
    public void doHashes() {
    }
}
