package unnamed;

import android.os.IInterface;

/**
 * The binder interface through which Google Play services' service broker answers a
 * {@link GmsServiceBroker#getService} request. The broker is handed this object's binder
 * ({@link #asBinder()}).
 */
public interface GmsCallbacks extends IInterface {
}
