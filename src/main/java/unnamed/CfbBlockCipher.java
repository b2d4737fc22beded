package unnamed;

import cn.wind.smjce.crypto.BlockCipher;
import cn.wind.smjce.crypto.DataLengthException;

import app.license.StringTable;

/**
 * CFB mode over a block cipher. With forEncryption set, the stream starts with an encrypted IV
 * block plus two repeated check bytes; otherwise it is plain full-block CFB.
 */
public class CfbBlockCipher implements BlockCipher {
    public byte[] IV;
    public byte[] cfbV;
    public byte[] cfbOutV;
    public byte[] buffer;
    public int count;
    public boolean encrypting;
    public int blockSize;
    public BlockCipher cipher;
    /**
     * forEncryption picks the prefixed layout. encrypting, set in init, picks the direction.
     */
    public boolean forEncryption;
    /**
     * Basic constructor.
     *
     * @param cipher the block cipher to be used as the basis of the
     * feedback mode.
     */
    public CfbBlockCipher(BlockCipher cipher, boolean encrypting) {
        this.cipher = cipher;
        this.forEncryption = encrypting;

        this.blockSize = cipher.getBlockSize();

        this.IV = new byte[blockSize];
        this.cfbV = new byte[blockSize];
        this.cfbOutV = new byte[blockSize];
        this.buffer = new byte[blockSize];
    }

    /**
     * XOR one byte with the matching byte of the last cipher output.
     */
    public final byte encryptByte(byte data, int blockOff) {
        // blockOff must be below blockSize.
        return (byte)(data ^ cfbOutV[blockOff]);
    }

    /**
     * Process one block of input from the input array and write it to
     * the output array.
     * @param input the array containing the input data.
     * @param inOff offset into the input array the data starts at.
     * @param output the array the output data will be copied into.
     * @param outOff the offset into the output array the output will start at.
     * @exception DataLengthException if there isn't enough data in input, or
     * space in output.
     * @return the number of bytes produced.
     */
    @Override
    public int processBlock(byte[] input, int inOff, byte[] output, int outOff) throws DataLengthException, IllegalStateException {
        String inputTooShort = StringTable.get(1945);
        String outputTooShort = StringTable.get(1946);
        int length = 0;

        if(forEncryption) {
            if(encrypting) {
                if((inOff + blockSize) > input.length) {
                    throw new DataLengthException(inputTooShort);
                }

                if(count == 0) {
                    // The first prefixed call writes blockSize*2+2 bytes: the encrypted IV, two
                    // check bytes, then one data block. With blockSize 16 that is 34 bytes.
                    if((outOff + blockSize * 2 + 2) > output.length) {
                        throw new DataLengthException(outputTooShort);
                    }

                    cipher.processBlock(cfbV, 0, cfbOutV, 0);
                    for(int i=0; i < blockSize; i++) {
                        output[outOff + i] = encryptByte(IV[i], i);
                    }

                    System.arraycopy(output, outOff, cfbV, 0, blockSize);

                    cipher.processBlock(cfbV, 0, cfbOutV, 0);
                    // The last two IV bytes repeat, encrypted with the first two bytes of the next
                    // keystream.
                    output[outOff + blockSize] = encryptByte(IV[blockSize - 2], 0);
                    output[outOff + blockSize + 1] = encryptByte(IV[blockSize - 1], 1);

                    // Resync: the register takes the last blockSize bytes written so far, starting
                    // at offset 2.
                    System.arraycopy(output, outOff + 2, cfbV, 0, blockSize);

                    cipher.processBlock(cfbV, 0, cfbOutV, 0);

                    for(int i=0; i < blockSize; i++) {
                        output[(outOff + blockSize + 2) + i] = encryptByte(input[inOff + i], i);
                    }

                    System.arraycopy(output, outOff + blockSize + 2, cfbV, 0, blockSize);
                    length = blockSize * 2 + 2;
                    count += length;
                    return length;
                }

                // The first call leaves count at 2*blockSize+2, so every later call takes this
                // branch and writes one block.
                if(count >= (blockSize + 2)) {
                    if((outOff + blockSize) > output.length) {
                        throw new DataLengthException(outputTooShort);
                    }

                    cipher.processBlock(cfbV, 0, cfbOutV, 0);
                    for(int i=0; i < blockSize; i++) {
                        output[outOff + i] = encryptByte(input[inOff + i], i);
                    }

                    System.arraycopy(output, outOff, cfbV, 0, blockSize);
                }
                length = blockSize;
            } else {
                if((inOff + blockSize) > input.length) {
                    throw new DataLengthException(inputTooShort);
                }

                if((outOff + blockSize) > output.length) {
                    throw new DataLengthException(outputTooShort);
                }

                // The first decryption call only primes the register and returns 0.
                if(count == 0) {
                    // the first block only primes the feedback register
                    for(int i=0; i < blockSize; i++) {
                        cfbV[i] = input[inOff + i];
                    }

                    cipher.processBlock(cfbV, 0, cfbOutV, 0);
                    count += blockSize;
                } else if(count == blockSize) {
                    System.arraycopy(input, inOff, buffer, 0, blockSize);

                    System.arraycopy(cfbV, 2, cfbV, 0, blockSize - 2);
                    cfbV[blockSize - 2] = buffer[0];
                    cfbV[blockSize - 1] = buffer[1];

                    cipher.processBlock(cfbV, 0, cfbOutV, 0);

                    for(int i=0; i < blockSize - 2; i++) {
                        output[outOff + i] = encryptByte(buffer[i + 2], i);
                    }

                    System.arraycopy(buffer, 2, cfbV, 0, blockSize - 2);

                    count += 2;
                    length = blockSize - 2;
                } else {
                    // From here count stays at least blockSize+2. Output is shifted by two bytes,
                    // using the previous keystream's tail before the register is refilled.
                    if(count >= (blockSize + 2)) {
                        System.arraycopy(input, inOff, buffer, 0, blockSize);

                        output[outOff + 0] = encryptByte(buffer[0], blockSize - 2);
                        output[outOff + 1] = encryptByte(buffer[1], blockSize - 1);

                        System.arraycopy(buffer, 0, cfbV, blockSize - 2, 2);

                        cipher.processBlock(cfbV, 0, cfbOutV, 0);

                        for(int i=0; i < blockSize - 2; i++) {
                            output[outOff + i + 2] = encryptByte(buffer[i + 2], i);
                        }

                        System.arraycopy(buffer, 2, cfbV, 0, blockSize - 2);
                    }
                    length = blockSize;
                }
            }
        } else {
            if(encrypting) {
                if((inOff + blockSize) > input.length) {
                    throw new DataLengthException(inputTooShort);
                }

                if((outOff + blockSize) > output.length) {
                    throw new DataLengthException(outputTooShort);
                }

                // Plain CFB: the register is encrypted and XORed with input, then takes the
                // ciphertext, which here is the output.
                cipher.processBlock(cfbV, 0, cfbOutV, 0);

                for(int i=0; i < blockSize; i++) {
                    output[outOff + i] = encryptByte(input[inOff + i], i);
                }

                length = blockSize;
                for(int i=0; i < blockSize; i++) {
                    cfbV[i] = output[outOff + i];
                }
            } else {
                if((inOff + blockSize) > input.length) {
                    throw new DataLengthException(inputTooShort);
                }

                if((outOff + blockSize) > output.length) {
                    throw new DataLengthException(outputTooShort);
                }

                cipher.processBlock(cfbV, 0, cfbOutV, 0);

                for(int i=0; i < blockSize; i++) {
                    output[outOff + i] = encryptByte(input[inOff + i], i);
                }

                length = blockSize;
                // On decryption the register takes the incoming ciphertext, not the output.
                for(int i=0; i < blockSize; i++) {
                    cfbV[i] = input[inOff + i];
                }
            }
        }

        return length;
    }

    /**
     * Return the block size of the device being wrapped.
     *
     * @return the block size of the underlying cipher.
     */
    @Override
    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    /**
     * Return the name of the wrapped algorithm with the mode suffix.
     */
    @Override
    public String getAlgorithmName() {
        if(forEncryption) {
            return cipher.getAlgorithmName() + StringTable.get(1947);
        }
        return cipher.getAlgorithmName() + StringTable.get(1948);
    }


    /**
     * initialise the cipher and, possibly, the initialisation vector (IV).
     * An IV which is too short is padded with leading zeros.
     *
     * @param encrypting if true the cipher is initialised for encryption,
     *                   if false for decryption.
     * @param param the key and other data required by the cipher.
     */
    @Override
    public void init(boolean encrypting, CipherParameters param) throws IllegalArgumentException {
        this.encrypting = encrypting;

        if(param instanceof ParametersWithIV) {
            ParametersWithIV ivParam = (ParametersWithIV)param;
            byte[] iv = ivParam.iv;

            // A short IV is right-aligned after zeros: 8 bytes into a 16-byte block fill bytes 8
            // to 15. A longer IV is cut to IV.length.
            if(iv.length < IV.length) {
                System.arraycopy(iv, 0, IV, IV.length - iv.length, iv.length);

                for(int i=0; i < IV.length - iv.length; i++)
                    IV[i] = 0;
            } else {
                System.arraycopy(iv, 0, IV, 0, IV.length);
            }

            // reset copies IV into the register in plain mode, so the IV must be set first.
            reset();

            // The underlying cipher is always keyed for encryption, since CFB decrypts with the
            // forward transform too.
            cipher.init(true, ivParam.parameters);
        } else {
            // Without an IV parameter, IV keeps its earlier contents.
            reset();
            cipher.init(true, param);
        }
    }


    /**
     * reset the chaining vector and the underlying cipher.
     */
    @Override
    public void reset() {
        // count 0 restarts prefix handling. The prefixed mode starts from a zero register, the
        // plain mode from the IV.
        count = 0;

        for(int i=0; i != cfbV.length; i++) {

            if(forEncryption) {
                cfbV[i] = 0;
            } else {
                cfbV[i] = IV[i];
            }
        }

        cipher.reset();
    }
}
