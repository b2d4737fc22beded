package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Names a service to bind: by component, or by action within a package, with the flags to bind
 * it with. Two keys naming the same service are equal.
 */
public final class ServiceKey {
    public final String action;
    public final String packageName;
    public final ComponentName componentName;
    public final int bindFlags;

    public ServiceKey(String action, String packageName, int bindFlags) {
        this.action = action;
        this.packageName = packageName;
        this.componentName = null;
        this.bindFlags = bindFlags;
    }

    public ServiceKey(ComponentName componentName, int bindFlags) {
        this.action = null;
        this.packageName = componentName.getPackageName();
        this.componentName = componentName;
        this.bindFlags = bindFlags;
    }

    /** The intent that binds the service. */
    public Intent toIntent(Context context) {
        return componentName != null ? new Intent().setComponent(componentName) : new Intent(action).setPackage(packageName);
    }

    public int getBindFlags() {
        return bindFlags;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceKey)) {
            return false;
        }
        ServiceKey other = (ServiceKey) o;
        return java.util.Objects.equals(action, other.action) && java.util.Objects.equals(packageName, other.packageName)
                && java.util.Objects.equals(componentName, other.componentName) && bindFlags == other.bindFlags;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(action, packageName, componentName, bindFlags);
    }
}
