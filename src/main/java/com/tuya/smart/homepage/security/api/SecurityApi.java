package com.tuya.smart.homepage.security.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener;
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener;

import java.util.Map;

/** What the home page and the scene tab ask of the security plug-in. */
public interface SecurityApi {
    void checkHomeSecurityAlarm(long homeId, OnAlarmStatusListener listener);

    void checkHomeSecurityEntrance(long homeId, OnResultCallbackListener listener);

    void gotoHomeSecurity(Context context);

    void gotoHomeSecuritySos(Context context);

    boolean isHomeSecurityAlarmMessage(long homeId, Map<String, Object> data);

    void registerSecurityIconVisibilityListener(VisibilityListener listener);

    void unregisterSecurityIconVisibilityListener(VisibilityListener listener);

    AbsHomeSecurityLogic provideHomeSecurityLogic(Fragment fragment);

    AbsHomeSecurityLogic provideSceneSecurityLogic(Fragment fragment);
}
