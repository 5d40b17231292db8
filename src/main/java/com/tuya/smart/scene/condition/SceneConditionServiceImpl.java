package com.tuya.smart.scene.condition;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerOptionActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.scene.condition.presenter.ConditionOperateListPresenter;
import com.tuya.smart.utils.ToastUtil;

/**
 * Opens the scene's condition screens: a kind of condition (1 a device's: the device picker first;
 * 6 a timer; 10 a place; the weather's kinds otherwise), a condition's value, a city, repeat days.
 * Face and door-lock recognition need a camera's face groups, which this cloud does not serve.
 */
public class SceneConditionServiceImpl extends AbsSceneConditionService {
    private static final int REQUEST_REPEAT_DAYS = 1001;

    @Override
    public void openConditionActivity(Activity activity, int entityType, String entitySubId, int preEntityType, String preEntitySubId) {
        Intent intent = new Intent();
        if (entityType == 1) {
            intent.setClass(activity, DeviceChooseActivity.class).putExtra(DeviceChooseActivity.EXTRA_IS_CONDITION, true);
        } else if (entityType == 6) {
            intent.setClass(activity, ConditionTimerActivity.class);
        } else if (entityType == 10) {
            intent.setClass(activity, GeofenceSelectActivity.class);
        } else {
            intent.setClass(activity, ConditionCreateListActivity.class).putExtra("entitySubId", entitySubId);
        }
        activity.startActivity(intent);
    }

    @Override
    public void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isEdit) {
        openConditionValueOperatorActivity(activity, position, sceneId, conditionJson, isEdit, null);
    }

    @Override
    public void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isEdit, String devId) {
        activity.startActivity(new Intent(activity, ConditionValueOperatorActivity.class)
                .putExtra("extra_is_edit", isEdit)
                .putExtra("extra_scene_id", sceneId)
                .putExtra("extra_condition_temp_id", position)
                .putExtra("extra_operate_data", conditionJson)
                .putExtra("devId", devId));
    }

    @Override
    public void openConditionOperateListActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isEdit) {
        openConditionOperateListActivity(activity, position, sceneId, conditionJson, null, false, false, false);
    }

    @Override
    public void openConditionOperateListActivity(Activity activity, int position, String sceneId, String conditionJson, String devId,
                                                 boolean isPercent, boolean isPercent1, boolean isSecondsToHour) {
        activity.startActivity(new Intent(activity, ConditionOperateListActivity.class)
                .putExtra(ConditionOperateListPresenter.EXTRA_CONDITION_TEMP_ID, position)
                .putExtra(ConditionOperateListPresenter.EXTRA_SCENE_ID, sceneId)
                .putExtra(ConditionOperateListPresenter.EXTRA_TASK_DATA, conditionJson)
                .putExtra(ConditionOperateListPresenter.EXTRA_DEV_ID, devId)
                .putExtra("extra_operate_percent", isPercent)
                .putExtra("extra_operate_percent_1", isPercent1)
                .putExtra("extra_operate_second_to_hour", isSecondsToHour));
    }

    @Override
    public void openConditionTimerActivity(Activity activity, int position, String sceneId, SceneCondition condition) {
        activity.startActivity(new Intent(activity, ConditionTimerActivity.class)
                .putExtra("extra_scene_id", sceneId)
                .putExtra("extra_condition_temp_id", position));
    }

    @Override
    public void openFaceDetectActivity(Activity activity, String devId, String sceneId, String conditionsJson) {
        notServed(activity);
    }

    @Override
    public void openDoorRecoginitionActivity(Activity activity, String devId, String sceneId, int position, String conditionJson) {
        notServed(activity);
    }

    @Override
    public void openGeofenceSelectActivity(Activity activity, int position, String sceneId, String conditionJson) {
        activity.startActivity(new Intent(activity, GeofenceSelectActivity.class)
                .putExtra("extra_scene_id", sceneId)
                .putExtra("extra_condition_temp_id", position)
                .putExtra("extra_operate_data", conditionJson));
    }

    @Override
    public void openConditionDevActionActivity(Activity activity, String bizCode, String devId, String sceneId) {
        activity.startActivity(new Intent(activity, ConditionCreateListActivity.class)
                .putExtra("devId", devId)
                .putExtra("extra_scene_id", sceneId));
    }

    @Override
    public void openFaceDetectActivity(Activity activity, String devId, String sceneId) {
        notServed(activity);
    }

    @Override
    public void openDoorRecoginitionActivity(Activity activity, String devId, String sceneId) {
        notServed(activity);
    }

    @Override
    public void openPlaceChooseActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PlaceChooseActivity.class), ConditionOperateListPresenter.CITY_RESULT);
    }

    @Override
    public void openConditionTimerOptionActivity(Activity activity, String option, int type) {
        activity.startActivityForResult(new Intent(activity, ConditionTimerOptionActivity.class)
                .putExtra(ConditionTimerOptionActivity.EXTRA_OPTION, option)
                .putExtra("extra_type_effective_period", type), REQUEST_REPEAT_DAYS);
    }

    private static void notServed(Activity activity) {
        ToastUtil.shortToast(activity, activity.getString(R.string.ty_scene_not_support_add_the_condition));
    }
}
