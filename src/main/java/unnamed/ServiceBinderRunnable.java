/*
 * Finishes a service connection while holding the owner's lock. A null binder, or a
 * RemoteException while building the proxy, reports failure code 0 with a message. Otherwise the
 * owner receives the proxy, its state becomes 2 and it is notified as connected.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import app.license.StringTable;

public final class ServiceBinderRunnable implements Runnable {

    public final ServiceConnectionHolder owner;
    public final IBinder binder;

    public ServiceBinderRunnable(ServiceConnectionHolder owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void run() {
        ServiceConnectionHolder owner = this.owner;
        IBinder binder = this.binder;

        synchronized (owner) {
            if (binder == null) {
                owner.onFailure(0, StringTable.get(12753));
            } else {
                try {
                    owner.proxy = new RemoteServiceProxy(binder);
                } catch (RemoteException e) {
                    owner.onFailure(0, e.getMessage());
                    // Returning here leaves the state unchanged and skips the connected
                    // notification.
                    return;
                }
                owner.state = 2;
                owner.notifyConnected();
            }
        }
    }
}
