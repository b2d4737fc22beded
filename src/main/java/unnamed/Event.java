package unnamed;

/**
 * One event of an {@link EventBatch}.
 */
public abstract class Event {
}
