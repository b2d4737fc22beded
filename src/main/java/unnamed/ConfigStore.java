package unnamed;

import android.content.Context;
import android.security.keystore.KeyProperties;

import com.norronex.mf.app.XibApplication;

/**
 * The RSA flavour of the per-user signing keys (see SessionStore), used when the server asks for
 * RSA signatures. It also reads the app's loaded configuration (PageStack) by key.
 */
public class ConfigStore extends SessionStore {

    private static ConfigStore instance;

    public ConfigStore(Context context) {
        super(context);
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore(XibApplication.getInstance());
        }
        return instance;
    }

    @Override
    public String getKeyAlgorithm() {
        return KeyProperties.KEY_ALGORITHM_RSA;
    }

    @Override
    public String getSignatureAlgorithm() {
        return "SHA256withRSA";
    }

    /** The configured value for the key, or defValue when none is configured. */
    public String getString(String key, String defValue) {
        return PageStack.getInstance().get(key, defValue);
    }

    /** The configured value for the key, or null. */
    public String getValue(String key) {
        return PageStack.getInstance().getValue(key);
    }

    /** Same as getValue: the configured value for the key, or null. */
    public String get(String key) {
        return getValue(key);
    }
}
