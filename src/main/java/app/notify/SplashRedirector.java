/*
 * Holds a SplashActivity and, when run, opens MainActivity through an explicit intent, then
 * finishes the splash so pressing back from MainActivity does not reopen it.
 */
package app.notify;

import android.content.Intent;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.SplashActivity;

/**
 * Open main activity
 */
public class SplashRedirector implements Runnable {
    public final SplashActivity activity;

    public SplashRedirector(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish(); // Close splash activity
    }
}
