package unnamed;

/**
 * The OCR screens' name for {@link Logger3}.
 */
public final class OcrLog extends Logger3 {
}
