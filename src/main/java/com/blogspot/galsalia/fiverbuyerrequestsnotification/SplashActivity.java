/*
 * Shows the splash screen, starts the background service when one is configured, and on each
 * resume picks the next screen from a saved permission flag. onCreate reads "Servname" from
 * MyPrefsFile and starts MyService unless a running service with its class name is found. onResume
 * reads "permission_name" from MyPrefsFileForPer. Above API level O, an empty flag posts a
 * permission runnable after one second; otherwise it redirects after two seconds. On older levels,
 * the first visit saves the flag and tries a vendor autostart screen, and later visits post the
 * home runnable.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import support.app.CompatActivity;

import app.notify.AutoStartPermissionRunnable;
import app.notify.ManageAppsPermissionRunnable;
import app.notify.SplashNavigator;
import app.notify.SplashHomeRunnable;
import app.notify.SplashRedirector;

public class SplashActivity extends CompatActivity {

    /**
     * Static, so it is refreshed on every onResume and readable from the posted runnables.
     */
    public static String permissionState;

    public MyService service;

    public LinearLayout mainLayout, secondLayout;

    public Button permissionButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mainLayout=findViewById(R.id.LinearLayoutmain);
        secondLayout=findViewById(R.id.LinearLayoutmain2);

        // Only the main layout is visible until onResume decides otherwise.
        secondLayout.setVisibility(View.GONE);

        permissionButton = findViewById(R.id.set_per);

        getSupportActionBar().hide();

        // Applies only when the level is exactly Lollipop, not later ones.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }

        SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // An empty value means no service has been set up, so none is started.
        String serviceSetting = pref.getString("Servname", "");

        Intent serviceIntent = new Intent(SplashActivity.this, MyService.class);

        if (!serviceSetting.equals("")) {
            // This instance serves only to get the service class name for the running-service
            // check.
            service = new MyService();

            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            boolean serviceStatus = false;

            for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.getClass().getName().equals(serviceInfo.service.getClassName())) {
                    serviceStatus = true;
                    break;
                }
            }

            if (!serviceStatus) {
                // From API level O on, a background start must go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        System.out.println("onResume");

        SharedPreferences pref = getSharedPreferences("MyPrefsFileForPer", MODE_PRIVATE);
        permissionState = pref.getString("permission_name", "");

        // Strictly greater than O, so API level 26 itself takes the older branch.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (permissionState.equals("")) {
                try {
                    new Handler().postDelayed(new AutoStartPermissionRunnable(this), 1000);
                } catch (ActivityNotFoundException e) {
                    new Handler().postDelayed(new ManageAppsPermissionRunnable(this), 1000);
                }
            } else {
                // With a saved flag, the main layout is shown again in case the second layout was
                // visible, then the redirect runs after two seconds.
                secondLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new SplashRedirector(this), 2000);
            }
        }else{
            if(permissionState.equals("")){

                // The flag is saved before any settings screen opens, so this branch runs only on
                // the first visit.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFileForPer", MODE_PRIVATE).edit();
                editor.putString("permission_name", "save_per");
                editor.apply();

                // Open the vendor-specific autostart settings screen, if the device has one
                try {
                    Intent intent = new Intent();
                    String manufacturer = Build.MANUFACTURER;
                    // Manufacturer names are compared without regard to case.
                    if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                    } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    } else {
                        // Unlisted manufacturers leave the intent without a component, so the
                        // check below does not post the navigator a second time.
                        new Handler().postDelayed(new SplashNavigator(this), 2000);
                    }
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Started only if some activity resolves. A listed vendor screen that is
                    // missing or refuses to open moves on as for unlisted manufacturers.
                    if (list.size() > 0) {
                        startActivity(intent);
                    } else if (intent.getComponent() != null) {
                        new Handler().postDelayed(new SplashNavigator(this), 2000);
                    }
                } catch (Exception ignored) {
                    // Any failure while resolving or starting the vendor screen falls back to the
                    // navigator after two seconds.
                    new Handler().postDelayed(new SplashNavigator(this), 2000);
                }
            }else{
                // Later visits on these levels skip the permission step and go on after two
                // seconds.
                new Handler().postDelayed(new SplashHomeRunnable(this), 2000);
            }
        }
    }
}
