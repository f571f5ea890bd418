package c.k.a;

import android.app.Activity;

/** Stand-in for the support library's fragment host: holds the fragment manager. */
public class i {
    public final k f;

    public i(Activity activity) {
        f = new k(activity);
    }
}
