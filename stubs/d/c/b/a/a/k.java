package d.c.b.a.a;

import android.content.Context;

/** Stand-in for the Google Mobile Ads interstitial under its short name: no ad server is reachable, so none loads. */
public class k {
    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void b(String adUnitId) {
    }

    /** Loads an ad; none ever fills. */
    public void a(e request) {
    }

    /** Shows the ad if one is loaded: none ever is, so nothing shows. */
    public void d() {
    }
}
