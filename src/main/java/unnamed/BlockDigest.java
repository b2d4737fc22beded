package unnamed;

/**
 * A digest that also tells the size of its internal block, as key derivation needs.
 */
public interface BlockDigest extends Digest {
    int getBlockLength();
}
