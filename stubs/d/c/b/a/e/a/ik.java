package d.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads main-thread utilities under its short name. */
public class ik {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
