package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.R;

/**
 * Keeps the app's process alive in the foreground while local alarms are set, so that they ring
 * on time; {@link #serviceIsLive} tells whether it runs.
 */
public class ForegroundService extends Service {

    private static final String CHANNEL_ID = "local_alarm_foreground";
    private static final int NOTIFICATION_ID = 0x4c41;

    public static volatile boolean serviceIsLive;

    @Override
    public void onCreate() {
        super.onCreate();
        serviceIsLive = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.push_channel_common), NotificationManager.IMPORTANCE_LOW));
        }
        String text = intent == null ? null : intent.getStringExtra("Foreground");
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_48)
                .setContentText(text)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        serviceIsLive = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
