/*
 * Reschedules itself through an alarm and, when the alarm fires, broadcasts to RestartService
 * while holding a partial wake lock. scheduleReload sets the alarm ms milliseconds from the
 * current wall-clock time.
 */
package com.blogspot.galsalia.fiverbuyerrequestsnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

public class Reload extends BroadcastReceiver {

    public static final String wakeLockTag = MyService.class.getName() + ".Reload";

    public void scheduleReload(Context context, int ms) {
        Intent reloadIntent = new Intent(context, Reload.class);
        // Request code 0 and the same intent give a matching PendingIntent, so a new schedule
        // replaces any pending alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, reloadIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long reloadTime = System.currentTimeMillis() + ms;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From Lollipop on, an alarm-clock alarm fires at the exact time even when the device
            // is idle. KitKat uses setExact, and older levels use plain set.
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(reloadTime, pendingIntent), pendingIntent);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reloadTime, pendingIntent);
        }else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, reloadTime, pendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running only while the restart broadcast is sent. It
        // is released at once afterwards.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        wakeLock.acquire();

        Intent restartIntent = new Intent(context, RestartService.class);
        context.sendBroadcast(restartIntent);

        wakeLock.release();
    }

}
