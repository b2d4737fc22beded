/*
 * Base for a process-wide service connection manager, created lazily as a
 * DefaultServiceConnectionManager under one shared lock. Its looper is either the context's main
 * looper or that of a lazily started HandlerThread, chosen by useHandlerThread only when the
 * instance is first built. Subclasses implement binding and release. releaseService bundles its
 * arguments into a ServiceBindingSpec before handing off.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Looper;

import app.license.StringTable;

import java.util.concurrent.Executor;

public abstract class ServiceConnectionManager
{

  public static HandlerThread handlerThread;

  public static      boolean           useHandlerThread;
  public static      DefaultServiceConnectionManager instance;
  public static final Object           lock;
  public static      int               version;

  static {
    // Runs before lock is assigned and before any static method can read the string table.
    StringTable.load(ServiceConnectionManager.class, 284);
    lock = new Object();
  }

  public static int getVersion() {
    return version;
  }

    /**
     * Creates the shared {@link ServiceConnectionManager} on first use and returns it.
     *
     * @param serviceContext context whose application context backs the manager
     * @return The shared connection manager.
     */
    public static ServiceConnectionManager getInstance(Context serviceContext)
    {
        synchronized (lock) {

            // Later calls return the first instance, even with another context or a changed
            // useHandlerThread.
            if (instance == null) {
                Looper workerLooper;
                if (useHandlerThread) {
                    workerLooper = getOrCreateHandlerThread().getLooper();
                }
                else {
                    workerLooper = serviceContext.getMainLooper();
                }
                // Keeps the application context, not the caller's, so the long-lived manager holds
                // no shorter-lived context.
                instance = new DefaultServiceConnectionManager(serviceContext.getApplicationContext(), workerLooper);
            }

            return instance;
        }
    }

    /**
     * Creates and starts the shared {@link HandlerThread} on first use and returns it.
     */
    public static HandlerThread getOrCreateHandlerThread()
    {
        synchronized (lock) {

            if (handlerThread != null) {
                return handlerThread;
            }
            // 9 is passed as the thread priority. The thread is started before it is returned so
            // that callers can take its looper.
            handlerThread = new HandlerThread(StringTable.get(6028), 9);
            handlerThread.start();
            return handlerThread;
        }
    }

  public final void releaseService(
    String packageName, String action, int bindFlags, ServiceConnection connection, String callbackName, boolean isFrameworkConnection)
  {
    ServiceBindingSpec outcome =
      new ServiceBindingSpec(packageName, action, bindFlags, isFrameworkConnection);
    releaseConnection(outcome, connection, callbackName);
  }

  public abstract void releaseConnection(ServiceBindingSpec resolutionPlan, ServiceConnection connection, String serviceName);

  public abstract boolean bindServiceWithExecutor(ServiceBindingSpec conn, ServiceConnection serviceConnection, String callbackName, Executor executor);

}
