package unnamed;

/**
 * A decoder of the image data of one source.
 */
public class ImageDecoder {
    public final ImageSource2 source;

    public ImageDecoder(ImageSource2 source) {
        this.source = source;
    }

    /** Returns a decoder of the given source. */
    public static ImageDecoder from(ImageSource2 source) {
        return new ImageDecoder(source);
    }
}
