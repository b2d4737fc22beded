/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): a hello extension of a given type.
 */
package unnamed;

public class TlsExtension {
    public final ExtensionType type;

    public TlsExtension(ExtensionType type) {
        this.type = type;
    }
}
