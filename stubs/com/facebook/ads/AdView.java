package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Audience Network SDK's banner: an empty view group that takes no room, as no ad server is reachable. */
public class AdView extends FrameLayout implements Ad {
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
        destroyed = true;
    }
}
