/*
 * Stand-in for the app's Tink key of the type that CryptoRegistration parses: its variant, secret
 * key bytes and id requirement.
 */
package unnamed;

import com.google.crypto.tink.util.SecretBytes;

import javax.annotation.Nullable;

public final class ParsedKey {
    public final KeyParams.Variant variant;
    public final SecretBytes keyBytes;
    @Nullable public final Integer idRequirement;

    private ParsedKey(KeyParams.Variant variant, SecretBytes keyBytes, @Nullable Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static ParsedKey create(KeyParams.Variant variant, SecretBytes keyBytes, @Nullable Integer idRequirement) {
        return new ParsedKey(variant, keyBytes, idRequirement);
    }
}
