package unnamed;

import android.graphics.PointF;

/**
 * The outcome of the first card detection: the status (1 back, 2 front, 1000 unlicensed, another
 * code a failure).
 */
public class DetectResult {
    private final int status;

    public DetectResult(int status, PointF[] vertices, PointF[] relativeVertices) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
