package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.FindAlarmNotifyInstance;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.bean.AlarmBean;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.db.AlarmDao;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.keeplive.AlarmCount;

/**
 * Woken by the system alarm that `AlarmDataDeal.setAlarm` set: the intent's action is the alarm's
 * identify. A stored, unpaused alarm rings (its notification and sound) and counts as ringing.
 */
public class LocalAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String identify = intent.getAction();
        if (TextUtils.isEmpty(identify)) {
            return;
        }
        AlarmBean alarmBean = AlarmDao.queryAlarmByIdentify(identify);
        if (alarmBean == null || alarmBean.getIsPause() == 1) {
            return;
        }
        AlarmCount.getInstance().increment(identify);
        FindAlarmNotifyInstance.getInstance().playAlarm(alarmBean, context);
    }
}
