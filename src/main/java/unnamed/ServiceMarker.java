package unnamed;

/**
 * The type under which {@link TypeRefFactory} hands its component to the container.
 */
public interface ServiceMarker {
}
