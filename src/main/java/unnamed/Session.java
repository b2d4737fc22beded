package unnamed;

/**
 * A session, as {@link EncoderRegistry.SessionEncoder} writes it; {@link SessionImpl} holds one.
 */
public abstract class Session {
    public abstract Object getStartedAt();
    public abstract Object getFinishedAt();
}
