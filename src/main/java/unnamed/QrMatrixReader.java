/*
 * Pulls the raw codeword bytes of a two-dimensional matrix symbol out of a sampled BitMatrix. The
 * constructor checks the size, looks up the QrVersion and copies the data regions into
 * mappedMatrix without the border around each region. readCodewords then walks mappedMatrix
 * diagonally, packing eight modules into a byte through readModuleGroup, or through a readCorner
 * method at four special positions. Every read passes through isModuleDark, which wraps off-edge
 * coordinates and marks visitedMatrix so the sweep skips modules already taken. The byte count
 * must equal the version's total codewords.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import app.license.H;

public final class QrMatrixReader {

    /**
     * Data modules only, with the regions packed side by side, so each side is a multiple of the
     * data region size.
     */
    public final BitMatrix mappedMatrix;
    /**
     * Same size as mappedMatrix and empty at first. isModuleDark sets each module it reads, and
     * the marks stay for the object's lifetime.
     */
    public final BitMatrix visitedMatrix;
    public final QrVersion version;

    public QrMatrixReader(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getHeight();
        // Heights below 8, above 144 or odd are rejected here, and the width is checked only by
        // the version lookup.
        if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
            throw FormatException.getFormatInstance();
        }
        // version must be assigned first because remapMatrix reads its sizes from the field, and
        // visitedMatrix then takes mappedMatrix's size.
        version = readVersion(bitMatrix);
        mappedMatrix = remapMatrix(bitMatrix);
        visitedMatrix = new BitMatrix(mappedMatrix.getWidth(), mappedMatrix.getHeight());
    }

    public static QrVersion readVersion(BitMatrix bitMatrix) throws FormatException {
        return QrVersion.getVersionForDimensions(bitMatrix.getHeight(), bitMatrix.getWidth());
    }
    
    public final BitMatrix remapMatrix(BitMatrix bitMatrix){
        int dimension = version.getSymbolSizeRows();
        int totalDimension = version.getSymbolSizeColumns();
        // Only the height is compared with the version's rows, and a mismatch is an
        // IllegalArgumentException rather than a FormatException.
        if (bitMatrix.getHeight() != dimension) {
            throw new IllegalArgumentException(H.a(11491));
        }
        
        int alignment = version.getDataRegionSizeRows();
        int remapDimension = version.getDataRegionSizeColumns();
        
        // Region counts use integer division, and each output side is the region count times the
        // data region size. Example: 12 symbol rows with 10-row regions give one region row and 10
        // output rows.
        int remapSection = dimension / alignment;
        int totalRemapSection = totalDimension / remapDimension;
        int size = totalRemapSection * remapDimension;
        int totalSize = remapSection * alignment;
        
        BitMatrix remapMatrix = new BitMatrix(size, totalSize);
        for( int sy = 0; sy < remapSection; sy ++ ) {
            int ty = sy * alignment;

            for( int sx = 0; sx < totalRemapSection; sx ++ ) {
                int tx = sx * remapDimension;
                for( int y = 0; y < alignment; y ++ ) {
                    // 跳过每个数据区四周一格的边框
                    int py = ( alignment + 2 ) * sy + 1 + y;
                    int row = ty + y;
                    
                    for( int x = 0; x < remapDimension; x ++ ) {
                        // In the source, each region spans its data size plus two border modules,
                        // hence the stride. With 10-column regions, region 1's first data column
                        // is source column 13 and lands at output column 10.
                        int px = ( remapDimension + 2 ) * sx + 1 + x;
                        if( bitMatrix.get(px, py) ) {
                            remapMatrix.set(tx + x, row);
                        }
                    }
                }
            }
        }
        
        return remapMatrix;
    }

    public QrVersion getVersion() {
        return version;
    }
    
    public byte[] readCodewords() throws FormatException {
        //得到版本信息，找到其二维码结构中的字节数量
        byte[] results = new byte[version.getTotalCodewords()];
        // mi is the next byte to fill. ri and ci are the row and column of the current group's
        // bottom-right module, starting at row 4, column 0, and may stray outside the matrix
        // between reads.
        int mi = 0;
        int ri = 4; int ci = 0;
        int dimension = mappedMatrix.getHeight();
        int totalDimension = mappedMatrix.getWidth();
        boolean bCorner1Done = false;
        boolean bCorner2Done = false;
        boolean bCorner3Done = false;
        boolean bCorner4Done = false;

        do {
            //角( corner )
            if( ri == dimension && ci == 0 && !bCorner4Done ) {
                results[mi ++] = (byte) readCorner1(dimension, totalDimension);
                ri =ri -2 ; ci = ci+2;
                bCorner4Done = true;
                continue;
            }
            // The corner cases also depend on the width. This one needs a width that is not a
            // multiple of 4, the next a multiple of 8, and the last a width of 4 mod 8. Example:
            // width 10 takes this case, 16 the next and 12 the last.
            if( ( ri == dimension -2 ) && ci == 0 && ( totalDimension &0x03) != 0 && !bCorner3Done ) {
                results[mi ++] = (byte) readCorner2(dimension, totalDimension);
                ri =ri -2 ; ci = ci+2;
                bCorner3Done = true;
                continue;
            }

            if( ri == dimension  + 4 && ci == 2 && ( totalDimension &0x07) == 0 && !bCorner2Done ) {
                results[mi ++] = (byte) readCorner3(dimension, totalDimension);
                ri =ri -2 ; ci = ci+2;
                bCorner2Done = true;
                continue;
            }

            if( ( ri == dimension - 2 ) && ci == 0 && ( totalDimension &0x07) == 4 && !bCorner1Done ) {
                results[mi ++] = (byte) readCorner4(dimension, totalDimension);
                ri =ri -2 ; ci = ci+2;
                bCorner1Done = true;
                continue;
            }

            //向上向右的移动
            do {
                // The up-right pass moves two rows up and two columns right per step. It reads a
                // group only when its bottom-right module is inside the matrix and unvisited, and
                // stops past the top or right edge.
                if( ri < dimension && ci >= 0 && !visitedMatrix.get(ci, ri) ) {
                    results[mi ++] = (byte) readModuleGroup( ri, ci, dimension, totalDimension);
                }
                ri =ri -2 ; ci = ci+2;
            } while( ri >= 0 && ci < totalDimension );

            // One row down and three columns right starts the down-left pass, which mirrors the
            // up-right one.
            ri = ri + 1; ci = ci+3;

            //向下向左的移动
            do {
                if( ri >= 0 && ci < totalDimension && !visitedMatrix.get(ci, ri) ) {
                    results[mi ++] = (byte) readModuleGroup( ri, ci, dimension, totalDimension);
                }
                ri = ri + 2; ci = ci -2;
            }while( ri < dimension && ci >= 0 );

            // Three rows down and one column right starts the next up-right pass. The sweep ends
            // only once both the row and the column are past their far edges.
            ri = ri + 3;
            ci = ci + 1;
        } while( ri < dimension|| ci < totalDimension );
        // A byte count different from the version's total codewords rejects the symbol.
        if (mi != this.version.getTotalCodewords()) {
            throw FormatException.getFormatInstance();
        }
        return results;
    }
    
    /**
     * Reads row dimension-1 at columns 0 to 2, then (0, w-2), and the last column at rows 0 to 3.
     * The first module read is the high bit, so only (dimension-1, 0) dark gives 0x80, i.e. 128.
     */
    public final int readCorner1(int dimension, int totalDimension) {
        int bitValue = 0;
        boolean isPlace = false;
        isPlace = isModuleDark(dimension - 1, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 1, 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 1, 2, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 2, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(1, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(2, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(3, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        return bitValue;
    }

    /**
     * Reads column 0 in the last three rows, the last four columns of row 0, then (1, w-1), high
     * bit first.
     */
    public final int readCorner2(int dimension, int totalDimension) {
        int bitValue = 0;
        boolean isPlace = false;
        isPlace = isModuleDark(dimension - 3, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 2, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 1, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 4, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 3, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 2, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(1, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        return bitValue;
    }

    /**
     * Reads the bottom-left and bottom-right corner modules, then the last three columns of rows 0
     * and 1.
     */
    public final int readCorner3(int dimension, int totalDimension) {
        int bitValue = 0;
        boolean isPlace = false;
        isPlace = isModuleDark(dimension - 1, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 1, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 3, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 2, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(1, totalDimension - 3, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(1, totalDimension - 2, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(1, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        return bitValue;
    }

    /**
     * Reads column 0 in the last three rows, then (0, w-2), and the last column at rows 0 to 3.
     */
    public final int readCorner4(int dimension, int totalDimension) {
        int bitValue = 0;
        boolean isPlace = false;
        isPlace = isModuleDark(dimension - 3, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 2, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(dimension - 1, 0, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 2, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(0, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(1, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(2, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        isPlace = isModuleDark(3, totalDimension - 1, dimension, totalDimension);
        bitValue = bitValue << 1;
        if (isPlace) {
            bitValue |= 0x01;
        }
        return bitValue;
    }

    
    /**
     * i is the row and j the column. A negative row wraps to the bottom and shifts the column by 4
     * minus (dimension+4) mod 8; a negative column wraps right and shifts the row the same way
     * using the width. Example: a 10 by 10 matrix with i=-1, j=0 gives row 9 and column -2, then
     * column 8 and row 7.
     */
    public final boolean isModuleDark( int i, int j, int dimension, int totalDimension) {
        if( i < 0 ) {
            i = i + dimension;
            j = j + 4 - ( ( dimension + 4 ) & 0x07 );
        }
        if( j < 0 ) {
            j = j + totalDimension;
            i = i + 4 - ( ( totalDimension + 4 ) & 0x07 );
        }
        // Marking before reading records every module consumed, which is how readCodewords skips
        // groups a corner pattern already covered.
        visitedMatrix.set(j, i);
        return mappedMatrix.get(j, i);
    }
    
    /**
     * 读取以(i, j)为右下角的8个模块，组成一个字节，先读到的模块在高位。
     */
    public final int readModuleGroup(int i, int j, int Dim, int totalDim) {
        // Example: only (i, j) dark gives 1, and only (i-2, j-2) dark gives 128.
        int bitValue = 0;
        boolean isDark = false;

        isDark = isModuleDark(i - 2, j - 2, Dim, totalDim);
        bitValue = bitValue << 1 ;
        if (isDark) {
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i - 2, j - 1, Dim, totalDim);
        bitValue = bitValue << 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i - 1, j - 2, Dim, totalDim);
        bitValue = bitValue << 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i - 1, j - 1, Dim, totalDim);
        bitValue = bitValue << 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i - 1, j, Dim, totalDim);
        bitValue = bitValue << 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i, j - 2, Dim, totalDim);
        bitValue = bitValue << 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i, j - 1, Dim, totalDim);
        bitValue = bitValue << 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        isDark = isModuleDark(i, j, Dim, totalDim);
        bitValue <<= 1;
        if (isDark) { // Turns mask bit on
            bitValue |= 0x01;
        }

        return bitValue;
    }
}
