package unnamed;

/**
 * Base of the one-dimensional barcode readers: zxing's {@link com.google.zxing.oned.OneDReader}
 * (row-by-row decoding and {@code patternMatchVariance}) under the name this code uses.
 */
public abstract class PatternReader extends com.google.zxing.oned.OneDReader {
}
