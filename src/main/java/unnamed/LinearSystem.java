package unnamed;

/**
 * The layout solver's system of rows, which a row is asked about when it picks a pivot; the row
 * copy here decides from its own variables alone.
 */
public class LinearSystem {
}
