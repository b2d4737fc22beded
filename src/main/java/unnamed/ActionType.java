package unnamed;

/**
 * What a tap on an item of the editable function grid does: open it (normal), add it to the
 * home set, delete it from there, or nothing because adding is not allowed.
 */
public enum ActionType implements ItemAction {
    ACTION_NORMAL, ACTION_ADD, ACTION_DELETE, ACTION_DISABLED
}
