/*
 * Stand-in for the app's Tink PrimitiveFactory (its copy is built against the shaded protobuf
 * that the served Tink jar lacks): makes one kind of primitive from a key.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory<PrimitiveT, KeyT> {
    private final Class<PrimitiveT> clazz;

    public PrimitiveFactory(Class<PrimitiveT> clazz) {
        this.clazz = clazz;
    }

    /** The kind of primitive that this factory makes. */
    final Class<PrimitiveT> getPrimitiveClass() {
        return clazz;
    }

    public abstract PrimitiveT getPrimitive(KeyT key) throws GeneralSecurityException;
}
