package com.tuya.smart.scene.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.api.SceneEditService;

/**
 * Opens the scene editor: a new automation (SmartAddActivity), or the scene being edited
 * (SceneDataModelManager's current edit bean) as a manual scene or an automation.
 */
public class SceneEditServiceImpl extends SceneEditService {

    @Override
    public void gotoSmartAddActivity(Activity activity, Bundle extras, int requestCode) {
        open(activity, new Intent(activity, SmartAddActivity.class).putExtras(extras), requestCode, false);
    }

    @Override
    public void gotoManulEditActivity(Activity activity, Bundle extras, int requestCode) {
        gotoManulEditActivity(activity, new Intent().putExtras(extras), requestCode);
    }

    @Override
    public void gotoManulEditActivity(Activity activity, Intent intent, int requestCode) {
        open(activity, intent.setClass(activity, ManualAddActivity.class), requestCode, true);
    }

    @Override
    public void gotoSmartEditActivity(Activity activity, Bundle extras, int requestCode) {
        gotoSmartEditActivity(activity, new Intent().putExtras(extras), requestCode);
    }

    @Override
    public void gotoSmartEditActivity(Activity activity, Intent intent, int requestCode) {
        open(activity, intent.setClass(activity, SmartAddActivity.class), requestCode, true);
    }

    private static void open(Activity activity, Intent intent, int requestCode, boolean isEdit) {
        activity.startActivityForResult(intent.putExtra(ManualAddActivity.EXTRA_IS_EDIT, isEdit), requestCode);
    }
}
