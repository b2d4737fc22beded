/*
 * Turns the inherited secondBytes and firstBytes and an iteration count into key, IV and other
 * output bytes for the BaseCodec factory methods. Each factory method converts bit sizes to bytes
 * and calls deriveBytes with its own ID byte, so each output is a separate derivation. deriveBytes
 * rebuilds all its buffers on each call and shares only the digest object between calls.
 */
package unnamed;

/**
 * Derives key bytes by hashing a block filled with an ID byte together with the padded secondBytes and firstBytes,
 * then adding each hash back into that input block by block.
 */
public class KdfGenerator extends BaseCodec {
    public Digest digest;
    public int hashLength;
    public int blockLength;

    public KdfGenerator(
            Digest digest) {
        this.digest = digest;
        this.hashLength = digest.getDigestSize();
        // The digest must also be a BlockDigest; any other Digest makes this cast throw
        // ClassCastException.
        this.blockLength = ((BlockDigest) digest).getBlockLength();
    }

    /**
     * Derives {@code bLen} bits with ID byte 3.
     */
    @Override
    public CipherParameters createBlock(int bLen) {
        // Bit sizes are integer-divided by 8, so a request for 100 bits yields 12 bytes.
        byte[] res = deriveBytes(3, bLen / 8);
        return new KeyParameter(res, 0, bLen / 8);
    }

    /**
     * Derives a key with ID byte 1 and an IV with ID byte 2.
     */
    @Override
    public CipherParameters createSubBlock(int key_size, int iv_size) {
        byte[] key = deriveBytes(1, key_size / 8);
        // This separate call with ID 2 starts from a fresh input block, so the IV does not
        // continue the key's byte stream.
        byte[] iv = deriveBytes(2, iv_size / 8);
        return new ParametersWithIV(new KeyParameter(key, 0, key_size / 8), iv, 0, iv_size / 8);
    }

    /**
     * Derives {@code bLen} bits with ID byte 1.
     */
    @Override
    public CipherParameters createTrailer(int bLen) {
        byte[] res = deriveBytes(1, bLen / 8);
        return new KeyParameter(res, 0, bLen / 8);
    }

    public final byte[] deriveBytes(int idByte, int size) {
        byte[] D = new byte[this.blockLength];
        byte[] result = new byte[size];
        int j;

        for (j = 0; j != D.length; j++) {
            D[j] = (byte) idByte;
        }

        byte[] S, P;

        if ((secondBytes != null) && (secondBytes.length != 0)) {
            // Pads to whole blocks by repeating secondBytes: with blockLength 64 and 10 input
            // bytes, S is 64 bytes holding the pattern six times plus its first 4 bytes.
            S = new byte[this.blockLength * ((secondBytes.length + this.blockLength - 1)
                    / this.blockLength)];

            for (j = 0; j != S.length; j++) {
                S[j] = this.secondBytes[j % this.secondBytes.length];
            }
        } else {
            S = new byte[0];
        }

        if ((firstBytes != null) && (firstBytes.length != 0)) {
            P = new byte[this.blockLength * ((firstBytes.length + this.blockLength - 1)
                    / this.blockLength)];

            for (j = 0; j != P.length; j++) {
                P[j] = this.firstBytes[j % this.firstBytes.length];
            }
        } else {
            P = new byte[0];
        }

        byte[] I = new byte[S.length + P.length];

        System.arraycopy(S, 0, I, 0, S.length);
        System.arraycopy(P, 0, I, S.length, P.length);

        byte[] B = new byte[this.blockLength];
        byte[] A = new byte[this.hashLength];
        // Counts the digest outputs needed, rounded up: size 40 with hashLength 20 gives 2, and
        // size 24 also gives 2, with the second output supplying only 4 bytes.
        int hashes = (size + this.hashLength - 1) / this.hashLength;
        for (int i = 1; i <= hashes; i++) {
            this.digest.update(D, 0, D.length);
            this.digest.update(I, 0, I.length);

            this.digest.doFinal(A, 0);
            // offset serves as the iteration count; the first hash counts as one, so a value of 1
            // or less hashes only once.
            for (j = 1; j < this.offset; j++) {
                this.digest.update(A, 0, A.length);
                this.digest.doFinal(A, 0);
            }

            // Repeats the hash to fill a whole block, so B matches the block size of I.
            for (j = 0; j != B.length; j++) {
                B[j] = A[j % A.length];
            }

            // I_j = (I_j + B + 1), block by block
            for (j = 0; j != I.length / this.blockLength; j++) {
                int result2 = 1;

                for (int k = this.blockLength - 1; k >= 0; k--) {
                    result2 += (B[k] & 0xff) + (I[j * this.blockLength + k] & 0xff);
                    I[j * this.blockLength + k] = (byte) result2;
                    result2 >>>= 8;
                }
            }

            // The final round copies only what remains: with size 24 and hashLength 20, lastPos is
            // 20 and 4 bytes are copied.
            if (i == hashes) {
                int lastPos = (i - 1) * this.hashLength;
                System.arraycopy(A, 0, result, lastPos, size - lastPos);
            } else {
                System.arraycopy(A, 0, result, (i - 1) * this.hashLength, A.length);
            }
        }

        return result;
    }
}
