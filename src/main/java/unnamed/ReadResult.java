package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a {@link Reader} read: the text, the raw bytes, the points where the code was found, its
 * format and any metadata.
 */
public final class ReadResult {
    private final String text;
    private final byte[] rawBytes;
    private final int numBits;
    private final ResultPoint[] resultPoints;
    private final BarcodeFormat format;
    private final long timestamp;
    private Map<ResultMetadataType, Object> resultMetadata;

    public ReadResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format,
                System.currentTimeMillis());
    }

    public ReadResult(String text, byte[] rawBytes, int numBits, ResultPoint[] resultPoints,
                      BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.numBits = numBits;
        this.resultPoints = resultPoints;
        this.format = format;
        this.timestamp = timestamp;
    }

    /** Returns the text that the code holds. */
    public String getText() {
        return text;
    }

    /** Returns the points where the code was found in the image. */
    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    /** Returns the format of the code. */
    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    /** Returns the metadata, or null when none was put. */
    public Map<ResultMetadataType, Object> getResultMetadata() {
        return resultMetadata;
    }

    /** Puts one metadata value. */
    public void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

    /** Puts every value of the given metadata. */
    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            for (Map.Entry<ResultMetadataType, Object> entry : metadata.entrySet()) {
                putMetadata(entry.getKey(), entry.getValue());
            }
        }
    }
}
