/*
 * Stand-in for the app's Tink Registry (its copy takes the app's KeyTypeManager, which the served
 * Tink jar lacks): the key managers by key type, and whether each may make new keys.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class Registry {
    private static final Map<String, KeyTypeManager<?>> keyManagers = new HashMap<>();
    private static final Map<String, Boolean> newKeyAllowed = new HashMap<>();

    private Registry() {
    }

    /** Registers the manager under its key type, with whether it may make new keys. */
    public static synchronized void registerKeyManager(KeyTypeManager<?> manager, boolean newKeyAllowed)
            throws GeneralSecurityException {
        String typeUrl = manager.getKeyType();
        keyManagers.put(typeUrl, manager);
        Registry.newKeyAllowed.put(typeUrl, newKeyAllowed);
    }
}
