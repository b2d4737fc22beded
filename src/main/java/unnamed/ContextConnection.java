package unnamed;

import android.content.Context;

/**
 * A connection made in a context, with its settings and the listener told of its state.
 */
public class ContextConnection implements ConnectionHandle {
    public final Context context;
    public final ConnectionConfig config;
    public final ConnectionListener listener;

    public ContextConnection(Context context, ConnectionConfig config, ConnectionListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }
}
