package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A variable of the layout solver. The row copy ({@link ArrayRow}) reads it under short names:
 * {@code b} is its id, the index of its slot in the {@link SolverCache}; {@code c} the index of the
 * row that defines it, -1 while none does; {@code g} its kind; {@code j} the number of rows it
 * appears in. {@code a(row)} and {@code c(row)} add and remove a row that uses it.
 */
public class SolverVariable {
    /** Kinds of solver variables. */
    public enum Type {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN
    }

    public int b = -1;
    public int c = -1;
    public Type g;
    public int j;
    public final List<ChainRow> rows = new ArrayList<>();

    public SolverVariable(int id, Type type) {
        this.b = id;
        this.g = type;
    }

    /** Notes that the row uses this variable. */
    public final void a(ChainRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    /** Notes that the row no longer uses this variable. */
    public final void c(ChainRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return String.valueOf(g) + b;
    }
}
