/*
 * A Robolectric test that stores the permission system property in the MyPrefsFileForPer
 * preferences and launches the manifest's launcher activity. It then advances the main looper one
 * second at a time for at most five seconds, stopping at the first sign of progress: a started
 * activity, or the LinearLayoutmain2 view turning visible. If neither happens, it reports that
 * nothing opened.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app in its host, Robolectric: launches the manifest's launcher activity and runs it
 * until it opens its next screen. -Dpermission=save_per starts with the autostart prompt handled.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Launches the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; if no launcher activity is found, get(0) throws
        // IndexOutOfBoundsException.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, and makes it visible before
        // returning it.
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    @Test
    public void start() throws Exception {
        // commit() writes synchronously, so the value is stored before the activity starts;
        // without -Dpermission an empty string is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFileForPer", Context.MODE_PRIVATE)
                .edit().putString("permission_name", System.getProperty("permission", "")).commit();
        Activity splash = launch();
        System.out.println("Started " + splash.getClass().getSimpleName());
        for (int second = 1; second <= 5; second++) {
            // Moves the main looper's clock forward and runs every task due in that second, so
            // delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                System.out.println("After " + second + " s it opened " + next);
                return;
            }
            if (splash.findViewById(R.id.LinearLayoutmain2).getVisibility() == View.VISIBLE) {
                System.out.println("After " + second + " s it shows the autostart permission screen");
                return;
            }
        }
        System.out.println("It opened nothing");
    }
}
