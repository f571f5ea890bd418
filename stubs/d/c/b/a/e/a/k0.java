package d.c.b.a.e.a;

import android.content.Context;

/** Stand-in for the Google Mobile Ads flags under their short name. */
public class k0 {
    /** Whether initialisation is available. */
    public static final x<Boolean> R2 = new x<>("initialization_enabled", true);

    /** Loads the flags; the defaults stand here. */
    public static void a(Context context) {
    }
}
