/*
 * Raw-typed HashMap filled in its constructor with fixed string pairs from the string table. Some
 * keys are formed by appending a KeySuffixes value. A later put with an equal key overwrites an
 * earlier one, and one base key appears with both suffixes mapped to the same value.
 */
package unnamed;

import app.license.StringTable;

import java.util.HashMap;

public class StringPairMap extends HashMap {
    public StringPairMap() {
        put(StringTable.get(333), StringTable.get(334));
        put(StringTable.get(335) + KeySuffixes.FIRST, StringTable.get(336));
        put(StringTable.get(337), StringTable.get(338));
        put(StringTable.get(339) + KeySuffixes.FIRST, StringTable.get(336));
        put(StringTable.get(340), StringTable.get(341));
        put(StringTable.get(342) + KeySuffixes.FIRST, StringTable.get(343));
        put(StringTable.get(344), StringTable.get(345));
        put(StringTable.get(346) + KeySuffixes.SECOND, StringTable.get(347));
        put(StringTable.get(348), StringTable.get(349));
        put(StringTable.get(350) + KeySuffixes.FIRST, StringTable.get(349));
        put(StringTable.get(350) + KeySuffixes.SECOND, StringTable.get(349));
    }
}
