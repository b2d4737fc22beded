/*
 * Renders codes made by zxing's writers into ARGB pixels and binarizes them into an ImageSource.
 * The bundled readers then decode EAN-13, UPC-A and Aztec symbols, and the codewords of a Data
 * Matrix are read directly from its matrix. The decoded text and format must match what was
 * written. UPC-A must refuse an EAN-13 code whose first digit is not zero.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.aztec.AztecWriter;

import java.util.Arrays;

import org.junit.Test;

/** The readers decode codes that zxing's writers made. */
public class BarcodeReadersTest {

    /**
     * Each set module becomes a black pixel and each clear one a white pixel, stored row-major at
     * y * width + x. HybridBinarizer then thresholds the luminance back into bits.
     */
    private static ImageSource image(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        return new ImageSource(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
    }

    @Test
    public void ean13AndUpcAReadTheDigitsAndCheckTheCheckDigit() throws Exception {
        ReadResult ean = new Ean13Reader().decode(image(new EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 200, 60)), null);
        assertEquals("5901234123457", ean.getText());
        assertEquals(BarcodeFormat.EAN_13, ean.getBarcodeFormat());

        ReadResult upc = new UpcAReader().decode(image(new UPCAWriter().encode("036000291452", BarcodeFormat.UPC_A, 200, 60)), null);
        assertEquals("036000291452", upc.getText());
        assertEquals(BarcodeFormat.UPC_A, upc.getBarcodeFormat());

        // An EAN-13 code whose first digit is not 0 is no UPC-A code.
        try {
            new UpcAReader().decode(image(new EAN13Writer().encode("5901234123457", BarcodeFormat.EAN_13, 200, 60)), null);
            fail();
        } catch (com.google.zxing.FormatException expected) {
        }
        // The EAN-13 check uses weights 1 and 3 alternating over the first twelve digits:
        // 5+27+0+3+2+9+4+3+2+9+4+15 = 83, and 90 - 83 = 7. A final 8 therefore fails.
        assertEquals(false, UpcEanReader.checkChecksum("5901234123458"));
    }

    @Test
    public void aztecReaderReadsTheText() throws Exception {
        ReadResult result = new AztecReader().decode(image(new AztecWriter().encode("Pay 12.50 to 6222", BarcodeFormat.AZTEC, 200, 200)), null);
        assertEquals("Pay 12.50 to 6222", result.getText());
    }

    @Test
    public void dataMatrixCodewordsAreReadInPlacementOrder() throws Exception {
        // "12345" in ASCII mode: digit pairs 12 and 34 as 130 + pair, then '5' + 1.
        byte[] codewords = new QrMatrixReader(new DataMatrixWriter().encode("12345", BarcodeFormat.DATA_MATRIX, 0, 0)).readCodewords();
        // Only the first three codewords, the data ones, are compared; the codewords after them in
        // the symbol are not checked.
        assertArrayEquals(new byte[]{(byte) 142, (byte) 164, 54}, Arrays.copyOf(codewords, 3));
    }
}
