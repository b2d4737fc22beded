package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

/**
 * Decodes the Aztec symbol that zxing's Aztec detector found, through zxing's Aztec decoder.
 */
public final class Decoder {

    /** Reads the text and bytes of the detected symbol. */
    public DecoderResult decode(DetectorResult detectorResult) throws FormatException {
        return new com.google.zxing.aztec.decoder.Decoder().decode((AztecDetectorResult) detectorResult);
    }
}
