/*
 * Robolectric tests for MainActivity's WebView flow. With no name saved in "MyPrefsFile" the
 * activity loads the login page; with a name it opens that user's requests page. At the site root
 * the page client swaps the WebView for a native form, and when a page finishes it injects
 * javascript URLs. Submitting the form saves the name and starts MyService after a delay. The
 * tests also cover ad loading and release across the lifecycle, the back key and pull-to-refresh.
 * recorder collects the injected URLs so they can be counted, and idle advances the main looper
 * clock so delayed work runs.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import d.c.b.a.e.a.ym2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the page the activity loads for the saved name "alice".
     */
    static final String REQUESTS = "https://www.fiverr.com/users/alice/requests";
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> scripts = new ArrayList<>();

    /** A WebView that keeps every URL the page clients load into it. */
    WebView recorder(MainActivity activity) {
        // loadUrl is overridden so injected javascript: URLs are recorded into the shared list
        // instead of being run.
        return new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
    }

    void saveName() {
        // commit writes synchronously, so an activity created afterwards already sees the name.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("name", "alice").commit();
    }

    void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loginPageShowsFormAtSiteRoot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the pending main-thread work lets layout finish before sizes are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.fiverr.com/login", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.swipeRefresh.getHeight() > 0);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // At the site root the WebView is hidden and the native form is shown, with a banner ad in
        // the second container.
        client.onPageStarted(activity.webView, "https://www.fiverr.com/", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.submitButton.getGlobalVisibleRect(new Rect()));
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.layout.getVisibility());
        LinearLayout banners = activity.findViewById(R.id.banner_container2);
        assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);
        // Any other URL, such as /join, brings the WebView back and hides the form.
        client.onPageStarted(activity.webView, "https://www.fiverr.com/join", null);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.layout.getVisibility());

        // A partial progress value of 50 shows the progress dialog.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 50);
        assertTrue(activity.progressDialog.isShowing());
        // Page finish hides the dialog and injects four scripts. The last one hides the page's
        // link buttons.
        client.onPageFinished(recorder(activity), "https://www.fiverr.com/");
        assertEquals(4, scripts.size());
        assertEquals("javascript:$('.link-button').hide();", scripts.get(3));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void submitSavesNameStartsServiceAndLoadsRequests() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, "https://www.fiverr.com/", null);
        // A name made only of spaces is rejected, and nothing is stored.
        activity.userNameInput.setText("   ");
        activity.submitButton.performClick();
        assertEquals("User Name required!", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).contains("name"));

        // The trailing space is trimmed: the requests URL checked below uses "alice".
        activity.userNameInput.setText("alice ");
        activity.submitButton.performClick();
        // "runs" is stored at once, but the service start is posted, so nothing has started before
        // the looper moves 1000 ms.
        assertEquals("runs", app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("Servname", ""));
        assertNull(shadowOf(app).getNextStartedService());
        idle(1000);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Submit destroys the repeating banner and creates the interstitial.
        assertTrue(activity.bannerAdRepeat.destroyed);
        assertNotNull(activity.interstitialAd);
        assertEquals(REQUESTS, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void savedNameOpensRequestsPage() {
        saveName();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A saved name skips the login page entirely, keeps the form hidden and registers the
        // HTMLOUT bridge.
        assertEquals(REQUESTS, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.layout.getVisibility());
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("HTMLOUT"));
        // On the requests page nine scripts are injected. The first sends the first tab's HTML to
        // processContent.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(recorder(activity), REQUESTS);
        assertEquals(9, scripts.size());
        assertEquals("javascript:window.HTMLOUT.processContent(document.querySelectorAll('.tabs > li')[0].innerHTML);", scripts.get(0));
    }

    @Test
    public void adsLoadReleaseAndReload() {
        saveName();
        // Cleared before the activity is built, so the check after setup reflects this launch.
        ym2.instance = null;
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel is created first so its deletion during startup can be seen.
        manager.createNotificationChannel(new NotificationChannel("offline_notification_channel", "Offline", NotificationManager.IMPORTANCE_LOW));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getNotificationChannel("offline_notification_channel"));
        assertTrue(ym2.e().e);
        LinearLayout banners = activity.findViewById(R.id.banner_container);
        assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);
        idle(60000);
        assertFalse(activity.interstitialAdRepeat.isAdLoaded());

        manager.createNotificationChannel(new NotificationChannel("offline_notification_channel", "Offline", NotificationManager.IMPORTANCE_LOW));
        // Calling create alone deletes the channel again, so the deletion happens in onCreate.
        Robolectric.buildActivity(MainActivity.class).create();
        assertNull(manager.getNotificationChannel("offline_notification_channel"));

        // Stopping destroys the banner and the ad view and invalidates the repeating interstitial.
        controller.pause().stop();
        assertTrue(activity.bannerAd.destroyed);
        assertTrue(activity.interstitialAdRepeat.isAdInvalidated());
        assertTrue(activity.adView.destroyed);
        com.facebook.ads.AdView stopped = activity.bannerAd;
        // Restarting builds a new banner, and the container still holds exactly one child, so the
        // old view does not remain beside it.
        controller.restart().start().resume();
        assertNotSame(stopped, activity.bannerAd);
        assertFalse(activity.bannerAd.destroyed);
        assertEquals(1, banners.getChildCount());
        // Destroying the activity stops MyService.
        controller.pause().stop().destroy();
        Intent stoppedService = shadowOf(app).getNextStoppedService();
        assertEquals(MyService.class.getName(), stoppedService.getComponent().getClassName());
    }

    @Test
    public void backGoesBackInHistoryAndPullRefreshes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The WebView's key listener is read by reflection from the private listener info of View.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With no history, back returns false and the key passes on to the activity.
        assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
        shadowOf(activity.webView).setCanGoBack(true);
        // Even with history, ACTION_DOWN is not consumed. Only ACTION_UP goes back, and it does so
        // exactly once.
        assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // A drag from y=10 to y=2000 is far enough to trigger a refresh. It reloads the page once
        // and clears the refreshing flag.
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 2000, 0));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertFalse(activity.swipeRefresh.refreshing);
    }
}
