package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * The binder interface of Google Play services' service broker: a client asks it for a service
 * with a {@link GetServiceRequest}, and the broker answers through the client's
 * {@link GmsCallbacks}.
 */
public interface GmsServiceBroker extends IInterface {

    /**
     * Asks the broker for the service that {@code request} describes; the answer comes back
     * through {@code callback}.
     */
    void getService(GmsCallbacks callback, GetServiceRequest request) throws RemoteException;
}
