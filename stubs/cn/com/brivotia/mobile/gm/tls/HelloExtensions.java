/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the extensions of a hello message.
 */
package cn.com.brivotia.mobile.gm.tls;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExtensionType;
import unnamed.TlsExtension;

public class HelloExtensions {
    public final List<TlsExtension> extensions = new ArrayList<>();

    /** The extension of the type, or null. */
    public TlsExtension get(ExtensionType type) {
        for (TlsExtension extension : extensions) {
            if (extension.type == type) {
                return extension;
            }
        }
        return null;
    }

    public List<TlsExtension> list() {
        return extensions;
    }
}
