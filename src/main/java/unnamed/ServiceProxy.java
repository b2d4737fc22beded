/*
 * Client-side binder proxy whose interface descriptor comes from the string table; each method
 * sends a numbered transaction and reads a typed reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.license.StringTable;

public final class ServiceProxy extends BinderProxyBase implements RemoteServiceInterface {

    public ServiceProxy(IBinder iBinder) {
        super(iBinder, StringTable.get(1198));
    }

    @Override
    public final RemoteService fetchCallback() throws RemoteException {
        // Transaction 1 replies with a binder, which RemoteService.Stub.asInterface wraps; the
        // reply parcel is recycled once read, so it must not be touched afterwards.
        Parcel parcel = transact(1, obtainData());
        RemoteService result = RemoteService.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final int getVersion() throws RemoteException {
        // Transaction 2 replies with a single int.
        Parcel parcel = transact(2, obtainData());
        int result = parcel.readInt();
        parcel.recycle();
        return result;
    }

}
