/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the state of a handshake that a client or
 * server handshake drives, and its alerts, which end the handshake with an SSLException. The
 * stand-in has no record layer: it reads from an empty stream, writes to memory and derives no
 * keys.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;

import unnamed.AbstractSession;
import unnamed.ClientOptions;
import unnamed.ProtocolVersion;
import unnamed.TlsTransport;

public abstract class HandshakeProtocol {
    /** Set when debug output is wanted. */
    public static Object debug;
    public static boolean allowLegacyHelloMessages = true;
    public static boolean allowUnsafeRenegotiation = false;

    public final ConnectionContext connection;
    public final TlsTransport transport;
    public final ClientOptions options;
    public final boolean isClient;
    public final boolean needCertVerify;
    public byte state = -1;
    public HandshakeInput input = new HandshakeInput(new ByteArrayInputStream(new byte[0]));
    public HandshakeOutput output = new HandshakeOutput(new ByteArrayOutputStream());
    public HandshakeHash handshakeHash = new HandshakeHash();
    public ProtocolVersion version;
    public ProtocolVersion activeVersion;
    public AbstractSession session;
    public RandomCookie clientRandom;
    public RandomCookie serverRandom;
    public b cipherSuite = b.s;
    public CipherSuite.KeyExchange keyExchange = CipherSuite.KeyExchange.K_NULL;
    public CipherSuiteList enabledCipherSuites = new CipherSuiteList(new ArrayList<CipherSuite>());
    public boolean isInitialHandshake;
    public boolean secureRenegotiation;
    public boolean resumingSession;
    public boolean enableNewSession = true;
    public boolean renegotiationDeclined;
    public byte[] clientVerifyData;
    public byte[] serverVerifyData;

    public HandshakeProtocol(ConnectionContext connection, TlsTransport transport, ClientOptions options, boolean isClient,
            boolean needCertVerify, ProtocolVersion activeVersion, boolean isInitialHandshake, boolean secureRenegotiation,
            byte[] clientVerifyData, byte[] serverVerifyData) {
        this.connection = connection;
        this.transport = transport;
        this.options = options;
        this.isClient = isClient;
        this.needCertVerify = needCertVerify;
        this.activeVersion = activeVersion;
        this.version = activeVersion;
        this.isInitialHandshake = isInitialHandshake;
        this.secureRenegotiation = secureRenegotiation;
        this.clientVerifyData = clientVerifyData;
        this.serverVerifyData = serverVerifyData;
    }

    /** Processes a handshake message of the given type and body length. */
    public abstract void handleMessage(byte type, int length) throws IOException;

    public abstract HandshakeMessages buildClientHello() throws SSLException;

    public abstract void handleAlert(byte description) throws SSLProtocolException;

    /** Starts a handshake by sending the client hello. */
    public void kickstart() throws IOException {
        buildClientHello().write(output);
        output.flush();
    }

    public void setVersion(ProtocolVersion version) {
        this.version = version;
    }

    /** True for a suite this side has enabled. */
    public boolean isNegotiable(CipherSuite suite) {
        return enabledCipherSuites.contains(suite);
    }

    public void setCipherSuite(b suite) {
        this.cipherSuite = suite;
        this.keyExchange = suite.keyExchange;
    }

    /** Derives the master secret from the pre-master secret; the stand-in derives no keys. */
    public void calculateKeys(byte[] preMasterSecret, ProtocolVersion version) {
    }

    /** Derives the connection keys of a resumed session; the stand-in derives no keys. */
    public void calculateConnectionKeys(byte[] masterSecret, ProtocolVersion version) {
    }

    /** Writes the Finished message after the cipher change. */
    public void sendChangeCipherAndFinish(HandshakeMessages.FinishedMessage finished, boolean last) throws IOException {
        finished.write(output);
        output.flush();
    }

    public String getPeerHost() {
        return null;
    }

    public int getPeerPort() {
        return -1;
    }

    public String getHostName() {
        return getPeerHost();
    }

    /** A warning alert leaves the handshake going; the stand-in sends it nowhere. */
    public void warningAlert(byte description) {
    }

    public void fatalAlert(byte description, String reason) throws SSLException {
        throw new SSLHandshakeException(reason);
    }

    public void fatalAlertWithCause(byte description, String reason, GeneralSecurityException cause) throws SSLException {
        throw (SSLException) new SSLHandshakeException(reason).initCause(cause);
    }

    public void fatalAlertFromException(byte description, Exception cause) throws SSLException {
        throw (SSLException) new SSLHandshakeException(cause.getMessage()).initCause(cause);
    }

    public void throwSSLException(String message, Exception cause) throws SSLException {
        throw new SSLException(message, cause);
    }
}
