package unnamed;

/**
 * Where a {@link TransportRequest} goes (the backend that receives it).
 */
public abstract class TransportTarget {
}
