package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.datamatrix.decoder.Version;

/**
 * Size of a Data Matrix symbol: its rows and columns, the size of its data regions and its
 * number of codewords, taken from zxing's table of Data Matrix versions.
 */
public final class QrVersion {
    private final Version version;

    private QrVersion(Version version) {
        this.version = version;
    }

    /** Returns the version of a symbol of the given size; another size is a format error. */
    public static QrVersion getVersionForDimensions(int numRows, int numColumns) throws FormatException {
        return new QrVersion(Version.getVersionForDimensions(numRows, numColumns));
    }

    public int getSymbolSizeRows() {
        return version.getSymbolSizeRows();
    }

    public int getSymbolSizeColumns() {
        return version.getSymbolSizeColumns();
    }

    public int getDataRegionSizeRows() {
        return version.getDataRegionSizeRows();
    }

    public int getDataRegionSizeColumns() {
        return version.getDataRegionSizeColumns();
    }

    /** Returns the number of data and error correction codewords. */
    public int getTotalCodewords() {
        return version.getTotalCodewords();
    }
}
