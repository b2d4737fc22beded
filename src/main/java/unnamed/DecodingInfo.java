/*
 * Bundles what one image decode needs: keys, source URIs, target size, the view's scale type, the
 * EXIF flag, the downloader and decoder, and a private BitmapFactory.Options. The constructor
 * reads the scale type, extra object, EXIF flag and decoding options from a DisplayImageOptions.
 * It then copies those options field by field into a fresh Options, so setting fields on
 * decodingOptions during decoding leaves the DisplayImageOptions instance untouched.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;


/**
 * Information for decoding image.
 */
public class DecodingInfo {

    public final String imageKey;
    public final String imageUri;
    public final String originalImageUri;
    public final TargetSize targetSize;
    public final ScaleType viewScaleType;
    public final Object extraForDownloader;
    public final boolean exifAware;
    public final Downloader downloader;
    public final Decoder decoder;
    public final BitmapFactory.Options decodingOptions;

    /**
     * imageOptions and its decoding options must be non-null. The copy is made once here, so later
     * changes to imageOptions are not seen by this object.
     */
    public DecodingInfo(String imageKey, String imageUri, String originalImageUri, TargetSize targetSize, Downloader downloader, Decoder decoder, DisplayImageOptions imageOptions) {
        this.imageKey = imageKey;
        this.imageUri = imageUri;
        this.originalImageUri = originalImageUri;
        this.targetSize = targetSize;
        this.viewScaleType = imageOptions.getScaleType();
        this.downloader = downloader;
        this.decoder = decoder;
        this.extraForDownloader = imageOptions.getExtraForDownloader();
        this.exifAware = imageOptions.isConsiderExifParams();

        decodingOptions = new BitmapFactory.Options();
        copyOptions(imageOptions.getDecodingOptions(), decodingOptions);
    }

    /**
     * Copies fields one by one. inTempStorage, and inBitmap in copyBitmapReuse, are references, so
     * the buffer and bitmap stay shared with the source. Any field not listed keeps its
     * BitmapFactory.Options default in destOptions.
     */
    public final void copyOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inDensity = srcOptions.inDensity;
        destOptions.inDither = srcOptions.inDither;
        destOptions.inInputShareable = srcOptions.inInputShareable;
        destOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        destOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        destOptions.inPurgeable = srcOptions.inPurgeable;
        destOptions.inSampleSize = srcOptions.inSampleSize;
        destOptions.inScaled = srcOptions.inScaled;
        destOptions.inScreenDensity = srcOptions.inScreenDensity;
        destOptions.inTargetDensity = srcOptions.inTargetDensity;
        destOptions.inTempStorage = srcOptions.inTempStorage;

        copyDecodeQuality(srcOptions, destOptions);
        copyBitmapReuse(srcOptions, destOptions);
    }

    /**
     * inPreferQualityOverSpeed needs API 10, while inBitmap and inMutable need API 11; the
     * annotations on these two helpers mark those levels.
     */
    @TargetApi(10)
    public final void copyDecodeQuality(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    @TargetApi(11)
    public final void copyBitmapReuse(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inBitmap = srcOptions.inBitmap;
        destOptions.inMutable = srcOptions.inMutable;
    }

    /**
     * @return Options which is set for image decoding
     */
    public BitmapFactory.Options getDecodingOptions() {
        // Returns the internal copy itself, not a new one, so a caller that changes it affects
        // every later reader of this DecodingInfo.
        return decodingOptions;
    }

    /**
     * @return {@link Decoder}
     */
    public Decoder getDecoder() {
        return decoder;
    }

    /**
     * @return Extra object taken from the display options
     */
    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    /**
     * @return Key of image
     */
    public String getImageKey() {
        return imageKey;
    }

    /**
     * @return {@link ScaleType}
     */
    public ScaleType getViewScaleType() {
        return viewScaleType;
    }

    /**
     * @return URI of image
     */
    public String getImageUri() {
        return imageUri;
    }

    /**
     * @return Target size of image
     */
    public TargetSize getTargetSize() {
        return targetSize;
    }

    /**
     * @return {@link Downloader}
     */
    public Downloader getDownloader() {
        return downloader;
    }

    /**
     * Indicates whether need to consider embedded EXIF data at the decoding.
     */
    public boolean isExifAware() {
        return exifAware;
    }

}
