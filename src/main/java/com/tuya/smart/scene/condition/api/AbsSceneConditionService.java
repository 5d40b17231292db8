package com.tuya.smart.scene.condition.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

/**
 * The scene bundle's condition screens (a bundle's service API): each opens the screen that picks
 * or edits one kind of condition of the scene being edited (sceneId), for a position in its list.
 */
public abstract class AbsSceneConditionService extends MicroService {

    public abstract void openConditionActivity(Activity activity, int entityType, String entitySubId, int preEntityType, String preEntitySubId);

    public abstract void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isEdit);

    public abstract void openConditionValueOperatorActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isEdit, String devId);

    public abstract void openConditionOperateListActivity(Activity activity, int position, String sceneId, String conditionJson, boolean isEdit);

    public abstract void openConditionOperateListActivity(Activity activity, int position, String sceneId, String conditionJson, String devId,
                                                          boolean isPercent, boolean isPercent1, boolean isSecondsToHour);

    public abstract void openConditionTimerActivity(Activity activity, int position, String sceneId, SceneCondition condition);

    public abstract void openFaceDetectActivity(Activity activity, String devId, String sceneId, String conditionsJson);

    public abstract void openDoorRecoginitionActivity(Activity activity, String devId, String sceneId, int position, String conditionJson);

    public abstract void openGeofenceSelectActivity(Activity activity, int position, String sceneId, String conditionJson);

    /** The condition list of one device (bizCode: the kind of device page it comes from). */
    public abstract void openConditionDevActionActivity(Activity activity, String bizCode, String devId, String sceneId);

    public abstract void openFaceDetectActivity(Activity activity, String devId, String sceneId);

    public abstract void openDoorRecoginitionActivity(Activity activity, String devId, String sceneId);

    /** The city picker, answering the caller for a result. */
    public abstract void openPlaceChooseActivity(Activity activity);

    /** The repeat days picker (option: the seven days as 0/1; type 1: an effective period's), answering the caller for a result. */
    public abstract void openConditionTimerOptionActivity(Activity activity, String option, int type);
}
