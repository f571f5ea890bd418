package c.h.b;

import android.app.Notification;
import android.content.Context;

import support.notification.NotificationBuilder;

/** Stand-in for the support library's notification builder under its short name. */
public class i extends NotificationBuilder {
    public final Notification n = notification;
    /** Priority. */
    public int g;
    /** Category. */
    public String i;

    public i(Context context, String channelId) {
        super(context, channelId);
    }

    /** Sets the title. */
    public i d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** Sets the text. */
    public i c(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        priority = g;
        category = i;
        return build();
    }
}
