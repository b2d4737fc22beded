package unnamed;

/**
 * A row of the layout solver: variable = constantValue + the sum of the coefficients times the
 * variables in {@link #variables}.
 */
public class ChainRow {
    public SolverVariable variable;
    public float constantValue;
    /** True when the row sets its variable to the constant alone. */
    public boolean isSimpleDefinition;
    public final ArrayRow variables;

    public ChainRow(SolverCache cache) {
        this.variables = new ArrayRow(this, cache);
    }
}
