/*
 * Holds the owning AppDatabase together with a set of LiveData objects.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class LiveDataTracker {
    public final AppDatabase owner;
    /**
     * The set is identity-based, so two LiveData instances that are equal() are still tracked
     * separately.
     */
    public final Set<LiveData> trackedLiveData = Collections.newSetFromMap(new IdentityHashMap<LiveData, Boolean>());

    public LiveDataTracker(AppDatabase owner) {
        this.owner = owner;
    }
}
