/*
 * Stand-in for the shaded ExtensionRegistryLite under its renamed name l, as AesGcmKeyManager
 * names it: l.b() is ExtensionRegistryLite.b().
 */
package com.google.crypto.tink.shaded.protobuf;

public class l extends ExtensionRegistryLite {
}
