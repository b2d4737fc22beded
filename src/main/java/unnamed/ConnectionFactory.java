/*
 * Each call returns a new ContextConnection built from the context, config and listener.
 */
package unnamed;

import android.content.Context;

public abstract class ConnectionFactory {
    public static ConnectionHandle create(Context context, ConnectionConfig connConfig, ConnectionListener listener, ImageSource2 source) {
        return new ContextConnection(context, connConfig, listener);
    }
}
