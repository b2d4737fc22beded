/*
 * Stand-in for part of the GM-TLS library that ClientHandshake extends (no registry serves it, and
 * rebuilding it would outgrow its one caller): the key of a session value: its name in a
 * namespace; equal keys have the same name and namespace. This stand-in has one namespace.
 */
package unnamed;

public final class ValueKey {
    public static final Object DEFAULT_NAMESPACE = new Object();

    public final String name;
    public final Object namespace;

    public ValueKey(String name) {
        this.name = name;
        this.namespace = defaultNamespace();
    }

    /** The namespace of values put by the caller. */
    public static Object defaultNamespace() {
        return DEFAULT_NAMESPACE;
    }

    public Object getNamespace() {
        return namespace;
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueKey && name.equals(((ValueKey) o).name) && namespace.equals(((ValueKey) o).namespace);
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ namespace.hashCode();
    }
}
