/*
 * Stores a row's nonzero coefficients in three parallel arrays, chaining slots through nextIndex
 * from head and keeping the chain in ascending order of each variable's b, which variableIds
 * holds. addVariable, putVariable and removeVariable keep size, the variable's j and its a(system)
 * or c(system) calls in step, reusing freed slots or doubling the arrays. pickPivot and
 * pickLeaving walk the chain to choose a variable by sign, type and j; substitute and
 * substituteSolved replace a variable by another ChainRow's entries and fold its scaled constant
 * into basis. Each stored b must index cache.indexedVariables, which maps slots back to variables.
 */
package unnamed;

import app.license.StringTable;

import java.util.Arrays;

/**
 * Sparse coefficients kept in parallel arrays as a linked list ordered by variable id.
 */
public class ArrayRow {

    /**
     * removeVariable sets this to null whenever it is asked to remove this same variable.
     */
    public SolverVariable candidate = null;

    /**
     * Number of linked entries; every walk stops after size steps even if nextIndex has not
     * reached -1.
     */
    public int size = 0;
    /**
     * Length of the three arrays; doubled whenever an insert finds no free slot, for example 8 to
     * 16.
     */
    public int capacity = 8;
    /**
     * Per slot, the b of the stored variable; in this class only removeVariable writes -1 to mark
     * a slot free, so the zeros in new or grown arrays never count as free.
     */
    public int[] variableIds = new int[capacity];
    public int[] nextIndex = new int[capacity];
    public float[] coefficients = new float[capacity];

    public int head = -1;
    /**
     * While full is false, tail is the highest slot handed out and the next insert tries tail + 1;
     * once full is true it names a slot to reuse, set to the slot freed by the latest removal.
     */
    public int tail = -1;
    /**
     * Becomes true when tail reaches the last array index; putVariable also sets it once size
     * reaches the array length.
     */
    public boolean full = false;

    public final ChainRow system;
    public final SolverCache cache;

    public ArrayRow(ChainRow system, SolverCache cache) {
        this.system = system;
        this.cache = cache;
    }

    /**
     * Adds value to the variable's coefficient: a zero value changes nothing, an existing entry is
     * summed, and a missing one is inserted after the last entry with a smaller b.
     */
    public final void addVariable(SolverVariable variable, float value, boolean removeFromSystem) {
        if (value == 0) {
            return;
        }
        // Empty chain: the entry always goes into slot 0, which nothing links to while head is -1.
        if (head == -1) {
            head = 0;
            coefficients[head] = value;
            variableIds[head] = variable.b;
            nextIndex[head] = -1;
            variable.j++;
            variable.a(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            // The sum is compared to zero exactly, so 2.5 plus -2.5 unlinks the entry while a
            // float residue such as 1e-7 stays; j and size drop even when removeFromSystem is
            // false, which only skips c(system).
            if (variableIds[current] == variable.b) {
                coefficients[current] += value;
                if (coefficients[current] == 0) {
                    if (current == head) {
                        head = nextIndex[current];
                    } else {
                        nextIndex[previous] = nextIndex[current];
                    }
                    if (removeFromSystem) {
                        variable.c(system);
                    }
                    if (full) {
                        tail = current;
                    }
                    variable.j--;
                    size--;
                }
                return;
            }
            // The walk does not stop early, so previous ends as the last entry with a smaller b;
            // the new entry is linked right after it, or at head when none is smaller.
            if (variableIds[current] < variable.b) {
                previous = current;
            }
            current = nextIndex[current];
        }
        // Slot choice: tail + 1 while not full; when full, the tail slot if it is marked -1,
        // otherwise past the end, which triggers a scan for any -1 slot and, failing that, growth.
        int insertAt = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                insertAt = variableIds.length;
            } else {
                insertAt = tail;
            }
        }
        if (insertAt >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    insertAt = i;
                    break;
                }
            }
        }
        // Growth example: with 8 slots all used, insertAt becomes 8, capacity 16 and tail 7, and
        // the tail++ below moves tail to 8, so the next insert tries slot 9.
        if (insertAt >= variableIds.length) {
            insertAt = variableIds.length;
            capacity *= 2;
            full = false;
            tail = insertAt - 1;
            coefficients = Arrays.copyOf(coefficients, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variableIds[insertAt] = variable.b;
        coefficients[insertAt] = value;
        if (previous != -1) {
            nextIndex[insertAt] = nextIndex[previous];
            nextIndex[previous] = insertAt;
        } else {
            nextIndex[insertAt] = head;
            head = insertAt;
        }
        // j, a(system) and size change only for new entries, not for sums into existing ones.
        variable.j++;
        variable.a(system);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Returns the UNRESTRICTED variable with the smallest coefficient; a later one that is not
     * smaller still replaces the current choice when the current one fails isEligible and the
     * later one passes. Only when no nonzero UNRESTRICTED entry exists does it return the other
     * variable picked the same way, or null.
     */
    public SolverVariable pickPivot(LinearSystem linearSystem) {
        int current = head;
        SolverVariable best = null;
        float bestValue = 0;
        SolverVariable fallBack = null;
        float fallBackValue = 0;
        boolean eligible = false;
        boolean fallBackEligible = false;
        for (int i = 0; current != -1 && i < size; i++) {
            float value = coefficients[current];
            SolverVariable variable = cache.indexedVariables[variableIds[current]];
            // Coefficients strictly between -0.001 and 0.001, exact zeros included, are set to 0
            // with c(system) called, but the entry stays linked and size is unchanged; -0.0004,
            // for example, is zeroed and then skipped.
            if (value < 0) {
                if (value > -0.001f) {
                    coefficients[current] = 0;
                    value = 0;
                    variable.c(system);
                }
            } else if (value < 0.001f) {
                coefficients[current] = 0;
                value = 0;
                variable.c(system);
            }
            if (value != 0) {
                // Example: UNRESTRICTED entries 3, -2, -5 in chain order end with -5; entries 3
                // with j 2 then 4 with j 1 end with 4, since 4 is eligible and 3 is not.
                if (variable.g == SolverVariable.Type.UNRESTRICTED) {
                    if (best == null) {
                        eligible = isEligible(variable, linearSystem);
                        bestValue = value;
                        best = variable;
                    } else if (bestValue > value) {
                        eligible = isEligible(variable, linearSystem);
                        bestValue = value;
                        best = variable;
                    } else if (!eligible && isEligible(variable, linearSystem)) {
                        bestValue = value;
                        best = variable;
                        eligible = true;
                    }
                } else if (best == null && value < 0) {
                    if (fallBack == null) {
                        fallBackEligible = isEligible(variable, linearSystem);
                        fallBackValue = value;
                        fallBack = variable;
                    } else if (fallBackValue > value) {
                        fallBackEligible = isEligible(variable, linearSystem);
                        fallBackValue = value;
                        fallBack = variable;
                    } else if (!fallBackEligible && isEligible(variable, linearSystem)) {
                        fallBackValue = value;
                        fallBack = variable;
                        fallBackEligible = true;
                    }
                }
            }
            current = nextIndex[current];
        }
        if (best != null) {
            return best;
        }
        return fallBack;
    }

    /**
     * Calls c(system) for each linked variable found in the cache and empties the chain; array
     * contents and capacity remain, and the next insert takes slot 0.
     */
    public final void clear() {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            SolverVariable variable = cache.indexedVariables[variableIds[current]];
            if (variable != null) {
                variable.c(system);
            }
            current = nextIndex[current];
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    public final boolean containsVariable(SolverVariable variable) {
        if (head == -1) {
            return false;
        }
        int current = head;
        for (int counter = 0; current != -1 && counter < size; counter++) {
            if (variableIds[current] == variable.b) {
                return true;
            }
            current = nextIndex[current];
        }
        return false;
    }

    /**
     * With amount 0, float division yields infinities or NaN rather than throwing.
     */
    public void divideAll(float amount) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            coefficients[current] /= amount;
            current = nextIndex[current];
        }
    }

    /**
     * Returns 0 both for an absent variable and for an entry that pickPivot zeroed.
     */
    public final float getValue(SolverVariable variable) {
        int current = head;
        for (int counter = 0; current != -1 && counter < size; counter++) {
            SolverVariable variableCandidate = variable;
            if (variableIds[current] == variableCandidate.b) {
                return coefficients[current];
            }
            current = nextIndex[current];
        }
        return 0;
    }

    /**
     * Returns the SLACK or ERROR variable with the most negative coefficient, skipping entering
     * and any variable whose b is flagged in unrestricted (a null array flags none); the strict
     * comparison keeps the first of equal values.
     */
    public SolverVariable pickLeaving(boolean[] unrestricted, SolverVariable entering) {
        int current = head;
        SolverVariable best = null;
        float bestValue = 0;
        for (int i = 0; current != -1 && i < size; i++) {
            float value = coefficients[current];
            if (value < 0) {
                SolverVariable variable = cache.indexedVariables[variableIds[current]];
                if ((unrestricted == null || !unrestricted[variable.b]) && variable != entering
                        && (variable.g == SolverVariable.Type.SLACK
                        || variable.g == SolverVariable.Type.ERROR)) {
                    if (value < bestValue) {
                        bestValue = value;
                        best = variable;
                    }
                }
            }
            current = nextIndex[current];
        }
        return best;
    }

    /**
     * index counts positions along the chain, in ascending b order, not array slots; a negative
     * index or one of size or more returns null.
     */
    public final SolverVariable getVariable(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (i == index) {
                return cache.indexedVariables[variableIds[current]];
            }
            current = nextIndex[current];
        }
        return null;
    }

    public final float getVariableValueAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            if (i == index) {
                return coefficients[current];
            }
            current = nextIndex[current];
        }
        return 0;
    }

    public void negate() {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            coefficients[current] = coefficients[current] * -1;
            current = nextIndex[current];
        }
    }

    /**
     * True when j is at most 1; j rises on each insertion and falls in removeVariable and in
     * addVariable's zero-sum branch.
     */
    public final boolean isEligible(SolverVariable variable, LinearSystem linearSystem) {
        return variable.j <= 1;
    }

    /**
     * Sets rather than adds: zero removes the variable with c(system), an existing entry is
     * overwritten without touching j or a(system), and a new one is inserted as in addVariable.
     */
    public final void putVariable(SolverVariable variable, float value) {
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            coefficients[head] = value;
            variableIds[head] = variable.b;
            nextIndex[head] = -1;
            variable.j++;
            variable.a(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == variable.b) {
                coefficients[current] = value;
                return;
            }
            if (variableIds[current] < variable.b) {
                previous = current;
            }
            current = nextIndex[current];
        }
        int insertAt = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                insertAt = variableIds.length;
            } else {
                insertAt = tail;
            }
        }
        if (insertAt >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    insertAt = i;
                    break;
                }
            }
        }
        if (insertAt >= variableIds.length) {
            insertAt = variableIds.length;
            capacity *= 2;
            full = false;
            tail = insertAt - 1;
            coefficients = Arrays.copyOf(coefficients, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndex = Arrays.copyOf(nextIndex, capacity);
        }
        variableIds[insertAt] = variable.b;
        coefficients[insertAt] = value;
        if (previous != -1) {
            nextIndex[insertAt] = nextIndex[previous];
            nextIndex[previous] = insertAt;
        } else {
            nextIndex[insertAt] = head;
            head = insertAt;
        }
        variable.j++;
        variable.a(system);
        size++;
        if (!full) {
            tail++;
        }
        // Unlike addVariable, also marks the row full once size reaches the array length, so the
        // next insert checks the tail slot first.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Unlinks the variable, marks its slot -1 and returns its coefficient, or 0 when absent;
     * c(system) runs only if updateReferences is true, while j and size always drop.
     */
    public final float removeVariable(SolverVariable variable, boolean updateReferences) {
        // candidate is cleared even when the variable is not in the row.
        if (candidate == variable) {
            candidate = null;
        }
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < size; i++) {
            if (variableIds[current] == variable.b) {
                if (current == head) {
                    head = nextIndex[current];
                } else {
                    nextIndex[previous] = nextIndex[current];
                }
                if (updateReferences) {
                    variable.c(system);
                }
                variable.j--;
                size--;
                // coefficients[current] is left as it was, so the return below still reads the
                // removed coefficient.
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                return coefficients[current];
            }
            previous = current;
            current = nextIndex[current];
        }
        return 0;
    }

    /**
     * Example: coefficient 2 for row.variable, row entries y 3 and z -1 and constant 4 give y +6,
     * z -2 and basis.constantValue +8.
     */
    public final void substitute(ChainRow basis, ChainRow row, boolean updateReferences) {
        int current = head;
        outer:
        while (true) {
            for (int i = 0; current != -1 && i < size; i++) {
                if (variableIds[current] == row.variable.b) {
                    float value = coefficients[current];
                    removeVariable(row.variable, updateReferences);
                    ArrayRow rrow = row.variables;
                    int rci = rrow.head;
                    for (int j = 0; rci != -1 && j < rrow.size; j++) {
                        addVariable(cache.indexedVariables[rrow.variableIds[rci]], rrow.coefficients[rci] * value,
                                updateReferences);
                        rci = rrow.nextIndex[rci];
                    }
                    basis.constantValue += row.constantValue * value;
                    if (updateReferences) {
                        row.variable.c(basis);
                    }
                    // The chain changed, so the walk restarts from head and ends only after a full
                    // pass finds no entry for row.variable.
                    current = head;
                    continue outer;
                }
                current = nextIndex[current];
            }
            break;
        }
    }

    /**
     * Replaces any entry whose variable has c other than -1 by rows[c]; an isSimpleDefinition row
     * contributes only its scaled constant, and references are always updated.
     */
    public void substituteSolved(ChainRow basis, ChainRow[] rows) {
        int current = head;
        outer:
        while (true) {
            for (int i = 0; current != -1 && i < size; i++) {
                SolverVariable variable = cache.indexedVariables[variableIds[current]];
                if (variable.c != -1) {
                    float value = coefficients[current];
                    removeVariable(variable, true);
                    ChainRow row = rows[variable.c];
                    if (!row.isSimpleDefinition) {
                        ArrayRow rrow = row.variables;
                        int rci = rrow.head;
                        for (int j = 0; rci != -1 && j < rrow.size; j++) {
                            addVariable(cache.indexedVariables[rrow.variableIds[rci]], rrow.coefficients[rci] * value,
                                    true);
                            rci = rrow.nextIndex[rci];
                        }
                    }
                    basis.constantValue += row.constantValue * value;
                    row.variable.c(basis);
                    current = head;
                    continue outer;
                }
                current = nextIndex[current];
            }
            break;
        }
    }

    @Override
    public String toString() {
        String result = StringTable.get(10916);
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            result += StringTable.get(10917) + coefficients[current] + StringTable.get(10918);
            result += cache.indexedVariables[variableIds[current]];
            current = nextIndex[current];
        }
        return result;
    }

}
