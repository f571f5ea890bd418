package c.k.a;

import android.app.Activity;

/** Stand-in for the support library's fragment controller: holds the host. */
public class e {
    public final i a;

    public e(Activity activity) {
        a = new i(activity);
    }
}
