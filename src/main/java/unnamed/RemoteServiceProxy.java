package unnamed;

import android.os.IBinder;

/**
 * {@link RemoteService} of another process, reached through its binder.
 */
public class RemoteServiceProxy implements RemoteService {
    private final IBinder remote;

    /** Wraps the remote binder. */
    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /** Returns the remote binder. */
    @Override
    public IBinder asBinder() {
        return remote;
    }
}
