/*
 * Runs the client side of a TLS-style handshake with the key exchanges named K_ECC and
 * K_ECDHE_SM3withSM2. buildClientHello produces the opening message, and handleMessage sends each
 * incoming handshake message, by type, to a process method while requiring types to arrive in
 * non-decreasing order. ServerHello fixes the version, cipher suite and renegotiation state, and
 * either resumes a cached session or creates a new one. The Certificate message is checked against
 * the environment's trust store. ServerHelloDone sends the client's certificates, key exchange,
 * optional CertificateVerify and Finished, and the server's Finished completes the session and
 * caches it. The randoms, session, verify data and keyExchangeData are shared through fields and
 * must be filled by earlier messages before later ones use them.
 */
package cn.com.brivotia.mobile.gm.tls;

import app.license.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;
import javax.security.auth.x500.X500Principal;

import unnamed.AlertNames;
import unnamed.ClientOptions;
import unnamed.EccClientKeyExchange;
import unnamed.ExtensionType;
import unnamed.IdentityCredential;
import unnamed.KeyAgreementCipher;
import unnamed.KeyExchangeMessage;
import unnamed.ProtocolVersion;
import unnamed.PublicKeyUtil;
import unnamed.RenegotiationInfo;
import unnamed.SessionCache;
import unnamed.SessionId;
import unnamed.SignatureAlgorithms;
import unnamed.TlsExtension;
import unnamed.TlsSession;
import unnamed.TlsTransport;
import unnamed.DebugFlags;

public final class ClientHandshake
  extends HandshakeProtocol
{
  /**
   * Peer public key bytes, set only by processClientKeyExchange while a type-12 message is read;
   * processServerHelloDone reads them to build the K_ECDHE_SM3withSM2 pre-master secret, so that
   * message must come before ServerHelloDone.
   */
  public byte[] keyExchangeData;
  /**
   * Created fresh in each K_ECDHE_SM3withSM2 run of processServerHelloDone; it holds the client's
   * own encryption key pair and later computes the pre-master secret.
   */
  public KeyAgreementCipher keyAgreement;
  /**
   * Stored when a type-13 message arrives. processServerHelloDone sends a client Certificate
   * message only while this is non-null.
   */
  public HandshakeMessages.CertificateRequestMessage certificateRequest;
  public boolean certificateRequested;
  /**
   * Version offered in ClientHello: the configured version, or the cached session's version when
   * resuming. EccClientKeyExchange receives it next to the negotiated version.
   */
  public ProtocolVersion protocolVersion;
  
  public ClientHandshake(ConnectionContext connectionContext, TlsTransport tlsTransport, ClientOptions paramTlsClientOptions, ProtocolVersion paramProtocolVersion, boolean paramBoolean1, boolean paramBoolean2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    super(connectionContext, tlsTransport, paramTlsClientOptions, true, true, paramProtocolVersion, paramBoolean1, paramBoolean2, paramArrayOfByte1, paramArrayOfByte2);
  }
  
  @Override
  public void handleMessage(byte paramByte, int paramInt)
    throws IOException
  {
    // Rejects a message whose type is below the highest type seen so far. Type 0 is exempt, and so
    // is the whole check while state is 1. Example: after a resumed ServerHello sets state to 19,
    // types 2, 11, 12, 13 and 14 throw, while 20 (Finished) passes.
    if ((this.state > paramByte) && (paramByte != 0) && (this.state != 1))
    {
      throw new SSLProtocolException(StringTable.get(19744) + paramByte);
    }
    HandshakeMessages hsMsg;
    switch (paramByte)
    {
    // Type 0 is HelloRequest, which the ordering check lets through at any point.
    case 0: 
      hsMsg = new HandshakeMessages.HelloRequestMessage(this.input);
      processHelloRequest((HandshakeMessages.HelloRequestMessage)hsMsg);
      
      break;
    case 2: 
      processServerHello(new HandshakeMessages.ServerHelloMessage(this.input, paramInt));
      
      break;
    case 20: 
      processFinished(new HandshakeMessages.FinishedMessage(this.version, this.input));
      
      break;
    case 11: 
      processCertificate(new HandshakeMessages.CertificateMessage(this.input));
      
      break;
    case 13: 
      // A CertificateRequest is only stored here. It is acted on once ServerHelloDone arrives.
      this.certificateRequest = new HandshakeMessages.CertificateRequestMessage(this.input);
      if ((debug != null) && (DebugFlags.isOn(StringTable.get(19746))))
      {
        this.certificateRequest.print(System.out);
      }
      break;
    case 14: 
      processServerHelloDone(new HandshakeMessages.ServerHelloDoneMessage(this.input));
      
      break;
    case 15: 
    case 16: 
    case 17: 
    case 18: 
    case 19: 
    default: 
      throw new SSLProtocolException(StringTable.get(19745) + paramByte);
    // Type 12 is ServerKeyExchange. The enum ordinal of the negotiated key exchange selects how
    // its body is parsed.
    case 12: 
      this.certificateRequested = true;
      
      switch (this.keyExchange.ordinal())
      {
      case 2:          
        try
        {
          // Parses a signed server key exchange and verifies it against the peer certificates. A
          // GeneralSecurityException is wrapped into an SSL exception.
          processServerKeyExchange(new HandshakeMessages.ServerKeyExchangeMessage(this.input));
        }
        catch (GeneralSecurityException e)
        {
          throwSSLException(StringTable.get(19747), (Exception)e);
        }
        break;
      case 1: 
        try
        {
          // Parses the body as key material, using the leaf certificate's public key and both
          // randoms. The resulting public key bytes are kept in keyExchangeData.
          processClientKeyExchange(new HandshakeMessages.ClientKeyExchangeMessage(this.input, this.session.getPeerCertificateChain()[0].getPublicKey(), this.clientRandom.randomBytes, this.serverRandom.randomBytes));
        }
        catch (GeneralSecurityException e)
        {
          throwSSLException(StringTable.get(19747), (Exception)e);
        }
        break;
      default: 
        throw new SSLProtocolException(StringTable.get(19748) + this.keyExchange);
      }
      break;
    }
    // State only ever rises, so it records the highest message type handled and drives the
    // ordering check at the top.
    if (this.state < paramByte) {
      this.state = paramByte;
    }
  }
  
  public final void sendFinished(boolean paramBoolean)
    throws IOException
  {
    // Role value 1 builds the client's verify data from the running handshake hash and the master
    // secret. processFinished checks the server's data with role 2.
    HandshakeMessages.FinishedMessage localFinishedMessage = new HandshakeMessages.FinishedMessage(this.version, this.handshakeHash, 1, this.session.getMasterSecret());
    sendChangeCipherAndFinish(localFinishedMessage, paramBoolean);
    // Client verify data is kept only under secure renegotiation. buildClientHello and
    // processServerHello need it in the next handshake on this connection.
    if (this.secureRenegotiation) {
      this.clientVerifyData = localFinishedMessage.getVerifyData();
    }
    // Setting state to 19 makes the ordering check accept only HelloRequest (0) and the server's
    // Finished (20) afterwards.
    this.state = 19;
  }
  
  public final void processCertificate(HandshakeMessages.CertificateMessage paramCertificateMessage) throws IOException {
    String specName = StringTable.get(19749);
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19750)))) {
      paramCertificateMessage.print(System.out);
    }
    X509Certificate[] peerCerts = paramCertificateMessage.getCertificateChain();
    // An empty chain raises a bad_certificate alert (42) before any checks run.
    if (peerCerts.length == 0) {
      fatalAlert((byte) 42, StringTable.get(19751));
    }
    try {
      ArrayList<X509Certificate> certs = new ArrayList<X509Certificate>();
      long now = System.currentTimeMillis();
      X509Certificate[] trustedAnchors = Environment.getTrustStore().getTrustedCertificates();
      // Every certificate in the chain, anchors included, must be valid at the current wall-clock
      // time. One expired or not-yet-valid entry aborts the check.
      for (X509Certificate cert : peerCerts) {
        if ((now < cert.getNotBefore().getTime()) || (cert.getNotAfter().getTime() < now)) {
          throw new CertificateException(StringTable.get(19752) + cert.getSerialNumber().toString(16) + StringTable.get(19753));
        }
      }
      int certSize = peerCerts.length;
      boolean isCheckOK = false;
      boolean trustedSign = false;
      // Longer chains are accepted when a certificate from the third one on matches a trusted one
      // and every certificate below it is signed by the one that follows it in the chain
      if (certSize > 2) {
        int anchorIndex = -1;
        // Searches from index 2 upward for the first certificate equal to a trust-store entry by
        // serial number, subject DN and encoded public key. Indexes 0 and 1 are never taken as
        // anchors.
        for (int i = 2; (i < certSize) && (anchorIndex < 0); i++) {
          X509Certificate cert = peerCerts[i];
          for (X509Certificate anchor : trustedAnchors) {
            if ((anchor.getSerialNumber().equals(cert.getSerialNumber())) && (anchor.getSubjectDN().equals(cert.getSubjectDN())) && (Arrays.equals(anchor.getPublicKey().getEncoded(), cert.getPublicKey().getEncoded()))) {
              anchorIndex = i;
              break;
            }
          }
        }
        if (anchorIndex >= 2) {
          PublicKey issuerKey = peerCerts[2].getPublicKey();
          // Example: in a four-certificate chain with the anchor at index 3, certs 0 and 1 are
          // checked with cert 2's key, and cert 2 with cert 3's key. With the anchor at index 2,
          // only the first two checks run.
          trustedSign = isSignedBy(peerCerts[0], issuerKey, specName) && isSignedBy(peerCerts[1], issuerKey, specName);
          for (int i = 2; trustedSign && (i < anchorIndex); i++) {
            trustedSign = isSignedBy(peerCerts[i], peerCerts[i + 1].getPublicKey(), specName);
          }
        }
        if (!trustedSign) {
          throw new CertificateException(StringTable.get(19754));
        }
        this.session.setPeerCertificates(peerCerts);
        return;
      }
      // Otherwise the first two certificates must both be signed by the same trusted certificate
      for (X509Certificate anchor : trustedAnchors) {
        boolean firstSigned = Environment.getTrustStore().getVerifier().verify(peerCerts[0].getTBSCertificate(), peerCerts[0].getSignature(), anchor.getPublicKey(), StringTable.get(19755), SignatureAlgorithms.getParameterSpec(specName));
        boolean secondSigned = Environment.getTrustStore().getVerifier().verify(peerCerts[1].getTBSCertificate(), peerCerts[1].getSignature(), anchor.getPublicKey(), StringTable.get(19756), SignatureAlgorithms.getParameterSpec(specName));
        isCheckOK = firstSigned && secondSigned;
        if (isCheckOK) {
          break;
        }
      }
      if (!isCheckOK) {
        throw new CertificateException(StringTable.get(19754));
      }
      this.session.setPeerCertificates(peerCerts);
    }
    catch (Exception e) 
    {
      // Any failure here, including validity, signature and verifier exceptions, is reported as a
      // certificate_unknown alert (46).
      fatalAlertFromException((byte) 46, e);
    }
  }
  
  /**
   * Verifies the certificate's to-be-signed bytes and signature against issuerKey, with the
   * parameter spec looked up by specName.
   */
  private static boolean isSignedBy(X509Certificate cert, PublicKey issuerKey, String specName) throws Exception {
    return Environment.getTrustStore().getVerifier().verify(cert.getTBSCertificate(), cert.getSignature(), issuerKey, StringTable.get(19755), SignatureAlgorithms.getParameterSpec(specName));
  }
  
  public final void processFinished(HandshakeMessages.FinishedMessage paramFinishedMessage) throws IOException {
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19757)))) {
      paramFinishedMessage.print(System.out);
    }
    // Role 2 checks the server's verify data. A mismatch raises illegal_parameter (47).
    if (!paramFinishedMessage.verify(this.version, this.handshakeHash, 2, this.session.getMasterSecret())) {
      fatalAlert((byte) 47, StringTable.get(19758));
    }
    if (this.secureRenegotiation) {
      this.serverVerifyData = paramFinishedMessage.getVerifyData();
    }
    // On resumption the server sends Finished first. digestNow folds that message into the hash
    // before the client answers with its own Finished.
    if (this.resumingSession) {
      this.input.digestNow();
      sendFinished(true);
    }
    this.session.setLastAccessTime(System.currentTimeMillis());
    // Only newly negotiated sessions go into the cache, and only when usable. Resumed sessions are
    // already cached.
    if (!this.resumingSession) {
      if (this.session.isUsable()) {
        ((SessionCache) Environment.getSessionCache()).putSession(this.session);
        if ((debug != null) && (DebugFlags.isOn(StringTable.get(19759)))) {
          System.out.println(StringTable.get(19760) + this.session);
        }
      } else if ((debug != null) && (DebugFlags.isOn(StringTable.get(19759)))) {
          System.out.println(StringTable.get(19761) + this.session);
      }
    }
  }
  
  public final void processServerHello(HandshakeMessages.ServerHelloMessage paramServerHelloMessage) throws IOException {
    this.certificateRequested = false;
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19762)))) {
      paramServerHelloMessage.print(System.out);
    }
    ProtocolVersion localProtocolVersion = paramServerHelloMessage.protocolVersion;
    // The server's version must pass VersionChecker before it is adopted, or the handshake aborts
    // with SSLHandshakeException.
    if (!VersionChecker.isSupported(localProtocolVersion)) {
      throw new SSLHandshakeException(StringTable.get(19779) + localProtocolVersion);
    }
    setVersion(localProtocolVersion);
    RenegotiationInfo localRenegotiationInfo = (RenegotiationInfo) paramServerHelloMessage.extensions.get(ExtensionType.RENEGOTIATION_INFO);
    if (localRenegotiationInfo != null) {
      // In the first handshake the server's renegotiation_info extension must be empty. A
      // non-empty one raises handshake_failure (40), and an empty one turns secure renegotiation
      // on.
      if (this.isInitialHandshake) {
        if (!localRenegotiationInfo.isEmpty()) {
          fatalAlert((byte) 40, StringTable.get(19763));
        }
        this.secureRenegotiation = true;
      } else {
        if (!this.secureRenegotiation) {
          fatalAlert((byte) 40, StringTable.get(19764));
        }
        // During renegotiation the server must echo the client verify data followed by the server
        // verify data from the previous handshake. Example: 12 + 12 bytes give a 24-byte array
        // that must equal the extension's content exactly.
        byte[] arrayOfByte1 = new byte[this.clientVerifyData.length + this.serverVerifyData.length];
        System.arraycopy(this.clientVerifyData, 0, arrayOfByte1, 0, this.clientVerifyData.length);
        System.arraycopy(this.serverVerifyData, 0, arrayOfByte1, this.clientVerifyData.length, this.serverVerifyData.length);
        if (!Arrays.equals(arrayOfByte1, localRenegotiationInfo.getRenegotiatedConnection())) {
          fatalAlert((byte) 40, StringTable.get(19765));
        }
      }
    } else if (this.isInitialHandshake) {
      // A first handshake without the extension is accepted only when legacy hellos are allowed,
      // and then secure renegotiation stays off.
      if (!allowLegacyHelloMessages) {
        fatalAlert((byte) 40, StringTable.get(19766));
      }
      this.secureRenegotiation = false;
      if ((debug != null) && (DebugFlags.isOn(StringTable.get(19762)))) {
        System.out.println(StringTable.get(19767));
      }
    } else if (this.secureRenegotiation) {
      fatalAlert((byte) 40, StringTable.get(19768));
    }
    this.serverRandom = paramServerHelloMessage.serverRandom;
    if (!isNegotiable(paramServerHelloMessage.cipherSuite)) {
      fatalAlert((byte) 47, StringTable.get(19769) + paramServerHelloMessage.cipherSuite);
    }
    // K_ECDHE_SM3withSM2 needs the client's own encryption credential for key agreement, so its
    // absence fails here instead of later in processServerHelloDone.
    if (paramServerHelloMessage.cipherSuite.keyExchange.equals(CipherSuite.KeyExchange.K_ECDHE_SM3withSM2) && (Environment.getEncryptionCredential() == null)) {
      fatalAlert((byte) 40, StringTable.get(19770));
    }
    setCipherSuite(paramServerHelloMessage.cipherSuite);
    // Only compression method 0 is accepted. Anything else raises illegal_parameter.
    if (paramServerHelloMessage.compressionMethod != 0) {
      fatalAlert((byte) 47, StringTable.get(19771) + paramServerHelloMessage.compressionMethod);
    }
    if (this.session != null) {
      // An echoed session ID means resumption. The cached suite and version must equal the ones
      // just negotiated, and keys come straight from the cached master secret.
      if (this.session.getSessionId().equals(paramServerHelloMessage.sessionId)) {
        CipherSuite localCipherSuite = this.session.getCipherSuiteSpec();
        if (this.cipherSuite != localCipherSuite) throw new SSLProtocolException(StringTable.get(19775));
        ProtocolVersion localProtocolVersion2 = this.session.getConfig();
        if (this.version != localProtocolVersion2) throw new SSLProtocolException(StringTable.get(19774));
        this.resumingSession = true;
        // State 19 skips the full exchange, so the next message accepted is the server's Finished.
        this.state = 19;
        calculateConnectionKeys(this.session.getMasterSecret(), this.session.getConfig());
        if ((debug != null) && (DebugFlags.isOn(StringTable.get(19772)))) {
          System.out.println(StringTable.get(19773) + this.session);
        }
        return;
      }
      // The server declined the offered ID, so the cached session is dropped. A full handshake is
      // then allowed only when new sessions are enabled.
      this.session = null;
      if (!this.enableNewSession) {
        throw new SSLException(StringTable.get(19776));
      }
    }
    for (TlsExtension localTlsExtension : paramServerHelloMessage.extensions.list()) {
      ExtensionType localExtensionType = localTlsExtension.type;
      // Only the SERVER_NAME, EC_POINT_FORMATS and RENEGOTIATION_INFO extensions are tolerated in
      // ServerHello. Any other raises unsupported_extension (110).
      if ((localExtensionType != ExtensionType.SERVER_NAME) && (localExtensionType != ExtensionType.EC_POINT_FORMATS) && (localExtensionType != ExtensionType.RENEGOTIATION_INFO)) {
        fatalAlert((byte) 110, StringTable.get(19777) + localExtensionType);
      }
    }
    // The fresh session keeps the server-chosen ID, version, suite and peer address. Its master
    // secret and peer certificates are filled in by later steps.
    this.session = new TlsSession(this.version, this.cipherSuite, paramServerHelloMessage.sessionId, getPeerHost(), getPeerPort());
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19762)))) {
      System.out.println(StringTable.get(19778) + this.cipherSuite);
    }
  }
  
  public final void processServerHelloDone(HandshakeMessages.ServerHelloDoneMessage serverHelloDone) throws IOException {
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19780)))) {
      serverHelloDone.print(System.out);
    }
    // Adds the received messages to the handshake hash before anything is written, so
    // CertificateVerify and Finished cover ServerHelloDone.
    this.input.digestNow();
    IdentityCredential identityCredential = null;
    HandshakeMessages.CertificateMessage certificateMessage1 = null;
    if (this.certificateRequest != null) {
      ArrayList<String> certTypes = new ArrayList<String>(4);
      String certType;
      // Only certificate type 64 is recognised. When the request lists no such type, no
      // certificate is chosen and the code falls through to the empty-certificate branch.
      for (int i = 0; i < this.certificateRequest.types.length; i++) {
        certType = null;
        if (this.certificateRequest.types[i] == 64) {
          certType = StringTable.get(19781);
        }
        if ((certType != null) && (!certTypes.contains(certType))) {
          certTypes.add(certType);
        }
      }
      if (certTypes.contains(StringTable.get(19781))) {
        X500Principal[] rootCAPrincipals = this.certificateRequest.getAuthorities();
        identityCredential = Environment.getSigningCredential();
        if (identityCredential != null) {
          X509Certificate sigCert = identityCredential.getCertificate();
          for (X500Principal rootCAPrincipal : rootCAPrincipals) {
            // The signing certificate's issuer must match one of the requested authorities. The
            // encryption certificate must have that same issuer, or no_certificate (41) is raised.
            if ((sigCert != null) && (sigCert.getIssuerX500Principal().equals(rootCAPrincipal))) {
              X509Certificate[] localCertificates;
              if ((Environment.getEncryptionCredential() != null) && (Environment.getEncryptionCredential().getCertificate() != null) && (Environment.getEncryptionCredential().getCertificate().getIssuerX500Principal().equals(rootCAPrincipal))) {
                // Sent order is signing certificate first, then encryption certificate. This
                // matches the order processCertificate expects from the server.
                localCertificates = new X509Certificate[]{sigCert, Environment.getEncryptionCredential().getCertificate()};
              } else {
                fatalAlert((byte) 41, StringTable.get(19782));
                localCertificates = null;
              }
              certificateMessage1 = new HandshakeMessages.CertificateMessage(localCertificates);
              this.session.setLocalCertificates(localCertificates);
              break;
            }
          } 
        }
        // Without a certificate sent there is nothing to verify
        if (certificateMessage1 == null) {
          identityCredential = null;
        }
      }
      if (certificateMessage1 == null) {
        // When no certificate fits, TLS 1.1 and later send an empty Certificate message, while
        // older versions send a no_certificate warning alert (41) instead.
        if (this.version.code >= ProtocolVersion.TLS11.code) {
          certificateMessage1 = new HandshakeMessages.CertificateMessage(new X509Certificate[0]);
        }
        else {
          warningAlert((byte) 41);
        }
      }
      if (certificateMessage1 != null) {
        if ((debug != null) && (DebugFlags.isOn(StringTable.get(19780)))) {
          certificateMessage1.print(System.out);
        }
        certificateMessage1.write(this.output);
      }
    }
    HandshakeMessages keyExchangeMessage;
    switch (this.keyExchange) {
    case K_ECC: 
      // K_ECC encrypts the pre-master secret to the server's second certificate, its encryption
      // certificate, and also takes the client's encryption credential.
      keyExchangeMessage = new EccClientKeyExchange(this.version, this.protocolVersion, Environment.getSecureRandom(), this.session.getPeerCertificateChain()[1].getPublicKey(), Environment.getEncryptionCredential());
      break;
    case K_ECDHE_SM3withSM2: 
      keyAgreement = new KeyAgreementCipher();
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      IdentityCredential cs = null;
      cs = Environment.getEncryptionCredential();
      byte[] sm2PrivateKey;
      byte[] sm2PublicKey;
      try {
        sm2PrivateKey = cs.getPrivateKey();
        sm2PublicKey = PublicKeyUtil.encode(cs.getCertificate().getPublicKey());
        // Loads the client's own encryption private key and public key into the agreement cipher.
        // Its public key becomes the body of the key exchange message.
        keyAgreement.setSharedKey(sm2PrivateKey);
        keyAgreement.setPeerPublicKey(sm2PublicKey);
      } catch (Exception e) {
        throw new IOException(StringTable.get(19783), e);
      }
      byteArrayOutputStream.write(keyAgreement.getPublicKey());
      keyExchangeMessage = new KeyExchangeMessage(byteArrayOutputStream.toByteArray());
      break;
    default: 
      throw new RuntimeException(StringTable.get(19784) + this.keyExchange);
    }
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19780)))) {
      keyExchangeMessage.print(System.out);
    }
    // The key exchange message is written and hashed, and output is flushed, before key
    // derivation. The CertificateVerify below signs a hash that must already include it.
    keyExchangeMessage.write(this.output);
    this.output.doHashes();
    this.output.flush();
    byte[] preSecret;
    switch (this.keyExchange) {
    case K_ECC: 
      preSecret = ((EccClientKeyExchange)keyExchangeMessage).preMasterSecret;
      break;
    case K_ECDHE_SM3withSM2: 
      // keyExchangeData comes from the type-12 message. If that message never arrived, this value
      // is null when passed to encrypt.
      byte[] pubKey = this.keyExchangeData;
      byte[] serverPubKeyBytes;
      try {
        serverPubKeyBytes = PublicKeyUtil.encode(this.session.getPeerCertificates()[1].getPublicKey());
      } catch (Exception e) {
        throw new IOException(StringTable.get(19785), e);
      }
      // The pre-master secret combines the peer key bytes from the key exchange message with the
      // server's encryption certificate key.
      preSecret = this.keyAgreement.encrypt(this.version, pubKey, serverPubKeyBytes);
      break;
    default: 
      throw new IOException(StringTable.get(19786) + this.keyExchange);
    }
    calculateKeys(preSecret, this.version);
    // CertificateVerify is sent only when a client certificate was actually sent, because
    // identityCredential was reset to null otherwise.
    if (identityCredential != null)
    {
      HandshakeMessages.CertificateVerifyMessage ecVerify = null;
      try {
        ecVerify = new HandshakeMessages.CertificateVerifyMessage(this.version, this.handshakeHash, identityCredential, this.session.getMasterSecret(), Environment.getSecureRandom());
      } catch (GeneralSecurityException e) 
      { 
        // A signing failure raises handshake_failure (40), with the exception kept as the cause.
        fatalAlertWithCause((byte) 40, StringTable.get(19787), e); 
      }
      if ((debug != null) && (DebugFlags.isOn(StringTable.get(19780)))) {
        ecVerify.print(System.out);
      }
      ecVerify.write(this.output);
      this.output.doHashes();
    }
    // Passing false sends Finished as the first side. processFinished later passes true when it
    // answers a resumed server.
    sendFinished(false);
  }
  
  public final void processHelloRequest(HandshakeMessages.HelloRequestMessage paramHelloRequestMessage)
    throws IOException
  {
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19788)))) {
      paramHelloRequestMessage.print(System.out);
    }
    // A HelloRequest is acted on only while state is below 1. Otherwise it is ignored.
    if (this.state < 1)
    {
      // Renegotiation starts when it is secure or when unsafe renegotiation is explicitly allowed.
      if ((this.secureRenegotiation) || (allowUnsafeRenegotiation))
      {
        if ((!this.secureRenegotiation) && (debug != null) && (DebugFlags.isOn(StringTable.get(19788)))) {
          System.out.println(StringTable.get(19790));
        }
        kickstart();
      } else {
        // A refused renegotiation is a no_renegotiation warning (100) on TLS 1.1 and later, and a
        // fatal handshake_failure on older versions.
        if (this.activeVersion.code >= ProtocolVersion.TLS11.code)
        {
          warningAlert((byte) 100);
          this.renegotiationDeclined = true;
        }
        else {
          fatalAlert((byte) 40, StringTable.get(19789));
        }
      }
    }
  }
  
  public final void processClientKeyExchange(HandshakeMessages.ClientKeyExchangeMessage clientKeyExchangeMessage) throws IOException {
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19791)))) {
      clientKeyExchangeMessage.print(System.out);
    }
    // Keeps only the public key bytes, which processServerHelloDone feeds to the key agreement.
    this.keyExchangeData = clientKeyExchangeMessage.getPublicKeyBytes();
  }
  
  public final void processServerKeyExchange(HandshakeMessages.ServerKeyExchangeMessage serverKeyExchange) throws IOException, GeneralSecurityException
  {
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19792)))) {
      serverKeyExchange.print(System.out);
    }
    // The signature is checked only when the server sent at least two certificates. It uses the
    // first certificate's key and passes the second certificate in as well.
    if (this.session.getPeerCertificates().length > 1) {
      serverKeyExchange.verify(this.session.getPeerCertificates()[0].getPublicKey(), this.clientRandom, this.serverRandom, this.session.getPeerCertificates()[1]);
    }
  }
  
  @Override
  public HandshakeMessages buildClientHello() throws SSLException {
    SessionId sessionId = TlsSession.NULL_SESSION.getSessionId();
    CipherSuiteList localCipherSuiteList = this.enabledCipherSuites;
    this.protocolVersion = this.version;
    // The cache is searched by peer host and port. A hit is offered for resumption only after the
    // usability, suite and version filters below.
    this.session = ((SessionCache) Environment.getSessionCache()).getSessionForHost(getPeerHost(), getPeerPort());
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19793)))) {
      if (this.session != null) {
        System.out.println(StringTable.get(19794) + this.session + (this.session.isUsable() ? StringTable.get(19795) : StringTable.get(19796)));
      } else {
        System.out.println(StringTable.get(19797));
      }
    }
    if ((this.session != null) && (!this.session.isUsable())) {
      this.session = null;
    }
    if (this.session != null) {
      CipherSuite localCipherSuite = this.session.getCipherSuiteSpec();
      ProtocolVersion localProtocolVersion = this.session.getConfig();
      if (!isNegotiable(localCipherSuite)) {
        if ((debug != null) && (DebugFlags.isOn(StringTable.get(19793)))) {
          System.out.println(StringTable.get(19798));
        }
         this.session = null;
      }
      if ((this.session != null) && (!VersionChecker.isSupported(localProtocolVersion))) {
        if ((debug != null) && (DebugFlags.isOn(StringTable.get(19793)))) {
          System.out.println(StringTable.get(19799));
        }
         this.session = null;
      }
      if (this.session != null) {
        if (((debug != null) && (DebugFlags.isOn(StringTable.get(19800)))) || ((debug != null) && (DebugFlags.isOn(StringTable.get(19793)))))
        {
          System.out.println(StringTable.get(19801) + this.session + StringTable.get(19802) + getHostName());
        }

        sessionId = this.session.getSessionId();
        // Resuming offers the cached session's version instead of the configured one, and
        // setVersion switches the handshake to it.
        this.protocolVersion = localProtocolVersion;
        setVersion(this.protocolVersion);
      }
      // With new sessions disabled, the offer is cut down to the cached suite. The renegotiation
      // SCSV is added only when renegotiation isn't secure and the enabled list contains it.
      if (!this.enableNewSession) {
        if (this.session == null) {
          throw new SSLException(StringTable.get(19803));
        }

        Collection<CipherSuite> sessionSuites = new ArrayList<CipherSuite>(2);
        sessionSuites.add(localCipherSuite);

        if ((!this.secureRenegotiation) && (localCipherSuiteList
          .contains(CipherSuite.EMPTY_RENEGOTIATION_INFO)))
        {
          sessionSuites.add(CipherSuite.EMPTY_RENEGOTIATION_INFO);
        }

        localCipherSuiteList = new CipherSuiteList(sessionSuites);
      }
    }
    if ((this.session == null) && (!this.enableNewSession)) {
      throw new SSLException(StringTable.get(19804));
    }
    // Under secure renegotiation the SCSV is stripped. Capacity size minus one fits the list once
    // that single entry is removed.
    if ((this.secureRenegotiation) && (localCipherSuiteList.contains(CipherSuite.EMPTY_RENEGOTIATION_INFO)))
    {

      Collection<CipherSuite> filtered = new ArrayList<CipherSuite>(localCipherSuiteList.size() - 1);

      for (CipherSuite localCipherSuite : localCipherSuiteList.collection())
      {
        if (localCipherSuite != CipherSuite.EMPTY_RENEGOTIATION_INFO) {
          filtered.add(localCipherSuite);
        }
      }
      localCipherSuiteList = new CipherSuiteList(filtered);
    }
 
    boolean found = false;
    // At least one offered suite must be negotiable, or no ClientHello is built.
    for (CipherSuite localCipherSuite : localCipherSuiteList.collection())
      if (isNegotiable(localCipherSuite))
      {
        found = true;
        break;
      }
  
    if (!found) {
      throw new SSLException(StringTable.get(19805));
    }
    HandshakeMessages.ClientHelloMessage clientHelloMessage = new HandshakeMessages.ClientHelloMessage(Environment.getSecureRandom(), this.protocolVersion, sessionId, localCipherSuiteList);

    // The client random is kept for key derivation and ServerKeyExchange verification.
    this.clientRandom = clientHelloMessage.clientRandom;

    // A first handshake that signals through the SCSV sends no renegotiation_info extension. Every
    // other case carries the client verify data in it.
    if ((!this.secureRenegotiation) && (localCipherSuiteList.contains(CipherSuite.EMPTY_RENEGOTIATION_INFO))) return clientHelloMessage;

    clientHelloMessage.addRenegotiationInfo(this.clientVerifyData);

    return clientHelloMessage;
  }
  
  @Override
  public void handleAlert(byte paramByte)
    throws SSLProtocolException
  {
    String alertName = AlertNames.describe(paramByte);
    if ((debug != null) && (DebugFlags.isOn(StringTable.get(19806)))) {
      System.out.println(StringTable.get(19807) + alertName);
    }
    // Every alert, warning or fatal, aborts the handshake with an exception naming the alert.
    throw new SSLProtocolException(StringTable.get(19808) + alertName);
  }
}
