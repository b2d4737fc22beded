/*
 * Stand-in for the app's Tink key proto of the type that CryptoRegistration parses (built against
 * the shaded protobuf that the served Tink jar lacks): field 1 the version, field 2 the key bytes,
 * read with protobuf-java.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

public final class KeyProto {
    private final int version;
    private final ByteString keyValue;

    private KeyProto(int version, ByteString keyValue) {
        this.version = version;
        this.keyValue = keyValue;
    }

    /** Parses the proto; the last value of a repeated field wins, and bytes that do not parse throw. */
    public static KeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            UnknownFieldSet fields = UnknownFieldSet.parseFrom(bytes.value);
            List<Long> versions = fields.getField(1).getVarintList();
            List<com.google.protobuf.ByteString> keyValues = fields.getField(2).getLengthDelimitedList();
            return new KeyProto(
                    versions.isEmpty() ? 0 : versions.get(versions.size() - 1).intValue(),
                    new ByteString(keyValues.isEmpty() ? com.google.protobuf.ByteString.EMPTY : keyValues.get(keyValues.size() - 1)));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }
}
