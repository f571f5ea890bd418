package support.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder: collects the fields its callers set and
 * hands them on to the platform's Notification.Builder.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public int visibility;
    public int priority;
    public String category;
    public CharSequence title;
    public CharSequence text;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Stores the title as given, as setContentText does the text; the support library's builder
     * cuts either one past 5120 characters.
     */
    public NotificationBuilder setContentTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.text = text;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setVisibility(visibility)
                .setPriority(priority)
                .setCategory(category)
                .setVibrate(notification.vibrate);
        if (notification.sound != null) {
            builder.setSound(notification.sound, notification.audioAttributes);
        }
        Notification built = builder.build();
        built.audioStreamType = notification.audioStreamType;
        return built;
    }
}
