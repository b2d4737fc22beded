/*
 * Starts a service in the app's own package through a process-wide singleton. startOrQueue queues
 * the caller's intent, then starts a service found from a fixed action restricted to this package.
 * pollIntent removes and returns the oldest queued intent, or null when the queue is empty. The
 * class name resolved the first time is cached for all later starts, and each permission check is
 * cached after its first result.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import app.license.StringTable;

import java.util.ArrayDeque;
import java.util.Queue;

public class ServiceStarter {
    public static ServiceStarter instance;

    /**
     * Once set, this name is used for every later intent, whatever that intent targets.
     */
    public String cachedServiceName = null;

    /**
     * Boolean rather than boolean so null can mean "not checked yet".
     */
    public Boolean bindPermitted = null;
    public Boolean startPermitted = null;

    public final Queue<Intent> pendingIntents = new ArrayDeque<>();

    /**
     * Returns -1 on success, 401 on SecurityException, 402 on IllegalStateException, and 404 when
     * the platform started no service and returned null.
     */
    public final int startIntent(Context context, Intent intent) {
        String serviceClassName = resolveServiceName(context, intent);
        if (serviceClassName != null) {
            if (Log.isLoggable(StringTable.get(14555), Log.DEBUG)) {
                new StringBuilder().append(StringTable.get(14556)).append(serviceClassName);
            }
            // An explicit class name in this package pins the intent to the cached service.
            intent.setClassName(context.getPackageName(), serviceClassName);
        }

        ComponentName name;
        try {
            // When the permission checked by isBindPermitted is granted, the service is started
            // through ForegroundServiceCompat; otherwise startService is used.
            if (isBindPermitted(context)) {
                name = ForegroundServiceCompat.startForegroundService(context, intent);
            } else {
                name = context.startService(intent);
            }
        } catch (SecurityException e) {
            return 401;
        } catch (IllegalStateException e) {
            new StringBuilder().append(StringTable.get(14557)).append(e);
            return 402;
        }

        if (name == null) {
            return 404;
        }
        return -1;
    }

    public Intent pollIntent() {
        return pendingIntents.poll();
    }

    public boolean isStartPermitted(Context context) {
        if (startPermitted == null) {
            // Checked once only; later calls reuse the first answer even if the grant changes.
            startPermitted = context.checkCallingOrSelfPermission(StringTable.get(14558)) == PackageManager.PERMISSION_GRANTED;
        }
        startPermitted.booleanValue();
        return startPermitted;
    }

    public boolean isBindPermitted(Context context) {
        if (bindPermitted == null) {
            bindPermitted = context.checkCallingOrSelfPermission(StringTable.get(14559)) == PackageManager.PERMISSION_GRANTED;
        }
        bindPermitted.booleanValue();
        return bindPermitted;
    }

    /**
     * Synchronized because it fills the shared cache. Only a service declared in this app's
     * package is accepted. A name starting with the prefix from the string table gets the package
     * name prepended. A match in another package returns null and caches nothing, so the next call
     * resolves again.
     */
    public final synchronized String resolveServiceName(Context context, Intent intent) {
        if (cachedServiceName != null) {
            return cachedServiceName;
        }

        ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent, 0);
        if (resolveInfo != null && resolveInfo.serviceInfo != null) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (context.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                if (serviceInfo.name.startsWith(StringTable.get(14560))) {
                    cachedServiceName = context.getPackageName() + serviceInfo.name;
                } else {
                    cachedServiceName = serviceInfo.name;
                }
                return cachedServiceName;
            } else {
                new StringBuilder().append(StringTable.get(14561)).append(serviceInfo.packageName)
                        .append(StringTable.get(14562)).append(serviceInfo.name);
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * The caller's intent is only queued. What gets started is a new intent with a fixed action
     * limited to this package, and its start code is returned.
     */
    public int startOrQueue(Context context, Intent intent) {
        pendingIntents.offer(intent);

        Intent startIntent = new Intent(StringTable.get(14563));
        startIntent.setPackage(context.getPackageName());
        return startIntent(context, startIntent);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ServiceStarter getInstance() {
        if (instance == null) {
            instance = new ServiceStarter();
        }
        return instance;
    }
}
