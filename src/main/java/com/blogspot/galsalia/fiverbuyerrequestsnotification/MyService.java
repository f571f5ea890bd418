package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.webkit.WebView;

import c.h.b.i;

import app.notify.JsWebViewClient;
import app.notify.RequestsJsBridge;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Keeps a headless WebView on the requests page and reloads it on each start command. It shows a
 * foreground "Running" notification with the time until the next reload, which Reload schedules.
 */
public class MyService extends Service {
    public static String userName;
    public WebView webView;
    public String statusText;
    public PowerManager.WakeLock wakeLock = null;
    public Reload reloadAlarm = new Reload();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //create Channel if Android version >= os
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Channel id, Channel name, Channel importance
            final NotificationChannel buyerRequestsChannel = new NotificationChannel("BuyerRequests", "Buyer Requests", NotificationManager.IMPORTANCE_HIGH);//alert
            // Re-creating channels on each onCreate is allowed. An existing channel keeps the
            // importance the user set.
            NotificationChannel runningChannel = new NotificationChannel("Running", "Running", NotificationManager.IMPORTANCE_LOW);//non alert
            buyerRequestsChannel.setDescription("This is closeable");
            runningChannel.setDescription("This is never closeable");

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(buyerRequestsChannel);
            notificationManager.createNotificationChannel(runningChannel);
        }
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);//get the pref file
        userName = prefs.getString("name", "");//Get data from pref

            // The WebView exists only when a name is saved. Otherwise it stays null.
            if (!userName.equals("")) {
                webView = new WebView(this);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAppCachePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/cache");
                webView.getSettings().setDatabasePath(getApplicationContext().getFilesDir().getAbsolutePath() + "/databases");
                webView.loadUrl("https://www.fiverr.com/users/" + userName + "/requests");

                webView.setWebViewClient(new JsWebViewClient(this));
                // Uses the same "HTMLOUT" name that the activity's page scripts call.
                webView.addJavascriptInterface(new RequestsJsBridge(this), "HTMLOUT");//JavaScript Interface
            }
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy:S");
        SharedPreferences prefSetting = getSharedPreferences("MyPrefsSettings", MODE_PRIVATE);
        boolean stopped = prefSetting.getBoolean("service", false);
        if (!stopped) {
            Intent broadcastIntent = new Intent(this, RestartService.class);//Restart Service
            sendBroadcast(broadcastIntent);
        }else{
            Intent intent = new Intent(this, Reload.class);
            // cancel() only matches if scheduleReload built an equal PendingIntent, with the same
            // Reload target and request code 0.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Held only while this method runs, from acquire to the release at its end.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Example.app::Wakelock");
        wakeLock.acquire();

        //is internet connection available ?
        int exitValue = 1;
        try {
            // One ping decides online or offline. waitFor blocks this thread until ping exits,
            // which -W 2 bounds at two seconds without a reply, well before startForeground's
            // limit. exitValue is 0 only on a reply and stays 1 if the ping throws. The ping.host
            // property points it elsewhere, such as this machine in runs and tests.
            Process ipProcess = Runtime.getRuntime().exec("ping -c 1 -W 2 " + System.getProperty("ping.host", "8.8.8.8"));
            exitValue = ipProcess.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (exitValue == 0){
            // No WebView exists until a name is saved, so there is nothing to reload then.
            if (webView != null) {
                webView.reload();
            }

            //get settings
            SharedPreferences prefs = getSharedPreferences("MyPrefsSettings", MODE_PRIVATE);//get the settings pref file

            // Values are in milliseconds, stored by MainActivity.onRangeSelected.
            int minimum = prefs.getInt("min",300000);//default 5 minutes
            int maximum = prefs.getInt("max",600000);//default 10 minutes
            int minimumMinutes = (minimum/1000)/60;
            int maximumMinutes = (maximum/1000)/60;
            System.out.println("min: "+minimumMinutes);
            System.out.println("max: "+maximumMinutes);

            // Rand number between start and end
            Random rand = new Random();
            // nextInt needs a positive bound, so max must exceed min. The result lies in [min,
            // max), for example 300000 + 123456 = 423456 ms.
            int randomNum = rand.nextInt(maximum - minimum) + minimum;
            // Formats minutes and seconds within the hour. 423456 ms gives "07:03", and 3723000 ms
            // (62 min 3 s) gives "02:03".
            String nextUpdate = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(randomNum) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(randomNum)),
                    TimeUnit.MILLISECONDS.toSeconds(randomNum) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(randomNum)));
            System.out.println(nextUpdate);


            // Both branches use id 2, so the notification updates in place. On O and later
            // startForeground must follow startForegroundService quickly, and the ping time above
            // counts toward that limit.
            i notification = new i(this, "Running");
            notification.n.icon = R.drawable.notification2;
            notification.d("Running");
            //Set the notification content
            notification.c("The next update " + nextUpdate + " minutes later.");
            notification.g = Notification.PRIORITY_DEFAULT;
            notification.i = Notification.CATEGORY_MESSAGE;
            //Send the notification
            startForeground(2, notification.a());

            reloadAlarm.scheduleReload(this, randomNum);//Restart after rand minutes

        }else{
            //No internet
            i notification = new i(this, "Running");
            notification.n.icon = R.drawable.notification2;
            notification.d("Running");
            //Set the notification content
            notification.c("no internet connection. please restart the app");
            notification.g = Notification.PRIORITY_DEFAULT;
            notification.i = Notification.CATEGORY_MESSAGE;
            //Send the notification
            startForeground(2, notification.a());
            // When offline, retries after 60000 ms instead of a random delay.
            reloadAlarm.scheduleReload(this,60000);//Restart after 1 minute
        }

        wakeLock.release();
        // After a kill the system re-creates the service and calls this method again with a null
        // intent. The intent is not read here.
        return START_STICKY;
    }
}
