package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.FindAlarmNotifyInstance;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.bean.AlarmBean;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.db.AlarmDao;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.keeplive.AlarmCount;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.utils.SystemHelper;

/**
 * The ringing alarm's notification was tapped or swiped away (the intent's action is the alarm's
 * identify): the ringing stops and the app comes to the front.
 */
public class OpenPanelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String identify = intent.getAction();
        if (TextUtils.isEmpty(identify)) {
            return;
        }
        AlarmBean alarmBean = AlarmDao.queryAlarmByIdentify(identify);
        AlarmCount.getInstance().decrement(identify);
        FindAlarmNotifyInstance.getInstance().closeAlarmAlert(alarmBean);
        SystemHelper.setTopApp(context);
    }
}
