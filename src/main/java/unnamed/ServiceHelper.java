package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads device services for pages, and hands app events (a forwarded push message) to the app's
 * server.
 */
public final class ServiceHelper {

    private ServiceHelper() {
    }

    /**
     * The last known position, from GPS or else the network provider, as {"latitude":...,
     * "longitude":...}; null when none is known or location may not be read.
     */
    public static JSONObject getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                return null;
            }
            JSONObject result = new JSONObject();
            result.put("latitude", location.getLatitude());
            result.put("longitude", location.getLongitude());
            return result;
        } catch (SecurityException | JSONException e) {
            return null;
        }
    }

    /**
     * Posts the event as JSON to the main server address; the server's answer text goes to
     * onSuccess on the main thread, a failure to onFail.
     */
    public static void sendEvent(Context context, JSONObject event, SuccessListener listener) {
        RequestDispatcher.post(ActionManager.getConfig().getBaseUrl(), event, listener);
    }
}
