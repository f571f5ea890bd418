/*
 * Robolectric tests for SplashActivity. A saved "runs" marker starts MyService at launch. Without
 * a stored permission marker in "MyPrefsFileForPer", a prompt appears after one second. Its button
 * stores "save_per" and opens either the app details screen or a vendor autostart screen,
 * depending on the manufacturer. Disabled notifications send the user to the BuyerRequests channel
 * settings. Otherwise MainActivity opens two seconds after launch. wait advances the main looper
 * clock so these delayed steps run.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launchHidesBarAndStartsSavedService() throws Exception {
        // This is the same "runs" value that MainActivity's submit stores.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("Servname", "runs").commit();
        Activity splash = StartApp.launch();
        assertTrue(splash instanceof SplashActivity);
        assertFalse(splash.getActionBar().isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void promptStoresPermissionAndOpensSettings() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch();
        // After one second without a stored marker, the prompt layout replaces the main one.
        wait(1000);
        assertEquals(View.GONE, splash.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.secondLayout.getVisibility());
        // With the default manufacturer the button opens app details for this package, and it
        // starts only that one activity.
        splash.permissionButton.performClick();
        assertEquals("save_per", app.getSharedPreferences("MyPrefsFileForPer", Context.MODE_PRIVATE).getString("permission_name", ""));
        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once the vendor component exists and the manufacturer matches, the same button opens
        // that component instead.
        ComponentName vendor = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(vendor);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        splash.permissionButton.performClick();
        assertEquals(vendor, shadowOf(splash).getNextStartedActivity().getComponent());
    }

    @Test
    public void notificationsOffOpensChannelSettings() throws Exception {
        // After one second the channel settings open for BuyerRequests, and the main layout stays
        // visible.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SplashActivity splash = (SplashActivity) StartApp.launch();
        wait(1000);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals("BuyerRequests", intent.getStringExtra("android.provider.extra.CHANNEL_ID"));
        assertEquals(View.VISIBLE, splash.mainLayout.getVisibility());
    }

    /** A splash whose vendor autostart screen refuses to open, as an unexported one does. */
    public static class RefusedSplash extends SplashActivity {
        @Override
        public void startActivity(Intent intent) {
            // Only intents aimed at the vendor package throw. MainActivity still starts normally.
            if (intent.getComponent().getPackageName().equals("com.miui.securitycenter")) {
                throw new SecurityException("not exported");
            }
            super.startActivity(intent);
        }
    }

    @Test
    public void olderAndroidMovesOnWhenVendorScreenFails() throws Exception {
        // On API O with this manufacturer, launch stores the marker at once without showing the
        // prompt.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        SplashActivity splash = (SplashActivity) StartApp.launch();
        assertEquals("save_per", app.getSharedPreferences("MyPrefsFileForPer", Context.MODE_PRIVATE).getString("permission_name", ""));
        wait(2000);
        // The vendor screen is not registered here, yet MainActivity still opens after two
        // seconds.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        app.getSharedPreferences("MyPrefsFileForPer", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        // The vendor screen refuses with SecurityException, and the splash still moves on to
        // MainActivity.
        splash = Robolectric.buildActivity(RefusedSplash.class).setup().get();
        wait(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedPermissionOpensMainAfterTwoSeconds() throws Exception {
        app.getSharedPreferences("MyPrefsFileForPer", Context.MODE_PRIVATE).edit().putString("permission_name", "save_per").commit();
        SplashActivity splash = (SplashActivity) StartApp.launch();
        // A stored marker keeps the main layout and never shows the prompt.
        assertEquals(View.VISIBLE, splash.mainLayout.getVisibility());
        assertEquals(View.GONE, splash.secondLayout.getVisibility());
        wait(1000);
        // Nothing has started at one second. MainActivity opens at two seconds and the splash
        // finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        wait(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
