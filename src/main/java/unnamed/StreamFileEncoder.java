/*
 * Glide encoder for GIF resources that writes the drawable's raw buffer to the cache file,
 * declaring the SOURCE strategy so frames are not encoded again.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;

public class StreamFileEncoder implements ResourceEncoder<GifDrawable> {
  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    return EncodeStrategy.SOURCE;
  }

  @Override
  public boolean encode(Resource<GifDrawable> resource, File file,
      Options options) {
    GifDrawable drawable = resource.get();
    boolean success = false;
    try {
      // Only an IOException becomes false; any other exception reaches the caller.
      BufferFiles.writeToFile(drawable.getBuffer(), file);
      success = true;
    } catch (IOException e) {
      // Failure is reported through the return value.
    }
    return success;
  }
}
