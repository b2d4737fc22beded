package unnamed;

/**
 * The binding to one service that {@link ServiceBindingManager} keeps for all who asked for it.
 */
public interface BindingRecord {
}
