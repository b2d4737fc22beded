package unnamed;

/**
 * The OCR screen's name for {@link BitmapRecycler2}.
 */
public final class BitmapRecycler extends BitmapRecycler2 {
}
