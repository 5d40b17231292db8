package com.tuya.smart.scene.action.api;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.api.service.MicroService;

/**
 * The scene bundle's action screens (a bundle's service API): each opens the screen that picks or
 * edits one kind of action of the scene being edited, with the intent's extras.
 */
public abstract class AbsSceneActionService extends MicroService {

    public abstract void gotoActionChooseActivity(Activity activity, Intent intent);

    public abstract void gotoDeviceChooseActivity(Activity activity, Intent intent);

    public abstract void gotoActionCreateListActivity(Activity activity, Intent intent);

    public abstract void gotoChooseManualActivity(Activity activity, Intent intent);

    public abstract void gotoChooseSmartActivity(Activity activity, Intent intent);

    public abstract void gotoPushOperatorActivity(Activity activity, Intent intent);

    public abstract void gotoDelayActivity(Activity activity, Intent intent);
}
