package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Names one field that an encoder writes to a {@link DataWriter}, with the annotations that tell
 * a writer how to write it (such as the protobuf tag of {@link ProtoFieldBuilder}).
 */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Annotation> properties;

    public FieldDescriptor(String name, Map<Class<?>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** Returns a descriptor of the field {@code name} with no properties. */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Annotation>emptyMap());
    }

    /** Returns a builder of a descriptor of the field {@code name}. */
    public static Builder builder(String name) {
        return new Builder(name);
    }

    /** Returns the field name. */
    public String getName() {
        return name;
    }

    /** Returns the property of the given annotation type, or null. */
    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldDescriptor && name.equals(((FieldDescriptor) o).name)
                && properties.equals(((FieldDescriptor) o).properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    /** Collects the properties of a {@link FieldDescriptor}. */
    public static final class Builder {
        public final String name;
        public final Map<Class<?>, Annotation> properties = new HashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        /** Adds a property; one of the same annotation type is replaced. */
        public Builder withProperty(Annotation property) {
            properties.put(property.annotationType(), property);
            return this;
        }

        /** Returns the descriptor. */
        public FieldDescriptor build() {
            return new FieldDescriptor(name, Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
