/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the connection the handshake runs for; the
 * handshake calls none of its members.
 */
package cn.com.brivotia.mobile.gm.tls;

public class ConnectionContext {
}
