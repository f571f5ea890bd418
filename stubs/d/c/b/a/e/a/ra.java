package d.c.b.a.e.a;

import android.content.Context;

/** Stand-in for the Google Mobile Ads mediation set-up under its short name: nothing to set up. */
public class ra {
    public static ra b;

    public void a(Context context, String appId) {
    }
}
