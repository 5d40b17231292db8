/*
 * Runs the scene edit screen: it shows the scene being edited and, on save, builds a new scene
 * bean from the model's condition and task lists, then creates or updates that scene. saveScene
 * calls createScene when the current edit scene has no id and calls editScene otherwise. Both
 * methods reject an empty condition list, an empty task list or a delay hint by posting message
 * 1107 with a Result to the handler. When zigbee sub-device actions must be validated first, the
 * bean is held in mCacheScene and the model's zigbeeValidate runs. onEvent then receives the
 * outcome and finishes the create or update from that cached bean.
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
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.model.SceneEditModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneEditPresenter extends BaseScenePresenter implements ZigbeeValidateEvent {

    /**
     * Online zigbee sub-device actions that are new or changed in this edit; editScene clears this
     * list and refills it before each validation.
     */
    private List<SceneTask> mAddTask = new ArrayList<>();
    /**
     * Old online zigbee actions for which no identical action exists in the edited list; editScene
     * clears this list and refills it alongside mAddTask.
     */
    private List<SceneTask> mDeleteTask = new ArrayList<>();
    /**
     * Bean built by createScene or editScene and kept until the zigbee validation event reaches
     * onEvent; while it is null, a success event only closes the screen.
     */
    private SmartSceneBean mCacheScene;

    public SceneEditPresenter(Activity activity, ISceneEditView iSceneEditView) {
        super(activity, iSceneEditView);
        // A scene whose condition list is null or empty counts as manual; this is worked out once,
        // from the scene being edited, when the presenter is constructed.
        isMaunalCondition = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().conditions == null || SceneDataModelManager.getInstance().getCurEditSmartSceneBean().conditions.isEmpty();
    }

    @Override
    protected IBaseSceneModel getDataModel() {
        return new SceneEditModel(mContext, mHandler);
    }

    @Override
    public void initView() {
        // Set before super.initView runs; recommended scenes do not show the delete button.
        isNeedShowDelete = !mModel.isRecommended();
        super.initView();
        boolean isSmartCreate = mContext.getIntent().getBooleanExtra("extra_isSmartCreate",false);
        // A smart-create scene that is not recommended gets a name generated from its first
        // condition and first action; if either list is missing or empty, sceneName and the shown
        // name are left unchanged.
        if(isSmartCreate && !mModel.isRecommended()){
            SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
            if(sceneBean.getConditions() != null && sceneBean.getConditions().size() > 0 && sceneBean.getActions() != null && !sceneBean.getActions().isEmpty()){
                sceneName = SceneUtil.titleGeneral(mContext, (SceneCondition) sceneBean.getConditions().get(0), (SceneTask) sceneBean.getActions().get(0));
                mView.showSceneName(sceneName);
            }
        }else{
            sceneName = mModel.getSceneName();
            mView.showSceneName(mModel.getSceneName());
        }
        // The home button starts checked for smart-create scenes and otherwise follows the model's
        // stick-top flag.
        isHomeButtonChecked = isSmartCreate || mModel.getStickTop();
        mView.updateTaskList(mModel.getTaskMenuList());
        mView.updateConditionList(mModel.getConditionMenuList());
        mView.updateConditionType(mModel.getConditionType());
        mView.needShowUpdateTips(mModel.isNeedShowUpdate());
        mView.updateEffectivePeriod();
    }

    @Override
    public boolean isMaunalCondition() {
        // A scene also counts as manual when isRnZigbee is set, even if it has conditions.
        return isMaunalCondition || isRnZigbee;
    }

    @Override
    public void saveScene() {
        if (checkSceneIsOk()) {
            // A blank id means the scene has never been saved, so it must be created rather than
            // updated.
            if (TextUtils.isEmpty(SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getId())) {
               createScene();
            } else {
               editScene();
            }
        }
    }

   /**
    * Builds a fresh, disabled scene: the name comes from the view, icon and color come from the
    * base presenter, and the preconditions are copied from the model's scene.
    */
   private void createScene() {
       SmartSceneBean sceneBean = new SmartSceneBean();
       List<SceneCondition> sceneConditions = mModel.getAllSceneConditionList();
       List<SceneTask> sceneTasks = mModel.getAllSceneTaskList();
       // Each rejection posts 1107 with result code 100001, 100002 or 100003 and returns before
       // anything is sent to the model.
       if (sceneConditions == null || sceneConditions.size() == 0) {
           Message msg = mHandler.obtainMessage(1107);
           msg.obj = new Result("100001", mContext.getString(R.string.conditions_not_empty));
           mHandler.sendMessage(msg);
           return;
       }
       if (sceneTasks == null || sceneTasks.size() == 0) {
           Message msg = mHandler.obtainMessage(1107);
           msg.obj = new Result("100002", mContext.getString(R.string.actions_not_empty));
           mHandler.sendMessage(msg);
           return;
       }
       // Any non-empty hint from SceneUtil.delayLogic blocks the save and becomes the error text.
       String hint = SceneUtil.delayLogic(sceneTasks);
       if (!TextUtils.isEmpty(hint)) {
           Message msg = mHandler.obtainMessage(1107);
           msg.obj = new Result("100003", hint);
           mHandler.sendMessage(msg);
           return;
       }

       sceneBean.setPreConditions(mModel.getSceneBean().getPreConditions());

       sceneBean.setName(mView.getSceneName());
       sceneBean.setConditions(sceneConditions);
       sceneBean.setActions(sceneTasks);
       sceneBean.setCoverIcon(getIconUrl());
       sceneBean.setCoverColor(getCoverColor());
       sceneBean.setTop(isHomeButtonChecked);
       sceneBean.setEnabled(false);
       // A condition type of 0 is stored as match type 1 and other values pass through, so 0 gives
       // 1 and 2 gives 2.
       sceneBean.setMatchType(mModel.getConditionType()==0?1:mModel.getConditionType());

       List<SceneTask> zigbeeTask = new ArrayList<>();

       // Collects actions whose device the SDK cache reports as a zigbee sub-device; server-only
       // executors and unknown devices are skipped.
       for (SceneTask task : sceneBean.getActions()) {
           if (SceneUtil.isOnlyServerExecute(task.getActionExecutor())) {
               continue;
           }

           DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
           if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
               zigbeeTask.add(task);
           }
       }
       // zigbee sub-device actions need gateway validation before the scene is created
       if (isRnZigbee && !zigbeeTask.isEmpty()) {
           // Cached so onEvent can create the scene once validation succeeds; the delete list is
           // empty because a new scene has no old actions.
           mCacheScene = sceneBean;
           mView.showZigbeeValidateView();
           mModel.zigbeeValidate(zigbeeTask, new ArrayList<SceneTask>());
       } else {
           mModel.createScene(sceneBean);
       }
   }

   /**
    * Rebuilds the scene under its existing id. It may first compare old and new online zigbee
    * sub-device actions, so that only the changes go through gateway validation.
    */
   private void editScene() {
       SmartSceneBean sceneBean ;
       sceneBean = new SmartSceneBean();
       sceneBean.setName(mView.getSceneName());
       List<SceneCondition> sceneConditions = mModel.getAllSceneConditionList();
       List<SceneTask> sceneTasks = mModel.getAllSceneTaskList();
       List<SceneTask> stateSceneTasks = mModel.getOldSceneTaskList();
       if (sceneConditions == null || sceneConditions.isEmpty()) {
           Message msg = mHandler.obtainMessage(1107);
           msg.obj = new Result("100001", mContext.getString(R.string.conditions_not_empty));
           mHandler.sendMessage(msg);
           return;
       }
       if (sceneTasks == null || sceneTasks.isEmpty()) {
           Message msg = mHandler.obtainMessage(1107);
           msg.obj = new Result("100002", mContext.getString(R.string.actions_not_empty));
           mHandler.sendMessage(msg);
           return;
       }
       String hint = SceneUtil.delayLogic(sceneTasks);
       if (!TextUtils.isEmpty(hint)) {
           Message msg = mHandler.obtainMessage(1107);
           msg.obj = new Result("100003", hint);
           mHandler.sendMessage(msg);
           return;
       }
       // isLocal is worked out only when the stored scene is not a local linkage and has either no
       // conditions or a single condition of entity type 99. It becomes true if any new or old
       // action targets a zigbee sub-device.
       boolean isLocal = false;
       if (!mModel.getSceneBean().isLocalLinkage() && (mModel.getSceneBean().getConditions() == null || mModel.getSceneBean().getConditions().isEmpty() ||
               (mModel.getSceneBean().getConditions().size() == 1 && ((SceneCondition) mModel.getSceneBean().getConditions().get(0)).getEntityType() == 99))) {
           for (SceneTask task : sceneTasks) {
               DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
               if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                   isLocal = true;
                   break;
               }
           }
           // The old task list is scanned only if the new list had no zigbee sub-device action.
           if (!isLocal) {
               for (SceneTask task : stateSceneTasks) {
                   DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                   if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                       isLocal = true;
                       break;
                   }
               }
           }

       }
       sceneBean.setPreConditions(mModel.getSceneBean().getPreConditions());
       sceneBean.setBoundForPanel(mModel.getSceneBean().isBoundForPanel());
       sceneBean.setConditions(sceneConditions);
       sceneBean.setActions(sceneTasks);
       // Cover color and icon fall back to the stored scene's values when the base presenter
       // returns null. Stick-top comes from the model, and the stored id is kept so the update
       // targets the same scene.
       sceneBean.setCoverColor(getCoverColor() != null ? getCoverColor() : mModel.getSceneBean().getCoverColor());
       sceneBean.setCoverIcon(getIconUrl() != null ? getIconUrl() : mModel.getSceneBean().getCoverIcon());
       sceneBean.setTop(mModel.getStickTop());
       sceneBean.setId(mModel.getSceneBean().getId());
       sceneBean.setMatchType(mModel.getConditionType() == 0 ? 1 : mModel.getConditionType());
       sceneBean.setNewLocalScene(mModel.getSceneBean().isNewLocalScene());
       sceneBean.setLocalLinkage(mModel.getSceneBean().isLocalLinkage());
       sceneBean.setEnabled(mModel.getSceneBean().isEnabled());
       boolean isLocalZigbee = true;

       // The zigbee diff applies only when the scene is bound to a panel or the current edit scene
       // has a gateway id bean.
       if (!isBoundedPanel() && !SceneDataModelManager.getInstance().hasGwIdBeanForCurrentEditScene()) {
           isLocalZigbee = false;
       }
       // All three must hold, and the model must report changed actions. Otherwise the bean goes
       // straight to saveRecommendScene or to updateScene.
       if (isLocal && isLocalZigbee && mModel.isUpdateAction()) {
           // work out which online zigbee sub-device actions were removed or added
           List<String> removeEntityId = new ArrayList<>();
           List<String> addEntityId = new ArrayList<>();
           mDeleteTask.clear();
           mAddTask.clear();
           // Server-only actions are removed from both lists, so they never count as added or
           // deleted.
           stateSceneTasks = SceneUtil.getTasksWithoutOnlyServerExecute(stateSceneTasks);
           sceneTasks = SceneUtil.getTasksWithoutOnlyServerExecute(sceneTasks);
           // An old online zigbee action counts as deleted unless some new action has the same
           // entity id, an equal property count, and every key and value matching.
           for (int i = 0; i < stateSceneTasks.size(); i++) {
               SceneTask task = stateSceneTasks.get(i);
               DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
               // Only actions on online zigbee sub-devices are compared; any other action ends up
               // in neither list.
               if (deviceBean != null && deviceBean.getIsOnline() && deviceBean.isZigBeeSubDev()) {
                   boolean isDelete = true;
                   for (SceneTask t : sceneTasks) {
                       if (TextUtils.equals(t.getEntityId(), task.getEntityId())) {
                           Map<String, Object> stateMap = task.getExecutorProperty();
                           Map<String, Object> actionMap = t.getExecutorProperty();
                           // Equal sizes are required, and every entry must match for the pair
                           // to count as the same.
                           if (stateMap.size() == actionMap.size()) {
                               Boolean isSame = true;
                               for (Map.Entry<String, Object> entry : stateMap.entrySet()) {
                                   Object key = entry.getKey();
                                   // Example: old {"1": true} against new {"1": false} on the same
                                   // entity have equal sizes but a different value, so isSame is
                                   // false. The old action is deleted unless another new action
                                   // matches it exactly.
                                   if (!(actionMap.containsKey(key) && entry.getValue().equals(actionMap.get(key)))) {
                                       isSame = false;
                                   }
                               }
                               if (isSame) {
                                   isDelete = false;
                                   break;
                               }
                           }
                       }
                   }
                   if (isDelete) {
                       mDeleteTask.add(task);
                       // Recording the entity makes the add pass treat every new action on that
                       // device as added, with no property check.
                       removeEntityId.add(task.getEntityId());
                   }
               }
           }
           for (int i = 0; i < sceneTasks.size(); i++) {
               SceneTask task = sceneTasks.get(i);
               DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
               if (deviceBean != null && deviceBean.getIsOnline() && deviceBean.isZigBeeSubDev()) {
                   boolean isAdd = true;
                   // For an entity that was not removed, a new action is not added when some old
                   // action on that entity has all of its keys present in the new properties with
                   // equal values. Unlike the delete pass, this check does not compare map sizes.
                   if (!removeEntityId.contains(task.getEntityId())) {
                       for (SceneTask t : stateSceneTasks) {
                           if (t.getEntityId().equals(task.getEntityId())) {
                               boolean isSame = true;
                               Map<String, Object> actionMap = t.getExecutorProperty();
                               for(Map.Entry<String, Object> entry : actionMap.entrySet()){
                                   if (task.getExecutorProperty().get(entry.getKey()) == null || !task.getExecutorProperty().get(entry.getKey()).equals(entry.getValue())){
                                       isSame = false;
                                   }
                               }
                               if (isSame){
                                   isAdd = false;
                               }
                           }
                       }
                   }
                   if (isAdd) {
                       mAddTask.add(task);
                       addEntityId.add(task.getEntityId());
                   }
               }
           }
           // Once any action on an entity counts as added, every new action on that entity joins
           // mAddTask; the contains check stops the same action being added twice.
           for (SceneTask task : sceneTasks) {
               if (addEntityId.contains(task.getEntityId())) {
                   if (!mAddTask.contains(task)) {
                       mAddTask.add(task);
                   }
               }
           }

           mCacheScene = sceneBean;
           // The bean is cached in both branches. With no differences, nothing needs validating
           // and the update goes ahead at once.
           if (!mAddTask.isEmpty() || !mDeleteTask.isEmpty()) {
               mView.showZigbeeValidateView();
               mModel.zigbeeValidate(mAddTask, mDeleteTask);
           } else {
               mModel.updateScene(sceneBean);
           }
       } else {
           // A recommended scene is saved through saveRecommendScene instead of updateScene.
           if(mModel.getSceneBean().isRecommended()){
               mModel.saveRecommendScene(sceneBean);
           }else{
               mModel.updateScene(sceneBean);
           }

       }
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventSceneZigbeeModel model) {
        // Type 30 completes the cached save. If nothing is cached, or the cached scene has no
        // actions, the screen just closes after 100 ms. Types 40 and 60 reopen the validation view
        // and retry with that type, and type 50 deletes the scene.
        if (model.getType() == 30) {
            if (mCacheScene == null)  {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.finishActivity();
                    }
                }, 100);
                return;
            }
            if (!mCacheScene.getActions().isEmpty()) {
                // The same blank-id rule as saveScene decides between create and update.
                if (TextUtils.isEmpty(mCacheScene.getId())) {
                    mModel.createScene(mCacheScene);
                } else {
                    mModel.updateScene(mCacheScene);
                }
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.finishActivity();
                    }
                }, 100);
            }
        } else if (model.getType() == 40 || model.getType() == 60) {
            mView.showZigbeeValidateView();
            mModel.zigbeeRetry(model.getType());
        } else if (model.getType() == 50) {
            mModel.deleteScene();
        }
    }
}
