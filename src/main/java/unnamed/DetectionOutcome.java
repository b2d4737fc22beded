package unnamed;

import android.graphics.PointF;

/**
 * The detector's name for {@link DetectResult}.
 */
public class DetectionOutcome extends DetectResult {

    public DetectionOutcome(int status, PointF[] vertices, PointF[] relativeVertices) {
        super(status, vertices, relativeVertices);
    }
}
