/*
 * Stand-in for the app's Tink ProtoKeySerialization under its renamed name: a key as stored, its
 * type URL, encoded key proto, output prefix type and id requirement.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import javax.annotation.Nullable;

public final class KeySerialization {
    private final String typeUrl;
    private final ByteString value;
    private final OutputPrefixType outputPrefixType;
    @Nullable private final Integer idRequirement;

    public KeySerialization(String typeUrl, ByteString value, OutputPrefixType outputPrefixType, @Nullable Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }

    @Nullable
    public Integer getIdRequirement() {
        return idRequirement;
    }
}
