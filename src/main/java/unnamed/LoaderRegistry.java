package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The model loader factories, each registered for a model class and a data class.
 */
public class LoaderRegistry {
    public final List<Entry<?, ?>> entries = new ArrayList<>();

    public static final class Entry<M, D> {
        public final Class<M> modelClass;
        public final Class<D> dataClass;
        public final ModelLoaderFactory<M, D> factory;

        public Entry(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<M, D> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    /** Registers a factory for loading data of dataClass from models of modelClass. */
    public synchronized <M, D> void append(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<M, D> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    /**
     * Builds a loader from the first factory registered for the model class (or a supertype of it)
     * and the data class (or a subtype of it).
     */
    @SuppressWarnings("unchecked")
    public synchronized <M, D> ModelLoader<M, D> getLoader(Class<M> modelClass, Class<D> dataClass) {
        for (Entry<?, ?> entry : entries) {
            if (entry.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.dataClass)) {
                return (ModelLoader<M, D>) entry.factory.build(this);
            }
        }
        throw new IllegalArgumentException("No loader for " + modelClass + " to " + dataClass);
    }
}
