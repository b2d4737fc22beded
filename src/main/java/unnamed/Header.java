package unnamed;

import java.util.List;

/**
 * A named entry with a list of string values, such as one header of a request; two headers are
 * equal when name and values are. {@link StringListEntry} is the implementation.
 */
public abstract class Header {

    /** Returns the header's name. */
    public abstract String getName();

    /** Returns the header's values, in order. */
    public abstract List<String> getValues();
}
