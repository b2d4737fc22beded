package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Opens the scanner and loads the app's images. An image address is either a web address (fetched
 * in the background), a file path or file: address (decoded in the background), or the name of a
 * drawable or mipmap resource of the app (shown at once). Images arrive on the main thread; a view
 * shows only the image last asked for it, and failures leave the view as it was.
 */
public final class ActivityLauncher {

    public static final String TAG = "ActivityLauncher";

    /**
     * Gets a loaded image.
     */
    public interface ImageCallback {
        /** A fetched or decoded image; bitmap is null when loading failed. */
        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        /** An image the app has as a resource. */
        void onDrawableReady(Drawable drawable);
    }

    /**
     * An {@link ImageCallback} whose resource images arrive through {@link #onDrawable}.
     */
    public interface ImageLoadListener extends ImageCallback {
        /** An image the app has as a resource. */
        void onDrawable(Drawable drawable);

        @Override
        default void onDrawableReady(Drawable drawable) {
            onDrawable(drawable);
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, String> REQUESTED = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ActivityLauncher() {
    }

    /** Opens the code scanner screen of the app. */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ActionManager.getInterceptor().getQrScanActivity()));
    }

    /**
     * Shows the image in the view. With cache set the fetched image is kept in memory and reused
     * for the same address.
     */
    public static void loadImage(Context context, String url, final ImageView view, final boolean cache) {
        show(context, url, view, 0, cache);
    }

    /** Same as loadImage. */
    public static void displayImage(Context context, String url, ImageView view, boolean cache) {
        show(context, url, view, 0, cache);
    }

    /** Shows the image in the view scaled to a square of sizeDp density-independent pixels. */
    public static void displayIcon(Context context, String url, ImageView view, int sizeDp) {
        int px = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        show(context, url, view, px, true);
    }

    /** Shows the app's image resource in the view. */
    public static void showImage(Context context, ImageView view, int resId) {
        synchronized (REQUESTED) {
            REQUESTED.remove(view);
        }
        view.setImageResource(resId);
    }

    /** Loads the image and hands it to the callback. */
    public static void loadImage(Context context, final String url, final ImageCallback callback) {
        Drawable local = resource(context, url);
        if (local != null) {
            callback.onDrawableReady(local);
            return;
        }
        fetch(url, false, new Sink() {
            @Override
            public void done(Bitmap bitmap) {
                callback.onLoadingComplete(url, null, bitmap);
            }
        });
    }

    private interface Sink {
        void done(Bitmap bitmap);
    }

    private static void show(Context context, final String url, final ImageView view, final int sizePx, boolean cache) {
        if (url == null || url.isEmpty() || view == null) {
            return;
        }
        synchronized (REQUESTED) {
            REQUESTED.put(view, url);
        }
        Drawable local = resource(context, url);
        if (local != null) {
            view.setImageDrawable(local);
            return;
        }
        fetch(url, cache, new Sink() {
            @Override
            public void done(Bitmap bitmap) {
                synchronized (REQUESTED) {
                    if (!url.equals(REQUESTED.get(view))) {
                        return;
                    }
                    REQUESTED.remove(view);
                }
                if (bitmap == null) {
                    return;
                }
                if (sizePx > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true);
                }
                view.setImageBitmap(bitmap);
            }
        });
    }

    /** The app's drawable or mipmap resource named by the address, or null. */
    private static Drawable resource(Context context, String url) {
        if (url == null || url.isEmpty() || url.contains(":") || url.contains("/") || context == null) {
            return null;
        }
        String name = url.contains(".") ? url.substring(0, url.indexOf('.')) : url;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    /** Fetches or decodes the image in the background; the sink gets it (or null) on the main thread. */
    private static void fetch(final String url, final boolean cache, final Sink sink) {
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            sink.done(cached);
            return;
        }
        if (url == null || url.isEmpty()) {
            post(sink, null, url, false);
            return;
        }
        if (url.startsWith("/") || url.startsWith("file:")) {
            final String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    post(sink, path == null ? null : BitmapFactory.decodeFile(path), url, cache);
                }
            }, TAG).start();
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(HttpClient.parseUrl(url)).build();
        } catch (IllegalArgumentException e) {
            Logger2.warn(TAG, e.getMessage());
            post(sink, null, url, false);
            return;
        }
        HttpClient.getInstance().client(NetworkConfig.getDefault()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.warn(TAG, url + ": " + HttpClient.describe(e));
                post(sink, null, url, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        bitmap = BitmapFactory.decodeStream(body.byteStream());
                    } else {
                        Logger2.warn(TAG, url + ": HTTP " + response.code());
                    }
                }
                post(sink, bitmap, url, cache);
            }
        });
    }

    private static void post(final Sink sink, final Bitmap bitmap, String url, boolean cache) {
        if (cache && bitmap != null) {
            CACHE.put(url, bitmap);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                sink.done(bitmap);
            }
        });
    }
}
