package unnamed;

/**
 * Told each time a key changes the secure keyboard's field: onCharacter gets the change type (0
 * added, 1 deleted) and the field's text after it.
 */
public interface CharacterHandler extends CharacterChangeAction {

    void onCharacter(int key, String str);

    @Override
    default void onKeyboardChange(int type, String data) {
        onCharacter(type, data);
    }
}
