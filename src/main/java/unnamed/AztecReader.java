/*
 * Finds and decodes an Aztec symbol in up to two passes with the ZXing detector: first unmirrored,
 * then mirrored if the first pass failed. The winning pass's corner points go to an optional
 * callback hint and into the result, along with text, raw bits and the AZTEC format. When both
 * passes fail, a first-pass error is preferred.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

  /**
   * The reader holds no fields, so there is nothing to clear.
   */
  @java.lang.Override
  public void reset() {
    // do nothing
  }

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result of the Aztec code
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public ReadResult decode(ImageSource image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {

    // Errors from the first pass are kept so they can be rethrown in place of the second pass's
    // error if both passes fail.
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    Detector detector = new Detector(image.getMatrix());
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    try {
      // First pass, with isMirror false.
      DetectorResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }
    // decoderResult is still null whenever detect or decode threw in the first pass, so only then
    // is the mirrored detection tried.
    if (decoderResult == null) {
      try {
        DetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // Precedence when both passes fail: first-pass NotFoundException, then first-pass
        // FormatException, then the second pass's own exception.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    // Every corner point of the successful pass is reported to a caller-supplied callback. points
    // is non-null here, because it is set in the same try block before decoderResult.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    // The timestamp is taken when the result is built, after decoding has finished.
    ReadResult result = new ReadResult(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    // Byte segments and error-correction level are attached only when the decoder produced them.
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }
}
