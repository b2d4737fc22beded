package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * {@link ServiceConnectionManager} that hands each {@link ServiceBindingSpec} to a
 * {@link ServiceBindingManager}, which shares one binding per service among all callers'
 * connections.
 */
public class DefaultServiceConnectionManager extends ServiceConnectionManager {
    private final ServiceBindingManager bindings;

    /** Creates a manager binding through context and unbinding on the given looper. */
    public DefaultServiceConnectionManager(Context context, Looper looper) {
        this.bindings = new ServiceBindingManager(context, looper);
    }

    /** @return whether the service is bound */
    @Override
    public boolean bindServiceWithExecutor(ServiceBindingSpec spec, ServiceConnection serviceConnection,
            String callbackName, Executor executor) {
        return bindings.bind(toKey(spec), serviceConnection, callbackName, executor);
    }

    @Override
    public void releaseConnection(ServiceBindingSpec spec, ServiceConnection connection, String serviceName) {
        bindings.unbind(toKey(spec), connection, serviceName);
    }

    private static ServiceKey toKey(ServiceBindingSpec spec) {
        return new ServiceKey(spec.action, spec.packageName, spec.bindFlags);
    }
}
