package com.tuya.smart.scene.edit.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;

/**
 * The scene bundle's edit screens (a bundle's service API): a new automation, and a manual scene
 * or automation being edited (SceneDataModelManager's current edit bean), each opened for a result.
 */
public abstract class SceneEditService extends MicroService {

    public abstract void gotoSmartAddActivity(Activity activity, Bundle extras, int requestCode);

    public abstract void gotoManulEditActivity(Activity activity, Bundle extras, int requestCode);

    public abstract void gotoManulEditActivity(Activity activity, Intent intent, int requestCode);

    public abstract void gotoSmartEditActivity(Activity activity, Bundle extras, int requestCode);

    public abstract void gotoSmartEditActivity(Activity activity, Intent intent, int requestCode);
}
