/*
 * Shows the repeat interstitial ad held by the main activity, when run, only if that ad exists,
 * has loaded and has not been invalidated.
 */
package app.notify;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;

public class AdShowRunnable implements Runnable {
    public final MainActivity activity;

    public AdShowRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAdRepeat != null && activity.interstitialAdRepeat.isAdLoaded()) {
            // A loaded but invalidated ad is skipped rather than shown.
            if (activity.interstitialAdRepeat.isAdInvalidated()) {
                return;
            }
            // Show the ad
            activity.interstitialAdRepeat.show();
        }
    }
}
