/*
 * Stand-in for the app's Tink KeyTypeManager (built against the shaded protobuf that the served
 * Tink jar lacks): a key type's parsing, checks, primitives and key factory.
 */
package unnamed;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyTypeManager<KeyProtoT> {
    private final Class<KeyProtoT> clazz;
    private final Map<Class<?>, PrimitiveFactory<?, KeyProtoT>> factories = new HashMap<>();

    @SafeVarargs
    protected KeyTypeManager(Class<KeyProtoT> clazz, PrimitiveFactory<?, KeyProtoT>... factories) {
        this.clazz = clazz;
        for (PrimitiveFactory<?, KeyProtoT> factory : factories) {
            this.factories.put(factory.getPrimitiveClass(), factory);
        }
    }

    public abstract String getKeyType();

    public abstract KeyData.KeyMaterialType keyMaterialType();

    public abstract FipsUtil.AlgorithmFipsCompatibility fipsStatus();

    /** Parses a key of this type from its encoding. */
    public abstract KeyProtoT parseKey(ByteString byteString) throws InvalidProtocolBufferException;

    /** Throws if the key is not a valid key of this type. */
    public abstract void validateKey(KeyProtoT keyProto) throws GeneralSecurityException;

    public abstract KeyFactory<?, KeyProtoT> keyFactory();

    /**
     * Makes the primitive of the given kind from the key; a kind that this key type has no
     * factory for throws IllegalArgumentException.
     */
    public final <P> P getPrimitive(KeyProtoT key, Class<P> primitiveClass) throws GeneralSecurityException {
        PrimitiveFactory<?, KeyProtoT> factory = factories.get(primitiveClass);
        if (factory == null) {
            throw new IllegalArgumentException(
                    "Requested primitive class " + primitiveClass.getName() + " not supported for " + clazz.getName());
        }
        return primitiveClass.cast(factory.getPrimitive(key));
    }

    /** Checks, parses and creates keys from key formats. */
    public abstract static class KeyFactory<KeyFormatProtoT, KeyT> {
        public KeyFactory(Class<KeyFormatProtoT> clazz) {
        }

        /** A key format with the output prefix type of the keys made from it. */
        public static final class KeyFormat<KeyFormatProtoT> {
            public final KeyFormatProtoT keyFormat;
            public final KeyTemplate.OutputPrefixType outputPrefixType;

            public KeyFormat(KeyFormatProtoT keyFormat, KeyTemplate.OutputPrefixType outputPrefixType) {
                this.keyFormat = keyFormat;
                this.outputPrefixType = outputPrefixType;
            }
        }

        public abstract void validateKeyFormat(KeyFormatProtoT keyFormatProto) throws GeneralSecurityException;

        public abstract KeyFormatProtoT parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException;

        public abstract KeyT createKey(KeyFormatProtoT keyFormat) throws GeneralSecurityException;

        /** The named key formats of this key type; none unless a key type names some. */
        public Map<String, KeyFormat<KeyFormatProtoT>> keyFormats() throws GeneralSecurityException {
            return Collections.emptyMap();
        }
    }
}
