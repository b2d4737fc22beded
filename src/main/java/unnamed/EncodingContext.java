package unnamed;

import java.io.IOException;

/**
 * Where an encoder of {@link EncoderRegistry} writes the fields of a value, each named by a
 * {@link FieldKey}.
 */
public interface EncodingContext {

    /** Writes a field. */
    EncodingContext add(FieldKey field, Object value) throws IOException;

    /** Writes a number field. */
    EncodingContext addNumber(FieldKey field, long value) throws IOException;
}
