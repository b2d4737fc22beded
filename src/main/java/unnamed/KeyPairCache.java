/*
 * Keeps two key-pair slots, each created holding a null pair. Each slot carries an expiry time one
 * hour after its construction.
 */
package unnamed;

import java.security.KeyPair;

public final class KeyPairCache {

    public final KeyPairEntry[] keyPairs = {new KeyPairEntry(null),
            new KeyPairEntry(null)};

    public static class KeyPairEntry {
        public KeyPair keyPair;
        /**
         * Absolute time in epoch milliseconds taken from System.currentTimeMillis, so it moves
         * with the device clock. An entry built at t expires at t + 3,600,000.
         */
        public long expiresAt;

        public KeyPairEntry(KeyPair pair) {
            keyPair = pair;
            // entries expire one hour after creation
            expiresAt = System.currentTimeMillis() + 3600000L;
        }
    }
}
