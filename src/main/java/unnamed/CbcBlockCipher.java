/*
 * Wraps a block cipher in CBC chaining: init takes the IV from ParametersWithIV, resets the chain
 * to it and keys the inner cipher, and processBlock then works one block per call, carrying the
 * last cipher block in chain into the next call.
 */
package unnamed;

import cn.wind.smjce.crypto.BlockCipher;
import cn.wind.smjce.crypto.DataLengthException;

/**
 * CBC mode over a block cipher: each plain block is XORed with the previous cipher block (the IV
 * for the first) before it is enciphered. Without an IV the chain starts from zeros.
 */
public class CbcBlockCipher implements BlockCipher {
    public BlockCipher cipher;
    public int blockSize;
    public byte[] iv;
    public byte[] chain;
    public boolean encrypting;

    public CbcBlockCipher(BlockCipher cipher) {
        this.cipher = cipher;
        this.blockSize = cipher.getBlockSize();
        this.iv = new byte[blockSize];
        this.chain = new byte[blockSize];
    }

    @Override
    public void init(boolean encrypting, CipherParameters params) {
        this.encrypting = encrypting;
        if (params instanceof ParametersWithIV) {
            ParametersWithIV ivParam = (ParametersWithIV) params;
            // An IV of another length throws, e.g. an 8-byte IV for a 16-byte block cipher.
            if (ivParam.iv.length != blockSize) {
                throw new IllegalArgumentException("IV must be one block long");
            }
            System.arraycopy(ivParam.iv, 0, iv, 0, blockSize);
            // The unwrapped parameters go on to the inner cipher; when they are null the inner
            // cipher is not initialised again.
            params = ivParam.parameters;
        }
        // reset copies the IV into chain, so each init restarts the chaining.
        reset();
        if (params != null) {
            cipher.init(encrypting, params);
        }
    }

    @Override
    public String getAlgorithmName() {
        return cipher.getAlgorithmName() + "/CBC";
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        // Both buffers must hold a whole block from their offsets; e.g. offset 8 in a 20-byte
        // array with 16-byte blocks throws, as 8 + 16 > 20.
        if (inOff + blockSize > in.length || outOff + blockSize > out.length) {
            throw new DataLengthException("buffer too short for one block");
        }
        if (encrypting) {
            for (int i = 0; i < blockSize; i++) {
                chain[i] ^= in[inOff + i];
            }
            cipher.processBlock(chain, 0, out, outOff);
            // The new cipher block becomes the chain value for the next block.
            System.arraycopy(out, outOff, chain, 0, blockSize);
        } else {
            byte[] next = new byte[blockSize];
            // The cipher block is copied before decrypting, so the chain stays right even when in
            // and out are the same array.
            System.arraycopy(in, inOff, next, 0, blockSize);
            cipher.processBlock(in, inOff, out, outOff);
            for (int i = 0; i < blockSize; i++) {
                out[outOff + i] ^= chain[i];
            }
            chain = next;
        }
        return blockSize;
    }

    @Override
    public void reset() {
        System.arraycopy(iv, 0, chain, 0, blockSize);
        cipher.reset();
    }
}
