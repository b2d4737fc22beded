package unnamed;

import app.license.StringTable;

import java.security.InvalidKeyException;

/**
 * ChaCha20 with a 12-byte nonce and a 32-bit block counter.
 */
public class ChaCha20Engine extends ChaChaCipherBase {

    public ChaCha20Engine(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }

    @Override
    public int[] createInitialState(int[] nonce, int counter) {
        // The nonce arrives as ints, so 12 bytes means exactly 3 words. Any other length is
        // rejected, and the message reports the length in bits.
        if (nonce.length != (this.nonceSizeInBytes() / Integer.BYTES)) {
            throw new IllegalArgumentException(
                    String.format(StringTable.get(20415), (nonce.length * Integer.BYTES * 8)));
        }

        // 16 words: sigma and key, then counter and nonce.
        int[] chachaBlock = new int[16];

        ChaChaCore.setSigmaAndKey(chachaBlock, key);
        // word 12 holds the block counter, words 13 to 15 the nonce
        chachaBlock[12] = counter;
        System.arraycopy(nonce, 0, chachaBlock, 13, nonce.length);

        return chachaBlock;
    }

    @Override
    public int nonceSizeInBytes() {
        // 12 bytes, which fills state words 13 to 15.
        return 12; // Bytes
    }
}
