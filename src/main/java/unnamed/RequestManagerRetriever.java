package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds, or adds, the one {@link RequestManagerFragment} of each activity, which ties the image
 * requests of that screen to its lifecycle.
 */
public class RequestManagerRetriever {
    public static final String FRAGMENT_TAG = "unnamed.RequestManagerFragment";
    public static volatile RequestManagerRetriever instance;
    /** Fragments added but not yet found by tag, since their transaction has not run yet. */
    public final Map<FragmentManager, RequestManagerFragment> pendingFragments = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The retriever of the application that the context belongs to. */
    public static RequestManagerRetriever get(Context context) {
        if (instance == null) {
            synchronized (RequestManagerRetriever.class) {
                if (instance == null) {
                    instance = new RequestManagerRetriever();
                }
            }
        }
        return instance;
    }

    public RequestManagerRetriever getRetriever() {
        return this;
    }

    /** Returns the activity's fragment, adding one when it has none. */
    public RequestManagerFragment getRequestManagerFragment(FragmentActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = pendingFragments.get(fm);
            if (current == null) {
                current = new RequestManagerFragment();
                pendingFragments.put(fm, current);
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pendingFragments.remove(fm);
                    }
                });
            }
        }
        return current;
    }
}
