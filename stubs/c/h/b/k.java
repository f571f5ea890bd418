package c.h.b;

import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for the support library's notification manager helper under its short name. */
public class k {
    public final Context context;

    public k(Context context) {
        this.context = context;
    }

    /** Whether the app's notifications are enabled. */
    public boolean a() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
