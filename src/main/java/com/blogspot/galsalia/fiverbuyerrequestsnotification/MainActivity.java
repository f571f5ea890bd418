/*
 * Wraps a marketplace site in a WebView and starts MyService, which keeps checking the user's
 * buyer requests page. On first use the login page loads, and reaching the site root swaps the
 * WebView for a name form. Submitting the form saves the trimmed name and a "runs" marker in
 * MyPrefsFile, then starts MyService after one second. Later launches read that name into the
 * static userName and open the requests page directly. The settings sheet writes the refresh range
 * and a stop flag to MyPrefsSettings, which MyService reads. Ads are built in onCreate and
 * onRestart and torn down in onStop and onDestroy.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notify.AdListener;
import app.notify.AdShowRunnable;
import app.notify.SettingsFragment;

import c.b.c.h;
import c.k.a.r;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;

import d.c.b.a.a.k;
import d.c.b.a.a.x.c_2;
import d.c.b.a.e.a.an2;
import d.c.b.a.e.a.bn2;
import d.c.b.a.e.a.dn2;
import d.c.b.a.e.a.ik;
import d.c.b.a.e.a.k0;
import d.c.b.a.e.a.kk2;
import d.c.b.a.e.a.ra;
import d.c.b.a.e.a.vl2;
import d.c.b.a.e.a.x;
import d.c.b.a.e.a.ya;
import d.c.b.a.e.a.ym2;

import java.lang.reflect.Modifier;

public class MainActivity extends h implements SettingsFragment.BottomSheetListener, SettingsFragment.ServiceToggleListener {
    /**
     * An empty string means no name has been saved yet. onServiceToggled, onRestart and
     * loadUserRequests branch on it, and onCreate reads it from MyPrefsFile before any of them can
     * run.
     */
    public static String userName;
    /**
     * Holds the name form. It is shown while the site root is loading during login and hidden
     * whenever any other page starts.
     */
    public LinearLayout layout;
    public ProgressDialog progressDialog;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public EditText userNameInput;
    public Button submitButton;
    /**
     * A new object is built by loadInterstitialAd on every create and restart, and destroyed in
     * onStop and onDestroy.
     */
    public InterstitialAd interstitialAdRepeat;
    /**
     * A new object is assigned by each loadGoogleInterstitial call, and the listener in
     * loadInterstitialAd uses whichever object is here when its callback runs.
     */
    public k interstitial;
    /**
     * A fresh instance is created only so isServiceRunning gets its class. The service itself is
     * always started through serviceIntent.
     */
    public MyService service;
    public Intent serviceIntent;
    public ImageView settingButton;
    /**
     * The rectangle banner inside banner_container2. During login it is destroyed and rebuilt each
     * time the site root starts loading.
     */
    public com.facebook.ads.AdView bannerAdRepeat;
    public AdView adView;
    public com.facebook.ads.AdView bannerAd;
    public InterstitialAd interstitialAd;


    //SettingsFragment listener event
    @Override
    public void onServiceToggled(boolean stopped) {
        // stopped true stops the service and false starts it if it is not already running. The
        // flag is written first because MyService.onDestroy reads "service" to choose between
        // asking for a restart and cancelling its alarm.
        if (!userName.equals("")) {
        // MyPrefsSettings is the file MyService reads for the "service" flag and the "min" and
        // "max" delays.
        SharedPreferences prefSetting = getSharedPreferences("MyPrefsSettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefSetting.edit();
        editor.putBoolean("service", stopped);
        editor.apply();
        if (stopped){
            stopService(serviceIntent);
        }else{
            service = new MyService();
            // Without this check, starting a service that is already running would deliver another
            // onStartCommand, which means another ping and another scheduled reload.
            if (!isServiceRunning(service.getClass())) {
                // From Android O, a service started this way must call startForeground within a
                // time limit. MyService.onStartCommand does this on both its online and offline
                // branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                }else{
                    startService(serviceIntent);
                }
            }
        }
    }else{
            // Reached when userName is empty, so nothing is written and the service is left alone.
            Toast.makeText(this, "Please login first", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any of the findViewById lookups below, or they
        // return null.
        setContentView(R.layout.activity_main);

        //remove title bar
        c.b.c.a actionBar = r();
        actionBar.e();

        userNameInput = findViewById(R.id.UserName);
        submitButton = findViewById(R.id.user_sub);
        layout = findViewById(R.id.Linear_Layout);
        settingButton = findViewById(R.id.setting);
        swipeRefresh = findViewById(R.id.swipe);
        webView = findViewById(R.id.web_view);

        // Only API 21 exactly gets the black status bar. Later versions keep the theme's colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // Legacy statusbar appearance
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        //get runs service status
        SharedPreferences prefsFile = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The submit handler writes "runs" here. Any non-empty value means a name was submitted
        // earlier, so the service is started again on every launch.
        String runs = prefsFile.getString("Servname", "");
        //run service when app start if !=null
        serviceIntent = new Intent(this, MyService.class);
        if (!runs.equals("")){
            service = new MyService();
            if (!isServiceRunning(service.getClass())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                }else{
                    startService(serviceIntent);
                }
            }
        }

        //Progress bar
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading. It depends on your internet speed...");
        // The dialog can't be dismissed by the user. It is hidden only by the onPageFinished
        // handlers and by onDestroy.
        progressDialog.setCancelable(false);

        //hardware layer on KitKat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //JavaScript,cache, DOMStorage,Localstorage
        webView.requestFocus();
        // Both the injected javascript: URLs and the HTMLOUT bridge need scripting turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // These are the same cache and database paths that MyService sets on its own WebView.
        webView.getSettings().setAppCachePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
        webView.getSettings().setDatabasePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
        webView.loadUrl("https://www.fiverr.com/login");

        //disable open url in a another browser
        webView.setWebViewClient(new WebViewClient() {
            // This client is always replaced a few lines below, either by the login client or by
            // loadUserRequests when a name is saved.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //get sting from pref file
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // An empty result selects the login flow, and a non-empty one opens the requests page
        // straight away.
        userName = prefs.getString("name", "");
        if (userName.equals("")){
            //User login site
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    //Show the user name form when the home page is reached
                    super.onPageStarted(view, url, favicon);
                    // Reaching the site root exactly is taken as a finished login. A path or query
                    // after the slash does not count. Each time the root starts loading, a new
                    // rectangle banner replaces the one in banner_container2.
                    if (url.equals("https://www.fiverr.com/")) {
                        webView.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        if (bannerAdRepeat != null) {
                            bannerAdRepeat.destroy();
                        }
                        //Facebook rectangle banner Ad
                        bannerAdRepeat = new com.facebook.ads.AdView(MainActivity.this, getString(R.string.FacebookBanner250), AdSize.RECTANGLE_HEIGHT_250);
                        LinearLayout adContainer = findViewById(R.id.banner_container2);
                        adContainer.removeAllViews();
                        adContainer.addView(bannerAdRepeat);
                        bannerAdRepeat.loadAd();

                    }
                    else {
                        webView.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }
                    // Logs every URL that starts loading, including redirects.
                    System.out.println(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The hiding scripts are skipped on this one block page, but the dialog is
                    // dismissed after every finished page, including that one.
                    if(!url.equals("https://block.fiverr.com/index.html?url=aHR0cDovL3d3dy5maXZlcnIuY29tL2xvZ2luPw==&uuid=9876b440-5a28-11eb-b453-67aab5b7d92b&vid=")) {
                        // Each javascript: load calls jQuery's hide through $, so it only works
                        // when the loaded page defines $.
                        view.loadUrl("javascript:$('#main-wrapper-header').hide();");
                        view.loadUrl("javascript:$('#Footer-component').hide();");
                        view.loadUrl("javascript:$('.signing-footer').hide();");
                        view.loadUrl("javascript:$('.link-button').hide();");
                    }
                    progressDialog.dismiss();// hide progress
                }
            });
        }else{
            //Load buyer Requests page by userName
            loadUserRequests();
        }

        //progress bar
        webView.setWebChromeClient(new WebChromeClient(){
            // Any progress below 100 shows the dialog. Reaching 100 does nothing here, because
            // hiding is left to onPageFinished. An exception from show is swallowed so that a
            // failed show cannot break page loading.
            public void onProgressChanged(WebView view,int progress){
                if (progress<100){
                    try {
                        progressDialog.show();
                    }catch (Exception ignored){

                    }
                }
            }
        });

        //Swipe refresh listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                // The swipe spinner is cleared at once, and the progress dialog stands in for it
                // while the page reloads.
                swipeRefresh.setRefreshing(false);
            }
        });

        //key press : back button
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back with history available is consumed. Returning false in
                // every other case leaves Back to the activity's default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        //------------------------Facebook Ad-----------------------------------
        AudienceNetworkAds.initialize(this);

        //------------------------Google Mobile Ads SDK initialization---------------------------------------
        c_2 initListener = new c_2() {
            @Override
            public void a(d.c.b.a.a.x.b_2 status) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) MainActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.deleteNotificationChannel("offline_notification_channel");// delete Channel
                }
            }
        };
        // The lock on adsManager.b makes the check and the setting of d_4 a single step. Only one
        // caller runs the setup block, and any caller arriving while it is in progress just adds
        // its listener to a_4.
        ym2 adsManager = ym2.e();
        synchronized (adsManager.b) {
            if (adsManager.d_4) {
                //initialization in progress, wait for it
                ym2.e().a_4.add(initListener);
            } else if (adsManager.e) {
                //already initialized
                initListener.a(adsManager.a());
            } else {
                // d_4 is set before any setup call, so a second onCreate that enters this block
                // takes the first branch instead of repeating the setup.
                adsManager.d_4 = true;
                ym2.e().a_4.add(initListener);
                try {
                    // ra.b is created on first use and reused after that.
                    if (ra.b == null) {
                        ra.b = new ra();
                    }
                    ra.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c.z0(adsManager.new a(null));
                    adsManager.c.w4(new ya());
                    adsManager.c.initialize();
                    vl2 adsService = adsManager.c;
                    bn2 initCallback = new bn2(adsManager, this);
                    adsService.d6(null, new d.c.b.a.c.b_2<>(initCallback));
                    k0.a(this);
                    x<Boolean> initFlag = k0.R2;
                    if (!kk2.j.f.a(initFlag).booleanValue() && !adsManager.b().endsWith("0")) {
                        d.c.b.a.a.w.a.A2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new dn2(adsManager);
                        ik.b.post(new an2(adsManager, initListener));
                    }
                } catch (RemoteException e) {
                    d.c.b.a.a.w.a.o2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Runs on every create whether or not a name is saved, so the login screen also shows ads.
        loadBannerAd();
        loadInterstitialAd();

        //call ads
        if (!userName.equals("")) {
            // Posted once, 60000 ms (one minute) later, on the main thread's looper, and only when
            // a name is saved.
            Handler handler = new Handler();
            Runnable runnable = new AdShowRunnable(this);
            handler.postDelayed(runnable, 60000);
        }

        loadGoogleBanner();
        loadGoogleInterstitial();

        //submit button
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation, so the empty-input branch has to dismiss
                // it.
                progressDialog.show();//show progress
                // The name is stored trimmed, so spaces a keyboard adds stay out of the requests
                // URL.
                if (userNameInput.getText().toString().trim().equalsIgnoreCase("")){
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "User Name required!", Toast.LENGTH_SHORT).show();
                }else{
                    // SharedPreferences Name
                    SharedPreferences prefsFile = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefsFile.edit();
                    //Key & Value
                    editor.putString("name",userNameInput.getText().toString().trim());
                    // This marker makes later launches start the service in onCreate.
                    editor.putString("Servname","runs");
                    editor.apply();
                    // apply updates the in-memory preferences at once, so this read already
                    // returns the trimmed name that was just written.
                    userName = prefsFile.getString("name", "");//Get data from pref
                    Handler handler = new Handler();
                    // Runs 1000 ms later. The handler is on the main looper, so runOnUiThread
                    // executes its runnable immediately.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable(){
                                @Override
                                public void run() {
                                    service = new MyService();
                                    if (!isServiceRunning(service.getClass())) {
                                        System.out.println("Service is not running but now is starting");
                                        // Replaces the intent built in onCreate with one of the
                                        // same target.
                                        serviceIntent = new Intent(MainActivity.this, MyService.class);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            startForegroundService(serviceIntent);
                                        }else{
                                            startService(serviceIntent);
                                        }
                                    }else {
                                        System.out.println("Service is running");
                                    }

                                    if (bannerAdRepeat!=null){
                                        bannerAdRepeat.destroy();
                                    }
                                    //Facebook Ad
                                    interstitialAd = new InterstitialAd(MainActivity.this, getString(R.string.FacebookInterstitialAd));

                                    // load the ad
                                    InterstitialAdListener adListener = new AdListener(MainActivity.this);
                                    interstitialAd.loadAd(
                                            interstitialAd.buildLoadAdConfig()
                                                    .withAdListener(adListener)
                                                    .build());
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });

        //Open Setting fragment when button settingButton clicked
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment settingsFragment = new SettingsFragment();//Open fragment
                c.k.a.k fragmentManager = MainActivity.this.g.a.f;
                settingsFragment.d0 = false;
                settingsFragment.e0 = true;
                c.k.a.a transaction = new c.k.a.a(fragmentManager);
                //the fragment must be recreatable from instance state
                int modifiers = SettingsFragment.class.getModifiers();
                if (SettingsFragment.class.isAnonymousClass() || !Modifier.isPublic(modifiers)
                        || SettingsFragment.class.isMemberClass() && !Modifier.isStatic(modifiers)) {
                    throw new IllegalStateException("Fragment " + SettingsFragment.class.getCanonicalName()
                            + " must be a public static class to be  properly recreated from instance state.");
                }
                // A null tag, or one already equal to personalInfoBottomSheetDialog, passes. Any
                // other tag throws before the tag is set.
                String currentTag = settingsFragment.x;
                if (currentTag != null && !"personalInfoBottomSheetDialog".equals(currentTag)) {
                    throw new IllegalStateException("Can't change tag of fragment " + settingsFragment + ": was " + settingsFragment.x
                            + " now personalInfoBottomSheetDialog");
                }
                settingsFragment.x = "personalInfoBottomSheetDialog";
                transaction.b(new r.a(1, settingsFragment));
                settingsFragment.r = transaction.q;
                transaction.d(false);
            }
        });
    }

    //Reload ad when on restart
    @Override
    public void onRestart() {
        // Each restart builds a new banner in banner_container, in place of the one destroyed in
        // onStop.
        loadBannerAd();
        loadInterstitialAd();
        // Each restart with a saved name queues one more AdShowRunnable one minute out, alongside
        // any that are still pending.
        if (!userName.equals("")) {
            Handler handler = new Handler();
            Runnable runnable = new AdShowRunnable(this);
            handler.postDelayed(runnable, 60000);
        }
        loadGoogleBanner();
        loadGoogleInterstitial();
        System.out.println("onRestart");
        super.onRestart();
    }

    //Load google Banner
    public final void loadGoogleBanner(){
        adView = findViewById(R.id.adView);
        // A new request object is built on every call, so each restart sends a fresh request.
        d.c.b.a.a.e adRequest = new d.c.b.a.a.e(new d.c.b.a.a.e.a());
        adView.b(adRequest);

    }

    //Load Google interstitial
    public final void loadGoogleInterstitial(){
        // Builds a new object on each call, which replaces the one the Facebook interstitial
        // listener would hand over to.
        interstitial = new k(this);
        interstitial.b( getString(R.string.goggle_interstitial_id));
        d.c.b.a.a.e adRequest = new d.c.b.a.a.e(new d.c.b.a.a.e.a());
        interstitial.a(adRequest);

    }

    //Check if service running or not
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //Get data from SettingsFragment
    @Override
    public void onRangeSelected(Integer minValue, Integer maxValue, Integer positionMin, Integer positionMax) {
        // Integer division floors the result, so 300000 ms gives 300 s and then 5 minutes, while
        // 90000 ms gives 1 minute. Only the toasts use minutes; milliseconds are stored.
        int min = (minValue/1000)/60;
        int max = (maxValue/1000)/60;
        Toast.makeText(this, "Minimum "+min+" Minute", Toast.LENGTH_SHORT).show();
        Toast.makeText(this, "Maximum "+max+" Minute", Toast.LENGTH_SHORT).show();

        SharedPreferences prefSetting = getSharedPreferences("MyPrefsSettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefSetting.edit();
        // MyService picks its delay with nextInt(max - min) + min from these two values, which
        // needs max to be greater than min.
        editor.putInt("min", minValue);
        editor.putInt("max", maxValue);
        editor.putInt("p_min", positionMin);
        editor.putInt("p_max", positionMax);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy");
        // Stopping the service runs MyService.onDestroy, which sends the restart broadcast unless
        // "service" is stored as true.
        if ( serviceIntent != null) {
            stopService(serviceIntent);
        }
        progressDialog.dismiss();//hide progress
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (interstitialAdRepeat != null) {
            interstitialAdRepeat.destroy();
        }
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Only the Facebook ads and adView are released here. onRestart rebuilds the banner and
        // both interstitials.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (interstitialAdRepeat != null) {
            interstitialAdRepeat.destroy();
        }
        if (adView != null) {
            adView.a();
        }
        System.out.println("onStop");
        super.onStop();
    }

    class RequestsJS{
        RequestsJS(){
        }
        @JavascriptInterface
        public void processContent(String aContent) {
        }
    }


    //Load user page
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void loadUserRequests(){
        // Does nothing when no name is saved, leaving the current client and view state unchanged.
        if (!userName.equals("")) {
            layout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl("https://www.fiverr.com/users/"+userName+"/requests");
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if(!url.equals("https://block.fiverr.com/index.html?url=aHR0cDovL3d3dy5maXZlcnIuY29tL2xvZ2luPw==&uuid=9876b440-5a28-11eb-b453-67aab5b7d92b&vid=")) {
                        view.loadUrl("javascript:window.HTMLOUT.processContent(document.querySelectorAll('.tabs > li')[0].innerHTML);");
                        // Clicks the first element with class btn-close. If the page has none,
                        // form[0] is undefined and only this snippet fails inside the page.
                        view.loadUrl("javascript: {var form = document.getElementsByClassName('btn-close');form[0].click();};");
                        view.loadUrl("javascript:$('#main-wrapper-header').hide();");
                        view.loadUrl("javascript:$('#Footer-component').hide();");
                        view.loadUrl("javascript:$('.signing-footer').hide();");
                        view.loadUrl("javascript:$('.link-button').hide();");
                        view.loadUrl("javascript:$('.search').hide();");
                        // The loop hides only index 1, the second tab link, and leaves every other
                        // tab visible.
                        view.loadUrl("javascript:(function(){var x = document.querySelectorAll('.tabs > li > a');var i;for (i = 0; i < x.length; i++) {if(i == 1){x[1].style.display = 'none';}}})()");
                        // Hides only the first js-sort-by element. A page without one makes just
                        // this snippet fail.
                        view.loadUrl("javascript:(function(){document.getElementsByClassName('js-sort-by')[0].style.display = 'none';})()");
                    }
                    progressDialog.dismiss();// hide progress
                }
            });
            // Registered under the name HTMLOUT, which the first script in onPageFinished calls as
            // window.HTMLOUT.
            webView.addJavascriptInterface(new RequestsJS(), "HTMLOUT");
        }
    }

    //Load Banner
    public final void loadBannerAd(){
        // Each call builds a new banner, and removeAllViews drops the previous one, so
        // banner_container holds exactly one banner.
        bannerAd = new com.facebook.ads.AdView(this, getString(R.string.FacebookBanner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    //Interstitial Ads
    public final void loadInterstitialAd(){
        // Both onError and onInterstitialDismissed call d() on the interstitial field. The Google
        // object used is whichever one loadGoogleInterstitial assigned most recently before the
        // callback.
        interstitialAdRepeat = new InterstitialAd(this, getString(R.string.FacebookInterstitialAd_every_2));

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                //fb failed, google next
                interstitial.d();
            }
            //If facebook interstitial ad loaded
            @Override
            public void onAdLoaded(Ad ad) {}
            //If facebook interstitial ad clicked
            @Override
            public void onAdClicked(Ad ad) {}
            //If facebook impression
            @Override
            public void onLoggingImpression(Ad ad) {}
            //If facebook Display
            @Override
            public void onInterstitialDisplayed(Ad ad) {}

            //When interstitial ad dismissed
            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitial.d();// facebook finished google start
            }
        };
        // load the ad
        interstitialAdRepeat.loadAd(
                interstitialAdRepeat.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }
}
