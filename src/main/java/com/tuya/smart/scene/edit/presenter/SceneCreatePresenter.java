/*
 * Presenter for creating a new scene. saveScene assembles a SmartSceneBean from the model's
 * conditions and tasks. It reports empty or invalid input through handler message 1107 and stops
 * at the scene-count limit. If Zigbee sub-device actions need local validation, it caches the bean
 * and waits; otherwise it creates the scene at once. onEvent resumes from that cache when a
 * validation event of type 20 arrives, or retries on type 40.
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ZigbeeValidateEvent;
import com.tuya.smart.scene.base.event.model.EventSceneZigbeeModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.model.SceneCreateModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SceneCreatePresenter extends BaseScenePresenter implements ZigbeeValidateEvent {
    /**
     * Scene built by saveScene while Zigbee validation runs; a type 20 event creates it, and
     * nothing here clears it afterwards.
     */
    private SmartSceneBean mCacheScene;

    public SceneCreatePresenter(Activity context, ISceneEditView view) {
        super(context, view);
    }

    @Override
    protected IBaseSceneModel getDataModel() {
        return new SceneCreateModel(mContext, mHandler);
    }

    @Override
    public void initView() {
        super.initView();
        // A new scene starts with an empty task list on screen.
        mView.updateTaskList(new ArrayList<SceneTask>());
    }

    @Override
    public boolean isMaunalCondition() {
        // Counts as manual if any of the three flags is set, not only the manual-condition flag.
        return isMaunalCondition || isRnZigbee || isAllDevices;
    }

    @Override
    public void onEvent(EventSceneZigbeeModel event) {
        // Type 20 creates the cached scene only if saveScene stored one; type 40 reshows the
        // validation view and retries, passing the event type to the model.
        if (event.getType() == 20 && null != mCacheScene) {
            mModel.createScene(mCacheScene);
        } else if (event.getType() == 40) {
            mView.showZigbeeValidateView();
            mModel.zigbeeRetry(event.getType());
        }
    }

    @Override
    public void saveScene() {
        if (checkSceneIsOk()) {
            SmartSceneBean sceneBean = new SmartSceneBean();
            List<SceneCondition> conditions = mModel.getAllSceneConditionList();
            List<SceneTask> tasks = mModel.getAllSceneTaskList();
            // The empty-conditions check runs only when hosted by SmartAddActivity; elsewhere a
            // scene with no conditions may proceed.
            if (mContext instanceof SmartAddActivity && (null == conditions || conditions.size() == 0)) {
                Message message = mHandler.obtainMessage(1107);
                Result result = new Result("100001", mContext.getString(R.string.conditions_not_empty));
                message.obj = result;
                mHandler.sendMessage(message);
                return;
            }
            // Every error path posts 1107 with a Result, "100002" here for missing actions, and
            // returns before anything is built further.
            if (null == tasks || tasks.size() == 0) {
                Message message = mHandler.obtainMessage(1107);
                Result result = new Result("100002", mContext.getString(R.string.actions_not_empty));
                message.obj = result;
                mHandler.sendMessage(message);
                return;
            }

            // A non-empty text from the delay check is itself the error message sent with code
            // "100003".
            String delayText = SceneUtil.delayLogic(tasks);
            if (!TextUtils.isEmpty(delayText)) {
                Message message = mHandler.obtainMessage(1107);
                Result result = new Result("100003", delayText);
                message.obj = result;
                mHandler.sendMessage(message);
                return;
            }
            sceneBean.setPreConditions(mModel.getSceneBean().getPreConditions());
            sceneBean.setName(mView.getSceneName());
            sceneBean.setConditions(conditions);
            sceneBean.setActions(tasks);
            sceneBean.setCoverIcon(getIconUrl());
            sceneBean.setCoverColor(getCoverColor());
            sceneBean.setTop(isHomeButtonChecked);
            // A condition type of 0 is stored as match type 1; any other value passes through, so
            // 2 stays 2.
            sceneBean.setMatchType(mModel.getConditionType() == 0 ? 1 : mModel.getConditionType());

            // Zigbee sub-device actions that are not server-only need local validation
            List<SceneTask> needTasks = new ArrayList<>();
            for (SceneTask task : sceneBean.getActions()) {
                // Server-only executors skip the device lookup; ids with no device bean in the SDK
                // cache are also left out.
                if (SceneUtil.isOnlyServerExecute(task.getActionExecutor())) continue;
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                    needTasks.add(task);
                }
            }
            List<SceneCondition> conditions1 = sceneBean.getConditions();
            // No conditions, or a first condition of entity type 99, selects limit kind 0 and the
            // true variant of the limit view; otherwise kind 1 and false.
            if (conditions1 == null || conditions1.isEmpty() || conditions1.get(0).getEntityType() == 99) {
                if (checkLimit(0)) {
                    mView.showNumLimitView(true);
                    return;
                }
            } else {
                if (checkLimit(1)) {
                    mView.showNumLimitView(false);
                    return;
                }
            }
            // Local validation runs only when isRnZigbee is set and at least one Zigbee sub-device
            // task was found; the second list is passed empty.
            if (isRnZigbee && !needTasks.isEmpty()) {
                mCacheScene = sceneBean;
                mView.showZigbeeValidateView();
                mModel.zigbeeValidate(needTasks, new ArrayList<SceneTask>());
            } else {
                mModel.createScene(sceneBean);
            }
        }
    }
}
