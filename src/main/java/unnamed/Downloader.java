package unnamed;

/**
 * Fetches the data of an image, as {@link DecodingInfo} carries it.
 */
public interface Downloader {
}
