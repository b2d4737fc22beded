package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * {@link ServiceConnectionManager} that binds each {@link ServiceBindingSpec} once and shares the
 * binding among all callers' connections: the service is bound on the first connection and
 * unbound, on the worker looper, when the last one is released.
 */
public class DefaultServiceConnectionManager extends ServiceConnectionManager {
    private final Context context;
    private final Handler handler;
    private final HashMap<ServiceBindingSpec, Binding> bindings = new HashMap<>();

    /** Creates a manager binding through context and unbinding on the given looper. */
    public DefaultServiceConnectionManager(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
    }

    /**
     * Adds serviceConnection to the spec's binding, binding the service first when it is not bound
     * yet. A connection joining a live binding is told of the service at once.
     *
     * @return whether the service is bound
     */
    @Override
    public boolean bindServiceWithExecutor(ServiceBindingSpec spec, ServiceConnection serviceConnection,
            String callbackName, Executor executor) {
        synchronized (bindings) {
            Binding binding = bindings.get(spec);
            if (binding == null) {
                binding = new Binding(spec);
                binding.clients.add(serviceConnection);
                bindings.put(spec, binding);
                binding.bind(executor);
            } else {
                if (!binding.clients.add(serviceConnection)) {
                    throw new IllegalStateException("connection already registered for " + spec);
                }
                if (!binding.bound) {
                    binding.bind(executor);
                } else if (binding.binder != null) {
                    serviceConnection.onServiceConnected(binding.component, binding.binder);
                }
            }
            return binding.bound;
        }
    }

    /**
     * Removes serviceConnection from the spec's binding; the service is unbound when no
     * connection is left.
     */
    @Override
    public void releaseConnection(ServiceBindingSpec spec, ServiceConnection connection, String serviceName) {
        synchronized (bindings) {
            Binding binding = bindings.get(spec);
            if (binding == null || !binding.clients.remove(connection)) {
                throw new IllegalStateException("connection not registered for " + spec);
            }
            if (binding.clients.isEmpty()) {
                bindings.remove(spec);
                final Binding released = binding;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        released.unbind();
                    }
                });
            }
        }
    }

    /** One bound service and the callers' connections that share it. */
    private final class Binding implements ServiceConnection {
        final ServiceBindingSpec spec;
        final Set<ServiceConnection> clients = new HashSet<>();
        boolean bound;
        IBinder binder;
        ComponentName component;

        Binding(ServiceBindingSpec spec) {
            this.spec = spec;
        }

        /** Binds the service, delivering callbacks on executor where the platform allows. */
        void bind(Executor executor) {
            try {
                if (executor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bound = context.bindService(spec.toIntent(), spec.bindFlags, executor, this);
                } else {
                    bound = context.bindService(spec.toIntent(), this, spec.bindFlags);
                }
            } catch (SecurityException e) {
                bound = false;
            }
        }

        /** Unbinds the service if it is bound. */
        void unbind() {
            if (bound) {
                context.unbindService(this);
                bound = false;
            }
            binder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Set<ServiceConnection> targets;
            synchronized (bindings) {
                binder = service;
                component = name;
                targets = new HashSet<>(clients);
            }
            for (ServiceConnection client : targets) {
                client.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Set<ServiceConnection> targets;
            synchronized (bindings) {
                binder = null;
                component = name;
                targets = new HashSet<>(clients);
            }
            for (ServiceConnection client : targets) {
                client.onServiceDisconnected(name);
            }
        }
    }
}
