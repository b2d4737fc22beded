/*
 * Stand-in for the app's shaded, renamed protobuf ByteString (the copy of protobuf that the app's
 * Tink carried; the served Tink jar has none): immutable bytes, handing on to protobuf-java's
 * ByteString.
 */
package com.google.crypto.tink.shaded.protobuf;

import com.google.protobuf.ByteString;

public final class f {
    /** The bytes, as protobuf-java holds them. */
    public final ByteString value;

    public f(ByteString value) {
        this.value = value;
    }

    /** A copy of the given bytes. */
    public static f copyFrom(byte[] bytes) {
        return new f(ByteString.copyFrom(bytes));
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
