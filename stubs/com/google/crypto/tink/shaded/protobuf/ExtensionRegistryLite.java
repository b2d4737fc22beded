/*
 * Stand-in for the app's shaded protobuf ExtensionRegistryLite (not in the served Tink jar):
 * b() is the empty registry, handed on to protobuf-java's.
 */
package com.google.crypto.tink.shaded.protobuf;

public class ExtensionRegistryLite {
    /** The registry that knows no extensions. */
    public static com.google.protobuf.ExtensionRegistryLite b() {
        return com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry();
    }
}
