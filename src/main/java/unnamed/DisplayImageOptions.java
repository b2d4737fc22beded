package unnamed;

import android.graphics.BitmapFactory;

/**
 * The display options of an image request, as {@link DecodingInfo} reads them.
 */
public class DisplayImageOptions {
    public ScaleType scaleType;
    public Object extraForDownloader;
    public boolean exifAware;
    public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

    /** Returns the scale type of the view that shows the image. */
    public ScaleType getScaleType() {
        return scaleType;
    }

    /** Returns the extra object handed to the downloader. */
    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    /** Returns whether the image's EXIF data is taken into account when decoding. */
    public boolean isConsiderExifParams() {
        return exifAware;
    }

    /** Returns the options that decoding starts from. */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }
}
