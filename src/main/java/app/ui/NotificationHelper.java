/*
 * Posts and clears one app notification with id 0. showNotification gets the NotificationManager
 * and builds the notification for the API level: a low-importance channel on O and later, low
 * priority on earlier versions. It makes a tap reopen the context's own class and then posts it.
 * cancelNotifications removes it and the app's other notifications. Both methods print and swallow
 * any Exception, so none reaches the caller.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * notifier is static and is set by showNotification and cancelNotifications.
 */
public class NotificationHelper {

    /**
     * Used for system services, resources and the class to relaunch; context.getClass() becomes
     * the tap intent's target, so an Activity context reopens that activity.
     */
    Context context;
    private static NotificationManager notifier;
    public NotificationHelper(Context context) {
        this.context=context;
    }

    public void cancelNotifications() {
        // The manager is fetched here too, so a notification left by an earlier process is cancelled.
        try {
            notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancel(0) clears the notification that showNotification posts, and cancelAll then
            // clears any others this app has posted.
            notifier.cancel(0);
            notifier.cancelAll();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showNotification() {
        // The channel id is fixed. Creating a channel with an existing id keeps the user's
        // settings for it, so calling showNotification again does not reset its importance.
        String channelID = "uas_channel_id";
        final String channelName = "Main Channel";
        try {
            notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // On O and later, importance comes from the channel, the builder needs the channel id,
            // and setColor can use Context.getColor, which exists from M on.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelID,
                            channelName, NotificationManager.IMPORTANCE_LOW);
                    notifier.createNotificationChannel(notificationChannel);
                builder = new Notification.Builder(context, channelID)
                        .setSmallIcon(DrawableIds.notificationSmallIcon)
                        .setColor(context.getColor(ColorIds.notificationColor))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.notificationLargeIcon))
                        .setContentTitle(context.getString(StringIds.notificationTitle))
                        .setContentText(context.getString(StringIds.notificationText));
            }
            else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop up to O, importance is set on each notification with PRIORITY_LOW,
                // and ContextCompat.getColor reads the color on versions without Context.getColor.
                builder = new Notification.Builder(context)
                        .setSmallIcon(DrawableIds.notificationSmallIcon)
                        .setColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.notificationColor))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.notificationLargeIcon))
                        .setContentTitle(context.getString(StringIds.notificationTitle))
                        .setContentText(context.getString(StringIds.notificationText))
                        .setPriority(Notification.PRIORITY_LOW);
            }
            else {
                // Before Lollipop, no color is set.
                builder = new Notification.Builder(context)
                        .setSmallIcon(DrawableIds.notificationSmallIcon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.notificationLargeIcon))
                        .setContentTitle(context.getString(StringIds.notificationTitle))
                        .setContentText(context.getString(StringIds.notificationText))
                        .setPriority(Notification.PRIORITY_LOW);
            }
            // Tapping the notification also removes it.
            builder.setAutoCancel(true);
            Intent i = new Intent(context, context.getClass());
            // SINGLE_TOP together with CLEAR_TOP brings an existing instance of the class to the
            // front and closes the activities above it, instead of stacking a new copy.
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request
            // code 0 instead of keeping the old one.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // From S on, a PendingIntent must state mutability. Here S and later get FLAG_MUTABLE,
            // while M through R get FLAG_IMMUTABLE.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
                builder.setContentIntent(PendingIntent.getActivity(context, 0, i, flags));
            }
            else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
                builder.setContentIntent(PendingIntent.getActivity(context, 0, i, flags));
            }
            else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, i, flags));
            }
            else {
                builder.setContentIntent(PendingIntent.getActivity(context, 0, i, flags));
            }
            // Posting under id 0 replaces any earlier notification with that id instead of adding
            // a second one.
            notifier.notify(0, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
