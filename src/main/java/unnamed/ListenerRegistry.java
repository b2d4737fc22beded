/*
 * Process-wide singleton that holds a set of listeners. getInstance creates it lazily with
 * double-checked locking, and the volatile field makes the finished object visible to other
 * threads.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    public static volatile ListenerRegistry instance;

    public final Set<ri0> listeners = new HashSet<>();

    public static ListenerRegistry getInstance() {
        // Reads the volatile field once into a local, so the common path needs only one volatile
        // read.
        ListenerRegistry singleton = instance;

        if (singleton == null) {
            synchronized (ListenerRegistry.class) {
                singleton = instance;
                if (singleton == null) {
                    singleton = new ListenerRegistry();
                    instance = singleton;
                }
            }
        }

        return singleton;
    }

    public Set<ri0> getListeners(){
        synchronized (listeners) {
            // Returns a read-only view backed by the live set, not a copy, so later changes to
            // listeners show through it.
            return Collections.unmodifiableSet(listeners);
        }
    }
}
