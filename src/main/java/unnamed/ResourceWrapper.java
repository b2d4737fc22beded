package unnamed;

/**
 * A resource that a {@link ResourceFactory} built from one {@link Source}.
 */
public interface ResourceWrapper {
}
