package unnamed;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;

/**
 * The id of a piece of background work and the constraints it waits for.
 */
public class WorkSpecRecord {
    public final String id;
    public final Constraints constraints;

    public WorkSpecRecord(WorkSpec workSpec) {
        this.id = workSpec.id;
        this.constraints = workSpec.constraints;
    }
}
