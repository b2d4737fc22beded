package unnamed;

import app.license.StringTable;

public final class StringInterleaver {

    /**
     * <p>
     * Currently supported syntax:
     * <ul>
     *     <li>s1 must be as long as s2 or one character longer</li>
     * </ul>
     * </p>
     *
     * <p>
     * E.g {@code interleave("abc", "def")} returns {@code "adbecf"}
     * </p>
     */
    public static String interleave(final String s1, final String s2) {
        // s1 must be as long as s2 or one char longer; otherwise IllegalArgumentException.
        // Example: ("ab", "c") gives "acb".
        final int lengthDiff = s1.length() - s2.length();
        if((lengthDiff < 0) || (lengthDiff > 1)) {
            throw new IllegalArgumentException(StringTable.get(21585));
        }

        StringBuilder out = new StringBuilder(s1.length() + s2.length());
        for(int i = 0; i < s1.length(); i++) {
            out.append(s1.charAt(i));
            // Skipped only for s1's extra last char when s1 is longer.
            if(s2.length() > i) {
                out.append(s2.charAt(i));
            }
        }
        return out.toString();
    }
}
