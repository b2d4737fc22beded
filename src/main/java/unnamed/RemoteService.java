/*
 * Binder interface whose Stub turns an IBinder into a RemoteService. A null binder gives null, a
 * local object implementing RemoteService is returned directly, and anything else is wrapped in a
 * RemoteServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import app.license.StringTable;

public interface RemoteService extends IInterface {

    public static abstract class Stub extends BaseBinder implements RemoteService {

        public Stub(){
            super(StringTable.get(11725));
        }

        public static RemoteService asInterface(IBinder b){
            if(b == null){
                return null;
            }
            IInterface iInterface = b.queryLocalInterface(StringTable.get(11726));
            if(iInterface != null && iInterface instanceof RemoteService){
                return (RemoteService)iInterface;
            }
            return new RemoteServiceProxy(b);
        }

    }

}
