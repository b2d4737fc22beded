package unnamed;

/**
 * The OCR camera preview's name for {@link FrameCallback}.
 */
public interface PreviewFrameCallback extends FrameCallback {
}
