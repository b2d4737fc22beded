package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

/**
 * A picture to read a code from: zxing's binarized bitmap, handed out row by row or whole.
 */
public final class ImageSource {
    private final BinaryBitmap bitmap;

    public ImageSource(BinaryBitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Returns the height in pixels. */
    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Returns one row as dark (set) and light bits; a row that cannot be binarized is not found. */
    public BitArray getRow(int y) throws FormatException2 {
        try {
            return new BitArray(bitmap.getBlackRow(y, null));
        } catch (NotFoundException e) {
            throw FormatException2.getInstance();
        }
    }

    /** Returns the whole picture as dark and light modules. */
    public BitMatrix getMatrix() throws NotFoundException {
        return bitmap.getBlackMatrix();
    }
}
