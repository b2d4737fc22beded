package unnamed;

import app.license.StringTable;

public class TextException extends AppRuntimeException {
    /**
     * A fixed serial version keeps serialized instances readable while the class stays unchanged.
     */
    private static final long serialVersionUID = 0L;

       // Registers this class with the string table.
       static {
        // Runs once, at class initialization, before the first instance exists.
        StringTable.register(TextException.class, 283);
    }

    /**
     * Constructs an instance with the specified detail message.
     *
     * @param detailMessage The detail message.
     */
    public TextException(String detailMessage) {
        super(detailMessage);
    }
}
