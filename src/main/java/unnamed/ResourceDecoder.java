package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes a resource of type Z from data of type T.
 */
public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
