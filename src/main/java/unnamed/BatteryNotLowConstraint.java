/*
 * Links work to the battery-not-low tracker from TrackerRegistry: only specs that require it are
 * checked, and a tracker value of false marks them constrained.
 */
package unnamed;

import android.content.Context;

/**
 * A {@link StateConstraint} for battery not low requirements.
 */
public class BatteryNotLowConstraint extends StateConstraint<Boolean> {

    public BatteryNotLowConstraint(Context context, TaskRunner taskExecutor) {
        super(TrackerRegistry.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpecRecord workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }

    @Override
    public boolean isConstrained(Boolean value) {
        return !value;
    }
}
