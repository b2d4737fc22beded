package unnamed;

/**
 * The drag grid sample's touch callback: the same as {@link DragTouchCallback}, which lets the
 * grid's adapter decide each move and starts and stops the dragged cell's animation.
 */
public class DragCallback extends DragTouchCallback {
}
