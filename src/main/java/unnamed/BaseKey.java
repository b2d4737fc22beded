package unnamed;

import com.google.crypto.tink.util.Bytes;

/**
 * A key with its parameters; the output prefix goes in front of what the key produces.
 */
public abstract class BaseKey {
    public abstract Bytes getOutputPrefix();

    public abstract KeyParameters getParameters();
}
