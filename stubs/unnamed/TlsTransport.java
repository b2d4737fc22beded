/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the record layer under the handshake; the
 * handshake calls none of its members.
 */
package unnamed;

public class TlsTransport {
}
