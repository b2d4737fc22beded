package unnamed;

/**
 * One dependency that a component declares: the type it needs, whether it takes one instance or
 * the set of all, and how it is injected (directly, through a provider, or deferred).
 */
public final class Dependency {
    public static final int DIRECT = 0;
    public static final int PROVIDER = 1;
    public static final int DEFERRED = 2;

    public final AnnotatedTypeKey<?> key;
    public final boolean set;
    public final int injection;

    public Dependency(AnnotatedTypeKey<?> key, boolean set, int injection) {
        this.key = key;
        this.set = set;
        this.injection = injection;
    }

    /** Returns the type needed. */
    public AnnotatedTypeKey<?> getKey() {
        return key;
    }

    /** Tells whether the set of all components of the type is needed. */
    public boolean isSet() {
        return set;
    }

    /** Tells whether the component is injected directly. */
    public boolean isDirectInjection() {
        return injection == DIRECT;
    }

    /** Tells whether the component is injected deferred. */
    public boolean isDeferred() {
        return injection == DEFERRED;
    }
}
