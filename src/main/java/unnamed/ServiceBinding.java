/*
 * Tracks one bind to the service named by a ServiceKey and passes its connect and disconnect
 * callbacks on to every registered client connection. bind marks the binding in progress and asks
 * the owner's tracker to bind, relaxing StrictMode's unsafe-intent check on Android S and later.
 * On success it posts a timeout message keyed by the ServiceKey. The service callbacks cancel that
 * message and, under the owner's lock, update binder and state and notify clients; unbind cancels
 * the message, unbinds and resets the state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceBinding implements ServiceConnection, BindingRecord {

    /**
     * Keyed by the client connection, so adding the same key again replaces the earlier value; the
     * service callbacks iterate the values under the owner's lock.
     */
    public final Map<ServiceConnection, ServiceConnection> connections;
    // 1 = connected, 2 = disconnected, 3 = binding
    public int state;
    /**
     * Set from bind's result and cleared by unbind; a service disconnect leaves it unchanged.
     */
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public final ServiceKey key;

    public final ServiceBindingManager owner;

    public ServiceBinding(ServiceBindingManager owner, ServiceKey key) {
        super();
        this.owner = owner;
        this.key = key;
        this.connections = new HashMap<>();
        // Starts at 2, the disconnected value.
        this.state = 2;
    }

    public final int getState() {
        return state;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    public final IBinder getBinder() {
        return binder;
    }

    public final void addServiceConnection(ServiceConnection key, ServiceConnection conn, String action) {
        this.connections.put(key, conn);
    }

    /**
     * Starts binding the service.
     *
     * @param callerName
     * @param executor
     */
    public final void bind(String callerName, Executor executor) {
        // State 3 holds until a callback or a failed bind changes it.
        state = 3;

        final StrictMode.VmPolicy vmPolicyBackup = StrictMode.getVmPolicy();

        if (AndroidVersion.isAtLeastS()) {
            // The builder copies the current policy and adds permitUnsafeIntentLaunch; the finally
            // block restores the saved policy even if binding throws.
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder(vmPolicyBackup).permitUnsafeIntentLaunch().build());
        }

        try {
            bound = ServiceBindingManager.getTracker(this.owner).bindService(
                    ServiceBindingManager.getContext(this.owner),
                    callerName,
                    key.toIntent(ServiceBindingManager.getContext(this.owner)),
                    this,
                    key.getBindFlags(),
                    executor);

            // The timeout message uses what=1 with the key as its object, and it is delayed by the
            // owner's bind timeout; the connect and disconnect callbacks and unbind remove exactly
            // this message.
            if (bound) {
                Message msg = ServiceBindingManager.getHandler(this.owner).obtainMessage(1, key);
                ServiceBindingManager.getHandler(this.owner).sendMessageDelayed(msg, ServiceBindingManager.getBindTimeout(this.owner));
            } else {
                // A failed bind still calls unbindService, and any IllegalArgumentException from
                // that call is ignored, leaving state back at 2.
                state = 2;

                try {
                    ServiceBindingManager.getTracker(this.owner).unbindService(ServiceBindingManager.getContext(this.owner), this);
                } catch (IllegalArgumentException iae) {
                    // ignore
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicyBackup);
        }
    }

    public final void removeServiceConnection(ServiceConnection conn, String callerName) {
        this.connections.remove(conn);
    }

    /**
     * The timeout message is removed first so it cannot fire after unbinding; binder and
     * componentName keep their last values.
     */
    public final void unbind(String callerName) {
        ServiceBindingManager.getHandler(this.owner).removeMessages(1, key);
        ServiceBindingManager.getTracker(this.owner).unbindService(ServiceBindingManager.getContext(this.owner), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean hasConnection(ServiceConnection conn) {
        return this.connections.containsKey(conn);
    }

    public final boolean isConnectionsEmpty() {
        return this.connections.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        // Clients are notified before state becomes 1, all inside the owner's lock, so a client
        // that reads getState from its callback still sees the earlier value.
        synchronized (ServiceBindingManager.getLock(this.owner)) {
            ServiceBindingManager.getHandler(this.owner).removeMessages(1, key);
            this.binder = binder;
            this.componentName = componentName;
            for (ServiceConnection conn : this.connections.values()) {
                conn.onServiceConnected(componentName, binder);
            }
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceBindingManager.getLock(this.owner)) {
            ServiceBindingManager.getHandler(this.owner).removeMessages(1, key);
            // The binder is cleared but componentName is updated to the disconnected component,
            // and state returns to 2 only after all clients have been told.
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection conn : this.connections.values()) {
                conn.onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }
}
