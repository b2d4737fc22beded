/*
 * Exposes one flag that is true when the device runs API level 27 or newer.
 */
package unnamed;

import android.os.Build;

public interface ApiLevel
{
    boolean isApi27OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
