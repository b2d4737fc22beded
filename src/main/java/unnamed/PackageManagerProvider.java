package unnamed;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Hands out the Play services package-manager wrapper for a context.
 */
public final class PackageManagerProvider {

    private PackageManagerProvider() {
    }

    /** Returns the process-wide package-manager wrapper for the context's application. */
    public static PackageManagerWrapper of(Context context) {
        return Wrappers.packageManager(context);
    }
}
