package unnamed;

/**
 * The shape of the OCR camera's capture frame: a rectangle, or a trapezoid whose wide edge is at
 * the top (ECHELON_DESC) or at the bottom (ECHELON_ASC) for a card held at an angle.
 */
public enum FrameShape {
    RECT, ECHELON_DESC, ECHELON_ASC
}
