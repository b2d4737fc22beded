package unnamed;

/**
 * What DalreLiaEdit.setKeyBoardDoneAction takes: a KeyboardFinishListener run when the done key
 * is pressed.
 */
public interface DoneAction extends KeyboardFinishListener {
}
