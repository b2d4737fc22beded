/*
 * Delivers a PhoneCodeCallback result on the UI thread by passing its phone field to the callback.
 */
package unnamed;

public class PhoneCodeDispatch implements Runnable {

    public final PhoneCodeCallback owner;

    public PhoneCodeDispatch(PhoneCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(owner.phone);
    }
}
