package unnamed;

/**
 * The grid item actions under the name the function screen uses. Every constant is the
 * ActionType value of the same name, so both names compare equal with ==.
 */
public interface ItemAction {
    ActionType ACTION_NORMAL = ActionType.ACTION_NORMAL;
    ActionType ACTION_ADD = ActionType.ACTION_ADD;
    ActionType ACTION_DELETE = ActionType.ACTION_DELETE;
    ActionType ACTION_DISABLED = ActionType.ACTION_DISABLED;
}
