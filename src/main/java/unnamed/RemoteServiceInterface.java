package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a remote service that hands out a {@link RemoteService} callback and
 * reports its version.
 */
public interface RemoteServiceInterface extends IInterface {

    /** Returns the remote side's callback interface, or null when it sends none. */
    RemoteService fetchCallback() throws RemoteException;

    /** Returns the remote side's version number. */
    int getVersion() throws RemoteException;
}
