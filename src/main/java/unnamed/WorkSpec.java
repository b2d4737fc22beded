package unnamed;

import androidx.work.Constraints;

/**
 * What a piece of background work is: its id, the worker class that does it, the conditions it
 * waits for, and the flag q that WorkRequest does not let those conditions go with.
 */
public class WorkSpec {
    public String id;
    public final String workerClassName;
    public Constraints constraints = Constraints.NONE;
    public boolean q;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /** A copy of the other spec, to be given its own id. */
    public WorkSpec(WorkSpec other) {
        this.id = other.id;
        this.workerClassName = other.workerClassName;
        this.constraints = other.constraints;
        this.q = other.q;
    }
}
