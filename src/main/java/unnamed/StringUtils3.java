package unnamed;

import app.license.StringTable;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * String utilities.
 */
public class StringUtils3 {

    public static final Pattern PATTERN = Pattern.compile(StringTable.get(20459));

    /**
     * Checks if the given string is {@code null}, empty or containing only whitespace.
     *
     * @param s the string to check
     *
     * @return true if the string is blank
     */
    @EnsuresNonNullIf(expression = "#1", result = false)
    public static boolean isBlank(String s) {
        // trim() strips only chars up to U+0020, so a string of other Unicode whitespace, such as
        // a no-break space, is not blank.
        return s == null || s.trim().isEmpty();
    }

}
