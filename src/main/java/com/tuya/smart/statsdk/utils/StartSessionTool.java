/*
 * Holds one launch id per process, created lazily through the holder-class singleton and saved to
 * preferences under app_start_id.
 */
package com.tuya.smart.statsdk.utils;

import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class StartSessionTool {

    private static final String APP_START_ID = "app_start_id";
    private String APP_LAUNCH_ID = null;

    private static final class INSTANCE_HOLDER {
        private static final StartSessionTool INSTANCE = new StartSessionTool();
    }

    public static StartSessionTool getInstance() {
        return INSTANCE_HOLDER.INSTANCE;
    }


    public void createAppStartId(){
        APP_LAUNCH_ID = TuyaUUID.createUUID();
        PreferencesUtil.set(APP_START_ID, APP_LAUNCH_ID);
    }

    /**
     * A null id triggers a new UUID that also overwrites the saved one, while an empty id is
     * reloaded from preferences.
     */
    public String getAppStartId() {
        if(APP_LAUNCH_ID == null){
            createAppStartId();
        }
        else if (TextUtils.isEmpty(APP_LAUNCH_ID)) {
            APP_LAUNCH_ID = PreferencesUtil.getString(APP_START_ID);
        }
        return APP_LAUNCH_ID;
    }

    public void resetAppStartId(){
     // After this, the next getAppStartId call creates and stores a fresh id instead of reading
     // the saved one.
     APP_LAUNCH_ID = null;
    }

    private StartSessionTool() {
    }
}
