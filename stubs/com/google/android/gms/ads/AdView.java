package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.c.b.a.a.e;

/** Stand-in for the Google Mobile Ads banner: an empty view group that takes no room, as no ad server is reachable. */
public class AdView extends FrameLayout {
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad; none ever fills. */
    public void b(e request) {
    }

    /** Destroys the banner. */
    public void a() {
        destroyed = true;
    }
}
