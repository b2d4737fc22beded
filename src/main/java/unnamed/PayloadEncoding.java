package unnamed;

/**
 * The encoding of the bytes of a {@link TransportRequest}.
 */
public abstract class PayloadEncoding {
}
