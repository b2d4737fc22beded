package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local (service) side of a binder interface: registers itself under the interface descriptor,
 * so a same-process queryLocalInterface finds it.
 */
public class BaseBinder extends Binder implements IInterface {

    /** Attaches this object as the local implementation of the interface named descriptor. */
    public BaseBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    /** Returns this binder. */
    @Override
    public IBinder asBinder() {
        return this;
    }
}
