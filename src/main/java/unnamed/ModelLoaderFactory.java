package unnamed;

/**
 * Builds a {@link ModelLoader} for one model and data class; the registry hands in the loaders
 * that the new one delegates to.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(LoaderRegistry registry);
}
