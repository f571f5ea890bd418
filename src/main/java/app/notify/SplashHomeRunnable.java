/*
 * Moves from the splash screen to MainActivity: run() starts MainActivity with an explicit intent
 * from the splash activity, then finishes the splash so back navigation does not return to it.
 */
package app.notify;

import android.content.Intent;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.SplashActivity;

/**
 * Open main activity
 */

public class SplashHomeRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashHomeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
