/*
 * Stand-in for the app's Tink MutableSerializationRegistry under its renamed name: the parameter
 * and key serializers by the class they write, the parsers by the type URL they read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SerializationRegistry {
    private static final SerializationRegistry GLOBAL_INSTANCE = new SerializationRegistry();

    private final Map<Class<?>, ParamsSerializer<?, ?>> paramsSerializers = new HashMap<>();
    private final Map<ByteSequence, ParamsParser<?>> paramsParsers = new HashMap<>();
    private final Map<Class<?>, KeyWriter<?, ?>> keySerializers = new HashMap<>();
    private final Map<ByteSequence, KeyReader<?>> keyParsers = new HashMap<>();

    public static SerializationRegistry globalInstance() {
        return GLOBAL_INSTANCE;
    }

    public synchronized void registerParamsSerializer(ParamsSerializer<?, ?> serializer) {
        paramsSerializers.put(serializer.paramsClass, serializer);
    }

    public synchronized void registerParamsParser(ParamsParser<?> parser) {
        paramsParsers.put(parser.typeUrl, parser);
    }

    public synchronized void registerKeySerializer(KeyWriter<?, ?> serializer) {
        keySerializers.put(serializer.keyClass, serializer);
    }

    public synchronized void registerKeyParser(KeyReader<?> parser) {
        keyParsers.put(parser.typeUrl, parser);
    }
}
