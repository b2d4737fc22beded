/*
 * Fills an ExtendedArrayMap from a HashMap, then changes it only through its key set, entry set
 * and values iterator, and checks each change on the map itself. removeAllKeys reports whether it
 * removed any key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/** The map's key, value and entry views read and write through it. */
public class ExtendedArrayMapTest {
    @Test
    public void viewsWriteThroughTheMap() {
        ExtendedArrayMap<String, Integer> map = new ExtendedArrayMap<>();
        Map<String, Integer> source = new HashMap<>();
        source.put("a", 1);
        source.put("b", 2);
        source.put("c", 3);
        map.putAll(source);
        assertEquals(source, new HashMap<>(map));

        // Removing "a" leaves b=2 and c=3, which the loop turns into 20 and 30.
        map.keySet().remove("a");
        assertFalse(map.containsKey("a"));
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            entry.setValue(entry.getValue() * 10);
        }
        assertEquals(Integer.valueOf(20), map.get("b"));
        Iterator<Integer> values = map.values().iterator();
        // Which value comes first depends on the map's order, so afterwards the test checks only
        // the size.
        values.next();
        values.remove();
        assertEquals(1, map.size());

        // "x" is absent, yet the call returns true because b and c were removed. The second call,
        // on the empty map, removes nothing and returns false.
        assertTrue(map.removeAllKeys(Arrays.asList("b", "c", "x")));
        assertTrue(map.isEmpty());
        assertFalse(map.removeAllKeys(Arrays.asList("b")));
    }
}
