package unnamed;

/**
 * A loaded value that a {@link SourceFactory} hands out.
 */
public interface ResponseContent {
}
