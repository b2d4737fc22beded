/*
 * Builds rows over three cached variables. Adding the same variable again sums its coefficient,
 * and a sum of zero removes it. Substituting a defining row replaces a variable by that row's
 * terms and constant, each scaled by the variable's coefficient.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** A solver row keeps one coefficient per variable and substitutes a variable by its definition. */
public class ArrayRowTest {
    @Test
    public void coefficientsAddUpAndAVariableIsReplacedByItsRow() {
        SolverCache cache = new SolverCache(3);
        SolverVariable x0 = cache.indexedVariables[0] = new SolverVariable(0, SolverVariable.Type.UNRESTRICTED);
        SolverVariable x1 = cache.indexedVariables[1] = new SolverVariable(1, SolverVariable.Type.SLACK);
        SolverVariable x2 = cache.indexedVariables[2] = new SolverVariable(2, SolverVariable.Type.UNRESTRICTED);

        ChainRow basis = new ChainRow(cache);
        basis.variables.addVariable(x1, 1, true);
        basis.variables.addVariable(x0, 2, true);
        basis.variables.addVariable(x2, 4, true);
        // The coefficients 4 and -4 cancel, so x2 leaves the row.
        basis.variables.addVariable(x2, -4, true);
        assertFalse(basis.variables.containsVariable(x2));
        assertEquals(0, x2.j);
        assertEquals(x0, basis.variables.getVariable(0));

        ChainRow definition = new ChainRow(cache);
        definition.variable = x0;
        definition.constantValue = 5;
        definition.variables.addVariable(x2, 3, true);
        // basis holds 2·x0 and definition reads x0 = 5 + 3·x2. So x0 goes, x2 gains 2·3 = 6, the
        // constant gains 2·5 = 10, and x1 keeps its 1.
        basis.variables.substitute(basis, definition, true);
        assertFalse(basis.variables.containsVariable(x0));
        assertEquals(6f, basis.variables.getValue(x2), 0f);
        assertEquals(1f, basis.variables.getValue(x1), 0f);
        assertEquals(10f, basis.constantValue, 0f);
    }
}
