package com.tuya.smart.panelcaller.manager;

import android.app.Activity;
import android.os.Bundle;

/**
 * Holds the id of a device or group whose panel is asked for, and the data found for it in the
 * device cache.
 */
public abstract class AbsWaitForDataManager<K, D> {
    protected K mId;
    protected D mDesData;

    public AbsWaitForDataManager(K id) {
        mId = id;
    }

    public abstract boolean isDataExist();

    public abstract void goPanel(Activity activity);

    public abstract void goPanel(Activity activity, Bundle bundle);
}
