/*
 * Stand-in for the app's Tink KeySerializer under its renamed name: a registry entry that ties a
 * key class and its serialized form to the function that writes one as the other.
 */
package unnamed;

public final class KeyWriter<KeyT, SerializationT> {
    final KeySerializeFunction function;
    final Class<KeyT> keyClass;
    final Class<SerializationT> serializationClass;

    private KeyWriter(KeySerializeFunction function, Class<KeyT> keyClass, Class<SerializationT> serializationClass) {
        this.function = function;
        this.keyClass = keyClass;
        this.serializationClass = serializationClass;
    }

    public static <KeyT, SerializationT> KeyWriter<KeyT, SerializationT> create(
            KeySerializeFunction function, Class<KeyT> keyClass, Class<SerializationT> serializationClass) {
        return new KeyWriter<>(function, keyClass, serializationClass);
    }
}
