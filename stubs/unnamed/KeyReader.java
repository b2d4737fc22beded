/*
 * Stand-in for the app's Tink KeyParser under its renamed name: a registry entry that ties a type
 * URL and a serialized form to the function that reads a key from it.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

public final class KeyReader<SerializationT> {
    /** Reads a key from its serialized form, given access to secret bytes or none. */
    public interface ParseFunction<SerializationT> {
        Object parse(SerializationT serialization, @Nullable SecretAccess access) throws GeneralSecurityException;
    }

    final ParseFunction<SerializationT> function;
    final ByteSequence typeUrl;
    final Class<SerializationT> serializationClass;

    private KeyReader(ParseFunction<SerializationT> function, ByteSequence typeUrl, Class<SerializationT> serializationClass) {
        this.function = function;
        this.typeUrl = typeUrl;
        this.serializationClass = serializationClass;
    }

    public static <SerializationT> KeyReader<SerializationT> create(
            ParseFunction<SerializationT> function, ByteSequence typeUrl, Class<SerializationT> serializationClass) {
        return new KeyReader<>(function, typeUrl, serializationClass);
    }
}
