package unnamed;

/**
 * The action that an {@link ActionFactory} names.
 */
public class ActionSpec {
}
