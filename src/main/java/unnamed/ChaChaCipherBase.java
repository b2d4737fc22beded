package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/**
 * A ChaCha20 stream cipher with a 256-bit key: each 64-byte block of key stream comes from the
 * block function over an initial state that the subclass builds from the nonce and the block
 * counter, and is XORed into the data. Encrypting and decrypting are the same operation.
 */
public abstract class ChaChaCipherBase {

    /** Length of one key-stream block in bytes. */
    public static final int BLOCK_SIZE_IN_BYTES = 64;

    /** Length of the key in bytes. */
    public static final int KEY_SIZE_IN_BYTES = 32;

    /** The key as 8 little-endian words. */
    public final int[] key;

    /** The block counter of the first block of every message. */
    public final int initialCounter;

    /**
     * A cipher for the 32-byte key, counting blocks from initialCounter; other key lengths throw.
     */
    public ChaChaCipherBase(byte[] key, int initialCounter) throws InvalidKeyException {
        if (key.length != KEY_SIZE_IN_BYTES) {
            throw new InvalidKeyException("The key length in bytes must be " + KEY_SIZE_IN_BYTES + ".");
        }
        this.key = ChaChaCore.toIntArray(key);
        this.initialCounter = initialCounter;
    }

    /** The 16-word state for the nonce (as words) and block counter. */
    public abstract int[] createInitialState(int[] nonce, int counter);

    /** Length of the nonce in bytes that this cipher takes. */
    public abstract int nonceSizeInBytes();

    /**
     * The input XORed with the key stream for the nonce: encrypts plain text and decrypts cipher
     * text. A nonce of the wrong length throws.
     */
    public byte[] process(byte[] nonce, byte[] input) {
        if (nonce.length != nonceSizeInBytes()) {
            throw new IllegalArgumentException("The nonce length in bytes must be " + nonceSizeInBytes() + ".");
        }
        byte[] output = new byte[input.length];
        int blocks = (input.length + BLOCK_SIZE_IN_BYTES - 1) / BLOCK_SIZE_IN_BYTES;
        for (int i = 0; i < blocks; i++) {
            ByteBuffer keyStream = keyStreamBlock(nonce, initialCounter + i);
            int start = i * BLOCK_SIZE_IN_BYTES;
            int end = Math.min(start + BLOCK_SIZE_IN_BYTES, input.length);
            for (int j = start; j < end; j++) {
                output[j] = (byte) (input[j] ^ keyStream.get(j - start));
            }
        }
        return output;
    }

    /** One 64-byte block of key stream: the shuffled state added to the initial state. */
    public ByteBuffer keyStreamBlock(byte[] nonce, int counter) {
        int[] state = createInitialState(ChaChaCore.toIntArray(nonce), counter);
        int[] working = state.clone();
        ChaChaCore.shuffleState(working);
        for (int i = 0; i < state.length; i++) {
            state[i] += working[i];
        }
        ByteBuffer out = ByteBuffer.allocate(BLOCK_SIZE_IN_BYTES).order(ByteOrder.LITTLE_ENDIAN);
        out.asIntBuffer().put(state, 0, 16);
        return out;
    }
}
