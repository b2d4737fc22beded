/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the running hash of the handshake messages;
 * the stand-in exchanges no messages, so it holds nothing.
 */
package cn.com.brivotia.mobile.gm.tls;

public class HandshakeHash {
}
