package unnamed;

/**
 * The properties of a layer that a caller can drive through a {@link PropertyCallback}.
 */
public final class LayerProperty {
    /** The colour filter that the layer draws with. */
    public static final Object COLOR_FILTER = new Object();

    private LayerProperty() {
    }
}
