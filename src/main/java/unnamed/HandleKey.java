package unnamed;

/**
 * Identifies one registered listener: the listener object itself together with the kind of
 * events it was registered for. Two keys are equal when they hold the same listener (by
 * identity) for the same kind.
 */
public final class HandleKey<L> {

    private final L listener;

    private final String type;

    public HandleKey(L listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandleKey)) {
            return false;
        }
        HandleKey<?> other = (HandleKey<?>) o;
        return listener == other.listener && (type == null ? other.type == null : type.equals(other.type));
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + (type == null ? 0 : type.hashCode());
    }
}
