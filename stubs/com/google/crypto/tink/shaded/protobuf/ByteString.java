/*
 * Stand-in for the app's shaded protobuf ByteString (the copy of protobuf that the app's
 * Tink carried; the served Tink jar has none): immutable bytes, handing on to protobuf-java's
 * ByteString.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class ByteString {
    /** The bytes, as protobuf-java holds them. */
    public final com.google.protobuf.ByteString value;

    public ByteString(com.google.protobuf.ByteString value) {
        this.value = value;
    }

    /** A copy of the given bytes. */
    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(com.google.protobuf.ByteString.copyFrom(bytes));
    }

    /** The number of bytes. */
    public int size() {
        return value.size();
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        return value.toByteArray();
    }
}
