package unnamed;

import android.content.Context;

/**
 * The option sheet (OptionDialog) under the name the login screens use: the login-type choice
 * and the login history, whose entries can be removed.
 */
public class ActionSheet extends OptionDialog {

    /** What an entry does when its text or its remove button is tapped. */
    public interface OptionListener extends OptionDialog.OptionListener {
    }

    /** Same as OptionListener. */
    public interface OnOptionClickListener extends OptionDialog.OptionListener {
    }

    public ActionSheet(Context context) {
        super(context);
    }

    /** Builds an ActionSheet. */
    public static class Builder extends OptionDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        protected OptionDialog newDialog() {
            return new ActionSheet(context);
        }

        @Override
        public ActionSheet build() {
            return (ActionSheet) super.build();
        }

        @Override
        public ActionSheet create() {
            return build();
        }
    }
}
