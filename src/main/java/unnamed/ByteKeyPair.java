/*
 * Immutable holder of two byte arrays, reachable both as public final fields and through getters.
 */
package unnamed;

public final class ByteKeyPair {

    public final byte[] first;
    public final byte[] second;

    public ByteKeyPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}
