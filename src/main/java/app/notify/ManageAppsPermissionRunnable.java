/*
 * Runs on a SplashActivity to send the user either to system notification settings or to a
 * permission prompt. The result of new k(activity).a() is rendered as text; only "false" opens
 * this package's notification settings, otherwise the activity's layouts are swapped and its
 * permission button is armed. Pressing it saves a preference flag and tries a
 * manufacturer-specific auto-start screen picked from Build.MANUFACTURER, with the system list of
 * installed applications as the fallback.
 */
package app.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import c.h.b.k;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.SplashActivity;

/*Check Permission status*/

public class ManageAppsPermissionRunnable implements Runnable {
    /**
     * Supplies the context and the public layouts and button touched below, which must be non-null
     * by the time run() executes.
     */
    public final SplashActivity activity;

    public ManageAppsPermissionRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String isEnabled = String.valueOf(new k(activity).a());
        // String comparison means only the exact text "false" opens notification settings; every
        // other rendering of the result reaches the prompt.
        if (isEnabled.equals("false")) {
            // The new-task flag runs settings in its own task, and the extras name this package
            // and the "BuyerRequests" channel id.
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

            // Setting the listener replaces any previous one, so calling run() again does not
            // stack handlers.
            activity.permissionButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences permissionStatus =
                                    activity.getSharedPreferences(
                                            "MyPrefsFileForPer", Context.MODE_PRIVATE);
                            // The flag is written with apply(), asynchronous to disk, and outside
                            // the try block, so it is stored even if every launch attempt below
                            // throws.
                            SharedPreferences.Editor editor = permissionStatus.edit();
                            editor.putString("permission_name", "save_per");
                            editor.apply();

                            // Check auto Start Permission For 5 Mobile
                            try {
                                Intent intent = new Intent();
                                String manufacturer = Build.MANUFACTURER;
                                ComponentName componentName;
                                // Case-insensitive checks let any capitalisation of a listed
                                // manufacturer match; a match only assigns the component and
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
                                    // Open up the applications settings list
                                    Intent settings =
                                            new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                    activity.startActivity(settings);
                                }
                                // MATCH_DEFAULT_ONLY limits the lookup to activities accepting the
                                // default category, and the launch below runs only when at least
                                // one resolves, so an absent vendor screen is skipped.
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
