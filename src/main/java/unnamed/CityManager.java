package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * Knows where the device is: the last location the platform gave and the city it lies in. locate
 * and refresh ask the platform's location service (only with a location permission granted) and
 * keep the answer; getCurrentCity hands it out.
 */
public class CityManager {

    private static CityManager instance;

    /** The last known place; its fields stay empty until a location arrives. */
    public final City currentCity = new City();

    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    /** The user the location is kept for: the current user of HistoryManager. */
    public UserInfo getUser() {
        return HistoryManager.getCurrent();
    }

    /** The last known place; its toJson is null while no location is known. */
    public City getCurrentCity() {
        return currentCity;
    }

    /**
     * Takes the platform's last known location now, and asks for one fresh location, when a
     * location permission is granted; does nothing otherwise.
     */
    public void locate(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!hasPermission(app)) {
            Logger2.info("CityManager", "no location permission");
            return;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                update(app, best);
            }
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (manager.isProviderEnabled(provider)) {
                manager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        update(app, location);
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            ErrorLogger.log("CityManager", e);
        }
    }

    /** Asks for the location again, e.g. after the permission was granted or refused. */
    public void refresh(Context context) {
        locate(context);
    }

    /** Keeps the location and looks up its city in the background. */
    public void update(final Context context, final Location location) {
        synchronized (currentCity) {
            currentCity.latitude = location.getLatitude();
            currentCity.longitude = location.getLongitude();
            currentCity.time = location.getTime();
            currentCity.located = true;
        }
        if (!Geocoder.isPresent()) {
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        synchronized (currentCity) {
                            currentCity.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                            currentCity.province = address.getAdminArea();
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log("CityManager", e);
                }
            }
        }, "CityManager");
        worker.setDaemon(true);
        worker.start();
    }

    /** Whether the app may read the location (fine or coarse). */
    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** A known place: coordinates, when they were taken, and the city and province if found. */
    public static class City {
        public boolean located;
        public double latitude;
        public double longitude;
        public long time;
        public String city;
        public String province;

        /**
         * The place as JSON (latitude, longitude, time, and city and province when known), or null
         * while no location is known.
         */
        public synchronized String toJson() {
            if (!located) {
                return null;
            }
            try {
                JSONObject json = new JSONObject();
                json.put("latitude", latitude);
                json.put("longitude", longitude);
                json.put("time", time);
                if (city != null) {
                    json.put("city", city);
                }
                if (province != null) {
                    json.put("province", province);
                }
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
