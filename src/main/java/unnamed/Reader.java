package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * A barcode reader: reads the code that an {@link ImageSource} shows.
 */
public interface Reader {

    /**
     * Reads the code in the image.
     *
     * @param image the picture to read
     * @param hints decoding hints, or null
     * @return the text and format of the code that was read
     */
    ReadResult decode(ImageSource image, Map<DecodeHintType, ?> hints)
            throws FormatException2, FormatException, NotFoundException;

    /** Drops any state kept from an earlier read. */
    void reset();
}
