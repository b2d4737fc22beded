package unnamed;

/**
 * A source of image data, from which {@link DecoderFactory} makes a decoder.
 */
public class ImageSource2 {
}
