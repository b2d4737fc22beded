package unnamed;

/**
 * A message digest fed byte by byte or in ranges; doFinal writes the hash and resets.
 */
public interface Digest {
    String getAlgorithmName();

    int getDigestSize();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);

    void reset();
}
