/*
 * Records the negotiated TLS version, cipher suite and both certificate chains of an SSLSession as
 * a value object with field-wise equality. fromSession validates the session's strings, maps them
 * through TlsCipherSuite and okhttp's TlsVersion, and turns absent chains into empty immutable
 * lists so later comparisons never meet a null list.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

/**
 * A record of a TLS handshake.
 *
 * 客户端与服务端握手
 */
public final class Handshake {

  public final okhttp3.TlsVersion tlsVersion;
  public final TlsCipherSuite cipherSuite;
  public final List<Certificate> peerCertificates;
  public final List<Certificate> localCertificates;

  /**
   * Stores the given lists as they are, without copying; callers other than fromSession must pass
   * non-null values, because equals and hashCode dereference every field.
   */
  public Handshake(
      okhttp3.TlsVersion tlsVersion, TlsCipherSuite cipherSuite,
      List<Certificate> peerCertificates, List<Certificate> localCertificates) {
    this.tlsVersion = tlsVersion;
    this.cipherSuite = cipherSuite;
    this.peerCertificates = peerCertificates;
    this.localCertificates = localCertificates;
  }

  /**
   * A null cipher suite or protocol raises IllegalStateException, while a value equal to its
   * string-table entry raises IOException; both checks run before the name is parsed.
   */
  public static Handshake fromSession(SSLSession session) throws IOException {
    String cipherSuiteString = session.getCipherSuite();
    if (cipherSuiteString == null) throw new IllegalStateException(StringTable.lookup(9290));
    if (StringTable.lookup(9285).equals(cipherSuiteString)) {
      throw new IOException(StringTable.lookup(9289));
    }
    TlsCipherSuite cipherSuite = TlsCipherSuite.forName(cipherSuiteString);

    String tlsVersionString = session.getProtocol();
    if (tlsVersionString == null) throw new IllegalStateException(StringTable.lookup(9288));
    if (StringTable.lookup(9286).equals(tlsVersionString)) {
      throw new IOException(StringTable.lookup(9287));
    }
    okhttp3.TlsVersion tlsVersion = okhttp3.TlsVersion.forJavaName(tlsVersionString);

    Certificate[] peerCertificates;
    try {
      // An unverified peer yields an empty peer list rather than a failure.
      peerCertificates = session.getPeerCertificates();
    } catch (SSLPeerUnverifiedException ignored) {
      peerCertificates = null;
    }
    List<Certificate> peerCertificatesList = peerCertificates != null
        ? Util.immutableList(peerCertificates)
        : Collections.<Certificate>emptyList();

    // SSLSession returns null here when no local certificates were sent, which also maps to an
    // empty list.
    Certificate[] localCertificates = session.getLocalCertificates();
    List<Certificate> localCertificatesList = localCertificates != null
        ? Util.immutableList(localCertificates)
        : Collections.<Certificate>emptyList();

    return new Handshake(tlsVersion, cipherSuite, peerCertificatesList, localCertificatesList);
  }

  public TlsCipherSuite getCipherSuite() {
    return cipherSuite;
  }


  /** Returns the peer's certificate chain. */
  public List<Certificate> getPeerCertificates() {
    return peerCertificates;
  }

  @Override public boolean equals(@Nullable Object other) {
    if (!(other instanceof Handshake)) return false;
    Handshake that = (Handshake) other;
    return tlsVersion.equals(that.tlsVersion)
        && cipherSuite.equals(that.cipherSuite)
        && peerCertificates.equals(that.peerCertificates)
        && localCertificates.equals(that.localCertificates);
  }

  /**
   * Combines the same four fields that equals compares using the 17/31 scheme, so equal handshakes
   * hash equally.
   */
  @Override public int hashCode() {
    int result = 17;
    result = 31 * result + tlsVersion.hashCode();
    result = 31 * result + cipherSuite.hashCode();
    result = 31 * result + peerCertificates.hashCode();
    result = 31 * result + localCertificates.hashCode();
    return result;
  }
}
