package unnamed;

/**
 * What DalreLiaEdit.setKeyBoardShowAction and setKeyBoardHideAction take: a
 * KeyboardActionListener run when the keyboard is shown or hidden.
 */
public interface VisibilityAction extends KeyboardActionListener {
}
