package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Keeps one binding per service for all the connections that want it: binds on the first, unbinds
 * a while after the last has gone, and takes a bind that does not connect in time for a
 * disconnection.
 */
public class ServiceBindingManager implements Handler.Callback {
    /** Message of an unused binding to unbind. */
    public static final int MSG_UNBIND = 0;
    /** Message of a bind that has timed out. */
    public static final int MSG_BIND_TIMEOUT = 1;

    public final Map<ServiceKey, ServiceBinding> bindings = new HashMap<>();
    public final Context context;
    public final Handler handler;
    public final Tracker tracker = new Tracker();
    public final long unbindDelay = 5000;
    public final long bindTimeout = 300000;

    /** Binds and unbinds services for the bindings. */
    public static class Tracker {
        public boolean bindService(Context context, String callerName, Intent intent, ServiceConnection conn, int flags, Executor executor) {
            return executor != null ? context.bindService(intent, flags, executor, conn) : context.bindService(intent, conn, flags);
        }

        public void unbindService(Context context, ServiceConnection conn) {
            context.unbindService(conn);
        }
    }

    /** Creates a manager whose timeouts and delayed unbinds run on the given looper. */
    public ServiceBindingManager(Context context, Looper looper) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(looper, this);
    }

    public static Tracker getTracker(ServiceBindingManager owner) {
        return owner.tracker;
    }

    public static Context getContext(ServiceBindingManager owner) {
        return owner.context;
    }

    public static Handler getHandler(ServiceBindingManager owner) {
        return owner.handler;
    }

    public static long getBindTimeout(ServiceBindingManager owner) {
        return owner.bindTimeout;
    }

    public static Object getLock(ServiceBindingManager owner) {
        return owner.bindings;
    }

    /** Adds the connection to the service's binding, binding it if need be; true while bound. */
    public boolean bind(ServiceKey key, ServiceConnection conn, String callerName, Executor executor) {
        synchronized (bindings) {
            ServiceBinding binding = bindings.get(key);
            if (binding == null) {
                binding = new ServiceBinding(this, key);
                binding.addServiceConnection(conn, conn, callerName);
                binding.bind(callerName, executor);
                bindings.put(key, binding);
            } else {
                handler.removeMessages(MSG_UNBIND, key);
                binding.addServiceConnection(conn, conn, callerName);
                if (binding.getState() == 1) {
                    conn.onServiceConnected(binding.getComponentName(), binding.getBinder());
                } else if (binding.getState() == 2) {
                    binding.bind(callerName, executor);
                }
            }
            return binding.isBound();
        }
    }

    /** Removes the connection; the service is unbound a while after its last connection goes. */
    public void unbind(ServiceKey key, ServiceConnection conn, String callerName) {
        synchronized (bindings) {
            ServiceBinding binding = bindings.get(key);
            if (binding == null || !binding.hasConnection(conn)) {
                return;
            }
            binding.removeServiceConnection(conn, callerName);
            if (binding.isConnectionsEmpty()) {
                handler.sendMessageDelayed(handler.obtainMessage(MSG_UNBIND, key), unbindDelay);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        ServiceKey key = (ServiceKey) msg.obj;
        synchronized (bindings) {
            ServiceBinding binding = bindings.get(key);
            if (binding == null) {
                return true;
            }
            if (msg.what == MSG_UNBIND) {
                if (binding.isConnectionsEmpty()) {
                    if (binding.isBound()) {
                        binding.unbind("ServiceBindingManager");
                    }
                    bindings.remove(key);
                }
            } else if (msg.what == MSG_BIND_TIMEOUT && binding.getState() == 3) {
                ComponentName name = binding.getComponentName();
                if (name == null) {
                    name = key.componentName != null ? key.componentName : new ComponentName(String.valueOf(key.packageName), "unknown");
                }
                binding.onServiceDisconnected(name);
            }
        }
        return true;
    }
}
