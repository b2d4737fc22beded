/*
 * Binder interface whose single call sends a GetServiceRequest together with callbacks to the
 * remote side.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface ServiceBroker extends IInterface {
  void getService(ServiceCallbacks callback, GetServiceRequest request)
      throws RemoteException;
}
