package unnamed;

/**
 * How the view that shows an image scales it, as {@link DecodingInfo} carries it.
 */
public enum ScaleType {
}
