package unnamed;

/**
 * The detector's name for {@link CardCheckResult}.
 */
public class HologramState extends CardCheckResult {
}
