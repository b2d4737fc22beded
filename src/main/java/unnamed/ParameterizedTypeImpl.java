/*
 * Holds the three values given to its constructor and returns them through the ParameterizedType
 * getters.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * It has no equals or hashCode overrides, so two instances built from equal parts compare only by
 * identity.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    public final Type actualTypeArguments[];
    public final Type ownerType;
    public final Type rawType;

    public ParameterizedTypeImpl(Type[] actualTypeArguments, Type ownerType, Type rawType)
    {
        this.actualTypeArguments = actualTypeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments()
    {
        // Returns the stored array itself, so any change a caller makes is seen by every other
        // user of this instance.
        return actualTypeArguments;
    }

    @Override
    public Type getOwnerType()
    {
        return ownerType;
    }

    @Override
    public Type getRawType()
    {
        return rawType;
    }
}
