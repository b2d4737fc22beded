package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads device services for pages.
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
}
