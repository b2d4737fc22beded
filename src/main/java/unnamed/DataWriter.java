package unnamed;

import java.io.IOException;

/**
 * Where an encoder of {@link EncoderRegistrar} writes the fields of a value, each named by a
 * {@link FieldDescriptor}.
 */
public interface DataWriter {

    /** Writes a field. */
    DataWriter add(FieldDescriptor field, Object value) throws IOException;

    /** Writes a long field. */
    DataWriter addLong(FieldDescriptor field, long value) throws IOException;

    /** Writes an int field. */
    DataWriter addInt(FieldDescriptor field, int value) throws IOException;
}
