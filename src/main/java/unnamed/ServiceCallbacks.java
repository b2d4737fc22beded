package unnamed;

import android.os.IInterface;

/**
 * Binder interface through which a {@link ServiceBroker} answers a getService request.
 */
public interface ServiceCallbacks extends IInterface {
}
