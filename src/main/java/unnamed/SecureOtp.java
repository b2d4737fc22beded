package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One-time passwords of the SM tokens after GM/T 0021-2012: the time factor T (8 bytes), the event
 * factor C (4 bytes) and the challenge Q (its UTF-8 bytes) form ID = T | C | Q; S is SM3(K | ID)
 * (version 2) or an SM4 chain over ID (version 3); the 32-bit words of S are summed modulo 2^32
 * and the sum modulo 10^digits, left-padded with zeros, is the password.
 */
public final class SecureOtp {

    private SecureOtp() {
    }

    /**
     * Computes the password.
     *
     * For version 3 the key must be 16 bytes; another length is first replaced by the first 16
     * bytes of its SM3 hash. ID is padded with zeros to whole 16-byte blocks, and S is the last
     * block of E(B1), E(S1 ^ B2), ... with E the SM4 encryption under the key.
     *
     * @param context   unused; kept for the callers' signature
     * @param algorithm the caller's name for the algorithm; the version decides
     * @param key       seed key
     * @param time      time factor T; null counts as 0
     * @param counter   event factor C
     * @param challenge challenge Q; null counts as empty
     * @param digits    number of digits, 1 to 9
     * @param version   2 for SM3, 3 for SM4
     * @throws IllegalArgumentException for another version or digit count
     */
    public static String generate(Context context, String algorithm, byte[] key, Long time, int counter,
                                  String challenge, int digits, int version) {
        if (digits < 1 || digits > 9) {
            throw new IllegalArgumentException("digits must be 1 to 9: " + digits);
        }
        byte[] q = challenge == null ? new byte[0] : challenge.getBytes(StandardCharsets.UTF_8);
        byte[] id = new byte[12 + q.length];
        ByteUtils.writeLongBigEndian(time == null ? 0L : time.longValue(), id, 0);
        ByteUtils.writeIntBigEndian(counter, id, 8);
        System.arraycopy(q, 0, id, 12, q.length);

        byte[] s;
        if (version == 2) {
            PrimaryDigest sm3 = new PrimaryDigest();
            sm3.update(key);
            sm3.update(id);
            s = sm3.digest();
        } else if (version == 3) {
            s = sm4Chain(key, id);
        } else {
            throw new IllegalArgumentException("no SM one-time password of version " + version);
        }

        int[] words = new int[s.length / 4];
        ByteUtils.readIntsBigEndian(s, 0, words);
        long od = 0;
        for (int word : words) {
            od += word & 0xffffffffL;
        }
        od &= 0xffffffffL;
        long modulus = 1;
        for (int i = 0; i < digits; i++) {
            modulus *= 10;
        }
        StringBuilder result = new StringBuilder(Long.toString(od % modulus));
        while (result.length() < digits) {
            result.insert(0, '0');
        }
        return result.toString();
    }

    /**
     * The SM4 chain of {@link #generate} over id under key.
     */
    private static byte[] sm4Chain(byte[] key, byte[] id) {
        byte[] k = key;
        if (k.length != 16) {
            PrimaryDigest sm3 = new PrimaryDigest();
            k = Arrays.copyOf(sm3.digest(key), 16);
        }
        Sm4 sm4 = new Sm4(k);
        int blocks = (id.length + 15) / 16;
        byte[] padded = Arrays.copyOf(id, blocks * 16);
        byte[] state = new byte[16];
        for (int b = 0; b < blocks; b++) {
            for (int i = 0; i < 16; i++) {
                state[i] ^= padded[b * 16 + i];
            }
            state = sm4.encryptBlock(state);
        }
        return state;
    }

    /**
     * The SM4 block cipher (GB/T 32907-2016), encryption only.
     */
    static final class Sm4 {

        /** The S-box. */
        private static final byte[] SBOX = {
                (byte) 0xd6, (byte) 0x90, (byte) 0xe9, (byte) 0xfe, (byte) 0xcc, (byte) 0xe1, (byte) 0x3d, (byte) 0xb7,
                (byte) 0x16, (byte) 0xb6, (byte) 0x14, (byte) 0xc2, (byte) 0x28, (byte) 0xfb, (byte) 0x2c, (byte) 0x05,
                (byte) 0x2b, (byte) 0x67, (byte) 0x9a, (byte) 0x76, (byte) 0x2a, (byte) 0xbe, (byte) 0x04, (byte) 0xc3,
                (byte) 0xaa, (byte) 0x44, (byte) 0x13, (byte) 0x26, (byte) 0x49, (byte) 0x86, (byte) 0x06, (byte) 0x99,
                (byte) 0x9c, (byte) 0x42, (byte) 0x50, (byte) 0xf4, (byte) 0x91, (byte) 0xef, (byte) 0x98, (byte) 0x7a,
                (byte) 0x33, (byte) 0x54, (byte) 0x0b, (byte) 0x43, (byte) 0xed, (byte) 0xcf, (byte) 0xac, (byte) 0x62,
                (byte) 0xe4, (byte) 0xb3, (byte) 0x1c, (byte) 0xa9, (byte) 0xc9, (byte) 0x08, (byte) 0xe8, (byte) 0x95,
                (byte) 0x80, (byte) 0xdf, (byte) 0x94, (byte) 0xfa, (byte) 0x75, (byte) 0x8f, (byte) 0x3f, (byte) 0xa6,
                (byte) 0x47, (byte) 0x07, (byte) 0xa7, (byte) 0xfc, (byte) 0xf3, (byte) 0x73, (byte) 0x17, (byte) 0xba,
                (byte) 0x83, (byte) 0x59, (byte) 0x3c, (byte) 0x19, (byte) 0xe6, (byte) 0x85, (byte) 0x4f, (byte) 0xa8,
                (byte) 0x68, (byte) 0x6b, (byte) 0x81, (byte) 0xb2, (byte) 0x71, (byte) 0x64, (byte) 0xda, (byte) 0x8b,
                (byte) 0xf8, (byte) 0xeb, (byte) 0x0f, (byte) 0x4b, (byte) 0x70, (byte) 0x56, (byte) 0x9d, (byte) 0x35,
                (byte) 0x1e, (byte) 0x24, (byte) 0x0e, (byte) 0x5e, (byte) 0x63, (byte) 0x58, (byte) 0xd1, (byte) 0xa2,
                (byte) 0x25, (byte) 0x22, (byte) 0x7c, (byte) 0x3b, (byte) 0x01, (byte) 0x21, (byte) 0x78, (byte) 0x87,
                (byte) 0xd4, (byte) 0x00, (byte) 0x46, (byte) 0x57, (byte) 0x9f, (byte) 0xd3, (byte) 0x27, (byte) 0x52,
                (byte) 0x4c, (byte) 0x36, (byte) 0x02, (byte) 0xe7, (byte) 0xa0, (byte) 0xc4, (byte) 0xc8, (byte) 0x9e,
                (byte) 0xea, (byte) 0xbf, (byte) 0x8a, (byte) 0xd2, (byte) 0x40, (byte) 0xc7, (byte) 0x38, (byte) 0xb5,
                (byte) 0xa3, (byte) 0xf7, (byte) 0xf2, (byte) 0xce, (byte) 0xf9, (byte) 0x61, (byte) 0x15, (byte) 0xa1,
                (byte) 0xe0, (byte) 0xae, (byte) 0x5d, (byte) 0xa4, (byte) 0x9b, (byte) 0x34, (byte) 0x1a, (byte) 0x55,
                (byte) 0xad, (byte) 0x93, (byte) 0x32, (byte) 0x30, (byte) 0xf5, (byte) 0x8c, (byte) 0xb1, (byte) 0xe3,
                (byte) 0x1d, (byte) 0xf6, (byte) 0xe2, (byte) 0x2e, (byte) 0x82, (byte) 0x66, (byte) 0xca, (byte) 0x60,
                (byte) 0xc0, (byte) 0x29, (byte) 0x23, (byte) 0xab, (byte) 0x0d, (byte) 0x53, (byte) 0x4e, (byte) 0x6f,
                (byte) 0xd5, (byte) 0xdb, (byte) 0x37, (byte) 0x45, (byte) 0xde, (byte) 0xfd, (byte) 0x8e, (byte) 0x2f,
                (byte) 0x03, (byte) 0xff, (byte) 0x6a, (byte) 0x72, (byte) 0x6d, (byte) 0x6c, (byte) 0x5b, (byte) 0x51,
                (byte) 0x8d, (byte) 0x1b, (byte) 0xaf, (byte) 0x92, (byte) 0xbb, (byte) 0xdd, (byte) 0xbc, (byte) 0x7f,
                (byte) 0x11, (byte) 0xd9, (byte) 0x5c, (byte) 0x41, (byte) 0x1f, (byte) 0x10, (byte) 0x5a, (byte) 0xd8,
                (byte) 0x0a, (byte) 0xc1, (byte) 0x31, (byte) 0x88, (byte) 0xa5, (byte) 0xcd, (byte) 0x7b, (byte) 0xbd,
                (byte) 0x2d, (byte) 0x74, (byte) 0xd0, (byte) 0x12, (byte) 0xb8, (byte) 0xe5, (byte) 0xb4, (byte) 0xb0,
                (byte) 0x89, (byte) 0x69, (byte) 0x97, (byte) 0x4a, (byte) 0x0c, (byte) 0x96, (byte) 0x77, (byte) 0x7e,
                (byte) 0x65, (byte) 0xb9, (byte) 0xf1, (byte) 0x09, (byte) 0xc5, (byte) 0x6e, (byte) 0xc6, (byte) 0x84,
                (byte) 0x18, (byte) 0xf0, (byte) 0x7d, (byte) 0xec, (byte) 0x3a, (byte) 0xdc, (byte) 0x4d, (byte) 0x20,
                (byte) 0x79, (byte) 0xee, (byte) 0x5f, (byte) 0x3e, (byte) 0xd7, (byte) 0xcb, (byte) 0x39, (byte) 0x48,
        };

        /** System parameter FK of the key schedule. */
        private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

        /** Round keys. */
        private final int[] rk = new int[32];

        /**
         * Expands a 16-byte key.
         */
        Sm4(byte[] key) {
            int[] mk = new int[4];
            ByteUtils.readIntsBigEndian(key, 0, mk);
            int[] k = new int[36];
            for (int i = 0; i < 4; i++) {
                k[i] = mk[i] ^ FK[i];
            }
            for (int i = 0; i < 32; i++) {
                int t = tau(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ ck(i));
                k[i + 4] = k[i] ^ t ^ Integer.rotateLeft(t, 13) ^ Integer.rotateLeft(t, 23);
                rk[i] = k[i + 4];
            }
        }

        /**
         * Encrypts one 16-byte block.
         */
        byte[] encryptBlock(byte[] in) {
            int[] x = new int[36];
            int[] words = new int[4];
            ByteUtils.readIntsBigEndian(in, 0, words);
            System.arraycopy(words, 0, x, 0, 4);
            for (int i = 0; i < 32; i++) {
                int t = tau(x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ rk[i]);
                x[i + 4] = x[i] ^ t ^ Integer.rotateLeft(t, 2) ^ Integer.rotateLeft(t, 10)
                        ^ Integer.rotateLeft(t, 18) ^ Integer.rotateLeft(t, 24);
            }
            byte[] out = new byte[16];
            for (int i = 0; i < 4; i++) {
                ByteUtils.writeIntBigEndian(x[35 - i], out, i * 4);
            }
            return out;
        }

        /** The S-box applied to each byte of a word. */
        private static int tau(int a) {
            return ((SBOX[(a >>> 24) & 0xff] & 0xff) << 24) | ((SBOX[(a >>> 16) & 0xff] & 0xff) << 16)
                    | ((SBOX[(a >>> 8) & 0xff] & 0xff) << 8) | (SBOX[a & 0xff] & 0xff);
        }

        /** Key schedule constant CK_i: its bytes are (4i + j) * 7 mod 256. */
        private static int ck(int i) {
            int r = 0;
            for (int j = 0; j < 4; j++) {
                r = (r << 8) | (((4 * i + j) * 7) & 0xff);
            }
            return r;
        }
    }
}
