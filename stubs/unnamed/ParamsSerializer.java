/*
 * Stand-in for the app's Tink ParametersSerializer under its renamed name: a registry entry that
 * ties a parameters class and its serialized form to the function that writes one as the other.
 */
package unnamed;

public final class ParamsSerializer<ParamsT, SerializationT> {
    final ParamsSerializeFunction function;
    final Class<ParamsT> paramsClass;
    final Class<SerializationT> serializationClass;

    private ParamsSerializer(ParamsSerializeFunction function, Class<ParamsT> paramsClass, Class<SerializationT> serializationClass) {
        this.function = function;
        this.paramsClass = paramsClass;
        this.serializationClass = serializationClass;
    }

    public static <ParamsT, SerializationT> ParamsSerializer<ParamsT, SerializationT> create(
            ParamsSerializeFunction function, Class<ParamsT> paramsClass, Class<SerializationT> serializationClass) {
        return new ParamsSerializer<>(function, paramsClass, serializationClass);
    }
}
