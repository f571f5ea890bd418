package app.notify;

import android.annotation.SuppressLint;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Both dismissal and error call loadUserRequests, so requests load whether or not the interstitial
 * is shown.
 */
public class AdListener implements InterstitialAdListener {
    public final MainActivity activity;

    public AdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        activity.loadUserRequests();
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        activity.loadUserRequests();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
