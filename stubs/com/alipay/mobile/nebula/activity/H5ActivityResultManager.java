// Stand-in for mPaaS's com.alipay.mobile.nebula.activity.H5ActivityResultManager (the mPaaS H5
// container, not served by a registry): the members the app's plugins call, and the one the
// container's activity calls with its results.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plugins waiting for an activity result and hands each result of the page's activity
 * to them.
 */
public class H5ActivityResultManager {

    private static final H5ActivityResultManager INSTANCE = new H5ActivityResultManager();

    private final List<OnH5ActivityResult> listeners = new ArrayList<>();

    /** The one manager. */
    public static H5ActivityResultManager getInstance() {
        return INSTANCE;
    }

    /** Adds a listener of the next results. */
    public synchronized void put(OnH5ActivityResult listener) {
        listeners.add(listener);
    }

    /** Removes the listener. */
    public synchronized void remove(OnH5ActivityResult listener) {
        listeners.remove(listener);
    }

    /** Hands the page activity's result to every listener (which may remove itself meanwhile). */
    public void sendResult(int requestCode, int resultCode, Intent intent) {
        List<OnH5ActivityResult> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (OnH5ActivityResult listener : current) {
            listener.onGetResult(requestCode, resultCode, intent);
        }
    }
}
