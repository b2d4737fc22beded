/*
 * Stand-in for the app's shaded protobuf ExtensionRegistryLite (not in the served Tink jar):
 * getEmptyRegistry() hands on protobuf-java's empty registry.
 */
package com.google.crypto.tink.shaded.protobuf;

public class ExtensionRegistryLite {
    /** The registry that knows no extensions. */
    public static com.google.protobuf.ExtensionRegistryLite getEmptyRegistry() {
        return com.google.protobuf.ExtensionRegistryLite.getEmptyRegistry();
    }
}
