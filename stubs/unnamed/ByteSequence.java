/*
 * Stand-in for the app's Tink Bytes under its renamed name: immutable bytes that are equal when
 * their contents are, handed on to Tink's Bytes.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

public final class ByteSequence {
    private final Bytes bytes;

    ByteSequence(Bytes bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSequence && bytes.equals(((ByteSequence) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
