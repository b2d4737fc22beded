package unnamed;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * A constraint of background work on one device state: it follows the state through its tracker
 * while some work has the constraint, and tells whether that work must still wait.
 */
public abstract class StateConstraint<T> implements ConstraintListener<T> {
    public final ConstraintTracker<T> tracker;
    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    public T currentValue;

    public StateConstraint(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /** True when the work has this constraint. */
    public abstract boolean hasConstraint(WorkSpecRecord workSpec);

    /** True when the state keeps work with this constraint waiting. */
    public abstract boolean isConstrained(T value);

    /** Follows the state for the work that has the constraint, and stops when none has. */
    public void replace(Iterable<WorkSpecRecord> workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpecRecord workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }
    }

    /** True when the work has the constraint and the last known state keeps it waiting. */
    public boolean isWorkSpecConstrained(String workSpecId) {
        return currentValue != null && isConstrained(currentValue) && matchingWorkSpecIds.contains(workSpecId);
    }

    @Override
    public void onConstraintChanged(T newValue) {
        currentValue = newValue;
    }
}
