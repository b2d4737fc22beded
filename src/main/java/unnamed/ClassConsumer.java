package unnamed;

import java.io.IOException;

/**
 * A handler for values of one class T; a {@link Registrar} keeps one per registered class.
 * An encoder overrides the encode method of the context it writes to: a {@link DataWriter}
 * (the encoders of {@link EncoderRegistrar}) or an {@link EncodingContext} (those of
 * {@link EncoderRegistry}).
 */
public interface ClassConsumer<T> {

    /** Writes the fields of {@code value} to {@code writer}. */
    default void encode(T value, DataWriter writer) throws IOException {
        throw new UnsupportedOperationException("no DataWriter encoder: " + getClass().getName());
    }

    /** Writes the fields of {@code value} to {@code context}. */
    default void encode(T value, EncodingContext context) throws IOException {
        throw new UnsupportedOperationException("no EncodingContext encoder: " + getClass().getName());
    }
}
