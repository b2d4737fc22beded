package unnamed;

import android.content.Intent;

import java.util.Arrays;

/**
 * Says which service to bind: the package that hosts it, the action it answers, the bind flags,
 * and whether the binding belongs to the framework. Specs with equal fields are equal, so a
 * {@link ServiceConnectionManager} shares one binding per spec.
 */
public final class ServiceBindingSpec {
    public final String packageName;
    public final String action;
    public final int bindFlags;
    public final boolean isFrameworkConnection;

    /** Creates a spec; packageName and action must not be null. */
    public ServiceBindingSpec(String packageName, String action, int bindFlags, boolean isFrameworkConnection) {
        if (packageName == null || action == null) {
            throw new IllegalArgumentException("packageName and action must not be null");
        }
        this.packageName = packageName;
        this.action = action;
        this.bindFlags = bindFlags;
        this.isFrameworkConnection = isFrameworkConnection;
    }

    /** Returns a new intent for the action, limited to the package. */
    public Intent toIntent() {
        return new Intent(action).setPackage(packageName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceBindingSpec)) {
            return false;
        }
        ServiceBindingSpec other = (ServiceBindingSpec) o;
        return packageName.equals(other.packageName) && action.equals(other.action)
                && bindFlags == other.bindFlags && isFrameworkConnection == other.isFrameworkConnection;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{packageName, action, bindFlags, isFrameworkConnection});
    }

    @Override
    public String toString() {
        return packageName + "/" + action;
    }
}
