/*
 * Runs on a SplashActivity to send the user either to system notification settings or to a
 * permission prompt. The value of new k(activity).a() is turned into text; only "false" opens this
 * package's notification settings, and any other value swaps the activity's layouts and arms its
 * permission button. A press records a flag in preferences, then tries a manufacturer-specific
 * auto-start screen chosen from Build.MANUFACTURER, falling back to this app's details settings
 * page.
 */
package app.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import c.h.b.k;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.SplashActivity;

public class AutoStartPermissionRunnable implements Runnable {
    /**
     * Supplies the context, layouts and button used below; those public views must already be
     * non-null when run() executes, as none are checked.
     */
    public final SplashActivity activity;

    public AutoStartPermissionRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String isEnabled = String.valueOf(new k(activity).a());

        // The comparison is on text, so only the exact string "false" takes the settings branch;
        // "true" or any other rendering of the value shows the permission prompt.
        if (isEnabled.equals("false")) {
            // FLAG_ACTIVITY_NEW_TASK starts settings in its own task; the extras carry this
            // package name and the "BuyerRequests" channel id for the settings screen.
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            activity.getPackageName())
                    .putExtra("android.provider.extra.CHANNEL_ID", "BuyerRequests");

            activity.startActivity(intent);
            /*^^ Open Notification Channel Screen ^^*/
        } else {
            activity.mainLayout.setVisibility(View.GONE);
            activity.secondLayout.setVisibility(View.VISIBLE);

            // setOnClickListener replaces any earlier listener, so repeated runs leave a single
            // handler instead of stacking them.
            activity.permissionButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences permissionStatus =
                                    activity.getSharedPreferences(
                                            "MyPrefsFileForPer", Context.MODE_PRIVATE);
                            // apply() updates memory at once and writes to disk in the background;
                            // because it sits before the try block, the flag is kept even if every
                            // launch below fails.
                            SharedPreferences.Editor editor = permissionStatus.edit();
                            editor.putString("permission_name", "save_per");
                            editor.apply();

                            // Check auto Start Permission For 5 Mobile
                            try {
                                Intent intent = new Intent();
                                String manufacturer = Build.MANUFACTURER;
                                ComponentName componentName;

                                // equalsIgnoreCase makes each match independent of capitalisation;
                                // a matching branch only sets the explicit component on intent and
                                // launches nothing yet.
                                if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                                    componentName =
                                            new ComponentName(
                                                    "com.miui.securitycenter",
                                                    "com.miui.permcenter.autostart.AutoStartManagementActivity");

                                    intent.setComponent(componentName);
                                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                                    componentName =
                                            new ComponentName(
                                                    "com.coloros.safecenter",
                                                    "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                                    intent.setComponent(componentName);
                                } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                                    componentName =
                                            new ComponentName(
                                                    "com.vivo.permissionmanager",
                                                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                                    intent.setComponent(componentName);
                                } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                                    componentName =
                                            new ComponentName(
                                                    "com.letv.android.letvsafe",
                                                    "com.letv.android.letvsafe.AutobootManageActivity");
                                    intent.setComponent(componentName);
                                } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                                    componentName =
                                            new ComponentName(
                                                    "com.huawei.systemmanager",
                                                    "com.huawei.systemmanager.optimize.process.ProtectActivity");
                                    intent.setComponent(componentName);
                                } else {
                                    // Open up app settings
                                    Intent settings =
                                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    settings.setData(
                                            Uri.parse("package:" + activity.getPackageName()));
                                    activity.startActivity(settings);
                                }

                                // The launch below happens only when the lookup returns at least
                                // one activity, so a vendor screen that is not installed is
                                // skipped instead of started.
                                List<ResolveInfo> list =
                                        activity
                                                .getPackageManager()
                                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                                if (list.size() > 0) {
                                    activity.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }
}
