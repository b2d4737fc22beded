package unnamed;

/**
 * A stream of bytes to read from; the okio {@link okio.Source} contract (read into a buffer,
 * timeout, close) under the name this code uses.
 */
public interface Source extends okio.Source {
}
