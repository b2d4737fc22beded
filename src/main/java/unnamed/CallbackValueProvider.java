/*
 * Supplies an animated property's value from a PropertyCallback instead of keyframes: the base
 * provider gets an empty keyframe list, and both getValue overloads ask the callback and ignore
 * any keyframe or progress.
 */
package unnamed;

import java.util.Collections;

/**
 * A property whose value comes from a {@link PropertyCallback} whatever the progress.
 */
public class CallbackValueProvider<A> extends ValueProvider<A, A> {
    public final PropertyCallback<A> callback;

    @SuppressWarnings("unchecked")
    public CallbackValueProvider(PropertyCallback<?> callback) {
        super(Collections.<Keyframe<A>>emptyList());
        this.callback = (PropertyCallback<A>) callback;
    }

    @Override
    public A getValue() {
        return callback.getValue();
    }

    @Override
    public A getValue(Keyframe<A> keyframe, float keyframeProgress) {
        return callback.getValue();
    }
}
