/*
 * Client-side Binder proxy that sends a getService request to a remote broker in one blocking
 * transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

import app.license.StringTable;

public final class GmsServiceProxy implements GmsServiceBroker {

  public final IBinder binder;

  public GmsServiceProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  @Override
  public final void getService(GmsCallbacks callback, GetServiceRequest request)
      throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();

    try {
      _data.writeInterfaceToken(StringTable.get(1472));
      _data.writeStrongBinder(callback != null ? callback.asBinder() : null);

      // The leading int (1 or 0) tells the receiver whether request fields follow, so a null
      // request is encoded as the flag alone.
      if (request != null) {
        _data.writeInt(1);
        GetServiceRequestCreator.writeToParcel(request, _data, 0);
      } else {
        _data.writeInt(0);
      }
      // Code 46 selects the remote method. Flags 0 make the call wait for the reply, and
      // readException rethrows any exception the remote side reported.
      binder.transact(46, _data, _reply, 0);
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
