/*
 * Provides an SSLSocket base whose plain socket operations either run on itself or are forwarded
 * to a wrapped socket, chosen on each call by comparing delegate with this. The no-argument
 * constructor makes the instance its own delegate, so superclass behaviour applies. The other
 * constructor wraps an existing socket, and then bind is refused. Out-of-band data, urgent data
 * and half-close throw in both cases. Most overrides are final, so subclasses cannot change the
 * routing. bind, setPerformancePreferences and the local and remote socket-address getters can
 * still be overridden.
 */
package unnamed;

import app.license.StringTable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.SSLSocket;

/**
 * An {@link SSLSocket} that delegates calls to a wrapped socket.
 *
 */
public abstract class DelegatingSslSocket extends SSLSocket {
  /**
   * Read once when the class loads, with false passed to FeatureFlags as the fallback.
   */
  public static final boolean ENABLED = FeatureFlags.getBoolean(StringTable.get(4839), false);

  /**
   * Holding this means no wrapping; every forwarding method tests identity against this, never
   * equals.
   */
  public final Socket delegate;

  public DelegatingSslSocket() {
    this.delegate = this;
  }

  public DelegatingSslSocket(Socket delegate) {
    this.delegate = delegate;
  }

  @Override public void bind(SocketAddress localAddr) throws IOException {
    // Binding is only possible when the socket is its own delegate; a wrapped socket throws
    // instead of binding either socket.
    if (delegate != this) throw new IOException(StringTable.get(4840));
    super.bind(localAddr);
  }

  @Override public final void connect(SocketAddress remoteAddr) throws IOException {
    // Forwards with timeout 0, which for java.net.Socket means wait without limit. The
    // two-argument connect is not overridden here, so it resolves to a subclass or to the
    // superclass.
    connect(remoteAddr, 0);
  }

  /**
   * Tries close first; if that throws and the socket is not wrapping another, super.close is tried
   * once more, and its failure is swallowed. super.finalize runs in every case through finally.
   */
  @Override public final void finalize() throws Throwable {
    try {
      close();
    } catch (IOException ignored) {
      try {
        // Closing failed; when not delegating, close the socket itself.
        if (delegate == this) super.close();
      } catch (IOException ignoredAlso) {}
    } finally {
      super.finalize();
    }
  }

  @Override public final SocketChannel getChannel() {
    // When the socket wraps another, its channel, addresses, ports, options and state all come
    // from the wrapped socket, never from the SSLSocket superclass.
    return (delegate == this) ? super.getChannel() : delegate.getChannel();
  }

  @Override public final InetAddress getInetAddress() {
    return (delegate == this) ? super.getInetAddress() : delegate.getInetAddress();
  }

  @Override public final boolean getKeepAlive() throws SocketException {
    return (delegate == this) ? super.getKeepAlive() : delegate.getKeepAlive();
  }

  @Override public final InetAddress getLocalAddress() {
    return (delegate == this) ? super.getLocalAddress() : delegate.getLocalAddress();
  }

  @Override public final int getLocalPort() {
    return (delegate == this) ? super.getLocalPort() : delegate.getLocalPort();
  }

  @Override public SocketAddress getLocalSocketAddress() {
    return (delegate == this) ? super.getLocalSocketAddress() : delegate.getLocalSocketAddress();
  }

  @Override public final boolean getOOBInline() throws SocketException {
    // Out-of-band reads, writes and urgent data throw a checked SocketException for wrapped and
    // unwrapped sockets alike.
    throw new SocketException(StringTable.get(4841));
  }

  @Override public final int getPort() {
    return (delegate == this) ? super.getPort() : delegate.getPort();
  }

  @Override public final int getReceiveBufferSize() throws SocketException {
    return (delegate == this) ? super.getReceiveBufferSize() : delegate.getReceiveBufferSize();
  }

  @Override public SocketAddress getRemoteSocketAddress() {
    return (delegate == this) ? super.getRemoteSocketAddress() : delegate.getRemoteSocketAddress();
  }

  @Override public final boolean getReuseAddress() throws SocketException {
    return (delegate == this) ? super.getReuseAddress() : delegate.getReuseAddress();
  }

  @Override public final int getSendBufferSize() throws SocketException {
    return (delegate == this) ? super.getSendBufferSize() : delegate.getSendBufferSize();
  }

  @Override public final int getSoLinger() throws SocketException {
    return (delegate == this) ? super.getSoLinger() : delegate.getSoLinger();
  }

  @Override public final int getSoTimeout() throws SocketException {
    return (delegate == this) ? super.getSoTimeout() : delegate.getSoTimeout();
  }

  @Override public final boolean getTcpNoDelay() throws SocketException {
    return (delegate == this) ? super.getTcpNoDelay() : delegate.getTcpNoDelay();
  }

  @Override public final int getTrafficClass() throws SocketException {
    return (delegate == this) ? super.getTrafficClass() : delegate.getTrafficClass();
  }

  @Override public final boolean isBound() {
    return (delegate == this) ? super.isBound() : delegate.isBound();
  }

  @Override public final boolean isConnected() {
    return (delegate == this) ? super.isConnected() : delegate.isConnected();
  }

  @Override public final boolean isInputShutdown() {
    return (delegate == this) ? super.isInputShutdown() : delegate.isInputShutdown();
  }

  @Override public final boolean isOutputShutdown() {
    return (delegate == this) ? super.isOutputShutdown() : delegate.isOutputShutdown();
  }

  @Override public final void sendUrgentData(int value) throws SocketException {
    throw new SocketException(StringTable.get(4842));
  }

  @Override public final void setKeepAlive(boolean keepAlive) throws SocketException {
    if (delegate == this) {
      super.setKeepAlive(keepAlive);
    } else {
      delegate.setKeepAlive(keepAlive);
    }
  }

  @Override public final void setOOBInline(boolean oobinline) throws SocketException {
    throw new SocketException(StringTable.get(4843));
  }

  /**
   * Unlike the other setters this one is not final, so a subclass may route it differently.
   */
  @Override public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
    if (delegate == this) {
      super.setPerformancePreferences(connectionTime, latency, bandwidth);
    } else {
      delegate.setPerformancePreferences(connectionTime, latency, bandwidth);
    }
  }

  @Override public final void setReceiveBufferSize(int size) throws SocketException {
    if (delegate == this) {
      super.setReceiveBufferSize(size);
    } else {
      delegate.setReceiveBufferSize(size);
    }
  }

  @Override public final void setReuseAddress(boolean reuse) throws SocketException {
    if (delegate == this) {
      super.setReuseAddress(reuse);
    } else {
      delegate.setReuseAddress(reuse);
    }
  }

  @Override public final void setSendBufferSize(int size) throws SocketException {
    if (delegate == this) {
      super.setSendBufferSize(size);
    } else {
      delegate.setSendBufferSize(size);
    }
  }

  @Override public final void setSoLinger(boolean on, int timeout) throws SocketException {
    if (delegate == this) {
      super.setSoLinger(on, timeout);
    } else {
      delegate.setSoLinger(on, timeout);
    }
  }

  @Override public final void setTcpNoDelay(boolean on) throws SocketException {
    if (delegate == this) {
      super.setTcpNoDelay(on);
    } else {
      delegate.setTcpNoDelay(on);
    }
  }

  @Override public final void setTrafficClass(int value) throws SocketException {
    if (delegate == this) {
      super.setTrafficClass(value);
    } else {
      delegate.setTrafficClass(value);
    }
  }

  @Override public final void shutdownInput() throws IOException {
    // Half-close throws the unchecked UnsupportedOperationException even though the signature
    // declares IOException, so callers that only catch IOException will not catch it.
    throw new UnsupportedOperationException(StringTable.get(4844));
  }

  @Override public final void shutdownOutput() throws IOException {
    throw new UnsupportedOperationException(StringTable.get(4845));
  }
}
