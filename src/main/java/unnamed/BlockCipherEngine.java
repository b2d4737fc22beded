/*
 * Encrypts and decrypts byte arrays with a 32-round block cipher whose per-run state lives in a
 * caller-owned CipherSettings, not in the engine, which has no instance fields. A caller sets
 * params.mode and then calls a key setter. The setter expands the 16-byte key through expandKey
 * and stores the round keys in params.roundKeys, reversed for decryption. process then reads mode,
 * padded and roundKeys: it pads before encrypting, runs cryptBlock on each 16-byte block at the
 * same offset in the output, and strips padding after decrypting. expandKey and cryptBlock share
 * one word-feedback shape built on tau, getInt and putInt, and differ in their rotation amounts.
 */
package unnamed;

/**
 * The SM4 block cipher (GB/T 32907-2016): 128-bit key, 16-byte blocks, 32 rounds, in ECB mode
 * with optional PKCS#7 padding. A run is described by a CipherSettings: set its mode, set the key
 * with one of the key setters, then process the data.
 */
public class BlockCipherEngine {

    /**
     * process rejects input whose length is not a multiple of this after any padding, and pad and
     * unpad size padding against it.
     */
    public static final int BLOCK_SIZE = 16;

    /**
     * Substitution table indexed by an unsigned byte value, 0 to 255; tau applies it to each of
     * the four bytes of a word.
     */
    private static final byte[] SBOX = {
            (byte) 0xd6, (byte) 0x90, (byte) 0xe9, (byte) 0xfe, (byte) 0xcc, (byte) 0xe1, (byte) 0x3d, (byte) 0xb7, (byte) 0x16, (byte) 0xb6, (byte) 0x14, (byte) 0xc2, (byte) 0x28, (byte) 0xfb, (byte) 0x2c, (byte) 0x05,
            (byte) 0x2b, (byte) 0x67, (byte) 0x9a, (byte) 0x76, (byte) 0x2a, (byte) 0xbe, (byte) 0x04, (byte) 0xc3, (byte) 0xaa, (byte) 0x44, (byte) 0x13, (byte) 0x26, (byte) 0x49, (byte) 0x86, (byte) 0x06, (byte) 0x99,
            (byte) 0x9c, (byte) 0x42, (byte) 0x50, (byte) 0xf4, (byte) 0x91, (byte) 0xef, (byte) 0x98, (byte) 0x7a, (byte) 0x33, (byte) 0x54, (byte) 0x0b, (byte) 0x43, (byte) 0xed, (byte) 0xcf, (byte) 0xac, (byte) 0x62,
            (byte) 0xe4, (byte) 0xb3, (byte) 0x1c, (byte) 0xa9, (byte) 0xc9, (byte) 0x08, (byte) 0xe8, (byte) 0x95, (byte) 0x80, (byte) 0xdf, (byte) 0x94, (byte) 0xfa, (byte) 0x75, (byte) 0x8f, (byte) 0x3f, (byte) 0xa6,
            (byte) 0x47, (byte) 0x07, (byte) 0xa7, (byte) 0xfc, (byte) 0xf3, (byte) 0x73, (byte) 0x17, (byte) 0xba, (byte) 0x83, (byte) 0x59, (byte) 0x3c, (byte) 0x19, (byte) 0xe6, (byte) 0x85, (byte) 0x4f, (byte) 0xa8,
            (byte) 0x68, (byte) 0x6b, (byte) 0x81, (byte) 0xb2, (byte) 0x71, (byte) 0x64, (byte) 0xda, (byte) 0x8b, (byte) 0xf8, (byte) 0xeb, (byte) 0x0f, (byte) 0x4b, (byte) 0x70, (byte) 0x56, (byte) 0x9d, (byte) 0x35,
            (byte) 0x1e, (byte) 0x24, (byte) 0x0e, (byte) 0x5e, (byte) 0x63, (byte) 0x58, (byte) 0xd1, (byte) 0xa2, (byte) 0x25, (byte) 0x22, (byte) 0x7c, (byte) 0x3b, (byte) 0x01, (byte) 0x21, (byte) 0x78, (byte) 0x87,
            (byte) 0xd4, (byte) 0x00, (byte) 0x46, (byte) 0x57, (byte) 0x9f, (byte) 0xd3, (byte) 0x27, (byte) 0x52, (byte) 0x4c, (byte) 0x36, (byte) 0x02, (byte) 0xe7, (byte) 0xa0, (byte) 0xc4, (byte) 0xc8, (byte) 0x9e,
            (byte) 0xea, (byte) 0xbf, (byte) 0x8a, (byte) 0xd2, (byte) 0x40, (byte) 0xc7, (byte) 0x38, (byte) 0xb5, (byte) 0xa3, (byte) 0xf7, (byte) 0xf2, (byte) 0xce, (byte) 0xf9, (byte) 0x61, (byte) 0x15, (byte) 0xa1,
            (byte) 0xe0, (byte) 0xae, (byte) 0x5d, (byte) 0xa4, (byte) 0x9b, (byte) 0x34, (byte) 0x1a, (byte) 0x55, (byte) 0xad, (byte) 0x93, (byte) 0x32, (byte) 0x30, (byte) 0xf5, (byte) 0x8c, (byte) 0xb1, (byte) 0xe3,
            (byte) 0x1d, (byte) 0xf6, (byte) 0xe2, (byte) 0x2e, (byte) 0x82, (byte) 0x66, (byte) 0xca, (byte) 0x60, (byte) 0xc0, (byte) 0x29, (byte) 0x23, (byte) 0xab, (byte) 0x0d, (byte) 0x53, (byte) 0x4e, (byte) 0x6f,
            (byte) 0xd5, (byte) 0xdb, (byte) 0x37, (byte) 0x45, (byte) 0xde, (byte) 0xfd, (byte) 0x8e, (byte) 0x2f, (byte) 0x03, (byte) 0xff, (byte) 0x6a, (byte) 0x72, (byte) 0x6d, (byte) 0x6c, (byte) 0x5b, (byte) 0x51,
            (byte) 0x8d, (byte) 0x1b, (byte) 0xaf, (byte) 0x92, (byte) 0xbb, (byte) 0xdd, (byte) 0xbc, (byte) 0x7f, (byte) 0x11, (byte) 0xd9, (byte) 0x5c, (byte) 0x41, (byte) 0x1f, (byte) 0x10, (byte) 0x5a, (byte) 0xd8,
            (byte) 0x0a, (byte) 0xc1, (byte) 0x31, (byte) 0x88, (byte) 0xa5, (byte) 0xcd, (byte) 0x7b, (byte) 0xbd, (byte) 0x2d, (byte) 0x74, (byte) 0xd0, (byte) 0x12, (byte) 0xb8, (byte) 0xe5, (byte) 0xb4, (byte) 0xb0,
            (byte) 0x89, (byte) 0x69, (byte) 0x97, (byte) 0x4a, (byte) 0x0c, (byte) 0x96, (byte) 0x77, (byte) 0x7e, (byte) 0x65, (byte) 0xb9, (byte) 0xf1, (byte) 0x09, (byte) 0xc5, (byte) 0x6e, (byte) 0xc6, (byte) 0x84,
            (byte) 0x18, (byte) 0xf0, (byte) 0x7d, (byte) 0xec, (byte) 0x3a, (byte) 0xdc, (byte) 0x4d, (byte) 0x20, (byte) 0x79, (byte) 0xee, (byte) 0x5f, (byte) 0x3e, (byte) 0xd7, (byte) 0xcb, (byte) 0x39, (byte) 0x48
    };

    /**
     * XORed into the four key words before key expansion starts.
     */
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    /**
     * Per-round constants mixed into key expansion, filled once by the static block below.
     */
    private static final int[] CK = new int[32];

    static {
        // Byte j of CK[i] is ((4i+j)*7) & 0xff, packed high byte first: for i = 0 the bytes are 0,
        // 7, 14, 21, giving 0x00070e15; for i = 9 they are 252, 3, 10, 17, giving 0xfc030a11,
        // where the mask keeps only the low byte of 259, 266 and 273.
        for (int i = 0; i < 32; i++) {
            int value = 0;
            for (int j = 0; j < 4; j++) {
                value = (value << 8) | (((4 * i + j) * 7) & 0xff);
            }
            CK[i] = value;
        }
    }

    /**
     * Sets the 16-byte key: expands it into the 32 round keys, laid out for the direction in
     * params.mode (in reverse order for DECRYPT). Set params.mode before the key.
     *
     * @throws IllegalArgumentException when the key is not 16 bytes
     */
    public void setEncryptionKey(CipherSettings params, byte[] key) {
        // expandKey throws before params is touched, so a bad key leaves any earlier round keys in
        // place.
        int[] roundKeys = expandKey(key);
        // Swapping entries i and 31-i for i below 16 reverses all 32 round keys in place, so key 0
        // trades with key 31 and key 15 with key 16. The order is fixed at this call; changing
        // params.mode later without setting the key again runs process with keys in the old order.
        if (params.mode == CipherSettings.DECRYPT) {
            for (int i = 0; i < 16; i++) {
                int t = roundKeys[i];
                roundKeys[i] = roundKeys[31 - i];
                roundKeys[31 - i] = t;
            }
        }
        params.roundKeys = roundKeys;
    }

    /** Same as {@link #setEncryptionKey}: the direction always comes from params.mode. */
    public void setDecryptionKey(CipherSettings params, byte[] key) {
        setEncryptionKey(params, key);
    }

    /**
     * Encrypts or decrypts (params.mode) the data block by block. With params.padded, encryption
     * first pads the data to whole blocks (PKCS#7) and decryption removes that padding afterwards.
     *
     * @throws IllegalArgumentException when the data (after padding) is not whole blocks, or the
     *                                  padding of decrypted data is wrong
     */
    public byte[] process(CipherSettings params, byte[] data) {
        byte[] input = data;
        // Padding is added only on encryption; with padded false the caller must supply whole
        // blocks.
        if (params.padded && params.mode == CipherSettings.ENCRYPT) {
            input = pad(data);
        }
        // Padded encryption always passes this check. Empty input with padded false passes too and
        // gives empty output.
        if (input.length % BLOCK_SIZE != 0) {
            throw new IllegalArgumentException("data is not a whole number of blocks");
        }
        byte[] output = new byte[input.length];
        // A key must be set first: with params.roundKeys null, the first block fails in
        // cryptBlock. Each block is processed on its own with the same round keys, so equal input
        // blocks give equal output blocks.
        for (int offset = 0; offset < input.length; offset += BLOCK_SIZE) {
            cryptBlock(params.roundKeys, input, offset, output, offset);
        }
        // Padding is checked only after every block has been decrypted.
        if (params.padded && params.mode == CipherSettings.DECRYPT) {
            output = unpad(output);
        }
        return output;
    }

    private static int[] expandKey(byte[] key) {
        if (key == null || key.length != 16) {
            throw new IllegalArgumentException("SM4 key must be 16 bytes");
        }
        // k[0..3] hold the key words XOR FK, and round i writes k[i+4] from the four words before
        // it, so k[4..35] are the round keys in order.
        int[] k = new int[36];
        for (int i = 0; i < 4; i++) {
            k[i] = getInt(key, 4 * i) ^ FK[i];
        }
        int[] roundKeys = new int[32];
        for (int i = 0; i < 32; i++) {
            // Key expansion mixes t with its rotations by 13 and 23; cryptBlock uses rotations by
            // 2, 10, 18 and 24 instead.
            int t = tau(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ CK[i]);
            k[i + 4] = k[i] ^ t ^ Integer.rotateLeft(t, 13) ^ Integer.rotateLeft(t, 23);
            roundKeys[i] = k[i + 4];
        }
        return roundKeys;
    }

    private static void cryptBlock(int[] roundKeys, byte[] in, int inOff, byte[] out, int outOff) {
        // x is a sliding window: round i reads x[i..i+3] and writes x[i+4], so after 32 rounds the
        // state is x[32..35].
        int[] x = new int[36];
        for (int i = 0; i < 4; i++) {
            x[i] = getInt(in, inOff + 4 * i);
        }
        for (int i = 0; i < 32; i++) {
            int t = tau(x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ roundKeys[i]);
            x[i + 4] = x[i] ^ t ^ Integer.rotateLeft(t, 2) ^ Integer.rotateLeft(t, 10)
                    ^ Integer.rotateLeft(t, 18) ^ Integer.rotateLeft(t, 24);
        }
        // Writing the last four words in reverse, x[35] first, is what lets this same routine with
        // reversed round keys undo an encryption.
        for (int i = 0; i < 4; i++) {
            putInt(x[35 - i], out, outOff + 4 * i);
        }
    }

    /**
     * The & 0xff on each index and on each table byte keeps signed Java bytes from sign-extending
     * into the other bytes of the word.
     */
    private static int tau(int a) {
        return ((SBOX[(a >>> 24) & 0xff] & 0xff) << 24)
                | ((SBOX[(a >>> 16) & 0xff] & 0xff) << 16)
                | ((SBOX[(a >>> 8) & 0xff] & 0xff) << 8)
                | (SBOX[a & 0xff] & 0xff);
    }

    /**
     * Reads four bytes big-endian; without the masks a byte such as 0x80 would become a negative
     * int and set every higher bit.
     */
    private static int getInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    /**
     * Big-endian write, the inverse of getInt.
     */
    private static void putInt(int v, byte[] b, int off) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static byte[] pad(byte[] data) {
        // Always adds 1 to 16 bytes: 20 bytes of data get twelve bytes of value 12 (32 in all),
        // while 16 bytes get a whole extra block of sixteen 16s, so the last byte always holds the
        // pad length.
        int padLength = BLOCK_SIZE - data.length % BLOCK_SIZE;
        byte[] out = new byte[data.length + padLength];
        System.arraycopy(data, 0, out, 0, data.length);
        for (int i = data.length; i < out.length; i++) {
            out[i] = (byte) padLength;
        }
        return out;
    }

    private static byte[] unpad(byte[] data) {
        // Empty decrypted output is returned as it is, not rejected.
        if (data.length == 0) {
            return data;
        }
        int padLength = data[data.length - 1] & 0xff;
        // The pad length must be 1 to 16 and no longer than the data, so a last byte of 0 or above
        // 16 fails at once. The loop then requires all of the last padLength bytes to equal it: a
        // last byte of 3 needs the final three bytes all to be 3.
        if (padLength < 1 || padLength > BLOCK_SIZE || padLength > data.length) {
            throw new IllegalArgumentException("bad padding");
        }
        for (int i = data.length - padLength; i < data.length; i++) {
            if ((data[i] & 0xff) != padLength) {
                throw new IllegalArgumentException("bad padding");
            }
        }
        byte[] out = new byte[data.length - padLength];
        System.arraycopy(data, 0, out, 0, out.length);
        return out;
    }
}
