package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for runtime permissions from an Activity. A group request (requestAll) first
 * shows a dialog listing the permissions still missing, with their icons and names; confirming
 * asks the system for them, closing it ends the request with onDenied. A single request
 * (requestSingle) asks the system at once. Permissions already held are not asked for again.
 * The system answer is received by a headless fragment added to the Activity for the time of the
 * request. Callbacks run on the main thread.
 */
public class PermissionRequester {

    public static final String FRAGMENT_TAG = "unnamed.PermissionRequester";
    public static final int REQUEST_CODE = 0x5051;

    public final Context context;
    public List<PermissionInfo> permissions = new ArrayList<>();
    public String title;
    public String message;
    /** Window animation style of the dialog; 0 for the theme's. */
    public int animStyle;
    /** Theme of the dialog; 0 for the context's. */
    public int style;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public static PermissionRequester with(Context context) {
        return new PermissionRequester(context);
    }

    /** The permissions of a group request. */
    public PermissionRequester permissions(List<PermissionInfo> permissions) {
        this.permissions = permissions == null ? new ArrayList<PermissionInfo>() : permissions;
        return this;
    }

    /** The dialog's title. */
    public PermissionRequester title(String title) {
        this.title = title;
        return this;
    }

    /** The dialog's message, shown above the list. */
    public PermissionRequester message(String message) {
        this.message = message;
        return this;
    }

    /** The dialog's window animation style. */
    public PermissionRequester animStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /** The dialog's theme. */
    public PermissionRequester style(int style) {
        this.style = style;
        return this;
    }

    /**
     * Asks for every permission given to permissions(). onSucceeded or onFailed is called for
     * each permission asked, then onGranted when all are held, else onDenied. When all are held
     * already, only onGranted is called and no dialog is shown.
     */
    public void requestAll(final PermissionCallback callback) {
        final List<PermissionInfo> missing = new ArrayList<>();
        for (PermissionInfo info : permissions) {
            if (!PermissionChecker.isGranted(context, info.getPermission())) {
                missing.add(info);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            callback.onDenied();
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showDialog(activity, missing, callback);
            }
        });
    }

    /**
     * Asks for one permission: onSucceeded(permission, 0) when it is held (at once when it
     * already was), onFailed(permission, 0) when the user refuses it, onDenied when there is no
     * Activity to ask from.
     */
    public void requestSingle(final String permission, final PermissionCallback callback) {
        if (PermissionChecker.isGranted(context, permission)) {
            callback.onSucceeded(permission, 0);
            return;
        }
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            callback.onDenied();
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ask(activity, new String[]{permission}, new ResultListener() {
                    @Override
                    public void onResult(String[] asked, boolean[] granted) {
                        if (granted[0]) {
                            callback.onSucceeded(permission, 0);
                        } else {
                            callback.onFailed(permission, 0);
                        }
                    }
                });
            }
        });
    }

    /** The dialog listing the missing permissions; confirming asks the system for them. */
    public void showDialog(final Activity activity, final List<PermissionInfo> missing, final PermissionCallback callback) {
        AlertDialog.Builder builder = style != 0 ? new AlertDialog.Builder(activity, style) : new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setView(buildList(activity, missing));
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String[] names = new String[missing.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = missing.get(i).getPermission();
                }
                ask(activity, names, new ResultListener() {
                    @Override
                    public void onResult(String[] asked, boolean[] granted) {
                        boolean all = true;
                        for (int i = 0; i < asked.length; i++) {
                            if (granted[i]) {
                                callback.onSucceeded(asked[i], i);
                            } else {
                                all = false;
                                callback.onFailed(asked[i], i);
                            }
                        }
                        if (all) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onDenied();
            }
        });
        AlertDialog dialog = builder.create();
        if (animStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(animStyle);
        }
        dialog.show();
    }

    /** The message and one row (icon and name) per permission. */
    public LinearLayout buildList(Context context, List<PermissionInfo> items) {
        int padding = dp(context, 20);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding / 2, padding, 0);
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            list.addView(messageView);
        }
        for (PermissionInfo info : items) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, padding / 2, 0, 0);
            if (info.getIconRes() != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(info.getIconRes());
                row.addView(icon, new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
            }
            TextView name = new TextView(context);
            name.setText(info.getTitle());
            name.setPadding(padding / 2, 0, 0, 0);
            row.addView(name);
            list.addView(row);
        }
        return list;
    }

    /** The system's answer to one request. */
    public interface ResultListener {
        /** granted[i] tells whether asked[i] is held. */
        void onResult(String[] asked, boolean[] granted);
    }

    /**
     * Asks the system for the permissions through a RequestFragment added to the activity. Below
     * Android 6 permissions are granted at install, so the answer is read directly.
     */
    public static void ask(Activity activity, String[] names, ResultListener listener) {
        if (Build.VERSION.SDK_INT < 23) {
            boolean[] granted = new boolean[names.length];
            for (int i = 0; i < names.length; i++) {
                granted[i] = PermissionChecker.isGranted(activity, names[i]);
            }
            listener.onResult(names, granted);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putStringArray(RequestFragment.ARG_PERMISSIONS, names);
        fragment.setArguments(args);
        fragment.listener = listener;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * A fragment without a view that asks the system for its permissions once added, passes the
     * answer to its listener and removes itself. One recreated by the system (with no listener)
     * removes itself without asking.
     */
    public static class RequestFragment extends Fragment {

        public static final String ARG_PERMISSIONS = "permissions";

        public ResultListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] names = getArguments() == null ? null : getArguments().getStringArray(ARG_PERMISSIONS);
            if (listener == null || names == null || names.length == 0) {
                remove();
                return;
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            String[] names = getArguments().getStringArray(ARG_PERMISSIONS);
            boolean[] granted = new boolean[names.length];
            for (int i = 0; i < names.length; i++) {
                // A cancelled request gives empty arrays: read the state again instead.
                granted[i] = i < grantResults.length && names[i].equals(permissions[i])
                        ? grantResults[i] == 0
                        : PermissionChecker.isGranted(getActivity(), names[i]);
            }
            ResultListener l = listener;
            listener = null;
            remove();
            if (l != null) {
                l.onResult(names, granted);
            }
        }

        /** Takes this fragment off its activity. */
        public void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /** The Activity the context is or wraps, or null. */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
