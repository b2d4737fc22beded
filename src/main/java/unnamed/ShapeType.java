package unnamed;

/**
 * The shape of the ID-card screens' capture frame, as {@link FrameShape} is for the OCR camera: a
 * rectangle, or a trapezoid wide at the top (ECHELON_DESC) or at the bottom (ECHELON_ASC).
 */
public enum ShapeType {
    RECT, ECHELON_DESC, ECHELON_ASC
}
