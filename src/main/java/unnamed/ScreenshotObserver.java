/*
 * Watches the external MediaStore images table and reports new files that look like screenshots to
 * a SuccessListener. After register(), each change notification runs onChange(), which queries the
 * table, continues only when the row count has grown, and takes the first row's path.
 * isScreenshotPath() and isLargeEnough() must both pass before dispatchResult() logs the path and
 * calls the listener. getInstance() keeps one shared instance bound to the application context,
 * and the registered flag keeps register() and unregister() from repeating.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

public class ScreenshotObserver extends ContentObserver {
    public static ScreenshotObserver instance;

    public Context context;
    public SuccessListener listener;
    public int lastImageCount;
    public boolean registered = false;

    public static ScreenshotObserver getInstance() {
        if (instance == null) {
            instance = new ScreenshotObserver(XibApplication.getAppContext());
        }

        return instance;
    }

    public ScreenshotObserver(Context context) {
        // A null Handler means the framework calls onChange directly on its binder thread instead
        // of posting it to a looper.
        super(null);
        this.context = context;
    }

    public final void dispatchResult(String filepath) {
        Logger2.e(StringTable.get(8524), StringTable.get(8523) + filepath);

        if (this.listener != null) {
            this.listener.onSuccess(filepath);
        }
    }

    /**
     * @param filepath 파일명
     * @return 판별 결과
     */
    public final boolean isScreenshotPath(String filepath) {
        String path = filepath.toLowerCase();
        return path.contains(StringTable.get(8525)) || path.contains(StringTable.get(8526));
    }

    public final boolean isLargeEnough(String fileName) {
        WindowManager wm = (WindowManager) context.getSystemService(StringTable.get(8527));

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, option);

        // Only the display width is compared. inJustDecodeBounds fills outWidth without decoding
        // pixels, and an image no wider than the screen passes, e.g. 1080 >= 1080 is true but 1080
        // >= 1440 is false.
        if (size.x >= option.outWidth) {
            return true;
        } else {
            return false;
        }
    }

    public ScreenshotObserver setListener(SuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public void register() {
        // 이미 등록되어 있지 않을 경우
        if (!registered) {
            // Changes to descendant URIs are also delivered only on API levels above 28 (Android
            // P).
            boolean notifyForDescendants = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    notifyForDescendants, this);
        }

        // The flag is set even when already registered, so a second register() adds no duplicate
        // observer.
        registered = true;
    }

    public void unregister() {
        // 이미 등록되어 있는 경우
        if (registered) {
            context.getContentResolver().unregisterContentObserver(this);
        }

        registered = false;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Cursor c = null;
        String numericColumn = StringTable.get(8528);
        String pathColumn = StringTable.get(8529);
        String[] projection = new String[] {
                numericColumn,
                pathColumn
        };

        try {
            c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, StringTable.get(8530));

            if (c == null) {
                return;
            }

            int nCount = c.getCount();
            // A lastImageCount of 0 means there is no baseline yet, so the first count is stored
            // and the top row is still checked. Later, a count that has not grown (5 then 5, or 5
            // then 4 after a deletion) is ignored, while 5 then 6 proceeds.
            if (lastImageCount == 0) {
                lastImageCount = nCount;
            } else if (lastImageCount >= nCount) {
                return;
            }

            lastImageCount = nCount;

            // Only the first row in the order set by the query's sort argument is examined.
            if (c.moveToFirst()) {
                String fileName = c.getString(c.getColumnIndex(pathColumn));

                c.getLong(c.getColumnIndex(numericColumn));

                // 판별 시작
                if (isScreenshotPath(fileName) && isLargeEnough(fileName)) {
                    dispatchResult(fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
