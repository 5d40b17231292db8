package com.tuya.smart.homepage.trigger.api.listener;

import android.app.Activity;

/** Told when the home page's tab is entered or left. */
public interface ITabChangedListener {
    void onTabEnter(Activity activity);

    void onTabLeave(Activity activity);
}
