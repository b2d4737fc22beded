package unnamed;

/**
 * The byte variants take the key as bytes and the string variants take it as a String.
 */
public interface CipherCodec {
    /**
     *
     * @param plain 要加密的明文字节序列
     * @param aesKey 秘钥
     * @return 加密之后的密文字节序列
     */
    byte[] encryptBytes(byte[] plain, byte[] aesKey);

    /**
     *
     * @param cipher 要解密的密文字节序列
     * @param aesKey 秘钥
     * @return 解密之后的明文字节序列
     */
    byte[] decryptBytes(byte[] cipher, byte[] aesKey);

    /**
     * 加密字符串
     * @param plain 明文字符串
     * @param aesKey 秘钥
     * @return 密文
     */
    String encryptString(String plain, String aesKey);

    /**
     * 解密
     * @param base64Cipher 密文
     * @param aesKey 秘钥
     * @return 解密之后的明文
     */
    String decryptString(String base64Cipher, String aesKey);

    /** Same as encryptBytes. */
    default byte[] encrypt(byte[] plain, byte[] key) {
        return encryptBytes(plain, key);
    }

    /** Same as decryptBytes. */
    default byte[] decrypt(byte[] cipher, byte[] key) {
        return decryptBytes(cipher, key);
    }

    /** Same as {@link #encryptString}. */
    default String encrypt(String plain, String aesKey) {
        return encryptString(plain, aesKey);
    }

    /** Same as {@link #decryptString}. */
    default String decrypt(String base64Cipher, String aesKey) {
        return decryptString(base64Cipher, aesKey);
    }
}
