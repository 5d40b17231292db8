package com.tuya.smart.homepage.security.api;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener;
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener;

import java.util.Map;

/** The security entrance of the home page: its view (the home fragment) and presenter. */
public interface SecurityContract {

    interface View<P extends Presenter> {
        void setPresenter(P presenter);

        Activity activity();

        void showSecurityEntrance();

        void hideSecurityEntrance();

        boolean doesHomeTabSelected();
    }

    interface Presenter {
        void start();

        void checkHomeSecurityAlarm(long homeId, OnAlarmStatusListener listener);

        void checkHomeSecurityEntrance(long homeId, OnResultCallbackListener listener);

        void gotoHomeSecurity(Context context);

        void gotoHomeSecuritySos(Context context);

        boolean isHomeSecurityAlarmMessage(long homeId, Map<String, Object> data);

        void requestShowSecurityEntrance();

        void requestHideSecurityEntrance();
    }
}
