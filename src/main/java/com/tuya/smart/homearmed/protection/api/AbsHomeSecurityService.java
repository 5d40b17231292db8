package com.tuya.smart.homearmed.protection.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener;
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener;

import java.util.Map;

/**
 * The home security bundle's service (its protection screens are not in the app, so nothing registers it;
 * the home page's security plug-in then shows no entrance).
 */
public abstract class AbsHomeSecurityService extends MicroService {
    public abstract void checkHomeSecurityAlarm(long homeId, OnAlarmStatusListener listener);

    public abstract void checkHomeSecurityEntrance(long homeId, OnResultCallbackListener listener);

    public abstract void gotoHomeSecurity(Context context);

    public abstract void gotoHomeSecuritySos(Context context);

    public abstract boolean isHomeSecurityAlarmMessage(long homeId, Map<String, Object> data);
}
