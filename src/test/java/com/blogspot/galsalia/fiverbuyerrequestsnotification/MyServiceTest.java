/*
 * Robolectric tests for MyService's background check loop. restart() reaches the service through
 * the same RestartService broadcast the app uses, then creates it without a start command. Each
 * test then drives onStartCommand, the page client or the JavaScript bridge by hand. With a saved
 * name the service loads the requests page into a WebView with JsWebViewClient and
 * RequestsJsBridge. Each start reloads the page, goes foreground with notification id 2 and sets
 * an alarm for a random delay between the saved min and max. The tests also cover the offline
 * retry, restart on destroy unless switched off, and notifying only when the requests count rises.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.notify.JsWebViewClient;
import app.notify.RequestsJsBridge;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    /** Sends the app's restart broadcast and creates the service from the intent it starts. */
    ServiceController<MyService> restart() {
        // An explicit broadcast reaches RestartService. Idling delivers it so that its service
        // start is recorded.
        app.sendBroadcast(new Intent(app, RestartService.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // create() alone does not run onStartCommand, which tests call themselves.
        return Robolectric.buildService(MyService.class, started).create();
    }

    void saveName() {
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("name", "alice").commit();
    }

    @Test
    public void checkLoopNotifiesAndRestartsThroughAlarm() throws Exception {
        saveName();
        // The bounds are 120,000 ms (2 minutes) and 180,000 ms (3 minutes) for the random delay
        // before the next check.
        app.getSharedPreferences("MyPrefsSettings", Context.MODE_PRIVATE).edit().putInt("min", 120000).putInt("max", 180000).commit();
        MyService service = restart().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("BuyerRequests"));
        assertNotNull(manager.getNotificationChannel("Running"));
        assertEquals("https://www.fiverr.com/users/alice/requests", shadowOf(service.webView).getLastLoadedUrl());
        assertTrue(shadowOf(service.webView).getWebViewClient() instanceof JsWebViewClient);
        assertTrue(shadowOf(service.webView).getJavascriptInterface("HTMLOUT") instanceof RequestsJsBridge);

        long before = System.currentTimeMillis();
        // A null intent is accepted. Each start reloads the page once and refreshes the foreground
        // notification.
        service.onStartCommand(null, 0, 1);
        assertEquals(1, shadowOf(service.webView).getReloadInvocations());
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertEquals("Running", running.getChannelId());
        assertEquals(R.drawable.notification2, running.getSmallIcon().getResId());
        assertEquals("Running", running.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0, running.priority);
        assertEquals("msg", running.category);
        // The notification shows the delay as mm:ss.
        Matcher text = Pattern.compile("The next update (\\d\\d):(\\d\\d) minutes later\\.")
                .matcher(running.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(text.matches());
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        long delay = alarm.getTriggerAtMs() - before;
        // The delay must fall in [120,000, 181,000), allowing one second for the time the test
        // itself takes.
        assertTrue(delay >= 120000 && delay < 180000 + 1000);
        // For example "02:30" becomes (2 × 60 + 30) × 1000 = 150,000 ms. That must lie within 2
        // seconds of the alarm's real delay.
        long shown = (Integer.parseInt(text.group(1)) * 60 + Integer.parseInt(text.group(2))) * 1000L;
        assertTrue(Math.abs(delay - shown) < 2000);

        // Firing the alarm's PendingIntent ends in MyService being started again.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void offlineRetriesInOneMinute() {
        saveName();
        String host = System.getProperty("ping.host");
        // An unreachable broadcast address makes the service's connectivity check fail.
        System.setProperty("ping.host", "255.255.255.255");
        try {
            MyService service = restart().get();
            long before = System.currentTimeMillis();
            service.onStartCommand(null, 0, 1);
            Notification offline = shadowOf(service).getLastForegroundNotification();
            assertEquals("no internet connection. please restart the app", offline.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            long delay = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - before;
            // When offline, the retry comes after exactly one minute and the page is not reloaded.
            assertTrue(delay >= 60000 && delay < 61000);
            assertEquals(0, shadowOf(service.webView).getReloadInvocations());
        } finally {
            System.setProperty("ping.host", host);
        }
    }

    @Test
    public void startWithoutNameStillGoesForeground() {
        // Without a name no WebView is made, yet the service still goes foreground, as a start
        // through startForegroundService requires.
        MyService service = restart().startCommand(0, 1).get();
        assertNull(service.webView);
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void destroyRestartsUnlessSwitchedOff() {
        saveName();
        restart().startCommand(0, 1).destroy();
        // With the "service" flag unset, the last broadcast on destroy targets RestartService.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(RestartService.class.getName(), broadcast.getComponent().getClassName());

        // service=true means switched off, so destroy must neither reschedule nor broadcast.
        app.getSharedPreferences("MyPrefsSettings", Context.MODE_PRIVATE).edit().putBoolean("service", true).commit();
        shadowOf(app).clearBroadcastIntents();
        ServiceController<MyService> controller = restart().startCommand(0, 1);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // Clearing here leaves only what destroy itself sends.
        shadowOf(app).clearBroadcastIntents();
        controller.destroy();
        // Destroy also cancels the pending alarm.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void pageLoadSendsTabAndNewCountNotifies() throws Exception {
        saveName();
        MyService service = restart().get();
        // Page finish injects a call that passes the first tab's HTML to processContent2.
        shadowOf(service.webView).getWebViewClient().onPageFinished(service.webView, "https://www.fiverr.com/users/alice/requests");
        assertEquals("javascript:window.HTMLOUT.processContent2(document.querySelectorAll('.tabs > li')[0].innerHTML);",
                shadowOf(service.webView).getLastLoadedUrl());
        RequestsJsBridge bridge = (RequestsJsBridge) shadowOf(service.webView).getJavascriptInterface("HTMLOUT");
        // data-count 5 is higher than the stored count of 0. That posts "5 Buyer Requests" and
        // stores 5.
        bridge.processContent2("<a data-count=\"5\" href=\"/users/alice/requests\">Active</a>");

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("BuyerRequests", posted.getChannelId());
        assertEquals("5 Buyer Requests", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You have 5 new Buyer Requests", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(R.drawable.notification2, posted.getSmallIcon().getResId());
        assertNotNull(posted.sound);
        assertEquals(2, posted.vibrate.length);
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, posted.audioAttributes.getUsage());
        assertEquals(Notification.VISIBILITY_PUBLIC, posted.visibility);
        assertEquals(Notification.PRIORITY_HIGH, posted.priority);
        assertEquals("msg", posted.category);
        assertEquals(5, app.getSharedPreferences("MyPrefsFileCount", Context.MODE_PRIVATE).getInt("count", 0));
    }

    @Test
    public void sameLowOrZeroCountsPostNothing() {
        saveName();
        RequestsJsBridge bridge = (RequestsJsBridge) shadowOf(restart().get().webView).getJavascriptInterface("HTMLOUT");
        // The first 4 rises from 0 and posts. The repeated 4 is equal, 2 is lower and 0 is zero,
        // so none of them posts.
        bridge.processContent2("<a data-count=\"4\">Active</a>");
        bridge.processContent2("<a data-count=\"4\">Active</a>");
        bridge.processContent2("<a data-count=\"2\">Active</a>");
        bridge.processContent2("<a data-count-extended=\"0\" data-count=\"0\" data-type=\"all\" href=\"/users/alice/requests\">Active</a>");
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // Neither the lower count nor zero overwrites the stored 4.
        assertEquals(4, app.getSharedPreferences("MyPrefsFileCount", Context.MODE_PRIVATE).getInt("count", 0));
    }
}
