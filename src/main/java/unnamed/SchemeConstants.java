package unnamed;

/**
 * The action kinds as the scheme (URL) handlers name them. SchemeConstants.ActionType is the same
 * type as ActionConstants.ActionType, inherited from ActionConstants.
 */
public class SchemeConstants extends ActionConstants {
}
