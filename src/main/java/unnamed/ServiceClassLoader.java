/*
 * Class loader that returns zzd.class for one tabled class name and passes every other name to the
 * standard ClassLoader lookup.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.zzd;

import app.license.StringTable;

public final class ServiceClassLoader extends ClassLoader {

    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (StringTable.get(141).equals(name)) {
            return zzd.class;
        }
        return super.loadClass(name, resolve);
    }
}
