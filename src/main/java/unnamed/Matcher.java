/*
 * Single-method predicate over a writer, an object and a string.
 */
package unnamed;

public interface Matcher {
    public abstract boolean matches(JsonWriter2 jsonWriter2, Object object, String string);
}
