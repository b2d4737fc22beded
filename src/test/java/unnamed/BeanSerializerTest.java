/*
 * Writes a small linked Node bean through a JsonWriter2 session under different feature sets and
 * compares the exact JSON text. The cases cover key order, escaping, transient and default fields,
 * the array form, null handling, and a cycle back to the root.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** A bean is written as its properties, by the features of the writer. */
public class BeanSerializerTest {
    public static class Node {
        public String name;
        public Number weight;
        public int count;
        public Node next;
        public transient String note = "n";

        /**
         * This getter has no field behind it, yet it still appears in the output as the property
         * open.
         */
        public boolean isOpen() {
            return true;
        }
    }

    private static String write(Object bean, SerializerFeature... features) throws Exception {
        JsonWriter2 session = new JsonWriter2(new JsonWriter(features));
        session.write(bean);
        return session.toString();
    }

    @Test
    public void writesThePropertiesByTheFeatures() throws Exception {
        Node node = new Node();
        node.name = "a\"b";
        node.count = 0;
        node.next = new Node();
        node.next.weight = 2.5;
        node.next.count = 3;
        // By default the null name and weight are left out. SortField orders the keys
        // alphabetically, and the quote in the name is escaped.
        assertEquals("{\"count\":0,\"name\":\"a\\\"b\",\"next\":{\"count\":3,\"note\":\"n\",\"open\":true,\"weight\":2.5},\"note\":\"n\",\"open\":true}",
                write(node, SerializerFeature.SortField));
        // NotWriteDefaultValue drops count 0 but keeps count 3, and SkipTransientField drops note.
        assertEquals("{\"name\":\"a\\\"b\",\"next\":{\"count\":3,\"open\":true,\"weight\":2.5},\"open\":true}",
                write(node, SerializerFeature.SortField, SerializerFeature.SkipTransientField, SerializerFeature.NotWriteDefaultValue));
        // BeanToArray writes the values in sorted key order (count, name, next, note, open,
        // weight) and keeps nulls as null.
        assertEquals("[0,\"a\\\"b\",[3,null,null,\"n\",true,2.5],\"n\",true,null]", write(node, SerializerFeature.SortField, SerializerFeature.BeanToArray));
        // WriteMapNullValue writes the null name and next, and WriteNullNumberAsZero writes the
        // null weight as 0.
        assertEquals("{\"count\":0,\"name\":null,\"next\":null,\"note\":\"n\",\"open\":true,\"weight\":0}",
                write(new Node(), SerializerFeature.SortField, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullNumberAsZero));
    }

    @Test
    public void aBeanInsideItselfIsWrittenAsAReference() throws Exception {
        Node node = new Node();
        node.next = new Node();
        node.next.next = node;
        // The inner node's next points back at the root, so it is written as a $ref to $ instead
        // of recursing.
        assertEquals("{\"count\":0,\"next\":{\"count\":0,\"next\":{\"$ref\":\"$\"},\"note\":\"n\",\"open\":true},\"note\":\"n\",\"open\":true}",
                write(node, SerializerFeature.SortField));
        assertEquals("[1,2]", write(Arrays.asList(1, 2)));
    }
}
