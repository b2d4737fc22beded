/*
 * Connects one key type to a serialization registry. It builds four static objects once: a
 * parameters serializer, a parameters parser, a key serializer and a key parser. registerWith
 * hands all four to a registry. The key parser delegates to parseKey, which turns a stored proto
 * key into a ParsedKey and uses variantFor to map the Tink output prefix type onto a KeyParams
 * variant.
 */
package unnamed;

import app.license.StringTable;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

public final class CryptoRegistration {
    /**
     * Type URL given to both parser factories, converted to ASCII bytes once when the class loads.
     */
    public static final ByteSequence keyTypeUrl = EncodingUtil.toAsciiBytes(StringTable.get(13767));
    public static final ParamsSerializer<KeyParams, ParamsSerialization> keySerializer =
            ParamsSerializer.create(new ParamsSerializeFunction(), KeyParams.class, ParamsSerialization.class);

    public static final ParamsParser<ParamsSerialization> keyManagerEntry =
            ParamsParser.create(new ParamsParseFunction(), keyTypeUrl, ParamsSerialization.class);

    public static final KeyWriter<ParsedKey, KeySerialization> parametersParser = KeyWriter.create(new KeySerializeFunction(), ParsedKey.class, KeySerialization.class);

    /**
     * The lambda passes the serialization and the access argument straight to parseKey, so
     * parseKey's checks and exceptions apply to every key parsed through this entry.
     */
    public static final KeyReader<KeySerialization> keyDeriver = KeyReader.create((k, rnd) -> parseKey(k, rnd), keyTypeUrl, KeySerialization.class);

    /**
     * Parses a serialized key into a key object.
     */
    public static ParsedKey parseKey(KeySerialization k, @Nullable SecretAccess secretKeyAccess)
            throws GeneralSecurityException {

        // A type URL mismatch throws IllegalArgumentException, not GeneralSecurityException, so
        // callers that catch only the checked exception won't see it.
        if (!k.getTypeUrl().equals(StringTable.get(13768))) {
            throw new IllegalArgumentException(
                    StringTable.get(13771));
        }

        try {
            KeyProto format = KeyProto.parseFrom(k.getValue(), com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
            // Any version other than 0 is rejected before the key bytes are read.
            if (format.getVersion() != 0) {
                throw new GeneralSecurityException(StringTable.get(13769));
            }
            return ParsedKey.create(
                    variantFor(k.getOutputPrefixType()),
                    SecretBytes.copyFrom(format.getKeyValue().toByteArray(), SecretAccess.requireAccess(secretKeyAccess)),
                    k.getIdRequirement());
        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException e) {
            // Malformed proto bytes surface as GeneralSecurityException, and the original parse
            // exception is not attached.
            throw new GeneralSecurityException(StringTable.get(13770));
        }
    }

    public static void registerDefault() throws GeneralSecurityException {
        registerWith(SerializationRegistry.globalInstance());
    }

    public static void registerWith(SerializationRegistry registry) throws GeneralSecurityException {
        registry.registerParamsSerializer(keySerializer);
        registry.registerParamsParser(keyManagerEntry);
        registry.registerKeySerializer(parametersParser);
        registry.registerKeyParser(keyDeriver);
    }

    public static KeyParams.Variant variantFor(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return KeyParams.Variant.TINK;

            case LEGACY:
            // CRUNCHY and LEGACY both map to the LEGACY variant. Any prefix type not listed here
            // throws, with its numeric code appended to the message.
            case CRUNCHY:
                return KeyParams.Variant.LEGACY;

            case RAW:
                return KeyParams.Variant.RAW;

            default:
                throw new GeneralSecurityException(
                        StringTable.get(13772)
                                + outputPrefixType.getNumber());
        }
    }
}
