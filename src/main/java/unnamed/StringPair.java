package unnamed;

/**
 * One stored row of two texts: a key and its value.
 */
public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
