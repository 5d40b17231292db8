package com.tuya.smart.scene.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.activity.ChooseSceneActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.action.api.AbsSceneActionService;

/**
 * Opens the scene's action screens with the caller's extras: the device picker and a device's
 * functions, the scenes to run or switch, a notification, a delay.
 */
public class SceneActionServiceImpl extends AbsSceneActionService {

    /** The rule actions: "ruleTrigger" picks tap-to-run scenes to run, the others automations to switch. */
    @Override
    public void gotoActionChooseActivity(Activity activity, Intent intent) {
        boolean trigger = TextUtils.equals(intent.getStringExtra("extra_actionExecutor"), "ruleTrigger");
        intent.putExtra("type", trigger ? 0 : 1);
        open(activity, intent, ChooseSceneActivity.class);
    }

    @Override
    public void gotoDeviceChooseActivity(Activity activity, Intent intent) {
        open(activity, intent, DeviceChooseActivity.class);
    }

    @Override
    public void gotoActionCreateListActivity(Activity activity, Intent intent) {
        open(activity, intent, ActionCreateListActivity.class);
    }

    @Override
    public void gotoChooseManualActivity(Activity activity, Intent intent) {
        open(activity, intent.putExtra("type", 0), ChooseSceneActivity.class);
    }

    @Override
    public void gotoChooseSmartActivity(Activity activity, Intent intent) {
        open(activity, intent.putExtra("type", 1), ChooseSceneActivity.class);
    }

    @Override
    public void gotoPushOperatorActivity(Activity activity, Intent intent) {
        open(activity, intent, PushOperatorActivity.class);
    }

    @Override
    public void gotoDelayActivity(Activity activity, Intent intent) {
        open(activity, intent, DelayActivity.class);
    }

    private static void open(Activity activity, Intent intent, Class<? extends Activity> screen) {
        activity.startActivity(intent.setClass(activity, screen));
    }
}
