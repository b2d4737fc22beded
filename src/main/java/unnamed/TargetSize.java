package unnamed;

/**
 * The size that an image is decoded for, as {@link DecodingInfo} carries it.
 */
public class TargetSize {
}
