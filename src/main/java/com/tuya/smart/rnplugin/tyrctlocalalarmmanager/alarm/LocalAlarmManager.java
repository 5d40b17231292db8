/*
 * Keeps the stored alarm table and the alarms scheduled through AlarmDataDeal in step. An edit
 * writes the bean through AlarmDao and then passes it to setAlarm. A delete reads the stored bean
 * first, so cancelAlarm still has its data after the row is gone. setAllAlarm replaces every alarm
 * of one bizId and returns the stored set as JSON. Each operation does nothing when TuyaSdk has no
 * application.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.bean.AlarmBean;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.db.AlarmDao;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.utils.AlarmDataDeal;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class LocalAlarmManager {

    /**
     * Volatile for the double-checked locking in getInstance; the private constructor leaves
     * getInstance as the only source.
     */
    private static volatile LocalAlarmManager instance;

    private LocalAlarmManager() {
    }

    public static LocalAlarmManager getInstance() {
        if (instance == null) {
            synchronized (LocalAlarmManager.class) {
                if (instance == null) {
                    instance = new LocalAlarmManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only when there is no application. The DAO result is discarded, so true does
     * not mean the row was written.
     */
    public boolean editAlarm(AlarmBean alarmBean) {
        if (TuyaSdk.getApplication() != null) {
            AlarmDao.insertAlarm(alarmBean);
            AlarmDataDeal alarmDataDeal = new AlarmDataDeal(TuyaSdk.getApplication(), alarmBean);
            alarmDataDeal.setAlarm();
            return true;
        } else {
            return false;
        }
    }

    public boolean deleteAlarm(String identify) {
        if (TuyaSdk.getApplication() != null) {
            // Queried before deleting so the scheduled alarm can still be cancelled from the
            // stored data. An unknown identify deletes nothing, cancels nothing and still returns
            // true.
            AlarmBean alarmBeanDelete = AlarmDao.queryAlarmByIdentify(identify);
            AlarmDao.deleteAlarm(identify);
            if (alarmBeanDelete != null) {
                AlarmDataDeal alarmDataDeal = new AlarmDataDeal(TuyaSdk.getApplication(), alarmBeanDelete);
                alarmDataDeal.cancelAlarm();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty bizId returns null. An empty JSON string skips the replace and only reports what is
     * stored. For "[]", every row of bizId is deleted, nothing is inserted, and "[]" is returned.
     */
    public String setAllAlarm(String bizId, String alarmListJson) {
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        if (!TextUtils.isEmpty(alarmListJson)) {
            List<AlarmBean> alarmBeanList = JSON.parseArray(alarmListJson, AlarmBean.class);
            if (TuyaSdk.getApplication() != null) {
                AlarmDao.deleteAlarms(bizId);
                // Beans are stored with their own bizId field, not the bizId argument.
                AlarmDao.insertAlarm(alarmBeanList);
                for (AlarmBean alarmBean : alarmBeanList) {
                    AlarmDataDeal alarmDataDeal = new AlarmDataDeal(TuyaSdk.getApplication(), alarmBean);
                    alarmDataDeal.setAlarm();
                }
            }
        }

        if (TuyaSdk.getApplication() != null) {
            // Rows come back ordered by notifyTime, newest first, as queryAlarmOfDevice sorts
            // them.
            List<AlarmBean> alarmOfDevice = AlarmDao.queryAlarmOfDevice(bizId);
            return JSON.toJSONString(alarmOfDevice);
        }
        return null;
    }

}
