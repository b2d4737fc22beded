package unnamed;

/**
 * The state of one BlockCipherEngine run: the direction, whether PKCS#7 padding is added on
 * encryption and removed on decryption, and the round keys set from the key.
 */
public class CipherSettings {

    /** mode value: encrypt. */
    public static final int ENCRYPT = 1;
    /** mode value: decrypt. */
    public static final int DECRYPT = 0;

    /** ENCRYPT or DECRYPT. */
    public int mode = ENCRYPT;
    /** Whether the data is padded (PKCS#7, to whole 16-byte blocks). */
    public boolean padded = true;
    /** The 32 round keys, in the order the rounds use them; set by the engine's key setters. */
    public int[] roundKeys = new int[32];
}
