package unnamed;

/**
 * The layout solver's variables, each in the slot of its id.
 */
public class SolverCache {
    public SolverVariable[] indexedVariables;

    public SolverCache(int capacity) {
        indexedVariables = new SolverVariable[capacity];
    }
}
