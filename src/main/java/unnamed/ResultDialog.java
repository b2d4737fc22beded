package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import cn.com.norronex.cybfacelibrary.R;

/**
 * The face screen's dialog for a result type (1: leaving; 7: detector set-up failed; 11: camera
 * failed; 21 to 26: an interrupted check): a title and tips by type, a left button and a confirm
 * button whose listeners the screen sets.
 */
public class ResultDialog extends DialogFragment {

    public interface LeftClickListener {
        void onClick();
    }

    public interface ConfirmClickListener {
        void onClick();
    }

    private LeftClickListener leftListener;
    private ConfirmClickListener confirmListener;

    /** For the fragment manager when it restores the dialog; the type comes from the arguments. */
    public ResultDialog() {
    }

    public ResultDialog(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public int getType() {
        return getArguments() == null ? 0 : getArguments().getInt("type");
    }

    public void setOnLeftButtonClickListener(LeftClickListener listener) {
        leftListener = listener;
    }

    public void setOnConfirmClickListener(ConfirmClickListener listener) {
        confirmListener = listener;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        int type = getType();
        int title = type >= 21 && type <= 26 ? R.string.warning_dialog_illegal_title : R.string.act_result_fail;
        int tips;
        switch (type) {
            case 1: tips = R.string.warning_dialog_exit_tips; break;
            case 7: tips = R.string.warning_dialog_sdk_init_failed_tips; break;
            case 21: tips = R.string.warning_dialog_attack_tips; break;
            case 22: tips = R.string.warning_dialog_unalive_tips; break;
            case 25: tips = R.string.warning_dialog_splice_error_tips; break;
            case 26: tips = R.string.warning_dialog_action_error_tips; break;
            default: tips = R.string.act_result_fail_tips; break;
        }
        return new AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(tips)
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (leftListener != null) {
                        leftListener.onClick();
                    }
                })
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                }).create();
    }
}
