/*
 * Wraps a Tink KeyData message as a java.security KeySpec, exposed through a public field and a
 * getter.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;

import java.security.spec.KeySpec;

public class EncodedKeySpec implements KeySpec{

    public KeyData key;

    public EncodedKeySpec(KeyData key) {
        this.key = key;
    }
    public KeyData getKey() {
        return key;
    }
}
