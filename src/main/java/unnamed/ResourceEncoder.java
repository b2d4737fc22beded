package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * Writes a decoded resource to a cache file.
 */
public interface ResourceEncoder<T> {
    EncodeStrategy getEncodeStrategy(Options options);

    boolean encode(Resource<T> resource, File file, Options options);
}
