package unnamed;

import cn.com.norronex.mf.v1.widget.LockPatternView;

import java.util.List;

/**
 * Turns a drawn gesture pattern into the text the server is sent: each cell becomes its number
 * (row * 3 + column) as two hex digits, and that text is then encrypted with a key the server
 * gave.
 */
public final class PatternCodec {

    private PatternCodec() {
    }

    /** The cells as hex text, two digits per cell in drawing order; "" for no cells. */
    public static String serialize(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(pattern.size() * 2);
        for (LockPatternView.Cell cell : pattern) {
            int number = cell.getRow() * 3 + cell.getColumn();
            text.append('0').append(Character.forDigit(number, 16));
        }
        return text.toString();
    }

    /**
     * The serialized pattern encrypted with the key (Triple DES, Base64 text, by TripleDesCipher);
     * null when either is null or the cipher fails.
     */
    public static String encrypt(String hexPattern, String key) {
        return new TripleDesCipher().encryptString(hexPattern, key);
    }
}
