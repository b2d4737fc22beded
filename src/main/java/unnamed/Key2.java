package unnamed;

import com.bumptech.glide.load.Key;

/**
 * The cache key of a load: Glide's Key under the name that the loaders here use.
 */
public interface Key2 extends Key {
}
