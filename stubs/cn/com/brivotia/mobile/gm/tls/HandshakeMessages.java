/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the handshake messages. The stand-in has no
 * wire format: a message read holds no content, one written writes none, and no message proves
 * anything, so each check fails.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.io.IOException;
import java.io.PrintStream;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import unnamed.IdentityCredential;
import unnamed.ProtocolVersion;
import unnamed.RenegotiationInfo;
import unnamed.SessionId;

/**
 * The messages in this stub parse and emit nothing: each reading constructor consumes no bytes
 * except ServerHelloMessage, which skips its stated length; write sends nothing;
 * FinishedMessage.verify always returns false; and ServerKeyExchangeMessage.verify always throws
 * SignatureException. In a working TLS stack, by contrast, messages are decoded from and encoded
 * to the wire, and the Finished and key-exchange checks pass when the peer's data matches.
 */
public class HandshakeMessages {
    /** Prints the message for debugging. */
    public void print(PrintStream out) {
        out.println(getClass().getSimpleName());
    }

    public void write(HandshakeOutput out) throws IOException {
    }

    public static class HelloRequestMessage extends HandshakeMessages {
        public HelloRequestMessage(HandshakeInput in) {
        }
    }

    public static class ServerHelloMessage extends HandshakeMessages {
        public ProtocolVersion protocolVersion = ProtocolVersion.UNKNOWN;
        public RandomCookie serverRandom = new RandomCookie(new SecureRandom());
        public SessionId sessionId = new SessionId(new byte[0]);
        public b cipherSuite = b.s;
        public int compressionMethod;
        public HelloExtensions extensions = new HelloExtensions();

        /** Skips the message body of the given length. */
        public ServerHelloMessage(HandshakeInput in, int length) throws IOException {
            in.skipBytes(length);
        }
    }

    public static class FinishedMessage extends HandshakeMessages {
        public byte[] verifyData = new byte[0];

        public FinishedMessage(ProtocolVersion version, HandshakeInput in) {
        }

        public FinishedMessage(ProtocolVersion version, HandshakeHash hash, int sender, byte[] masterSecret) {
        }

        public byte[] getVerifyData() {
            return verifyData;
        }

        public boolean verify(ProtocolVersion version, HandshakeHash hash, int sender, byte[] masterSecret) {
            return false;
        }
    }

    public static class CertificateMessage extends HandshakeMessages {
        public X509Certificate[] chain = new X509Certificate[0];

        public CertificateMessage(HandshakeInput in) {
        }

        public CertificateMessage(X509Certificate[] chain) {
            this.chain = chain;
        }

        public X509Certificate[] getCertificateChain() {
            return chain;
        }
    }

    public static class CertificateRequestMessage extends HandshakeMessages {
        public byte[] types = new byte[0];

        public CertificateRequestMessage(HandshakeInput in) {
        }

        public X500Principal[] getAuthorities() {
            return new X500Principal[0];
        }
    }

    public static class ServerHelloDoneMessage extends HandshakeMessages {
        public ServerHelloDoneMessage(HandshakeInput in) {
        }
    }

    public static class ServerKeyExchangeMessage extends HandshakeMessages {
        public ServerKeyExchangeMessage(HandshakeInput in) {
        }

        public void verify(PublicKey key, RandomCookie clientRandom, RandomCookie serverRandom, Certificate encryptionCertificate)
                throws GeneralSecurityException {
            throw new SignatureException("no signed server key exchange");
        }
    }

    public static class ClientKeyExchangeMessage extends HandshakeMessages {
        public ClientKeyExchangeMessage(HandshakeInput in, PublicKey key, byte[] clientRandom, byte[] serverRandom)
                throws GeneralSecurityException {
        }

        public byte[] getPublicKeyBytes() {
            return new byte[0];
        }
    }

    public static class CertificateVerifyMessage extends HandshakeMessages {
        public CertificateVerifyMessage(ProtocolVersion version, HandshakeHash hash, IdentityCredential credential, byte[] masterSecret,
                SecureRandom random) throws GeneralSecurityException {
        }
    }

    public static class ClientHelloMessage extends HandshakeMessages {
        public final RandomCookie clientRandom;
        public final HelloExtensions extensions = new HelloExtensions();

        public ClientHelloMessage(SecureRandom random, ProtocolVersion version, SessionId sessionId, CipherSuiteList suites) {
            clientRandom = new RandomCookie(random);
        }

        /** Adds the renegotiation_info extension with the verify data. */
        public void addRenegotiationInfo(byte[] verifyData) {
            extensions.extensions.add(new RenegotiationInfo(verifyData));
        }
    }
}
