/*
 * Builds a new Storage on each get() from a context, a name and a version, querying the three
 * providers on every call rather than once.
 */
package unnamed;

import android.content.Context;

public final class StorageFactory implements Provider3<Storage> {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<String> nameProvider;
    public final InstanceProvider<Integer> versionProvider;

    public StorageFactory(InstanceProvider<Context> contextProvider, InstanceProvider<String> nameProvider, InstanceProvider<Integer> versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    public static StorageFactory create(InstanceProvider<Context> contextProvider, InstanceProvider<String> nameProvider, InstanceProvider<Integer> versionProvider) {
        return new StorageFactory(contextProvider, nameProvider, versionProvider);
    }

    /**
     * Static so a Storage can be built directly from plain values without providers.
     */
    public static Storage newInstance(Context context, String name, int version) {
        return new Storage(context, name, version);
    }

    @Override
    public Storage get() {
        // A null version from its provider fails with NullPointerException when unboxed by
        // intValue().
        return newInstance(contextProvider.get(), nameProvider.get(), versionProvider.get().intValue());
    }
}
