/*
 * Posts a notification each time this receiver gets a broadcast, taking the title and text from
 * the intent's title and textContent extras and the id from its notificationId extra.
 */
package com.calnorex.mobile.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {
    private Notification scheduledNotificationTemplate(Context context, Intent intent) {

        // On Android 8 and later the notification shows only if a channel with id availability1
        // exists, and there the channel, not the sound, vibrate and priority set below, decides
        // how it alerts.
        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(context, "availability1")
                        .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                        .setContentTitle(intent.getStringExtra("title"))
                        .setContentText(intent.getStringExtra("textContent"))
                        .setDefaults(NotificationCompat.DEFAULT_SOUND |
                                NotificationCompat.DEFAULT_VIBRATE)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("textContent")))
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return notification.build();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra the id is -1, so every such notification shares that id and each
        // replaces the previous one.
        int notificationId = intent.getIntExtra("notificationId", -1);
        Notification notification = scheduledNotificationTemplate(context, intent);

        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }
}
