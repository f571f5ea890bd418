/*
 * Receives tab HTML from the web page through the JavaScript interface, pulls out its first
 * number, and posts a buyer-request notification when that count has changed. The last count is
 * kept in the "count" key of MyPrefsFileCount and compared on each call. The HTML is also stored
 * in the service's statusText. If the HTML holds no digits, the Scanner's nextInt throws before
 * any comparison is made.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import support.notification.NotificationBuilder;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MainActivity;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.MyService;
import com.blogspot.galsalia.fiverbuyerrequestsnotification.R;

import java.util.Date;
import java.util.Scanner;

public class RequestsJsBridge {

    public final MyService service;

    public RequestsJsBridge(MyService service) {
        this.service = service;
    }

    @JavascriptInterface
    public void processContent2(String aContent) {
        // The previous count defaults to 0, so the first count of 3 or more always notifies.
        SharedPreferences pref = service.getSharedPreferences("MyPrefsFileCount", Context.MODE_PRIVATE);
        int oldCount = pref.getInt("count", 0);
        System.out.println("get old num: " + oldCount);


        System.out.println("Run Service: " + aContent);
        System.out.println("Run Service: <a data-count-extended=\"0\" data-count=\"0\" data-type=\"all\" href=\"/users/sampleuser/requests\">Active</a>");
        // Stores the raw HTML on the service before parsing, so statusText is set even when the
        // parse below throws.
        service.statusText = aContent;

        // First number found in the tab's HTML
        int num = new Scanner(service.statusText).useDelimiter("[^\\d]+").nextInt();

        System.out.println("Run Service: " + num);

        // An exact match with the zero-count "Active" link for MyService.userName means no
        // requests, and nothing is notified or saved.
        if (service.statusText.equals("<a data-count-extended=\"0\" data-count=\"0\" data-type=\"all\" href=\"/users/" + MyService.userName + "/requests\">Active</a>")) {
            System.out.println("Run Service: " + "True");
        } else {
            // Counts below 3 neither notify nor overwrite the stored count. For example, with 2
            // the stored value stays as it was.
            if (num >= 3) {

                System.out.println("Run Service oldNumber: " + oldCount);
                // Notifies on any change, up or down. For example, old 5 and new 4 still posts "4
                // Buyer Requests".
                if(num != oldCount) {
                    System.out.println("Run Service: " + "Changed");
                    // Seconds since the epoch give a new id each second, so separate notifications
                    // don't replace each other. The same value is used as the PendingIntent
                    // request code, which keeps one-shot intents apart.
                    int notifyId = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
                    Intent notificationIntent = new Intent(service, MainActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(service, notifyId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
                    NotificationBuilder builder = new NotificationBuilder(service, "BuyerRequests");
                    builder.notification.icon = R.drawable.notification2;
                    builder.contentIntent = pendingIntent;
                    builder.setContentTitle(num + " Buyer Requests");
                    builder.setContentText("You have " + num + " new Buyer Requests");
                    builder.notification.vibrate = new long[]{1000, 1000};

                    builder.visibility = Notification.VISIBILITY_PUBLIC;
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Notification notification = builder.notification;
                    notification.sound = soundUri;
                    notification.audioStreamType = Notification.STREAM_DEFAULT;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notification.audioAttributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build();
                    }
                    builder.priority = Notification.PRIORITY_HIGH;

                    builder.category = Notification.CATEGORY_MESSAGE;
                    builder.setAutoCancel(true);

                    ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notifyId, builder.build());
                }
                // Saved whenever the count is 3 or more, even if it is unchanged, so the next call
                // compares against this value.
                SharedPreferences.Editor editor = service.getSharedPreferences("MyPrefsFileCount", Context.MODE_PRIVATE).edit();
                editor.putInt("count", num);
                editor.apply();

                System.out.println("set new in old num: " + oldCount);
            }
            System.out.println("Run Service: " + "False");
        }
    }
}
