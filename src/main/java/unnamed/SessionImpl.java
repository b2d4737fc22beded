package unnamed;

/**
 * A {@link Session} that holds the values it is built with.
 */
public final class SessionImpl extends Session {
    public final Object startedAt;
    public final Object finishedAt;

    public SessionImpl(Object startedAt, Object finishedAt) {
        this.startedAt = startedAt;
        this.finishedAt = finishedAt;
    }

    @Override
    public Object getStartedAt() {
        return startedAt;
    }

    @Override
    public Object getFinishedAt() {
        return finishedAt;
    }
}
