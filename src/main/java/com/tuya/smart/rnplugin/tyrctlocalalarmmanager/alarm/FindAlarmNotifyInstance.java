/*
 * Raises a high-priority notification for an alarm, starts a ringtone through the shared media
 * helper, and later stops the sound and removes the notification. playAlarm runs three steps in a
 * fixed order: assembleNotification stores the NotificationManager and, on Android O and later,
 * creates a channel; notificationBuilder stores the built Notification; showNotification posts it
 * and starts playback. The manager and notification are shared through fields, so showNotification
 * depends on the two earlier steps. closeAlarmAlert cancels the notification only if an earlier
 * playAlarm has set the manager, but it stops the media in every case.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.R;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.bean.AlarmBean;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.receiver.OpenPanelReceiver;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.component.media.MediaUtils;
import com.syteno.stencil.component.media.PlayMediaEnum;

import java.lang.ref.WeakReference;

/**
 * 找到手机功能的通知
 */
public class FindAlarmNotifyInstance {

    private static final String TAG = "FindNotifyInstance";

    /**
     * A weak reference does not keep the player alive, so alarmPause checks both the reference and
     * its target before it pauses.
     */
    private WeakReference<MediaPlayer> wrfMediaPlayer;
    /**
     * Set by assembleNotification; showNotification and closeAlarmAlert read it, and
     * closeAlarmAlert checks it for null.
     */
    private NotificationManager notificationManager;
    /**
     * Built by notificationBuilder and posted by showNotification. A later playAlarm overwrites
     * it.
     */
    private Notification notification;

    /**
     * Volatile so that, under the double-checked locking in getInstance, other threads see a fully
     * constructed instance.
     */
    private static volatile FindAlarmNotifyInstance instance;

    public static FindAlarmNotifyInstance getInstance() {
        if (instance == null) {
            synchronized (FindAlarmNotifyInstance.class) {
                if (instance == null) {
                    instance = new FindAlarmNotifyInstance();
                }
            }
        }
        return instance;
    }

    //暂停铃声
    private void alarmPause() {
        L.d(TAG, "alarmPause called.");
        if (wrfMediaPlayer != null && wrfMediaPlayer.get() != null) {
            L.d(TAG, "mediaPlayer lived.");
            wrfMediaPlayer.get().pause();
        }
    }

    //开启铃声
    private void alarmPlay(Context context) {
        // The context argument is ignored; playback always goes through the application object
        // from the SDK.
        MediaUtils.playMedia(TuyaSdk.getApplication(), true, PlayMediaEnum.to(15));
    }

    /**
     * 组装通知消息的渠道
     */
    private void assembleNotification(Context context, AlarmBean panelAlarmBean) {
        // Saved in a field so that showNotification and closeAlarmAlert can use the same manager
        // later.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the alarm's identify, and notificationBuilder uses the same id. On
            // Android O and later a notification is shown only if its channel id matches an
            // existing channel.
            NotificationChannel channel = new NotificationChannel(panelAlarmBean.getIdentify(),
                    TuyaSdk.getApplication().getString(R.string.push_channel_common), NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }


    private void notificationBuilder(Context context, AlarmBean panelAlarmBean, String noticeMessage) {


        Intent openPanelIntent = new Intent(context, OpenPanelReceiver.class);
        // Uses identify as the action, which lets the receiver tell alarms apart. Because the
        // request code is always 1, the action is also what keeps PendingIntents for different
        // alarms separate, and FLAG_UPDATE_CURRENT reuses the one for a repeated identify.
        openPanelIntent.setAction(panelAlarmBean.getIdentify());
        openPanelIntent.setPackage(context.getPackageName());
        PendingIntent openPendingIntent = PendingIntent.getBroadcast(context, 1, openPanelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The same broadcast serves as content and delete intent, so tapping or swiping the
        // notification both reach OpenPanelReceiver. Auto-cancel removes it after a tap.
        notification = new NotificationCompat.Builder(context, panelAlarmBean.getIdentify())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher_48)
                .setContentIntent(openPendingIntent)
                .setDeleteIntent(openPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setContentTitle(panelAlarmBean.getName())
                .setContentText(panelAlarmBean.getContent())
                .setWhen(System.currentTimeMillis())
                .build();
    }


    /**
     * 设置铃声最大音量
     */
    private void setMaxAlarmVolume(Context context) {
        if (context == null) {
            return;
        }
        // Headset check happens before the AudioManager is fetched, so nothing is changed while a
        // headset is in any connected state.
        if (isBluetoothHeadsetConnected()) { //没有手机媒体音量控制权限蓝牙耳机链接中的时候不去控制音量
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        // Writes the volume only when it differs from the maximum. Flag 0 means no volume UI is
        // shown.
        int maxLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != maxLevel) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxLevel, 0);
        }

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isBluetoothHeadsetConnected() {
        boolean result = false;
        try {
            // Any state other than disconnected counts as connected, including connecting and
            // disconnecting. A missing adapter or any exception gives false.
            if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET) != BluetoothHeadset.STATE_DISCONNECTED) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Returns without posting or playing when the bean or its identify is empty, so there is no
     * sound in that case.
     */
    private void showNotification(AlarmBean panelAlarmBean) {
        if (panelAlarmBean == null || TextUtils.isEmpty(panelAlarmBean.getIdentify())) {
            return;
        }
        //通过读取的ID让每次通知的ID唯一
        int notificationId = panelAlarmBean.getIdentify().hashCode();
        // The same identify always hashes to the same id, so posting again replaces that alarm's
        // earlier notification instead of stacking a new one.
        notificationManager.notify(notificationId, notification);
        alarmPlay(TuyaSdk.getApplication());
    }


    /**
     * 关闭闹钟提示
     */
    public void closeAlarmAlert(AlarmBean panelAlarmBean) {
        // Runs before the null check, so the sound stops even when the bean is null or has no
        // identify.
        MediaUtils.stopMedia(TuyaSdk.getApplication());
        if (panelAlarmBean == null || TextUtils.isEmpty(panelAlarmBean.getIdentify())) {
            return;
        }
        //通过读取的ID让每次通知的ID唯一
        int notificationId = panelAlarmBean.getIdentify().hashCode();

        //清除通知
        if (notificationManager != null) {
            // Uses the same identify hash as showNotification, so it removes exactly the
            // notification posted for this alarm.
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * 打开闹钟提示
     */
    public void playAlarm(AlarmBean panelAlarmBean, Context context) {
        // The bean must be non-null, because its identify is read here before any null check. The
        // three steps must stay in this order, since each one reads fields set by the one before.
        assembleNotification(context, panelAlarmBean);
        notificationBuilder(context, panelAlarmBean, panelAlarmBean.getContent());
        showNotification(panelAlarmBean);
    }


}
