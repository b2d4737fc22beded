package unnamed;

/**
 * The shape of the OCR camera's capture frame: a rectangle, or a trapezoid whose wide edge is at
 * the top (ECHELON_DESC) or at the bottom (ECHELON_ASC) for a card held at an angle.
 */
public enum FrameShape {
    RECT, ECHELON_DESC, ECHELON_ASC;

    /**
     * The frame of a capture step: steps 0 and 1 (without and with flash) use the rectangle, step
     * 2 the descending and step 3 the ascending trapezoid; any other step has no frame (null).
     */
    public static FrameShape fromType(int step) {
        switch (step) {
            case 0:
            case 1:
                return RECT;
            case 2:
                return ECHELON_DESC;
            case 3:
                return ECHELON_ASC;
            default:
                return null;
        }
    }
}
