package unnamed;

/**
 * Where a serializer is in the object graph: the object being written, the name it stands under,
 * the context of its parent, and the features of its type.
 */
public class SerializeContext {
    public final SerializeContext parent;
    public final Object object;
    public final Object fieldName;
    public final int features;

    public SerializeContext(SerializeContext parent, Object object, Object fieldName, int features) {
        this.parent = parent;
        this.object = object;
        this.fieldName = fieldName;
        this.features = features;
    }

    public boolean isEnabled(SerializerFeature feature) {
        return SerializerFeature.isEnabled(features, feature);
    }

    /** The path of the object from the root: $ for the root, then .name for each step. */
    @Override
    public String toString() {
        return parent == null ? "$" : parent + "." + fieldName;
    }
}
