/*
 * Decodes UPC-A barcodes by delegating every decode step to an EAN-13 reader and then reshaping
 * the result. A UPC-A code reads as an EAN-13 code with a leading zero, so maybeReturnResult keeps
 * only results whose text starts with '0', strips that digit and relabels the format. Any other
 * EAN-13 result is rejected with FormatException.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import java.util.Map;

public final class UpcAReader extends UpcEanReader {

    public final UpcEanReader reader = new Ean13Reader();

    /**
     * For "0123456789012" the result text is "123456789012" with format UPC_A, the same result
     * points and any metadata copied over; a first character other than '0' throws.
     */
    public static ReadResult maybeReturnResult(ReadResult result) throws FormatException {
        String text = result.getText();
        if (text.charAt(0) == '0') {
            int start = 1;
            // The raw bytes are not carried over; null is passed in their place.
            ReadResult upcResult = new ReadResult(text.substring(start), null, result.getResultPoints(), BarcodeFormat.UPC_A);
            if (result.getResultMetadata() != null) {
                upcResult.putAllMetadata(result.getResultMetadata());
            }

            return upcResult;
        } else {
            throw FormatException.getFormatInstance();
        }
    }

    @Override
    public ReadResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> map) throws FormatException2, FormatException, ChecksumException {
        // Both decodeRow forms and decode run the EAN-13 reader first, so its exceptions pass
        // through unchanged.
        return maybeReturnResult(this.reader.decodeRow(rowNumber, row, map));
    }

    @Override
    public ReadResult decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?>  map) throws FormatException2, FormatException, ChecksumException {
        return maybeReturnResult(this.reader.decodeRow(rowNumber, row, startGuardRange, map));
    }

    @Override
    public ReadResult decode(ImageSource source, Map<DecodeHintType, ?> hints) throws FormatException2, FormatException {
        return maybeReturnResult(this.reader.decode(source, hints));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    public int decodeMiddle(BitArray row, int[] startGuardRange, StringBuilder result) throws FormatException2 {
        // Returns the EAN-13 reader's result unchanged; no leading-zero check is applied at this
        // step.
        return this.reader.decodeMiddle(row, startGuardRange, result);
    }
}
