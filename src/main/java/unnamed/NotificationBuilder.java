package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.license.StringTable;

import cn.com.norronex.cybpb.R;

/**
 * Builds the notification of a push message. Tapping it opens the main screen with the message
 * id, under which the message's address is stored (see the main screen's onNewIntent).
 */
public final class NotificationBuilder {

    /** The notification channel of push messages. */
    public static final String CHANNEL_ID = "push";

    private NotificationBuilder() {
    }

    /** The notification with the title and text, opening the main screen with the message id. */
    public static Notification build(Context context, String title, String text, String messageId) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ActionManager.getRoutes().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(StringTable.get(7548), messageId);
        intent.putExtra(StringTable.get(7549), messageId);
        PendingIntent pending = PendingIntent.getActivity(context, messageId == null ? 0 : messageId.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
    }
}
