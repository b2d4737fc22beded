package unnamed;

/**
 * What DalreLiaEdit.setKeyBoardCharacterAction takes: a KeyboardChangeListener run on every
 * change of the field's text.
 */
public interface CharacterChangeAction extends KeyboardChangeListener {
}
