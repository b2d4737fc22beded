package unnamed;

import app.license.StringTable;

public final class DependencyFactory implements Provider3<Dependency> {

    /**
     * Gets the instance.
     */
    public static DependencyFactory getInstance() {
        return Holder.getInstance();
    }

    /**
     * Provides the dependency from its module.
     */
    public static Dependency createDependency() {
        // Asks the module on every call; this factory caches nothing.
        return Checks.checkNotNull(DependencyModule.provideDependency(), StringTable.get(18499));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dependency get() {
        return createDependency();
    }

    /**
     * Fast thread-safe singleton initialization.
     *
     */
    public static final class Holder {

        /**
         * Gets the instance.
         */
        public static DependencyFactory getInstance() {
            // INSTANCE is built once, when Holder is first initialized by the first call here.
            return INSTANCE;
        }

        /**
         * The instance.
         */
        public static final DependencyFactory INSTANCE = new DependencyFactory();
    }
}
