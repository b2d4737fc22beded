package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Told how an image load by Universal Image Loader goes: started, failed, complete or cancelled.
 */
public interface ImageLoadListener extends ImageLoadingListener {
}
