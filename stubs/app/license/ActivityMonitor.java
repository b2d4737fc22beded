/*
 * Stand-in for the protection runtime's activity monitor (app.license.ActivityMonitor), which is
 * not in the tree. It watches nothing on the device: it only keeps the handler given for an
 * activity, so the activity's notices would have somewhere to go.
 */
package app.license;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import unnamed.MonitorHandler;

public final class ActivityMonitor {

	/** The handler kept for each attached activity; an activity that is gone drops out. */
	private static final Map<Activity, MonitorHandler> HANDLERS = new WeakHashMap<>();

	private ActivityMonitor() {
	}

	/** Keeps the handler as the one for the activity, replacing an earlier one. */
	public static synchronized void attach(Activity activity, MonitorHandler handler) {
		HANDLERS.put(activity, handler);
	}
}
