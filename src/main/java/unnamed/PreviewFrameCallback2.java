package unnamed;

/**
 * Receives each camera preview frame of the face screen, as NV21 bytes.
 */
public interface PreviewFrameCallback2 {
    void onPreviewFrame(byte[] data);
}
