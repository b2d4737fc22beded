/*
 * An immutable key description that pairs KeyParameters with a KeyFormat, an optional ID
 * requirement, and an output prefix derived from them. Instances come from Builder.build. It
 * checks that parameters and format are set, that their sizes match, and that an ID is given
 * exactly when the parameters require one. It then computes the prefix from the parameters'
 * variant.
 */
package unnamed;

import app.license.StringTable;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import com.google.crypto.tink.util.Bytes;

import javax.annotation.Nullable;

public final class KeyWithParams extends BaseKey {
  public final KeyParameters parameters;
  public final KeyFormat keyFormat;
  public final Bytes outputPrefix;

  /**
   * If any, the ID requirement.
   */
  @Nullable public final Integer idRequirement;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Bytes getOutputPrefix() {
    return outputPrefix;
  }

  @Override
  public KeyParameters getParameters() {
    return parameters;
  }

  public KeyWithParams(KeyParameters parameters, KeyFormat keyFormat, Bytes outputPrefix, @Nullable Integer idRequirement) {
    this.parameters = parameters;
    this.keyFormat = keyFormat;
    this.outputPrefix = outputPrefix;
    this.idRequirement = idRequirement;
  }

  /** A builder class for {@link KeyWithParams}. */
  public static class Builder {
    @Nullable
    public KeyParameters parameters = null;

    @Nullable
    public KeyFormat keyFormat = null;

    @Nullable
    public Integer idRequirement = null;

    public Builder() {}

    /**
     * The checks run in this order, so a missing field is reported before a size mismatch. Each
     * failure throws GeneralSecurityException with a message from the string table.
     */
    public KeyWithParams build() throws GeneralSecurityException {
      if (parameters == null || keyFormat == null) {
        throw new GeneralSecurityException(StringTable.get(6550));
      }
      if (parameters.getKeySize() != keyFormat.size()) {
        throw new GeneralSecurityException(StringTable.get(6549));
      }
      if (parameters.hasIdRequirement() && idRequirement == null) {
        throw new GeneralSecurityException(StringTable.get(6547));
      }
      if (!parameters.hasIdRequirement() && idRequirement != null) {
        throw new GeneralSecurityException(StringTable.get(6548));
      }
      Bytes outputPrefix = computeOutputPrefix();
      return new KeyWithParams(parameters, keyFormat, outputPrefix, idRequirement);
    }

    /**
     * The prefix depends on the variant. NO_PREFIX gives 0 bytes. LEGACY and CRUNCHY give 0x00
     * followed by the ID as a 4-byte big-endian int, and TINK gives 0x01 followed by the ID.
     * Example: TINK with ID 0x01020304 yields 01 01 02 03 04. Any other variant throws
     * IllegalStateException. parameters must already be set.
     */
    public final Bytes computeOutputPrefix() {
      if (parameters.getVariant() == KeyParameters.Variant.NO_PREFIX) {
        return Bytes.copyFrom(new byte[0]);
      }
      if (parameters.getVariant() == KeyParameters.Variant.LEGACY || parameters.getVariant() == KeyParameters.Variant.CRUNCHY) {
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(idRequirement).array());
      }
      if (parameters.getVariant() == KeyParameters.Variant.TINK) {
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(idRequirement).array());
      }
      throw new IllegalStateException(StringTable.get(6551) + parameters.getVariant());
    }

    public Builder setIdRequirement(@Nullable Integer idRequirement) {
      this.idRequirement = idRequirement;
      return this;
    }

    public Builder setKeyFormat(KeyFormat keyFormat) {
      this.keyFormat = keyFormat;
      return this;
    }

    public Builder setParameters(KeyParameters parameters) {
      this.parameters = parameters;
      return this;
    }
  }
}
