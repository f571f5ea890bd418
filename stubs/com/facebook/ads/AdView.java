package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network SDK's banner: an empty view, as no ad server is reachable. */
public class AdView extends View implements Ad {
    public final String placementId;
    public final AdSize size;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void loadAd() {
    }

    public void destroy() {
        destroyed = true;
    }
}
