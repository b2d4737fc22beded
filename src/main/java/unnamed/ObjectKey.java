package unnamed;

import java.security.MessageDigest;

/**
 * A cache key made of one object: two keys are equal when their objects are equal, and the disk
 * cache key is the object's text.
 */
public final class ObjectKey implements Key2 {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = com.bumptech.glide.util.Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
