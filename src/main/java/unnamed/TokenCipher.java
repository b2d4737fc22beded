/*
 * Encrypts and decrypts text with a per-message key. encrypt picks a random offset and derives a
 * 16-character key from a table alphabet, treated as 224 characters long, plus a hash of keyId
 * when one is given. It prefixes the ciphertext with a 10-character header naming the offset and
 * key kind, then Base64-encodes the result. decrypt splits the header off, rebuilds the key with
 * resolveKey and runs the remaining bytes through KeyedCipher.
 */
package unnamed;

import app.license.StringTable;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.regex.Pattern;

public class TokenCipher {
    public static String sliceAlphabet(int offset, int length) {
        // Only lengths 8 and 16 are supported; any other length returns null.
        if (length != 8 && length != 16) {
            return null;
        }
        String base = StringTable.get(12790);
        // Offsets above 224 start at 0. A slice that reaches the end wraps around: offset 220 with
        // length 8 takes the last 4 characters and then the first 4, still giving length
        // characters.
        if (224 < offset) {
            return base.substring(0, length);
        } else if (224 > offset + length) {
            return base.substring(offset, offset + length);
        } else {
            return base.substring(offset) + base.substring(0, (offset + length) - 224);
        }
    }

    public static String hashPrefix(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (str == null) {
            return null;
        }
        MessageDigest m = MessageDigest.getInstance(StringTable.get(12791));
        byte[] digest = m.digest(str.getBytes(StringTable.get(12792)));
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(digest[i] & 255);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            hexString.append(hex.toUpperCase());
        }
        // The first 8 hex digits are the first 4 digest bytes. Each byte is zero-padded to two
        // digits, so 0x0A becomes "0A".
        return hexString.toString().substring(0, 8);
    }

    public static String[] createKeyParts(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String keyPart;
        String magic;
        // The offset is in 0 to 223; % 225 and + 0 leave it unchanged.
        int offset = (new Random().nextInt(224) % 225) + 0;
        String offsetStr = String.valueOf(offset);
        if (str == null || str.length() <= 0) {
            keyPart = sliceAlphabet(offset, 16);
            magic = StringTable.get(12794);
        } else {
            // Both branches give a 16-character key: 16 alphabet characters, or 8 alphabet
            // characters plus the 8-digit hash prefix. magic records which form resolveKey must
            // rebuild.
            keyPart = sliceAlphabet(offset, 8) + hashPrefix(str);
            magic = StringTable.get(12793);
        }
        // Pads the offset to seven characters with leading characters from a table string; for
        // example, 42 gets five. resolveKey later reads the header back as a 3-character marker
        // plus 7 characters that Integer.valueOf parses.
        if (offsetStr.length() < 7) {
            offsetStr = new StringBuffer().append(StringTable.get(12795).substring(0, 7 - offsetStr.length())).append(offsetStr).toString();
        }
        return new String[]{magic + offsetStr, keyPart};
    }

    public static String resolveKey(String str, String str2) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String str3 = null;
        // A header that is not exactly 10 characters, or that has an unknown marker, yields null.
        // Non-numeric offset text throws NumberFormatException.
        if (str != null && str.length() == 10) {
            String substring = str.substring(0, 3);
            int parseInt = Integer.valueOf(str.substring(3)).intValue();
            if (StringTable.get(12796).equals(substring)) {
                return new StringBuffer().append(sliceAlphabet(parseInt, 8)).append(hashPrefix(str2)).toString();
            }
            if (StringTable.get(12797).equals(substring)) {
                return sliceAlphabet(parseInt, 16);
            }
        }
        return str3;
    }

    public static String decrypt(String text, String keyId) {
        if (text == null) {
            return null;
        }
        if (text.contains(StringTable.get(12798))) {
            text = text.replaceAll(StringTable.get(12798), StringTable.get(12799));
        }
        try {
            // Fewer than 10 decoded bytes make the data array size negative and throw. Like every
            // other failure here, this is logged and the input text, after substitution, is
            // returned.
            byte[] cryptBytes = Base64Codec.decode(text);
            byte[] keyBytes = new byte[10];
            byte[] dataBytes = new byte[(cryptBytes.length - 10)];
            System.arraycopy(cryptBytes, 0, keyBytes, 0, 10);
            System.arraycopy(cryptBytes, 10, dataBytes, 0, dataBytes.length);
            return new String(new KeyedCipher(resolveKey(new String(keyBytes), keyId)).encrypt(dataBytes), StringTable.get(12800));
        } catch (Exception x) {
            ErrorLogger.log(StringTable.get(12801), x);
            return text;
        }
    }

    public static String encrypt(String text, String keyId) {
        String cryptoEnc = StringTable.get(12802);
        try {
            String[] keys = createKeyParts(keyId);
            byte[] data = new KeyedCipher(keys[1]).encryptText(text);
            byte[] out = new byte[(keys[0].getBytes(cryptoEnc).length + data.length)];
            System.arraycopy(keys[0].getBytes(cryptoEnc), 0, out, 0, keys[0].getBytes(cryptoEnc).length);
            System.arraycopy(data, 0, out, keys[0].getBytes(cryptoEnc).length, data.length);
            String res = new String(Base64Codec.encode(out), cryptoEnc);
            // Blank output skips the pattern replacement. On any exception the original text is
            // returned unchanged.
            if (res.trim().length() > 0) {
                text = Pattern.compile(StringTable.get(12803)).matcher(res).replaceAll(StringTable.get(12804));
            } else {
                text = res;
            }
        } catch (Exception e) {
            ErrorLogger.log(StringTable.get(12805), e);
        }
        return text;
    }
}
