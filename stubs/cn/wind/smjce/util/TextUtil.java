/*
 * Stand-in for the text helper of the SM-algorithm crypto provider (cn.wind.smjce), which no
 * registry serves: the form in which names are looked up.
 */
package cn.wind.smjce.util;

import org.bouncycastle.util.Strings;

public final class TextUtil {
    private TextUtil() {
    }

    /** The name in lower case, the same in every locale. */
    public static String normalize(String name) {
        return Strings.toLowerCase(name);
    }
}
