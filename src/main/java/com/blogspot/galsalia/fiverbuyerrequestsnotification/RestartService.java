/*
 * Broadcast receiver that starts MyService again for whatever intent it receives, picking the
 * start call by platform level.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receiver that Reload and MyService.onDestroy broadcast to, and that starts MyService again.
 */
public class RestartService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, MyService.class);
        // From Android O on, a service started from the background must go through
        // startForegroundService and then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
