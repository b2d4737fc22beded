/*
 * Client for a Google Play services sign-in service. It supplies the service descriptor, the start
 * action and the binder-to-interface conversion that GmsServiceClient needs. signIn builds a
 * request from the configured account and the client session id, then sends it through the bound
 * service stub. If the remote call fails, a failure result is reported back to the caller's
 * callbacks. buildExtras and getGetServiceRequestExtraBundle prepare the Bundle sent with the
 * service request.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import app.license.StringTable;

public class SignInClient extends GmsServiceClient implements SignInService {
    public static final int VERSION_CODE = 0;

    /**
     * Fixed at true; requiresSignIn returns it.
     */
    public final boolean signInRequired = true;
    public final SignInSettings signInOptions;
    public final Bundle extras;
    /**
     * Read once from the options at construction time; signIn requires it to be non-null.
     */
    public final Integer clientSessionId;

    public SignInClient(Context context, Looper looper, boolean unusedFlag, SignInSettings options, Bundle extras, ApiClient.ConnectionListener connectionCallbacks,
            ApiClient.ConnectionFailedListener failedListener) {
        super(context, looper, 44, options, connectionCallbacks, failedListener);
        this.signInOptions = options;
        this.extras = extras;
        this.clientSessionId = options.getClientSessionId();
    }

    public static Bundle buildExtras(SignInSettings options) {
        // Validation runs before any value is read from the options.
        options.validate();
        Integer sessionId = options.getClientSessionId();

        Bundle bundle = new Bundle();
        bundle.putParcelable(StringTable.get(13461),  options.getAccountParcelable());
        // When there is no session id, the key is left out entirely rather than stored as null.
        if (sessionId != null) {
            bundle.putInt(StringTable.get(13462),  sessionId);
        }
        // The remaining entries are constants and do not come from the options.
        bundle.putBoolean(StringTable.get(13463),  false);
        bundle.putBoolean(StringTable.get(13464),  false);
        bundle.putString(StringTable.get(13465),  null);
        bundle.putBoolean(StringTable.get(13466), true);
        bundle.putBoolean(StringTable.get(13467), false);
        bundle.putString(StringTable.get(13468), null);
        bundle.putString(StringTable.get(13469), null);
        bundle.putBoolean(StringTable.get(13470), false);
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return StringTable.get(13471);
    }

    @Override
    public final String getStartServiceAction() {
        return StringTable.get(13472);
    }

    @Override
    public final void signIn(SignInCallbacks signInCallbacks) {
        Preconditions2.checkNotNull(signInCallbacks, StringTable.get(13473));
        try {
            Account account = this.signInOptions.getAccount();
            GoogleSignInAccount signedInAccount = null;
            // The last signed-in account is looked up only when the account name matches this one
            // entry; otherwise null goes into the request.
            if (StringTable.get(13474).equals(account.name)) {
                signedInAccount = GoogleSignInHelper.getInstance(getContext()).getLastSignedInAccount();
            }
            // The session id must be non-null here. Only RemoteException is caught below, so a
            // failure of this check is not turned into a failure result.
            zat request = new zat(account, Preconditions2.checkNotNull(this.clientSessionId).intValue(), signedInAccount);
            ((SignInServiceStub) getService()).signIn(new zai(1, request), signInCallbacks);
        } catch (RemoteException e) {
            try {
                // The failure is delivered as a result so the caller's callbacks still hear back.
                signInCallbacks.deliver(new zak(1, new ConnectionResult(8, null), null));
            } catch (RemoteException e2) {
                // Reached only when delivering that result also fails; the original exception e is
                // logged, not e2.
                Log.wtf(StringTable.get(13475), StringTable.get(13476), e);
            }
        }
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final boolean requiresSignIn() {
        return this.signInRequired;
    }

    @Override
    public final void connect() {
        // Connecting always starts from a new ConnectionRequest.
        connectWith(new ServiceClientBase.ConnectionRequest());
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(StringTable.get(13477));
        // A local implementation, which exists when the binder lives in the same process, is
        // reused directly; otherwise the remote binder is wrapped in a new stub.
        return queryLocalInterface instanceof SignInServiceStub
                ? (SignInServiceStub) queryLocalInterface
                : new SignInServiceStub(iBinder);
    }

    @Override
    public final Bundle getGetServiceRequestExtraBundle() {
        String callingPackageName = this.signInOptions.getCallingPackageName();
        // A null calling package also counts as different, so null is then stored. The same extras
        // Bundle is modified and returned on every call.
        if (!getContext().getPackageName().equals(callingPackageName)) {
            this.extras.putString(StringTable.get(13478),
                    this.signInOptions.getCallingPackageName());
        }
        return this.extras;
    }
}
