package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Helpers for the input fields of the login screens.
 */
public class EditTextUtils {

    private EditTextUtils() {
    }

    /** The field's text without leading and trailing blanks; "" for a null field or text. */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * Makes the field a secret field: no long-press menu and no selection or insertion menu, so
     * its content can be neither copied nor pasted.
     */
    public static void setup(EditText editText) {
        if (editText == null) {
            return;
        }
        ActionMode.Callback refuse = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(refuse);
        editText.setCustomInsertionActionModeCallback(refuse);
    }
}
