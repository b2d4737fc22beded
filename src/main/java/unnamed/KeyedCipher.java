/*
 * Runs byte arrays or text through BlockCipherEngine with a 16-character key. Both methods turn
 * the key string into bytes, either directly or through TextCodec.decode when useBase64 is set.
 */
package unnamed;

import app.license.StringTable;

public class KeyedCipher {

    public String defaultValue = StringTable.get(4874);
    public String key = defaultValue;
    public boolean useBase64 = false;

    public KeyedCipher(String cipherKey) throws Exception
    {
        // A null key, or any length other than 16 characters, fails construction.
        if (cipherKey == null || cipherKey.length() != 16) {
            throw new Exception(StringTable.get(4875));
        }
        key = cipherKey;
    }

    public byte[] encrypt(byte[] buffer) throws Exception
    {
        CipherSettings params = new CipherSettings();
        params.padded = true;
        params.mode = 0;

        // Without useBase64, key.getBytes() uses the platform default charset.
        byte[] keyBytes = useBase64 ? TextCodec.decode(key) :  key.getBytes();
        BlockCipherEngine cbcCipher = new BlockCipherEngine();
        cbcCipher.setEncryptionKey(params, keyBytes);

        return cbcCipher.process(params, buffer);
    }

    public byte[] encryptText(String text) throws Exception
    {
        // Unlike encrypt, this sets mode 1 and a decryption key, then processes the text encoded
        // with the charset named in the string table.
        CipherSettings params = new CipherSettings();
        params.padded = true;
        params.mode = 1;

        byte[] keyBytes = useBase64 ? TextCodec.decode(key) :  key.getBytes();

        BlockCipherEngine cbcCipher = new BlockCipherEngine();
        cbcCipher.setDecryptionKey(params, keyBytes);

        byte[] buffer = text.getBytes(StringTable.get(4876));

        return cbcCipher.process(params, buffer);
    }
}
