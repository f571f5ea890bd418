/*
 * Holds a SplashActivity; when run, it launches MainActivity with an explicit intent and then
 * finishes the splash, removing it from the back stack so back navigation skips it.
 */
package app.notify;

import android.content.Intent;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.SplashActivity;

/**
 * Open main activity
 */

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish(); // Close splash activity
    }
}
