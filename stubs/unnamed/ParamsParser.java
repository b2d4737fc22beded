/*
 * Stand-in for the app's Tink ParametersParser under its renamed name: a registry entry that ties
 * a type URL and a serialized form to the function that reads parameters from it.
 */
package unnamed;

public final class ParamsParser<SerializationT> {
    final ParamsParseFunction function;
    final ByteSequence typeUrl;
    final Class<SerializationT> serializationClass;

    private ParamsParser(ParamsParseFunction function, ByteSequence typeUrl, Class<SerializationT> serializationClass) {
        this.function = function;
        this.typeUrl = typeUrl;
        this.serializationClass = serializationClass;
    }

    public static <SerializationT> ParamsParser<SerializationT> create(
            ParamsParseFunction function, ByteSequence typeUrl, Class<SerializationT> serializationClass) {
        return new ParamsParser<>(function, typeUrl, serializationClass);
    }
}
