/*
 * Schedules or cancels one exact wake-up alarm for an AlarmBean through the system AlarmManager.
 * setAlarm and cancelAlarm both build the same broadcast PendingIntent aimed at
 * LocalAlarmReceiver, with the bean's identifier as the intent action. Because the two intents
 * match, a cancel removes the alarm that an earlier set registered. An alarm is set only for an
 * unpaused bean whose notify time is still in the future. A null bean or context makes both calls
 * return without doing anything.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.bean.AlarmBean;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.keeplive.ForegroundService;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.receiver.LocalAlarmReceiver;

public class AlarmDataDeal {

    private Context context;

    private AlarmBean alarmBean;

    private AlarmManager alarmManager;

    public AlarmDataDeal(Context context, AlarmBean alarmBean) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.alarmBean = alarmBean;
    }

    private AlarmDataDeal() {
    }

    /**
     * The request code is fixed at 100, so only the identifier in the action tells alarms apart
     * when PendingIntents are matched. FLAG_CANCEL_CURRENT drops any existing matching
     * PendingIntent before a new one is made.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent(context, LocalAlarmReceiver.class);
        ComponentName name = new ComponentName(context.getPackageName(),
                "com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.receiver.LocalAlarmReceiver");
        intent.setComponent(name);
        intent.setAction(alarmBean.getIdentify());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void startService() {
        if (context == null) {
            return;
        } else if (!ForegroundService.serviceIsLive) {
            Intent foreground = new Intent(context, ForegroundService.class);
            foreground.putExtra("Foreground", "This is a foreground service.");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(foreground);
            } else {
                context.startService(foreground);
            }
        }
    }

    public void cancelAlarm() {
        if (alarmBean == null || context == null) {
            return;
        }
        PendingIntent pendingIntent = createPendingIntent();
        alarmManager.cancel(pendingIntent);
    }

    public void setAlarm() {
        if (alarmBean == null || context == null) {
            return;
        }

        // A paused bean (isPause == 1) schedules nothing, and any alarm registered earlier for it
        // is left in place.
        if (alarmBean.getIsPause() == 1) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // The notify time passes through Double and is truncated to epoch milliseconds, so 1500.7
        // becomes 1500. A time at or before now schedules nothing.
        long triggerAtMillis = Double.valueOf(alarmBean.getNotifyTime()).longValue();
        if (currentTime < triggerAtMillis) {
            // Below API 23 setExact is used. From API 23 setExactAndAllowWhileIdle is used, which
            // can also fire while the device is idle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, createPendingIntent());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, createPendingIntent());
            }
        }
    }
}
