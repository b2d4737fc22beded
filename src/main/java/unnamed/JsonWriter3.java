/*
 * Chainable writer contract: each call returns the writer for the next call.
 */
package unnamed;

import java.io.IOException;

public interface JsonWriter3 {
    public abstract JsonWriter3 value(boolean z) throws IOException;

    public abstract JsonWriter3 name(String str) throws IOException;
}
