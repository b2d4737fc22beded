/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the client's connection options; the
 * handshake reads none of them.
 */
package unnamed;

public class ClientOptions {
}
