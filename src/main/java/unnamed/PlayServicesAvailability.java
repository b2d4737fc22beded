/*
 * Extends PlayServicesAvailabilityBase with user-facing handling of availability error codes.
 * Availability checks pass straight to the base class, while error codes become alert dialogs, a
 * progress dialog, or system notifications that carry a resolution intent. Dialogs are wrapped in
 * a support or framework dialog fragment, depending on the activity type. On Android O and later,
 * notifications need a channel: channelId is read under lock, and when it is null a table-named
 * high-importance channel is created or renamed. Code 18 schedules a delayed handler message
 * instead of posting anything.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.base.R$drawable;
import com.google.android.gms.base.R$string;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zabx;

import app.license.StringTable;

public class PlayServicesAvailability extends PlayServicesAvailabilityBase {
    /**
     * Guards only the read of channelId in postErrorNotification.
     */
    public static final Object lock = new Object();
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();
    public static final int version = PlayServicesAvailabilityBase.VERSION;
    /**
     * When non-null, postErrorNotification uses this id as is and does not create that channel;
     * when null, it checks the table-named channel on every call.
     */
    public String channelId;

    public static PlayServicesAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Delegates unchanged to the base class, as do the five overrides after it; the two marked
     * final cannot be overridden again.
     */
    @Override
    public Intent getErrorResolutionIntent(Context context, int code, String s) {
        return super.getErrorResolutionIntent(context, code, s);
    }

    @Override
    public PendingIntent getResolutionPendingIntent(Context context, int i, int i2) {
        return super.getResolutionPendingIntent(context, i, i2);
    }

    @Override
    public final String getErrorString(int i) {
        return super.getErrorString(i);
    }

    @Override
    public int checkAvailability(Context context) {
        return super.checkAvailability(context);
    }

    @Override
    public int checkAvailabilityForVersion(Context context, int minApkVersion) {
        return super.checkAvailabilityForVersion(context, minApkVersion);
    }

    @Override
    public final boolean isUserResolvableError(int i) {
        return super.isUserResolvableError(i);
    }

    /**
     * The click listener comes from ErrorDialogClickListener.forActivity, given the resolution
     * intent for errorCode and the caller's requestCode; code 0 yields null, because
     * createErrorDialog returns null for it.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
                                 DialogInterface.OnCancelListener listener) {
        return createErrorDialog(
                activity, errorCode, ErrorDialogClickListener.forActivity(activity, getErrorResolutionIntent(activity, errorCode, StringTable.get(2793)), requestCode), listener);
    }

    /**
     * Returns the resolution carried by the given result, or creates one for its error code.
     */
    public PendingIntent getErrorResolutionPendingIntent(
            Context context, ConnectionResult connectionResult) {
        if (connectionResult.B()) {
            return connectionResult.z();
        } else {
            return getResolutionPendingIntent(context, connectionResult.u(), 0);
        }
    }

    /**
     * Returns false and shows nothing when no dialog is built, as for code 0; otherwise the dialog
     * is shown in a fragment with a table tag and true is returned.
     */
    public boolean showErrorDialog(Activity activity, int errorCode, int requestCode,
                                   DialogInterface.OnCancelListener listener) {
        Dialog dialog = getErrorDialog(activity, errorCode, requestCode, listener);
        if (dialog == null) {
            return false;
        }
        showDialogFragment(activity, dialog, StringTable.get(2794), listener);
        return true;
    }

    /**
     * Passes no account name and request code 0; if the tagged pending intent comes back null,
     * postErrorNotification returns without posting unless the code is 18.
     */
    public void showErrorNotification(Context context, int errorCode) {
        postErrorNotification(context, errorCode, null,
                getTaggedResolutionPendingIntent(context, errorCode, 0, StringTable.get(2795)));
    }

    /**
     * Builds an alert dialog for the given error code, or returns null for code 0.
     */
    public final Dialog createErrorDialog(Context context,
                                          int errorCode,
                                          ErrorDialogClickListener onClickListener,
                                          DialogInterface.OnCancelListener cancelListener) {
        // Because code 0 yields no dialog, showErrorDialog and showErrorDialogForFragment report
        // false for it.
        if (errorCode == 0) {
            return null;
        }

        TypedValue value = new TypedValue();
        // The entry name of the theme's alertDialogTheme is compared with a table string. Only on
        // a match is the builder made with theme 5; otherwise the context's default dialog theme
        // is used.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        String alertDialogThemeResourceName = context.getResources().getResourceEntryName(value.resourceId);
        boolean matchesThemeName = StringTable.get(2796).equals(alertDialogThemeResourceName);
        AlertDialog.Builder alertDialogBuilder;
        if (matchesThemeName) {
            alertDialogBuilder = new AlertDialog.Builder(context, /*theme*/5);
        } else {
            alertDialogBuilder = null;
        }
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }
        // The message is always set, but the positive button and title are added only when
        // ErrorStrings returns non-null text, so some codes give a dialog with no button or no
        // title.
        alertDialogBuilder.setMessage(ErrorStrings.getErrorMessage(context, errorCode));
        if (cancelListener != null) {
            alertDialogBuilder.setOnCancelListener(cancelListener);
        }

        String titleText = ErrorStrings.getButtonText(context, errorCode);
        if (titleText != null) {
            alertDialogBuilder.setPositiveButton(titleText, onClickListener);
        }
        String errorMessageText = ErrorStrings.getErrorTitle(context, errorCode);
        if (errorMessageText != null) {
            alertDialogBuilder.setTitle(errorMessageText);
        }
        String.format(StringTable.get(2797), errorCode);
        new IllegalArgumentException();
        return alertDialogBuilder.create();
    }

    /**
     * Shows an indeterminate large spinner with the code-18 message and a button that has no
     * listener, so pressing it just dismisses the dialog; the dialog is shown at once in a
     * fragment and also returned.
     */
    public final Dialog createProgressDialog(final Activity activity, DialogInterface.OnCancelListener listener) {
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        builder.setMessage(ErrorStrings.getErrorMessage(activity, 18));
        builder.setPositiveButton(StringTable.get(2798), null);
        AlertDialog ad = builder.create();
        showDialogFragment(activity, ad, StringTable.get(2799), listener);
        return ad;
    }

    /**
     * The receiver is registered and given the context before the package check runs. If the
     * table-named package is missing, the callback's onPackageMissing runs, b() is called on the
     * receiver and null is returned; otherwise the registered receiver is returned.
     */
    public final zabx registerPackageReceiver(Context context, PackageCallback callback) {
        IntentFilter intentFilter = new IntentFilter(StringTable.get(2800));
        intentFilter.addDataScheme(StringTable.get(2801));

        zabx packageReceiver = new zabx(callback);
        context.registerReceiver(packageReceiver, intentFilter);
        packageReceiver.a(context);
        if (!isPackageInstalled(context, StringTable.get(2802))) {
            callback.onPackageMissing();
            packageReceiver.b();
            return null;
        }
        return packageReceiver;
    }

    /**
     * The support fragment path is taken for a FragmentActivity and the framework path otherwise;
     * the instanceof test sits in a try because resolving the FragmentActivity class can throw
     * NoClassDefFoundError.
     */
    public final void showDialogFragment(Activity activity, Dialog dialog, String tag,
                                         DialogInterface.OnCancelListener listener) {
        boolean isFragmentActivity;
        try {
            isFragmentActivity = activity instanceof FragmentActivity;
        } catch (NoClassDefFoundError e) {
            // The fragment library is not available at runtime.
            isFragmentActivity = false;
        }
        if (isFragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).G();
            CompatErrorDialogFragment dialogFragment =
                    CompatErrorDialogFragment.newInstance(dialog, listener);
            dialogFragment.k(manager, tag);
        } else {
            android.app.FragmentManager manager = activity.getFragmentManager();
            FrameworkErrorDialogFragment dialogFragment = FrameworkErrorDialogFragment.newInstance(dialog, listener);
            dialogFragment.show(manager, tag);
        }
    }

    /**
     * Posts a notification for the given error code.
     */
    @TargetApi(20)
    public final void postErrorNotification(Context context, int errorCode,
                                            String accountName, PendingIntent pendingIntent) {
        String.format(StringTable.get(2803), errorCode, null);
        new IllegalArgumentException();

        // Code 18 is handled before the null-intent check, so it needs no pending intent; it posts
        // nothing now and only schedules the handler message. Every other code returns silently
        // when pendingIntent is null.
        if (errorCode == 18) {
            scheduleNotificationTimeout(context);
            return;
        }

        if (pendingIntent == null) {
            return;
        }

        String title = ErrorStrings.getNotificationTitle(context, errorCode);
        String content = ErrorStrings.getNotificationMessage(context, errorCode);
        Resources resources = context.getResources();
        NotificationManager notificationManager = (NotificationManager) StateChecks.requireNonNull(context.getSystemService(StringTable.get(2804)));

        NotificationBuilders.Builder builder =
                new NotificationBuilders.Builder(context)
                        .setShowWhen(true)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setStyle(new NotificationBuilders.BigTextStyle().bigText(content));

        Notification notification;

        // Two layouts are possible. When checkDeviceFeature passes, the app icon and priority 2
        // are used, and the intent goes either on an open-on-phone action or on the content.
        // Otherwise a warning icon, ticker, current time and content text are set, with the intent
        // as content.
        if (DeviceFeatures.checkDeviceFeature(context)) {
            StateChecks.checkState(AndroidVersion.isAtLeastKitKatWatch());
            builder.setSmallIcon(context.getApplicationInfo().icon).setPriority(2);

            if (DeviceFeatures.checkFeatureCombined(context)) {
                builder.addAction(R$drawable.common_full_open_on_phone, resources.getString(R$string.common_open_on_phone), pendingIntent);
            } else {
                builder.setContentIntent(pendingIntent);
            }
        } else {

            builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setTicker(resources.getString(R$string.common_google_play_services_notification_ticker))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setContentText(content);
        }
        // With no cached id, the table-named channel is created at IMPORTANCE_HIGH when it is
        // missing. When it exists with a name other than ErrorStrings' current channel name, it is
        // renamed and registered again, since createNotificationChannel updates the name of an
        // existing channel.
        if (AndroidVersion.isAtLeastO()) {
            StateChecks.checkState(AndroidVersion.isAtLeastO());

            String channelId;

            synchronized (lock) {
                channelId = this.channelId;
            }

            if (channelId == null) {
                channelId = StringTable.get(2805);
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                String channelName = ErrorStrings.getChannelName(context);

                if (channel == null) {
                    notificationManager.createNotificationChannel(
                            new NotificationChannel(
                                    channelId,
                                    channelName,
                                    NotificationManager.IMPORTANCE_HIGH
                            )
                    );
                } else if (!channelName.contentEquals(channel.getName())) {
                    channel.setName(channelName);
                    notificationManager.createNotificationChannel(channel);
                }
            }

            builder.setChannelId(channelId);
        }
        notification = builder.build();

        final int notificationId;

        // Codes 1, 2 and 3 share id 10436 and clear AvailabilityFlags.notificationPending, while
        // any other code uses 39789; notify replaces a notification with the same id, so each
        // group shows only its latest error.
        if (errorCode == 1 || errorCode == 2 || errorCode == 3) {
            notificationId = 10436;
            AvailabilityFlags.notificationPending.set(false);
        } else {
            notificationId = 39789;
        }

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Sends message 1 to the handler after two minutes.
     *
     * @param context A non-null Context.
     */
    public final void scheduleNotificationTimeout(final Context context) {
        // Each call makes a new AvailabilityHandler, so repeated calls queue separate messages on
        // separate handlers.
        new AvailabilityHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
    }

    /**
     * Works like showErrorDialog, but the click listener is built for the FragmentHost with
     * request code 2.
     */
    public final boolean showErrorDialogForFragment(Activity activity, FragmentHost fragment,
                                                    int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Dialog errorDialog =
                createErrorDialog(
                        activity,
                        errorCode,
                        ErrorDialogClickListener.forFragmentHost(fragment, getErrorResolutionIntent(activity, errorCode, StringTable.get(2806)), 2),
                        cancelListener);
        if (errorDialog == null) {
            return false;
        }
        showDialogFragment(activity, errorDialog, StringTable.get(2807), cancelListener);
        return true;
    }

    /**
     * Posts a notification that starts the resolution of the given connection result.
     *
     * @param context A non-null Context.
     * @param connectionResult The connection result to resolve.
     * @param requestCode Request code passed to the resolution activity.
     * @return Whether a notification was posted.
     */
    public final boolean resolveError(Context context, ConnectionResult connectionResult, int requestCode) {

        // Returns false at once, posting nothing, when DeviceChecks reports a restricted device;
        // otherwise true is returned only if a resolution intent exists and a notification was
        // posted.
        if (DeviceChecks.isRestrictedDevice(context)) {
            return false;
        }
        PendingIntent intent = getErrorResolutionPendingIntent(context, connectionResult);
        if (intent != null) {
            // The resolution intent and requestCode go into the GoogleApiActivity intent, which is
            // wrapped in a PendingIntent with request code 0 and FLAG_UPDATE_CURRENT; a later call
            // therefore updates the extras of a matching existing PendingIntent instead of making
            // a new one.
            postErrorNotification(context, connectionResult.u(), null,
                    PendingIntents.getActivity(context, 0, GoogleApiActivity.a(context, intent, requestCode, true), PendingIntents.MUTABILITY_FLAG | PendingIntent.FLAG_UPDATE_CURRENT));
            return true;
        }
        return false;
    }
}
