package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names a generic type for JsonParser.fromJson: made as an anonymous subclass, e.g.
 * {@code new TypeReference<Map<String, Object>>() {}}, whose type argument is the type read.
 */
public abstract class TypeReference<T> {

    private final Type type;

    protected TypeReference() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** The type argument the subclass gave. */
    public Type getType() {
        return type;
    }
}
