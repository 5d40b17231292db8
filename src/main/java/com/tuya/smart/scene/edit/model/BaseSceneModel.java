/*
 * Keeps the scene being edited, sends create, modify, delete, enable and recommend-scene requests
 * through the home SDK, and reports each outcome through resultSuccess or resultError with a
 * numeric code. The edited conditions and actions live on SceneDataModelManager's current edit
 * bean, while mCurSceneData holds the scene itself; preloadSceneData puts the loaded bean in both
 * places. The Zigbee methods share mSucTasks and mFailTasks: zigbeeValidate or zigbeeAllDelete
 * fills them and zigbeeRetry resends the failures. Subclasses supply the initial bean and scene
 * map through the two factory methods.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneTaskReqBean;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSceneModel extends BaseModel implements IBaseSceneModel {

    public static final String KEY_TASK_SUC = "sucTasks";
    public static final String KEY_TASK_FAIL = "failTasks";
    public static final String KEY_TASK_ERROR = "errorCode";

    /**
     * Set by condition or task deletion, sceneHasEdit and updateScene, and read through hasEdit;
     * nothing in this class sets it back to false.
     */
    private boolean mHasEdit = false;
    /**
     * In this class only updateAction sets it, and deleteTask calls updateAction; read through
     * isUpdateAction.
     */
    protected boolean hasUpdateAction = false;

    /**
     * Results of the latest Zigbee validate or all-delete run, shared with zigbeeRetry, which
     * resends mFailTasks and moves successes across; the maps posted as results hold these same
     * list objects.
     */
    private List<SceneTask> mSucTasks = new ArrayList<>();
    private List<SceneTask> mFailTasks = new ArrayList<>();
    /**
     * Checked for null before use in createScene.
     */
    private StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());

    protected List<SceneTask> mOldTasks = new ArrayList<>();
    protected List<PreCondition> preConditions = new ArrayList<>();
    /**
     * Both factories run during this class's field initialization, before any subclass constructor
     * body or subclass field initializer, so overrides must not rely on subclass fields.
     */
    protected SmartSceneBean mCurSceneData = createSceneBean();
    protected Map<String, SmartSceneBean> mSceneMap = createSceneMap();
    protected SceneBusiness mBusiness = new SceneBusiness();

    protected abstract SmartSceneBean createSceneBean();

    protected abstract Map<String, SmartSceneBean> createSceneMap();

    public BaseSceneModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void addPreConditions(List<PreCondition> preConditions) {
        // Keeps the caller's list itself, not a copy.
        this.preConditions = preConditions;
    }

    @Override
    public void createScene(final SmartSceneBean bean) {
        // A lone entity-type-99 condition is the marker preHandleSceneCondition puts into an empty
        // list; it is dropped before sending, and such a scene is forced enabled.
        if (bean.getConditions() != null && bean.getConditions().size() == 1 &&
                (bean.getConditions().get(0)).getEntityType() == 99) {
            bean.setConditions(null);
            bean.setEnabled(true);
        }

        TuyaHomeSdk.getSceneManagerInstance().createScene(SceneUtil.getHomeId(), bean.getName(), bean.isTop(), bean.getBackground(),
                bean.getCoverColor(), bean.getCoverIcon(), bean.getConditions(), bean.getActions(),
                bean.getPreConditions(), bean.getMatchType(), new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(1103, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(SceneBean result) {

                        // The cache is updated with the local bean, while the 1102 result carries
                        // the server's SceneBean; failures post 1103.
                        SceneDataModelManager.getInstance().updateSceneBeanMap(bean);
                        resultSuccess(1102, result);
                        // A fixed event id is logged only when the service exists.
                        if (statService != null) {
                            statService.event("3dc882b1117ac292453db90538944c24");
                        }
                    }
                });
    }

    @Override
    public void deleteCondition(SceneCondition condition, int num) {
        mHasEdit = true;
        // Edits the manager's current edit bean, not mCurSceneData; an index at or past the list
        // size is ignored, but a negative one makes remove throw.
        List<SceneCondition> conditionMenuList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        if (conditionMenuList != null && conditionMenuList.size() > num) {
            conditionMenuList.remove(num);
        }
    }

    @Override
    public void deleteRecommendScene() {
        // The scene id must parse as a long, or parseLong throws before any request; success posts
        // 1104 with the current bean, failure 1105, the same codes as deleteScene.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneUtil.getHomeId(), Long.parseLong(mCurSceneData.getId()), null, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1105, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(1104, mCurSceneData);
            }
        });
    }

    @Override
    public void deleteScene() {
        TuyaHomeSdk.newSceneInstance(mCurSceneData.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1105, code, error);
            }

            @Override
            public void onSuccess() {
                // The cache entry is removed only after the server confirms the delete.
                SceneDataModelManager.getInstance().removeScene(mCurSceneData.getId());
                resultSuccess(1104, mCurSceneData);
            }
        });
    }

    @Override
    public void deleteTask(SceneTask task, int num) {
        // Counts as both an edit and an action change; removal goes by index through the manager,
        // keyed by the current scene id.
        updateAction();
        mHasEdit = true;
        SceneDataModelManager.getInstance().sceneTaskDelete(mCurSceneData.getId(), num);
    }

    @Override
    public void disableSmart(final String sceneId) {
        // Same result codes as enableSmart: 1121 carries the scene id, 1122 the error.
        TuyaHomeSdk.newSceneInstance(sceneId).disableScene(sceneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1122, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(1121, sceneId);
            }
        });
    }

    @Override
    public void enableSmart(final String sceneId) {
        TuyaHomeSdk.newSceneInstance(sceneId).enableScene(sceneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1122, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(1121, sceneId);
            }
        });
    }

    @Override
    public List<SceneCondition> getAllFaceConditions(String faceId) {
        // Returns a new list holding only type-9 conditions whose entity id equals faceId; it is
        // empty when the edit bean has none.
        List<SceneCondition> faceCustoms = new ArrayList<>();
        List<SceneCondition> conditionMenuList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        if (conditionMenuList != null) {
            for (SceneCondition sceneCondition : conditionMenuList) {
                if (sceneCondition.getEntityType() == 9 && sceneCondition.getEntityId().equals(faceId)) {
                    faceCustoms.add(sceneCondition);
                }
            }
        }
        return faceCustoms;
    }

    @Override
    public List<SceneCondition> getAllSceneConditionList() {
        return getConditionMenuList();
    }

    @Override
    public List<SceneTask> getAllSceneTaskList() {
        return getTaskMenuList();
    }

    @Override
    public void getConditionList() {
        // Only the presence of entity types 9 and 11 among all condition categories is reported:
        // for example types [1, 9] give faceDetect true and doorreconition false, posted under
        // code 1120.
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), TemperatureUtils.isFahrenheit(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                boolean faceDetect = false;
                boolean doorreconition = false;
                if (result != null) {
                    for (ConditionListBean conditionListBean : result) {
                        if (conditionListBean.getEntityType() == 9) {
                            faceDetect = true;
                        } else if (conditionListBean.getEntityType() == 11) {
                            doorreconition = true;
                        }
                    }
                }

                Map<String, Boolean> ext = new HashMap<>();
                ext.put("extra_exist_faceDetect", faceDetect);
                ext.put("extra_exist_doorreconition", doorreconition);
                resultSuccess(1120, ext);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    @Override
    public List<SceneCondition> getConditionMenuList() {
        // Returns the edit bean's live list, so caller changes reach it; the fallback empty list
        // is detached and changes to it are lost.
        List<SceneCondition> conditionMenuList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        if (conditionMenuList == null) {
            conditionMenuList = new ArrayList<>();
        }
        return conditionMenuList;
    }

    @Override
    public int getConditionType() {
        return mCurSceneData.getMatchType();
    }

    @Override
    public ArrayList<String> getDevIdByConditionReqBeans(List<ConditionReqBean> conditionReqBeanList) {
        // Null input gives null, empty input an empty list.
        if (conditionReqBeanList == null) {
            return null;
        }

        ArrayList<String> devList = new ArrayList<>();
        for (ConditionReqBean bean : conditionReqBeanList) {
            //判断是否为设备
            if (bean.getEntityType() == 1) {
                devList.add(bean.getEntityId());
            }
        }
        return devList;
    }

    @Override
    public ArrayList<String> getDevIdByTaskReqBeans(List<SceneTaskReqBean> taskReqBeans) {
        if (taskReqBeans == null) {
            return null;
        }
        ArrayList<String> devList = new ArrayList<>();
        // Unlike the condition variant, every entity id is taken without a type filter, duplicates
        // included.
        for (SceneTaskReqBean bean : taskReqBeans) {
            devList.add(bean.getEntityId());
        }
        return devList;
    }

    @Override
    public List<SceneTask> getOldSceneTaskList() {
        return mOldTasks;
    }

    @Override
    public List<PreCondition> getPreConditions() {
        return mCurSceneData.getPreConditions();
    }

    @Override
    public void getSceneAppearance(final SceneCacheDataManager.SceneAppearanceListener listener) {
        SceneDataModelManager manager = SceneDataModelManager.getInstance();
        // Fetches only when the icon cache is empty; otherwise the listener is not called here.
        if (manager.getSceneIcons() == null || manager.getSceneIcons().isEmpty()) {
            manager.getSceneAppearances(listener);
        }
    }

    @Override
    public SmartSceneBean getSceneBean() {
        return mCurSceneData;
    }

    @Override
    public String getSceneImage() {
        return mCurSceneData.getBackground();
    }

    @Override
    public Map<String, SmartSceneBean> getSceneMap() {
        return mSceneMap;
    }

    @Override
    public String getSceneName() {
        // Never returns null: a missing name becomes an empty string.
        return mCurSceneData.getName() == null ? "" : mCurSceneData.getName();
    }

    @Override
    public boolean getStickTop() {
        return mCurSceneData.isTop();
    }

    @Override
    public List<SceneTask> getTaskMenuList() {
        // Same live-list rule as getConditionMenuList.
        List<SceneTask> taskMenuList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions();
        if (taskMenuList != null) {
            return taskMenuList;
        }
        return new ArrayList<>();
    }

    @Override
    public boolean hasEdit() {
        return mHasEdit;
    }

    @Override
    public boolean isNeedShowUpdate() {
        return false;
    }

    @Override
    public boolean isUpdateAction() {
        return hasUpdateAction;
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        SceneZigbeeManager.onDestroy();
    }

    private void preHandleSceneCondition(SmartSceneBean smartSceneBean) {
        // Gives a scene with no conditions a single entity-type-99 marker condition; createScene,
        // updateScene and saveRecommendScene strip it again before sending.
        if (smartSceneBean.getConditions() == null || smartSceneBean.getConditions().isEmpty()) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            conditions.add(condition);
            smartSceneBean.setConditions(conditions);
        }
    }

    @Override
    public void preloadSceneData(boolean skipRequest) {
        SmartSceneBean sceneBean = getSceneBean();
        // Without a bean nothing is loaded and no result is posted.
        if (sceneBean == null) return;
        // New scenes (no id), cached scenes or an explicit skip use the bean as it is; otherwise
        // its full detail is fetched first.
        if (skipRequest || TextUtils.isEmpty(sceneBean.getId()) || sceneBean.isCached()) {
            preHandleSceneCondition(sceneBean);
            // The bean goes into the manager first and mCurSceneData is read back from it, so both
            // refer to the manager's edit bean; 1131 then signals the scene is loaded.
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);
            updateCurrentSceneBean(SceneDataModelManager.getInstance().getCurEditSmartSceneBean());
            resultSuccess(1131, null);
        } else {
            SceneDataModelManager.getInstance().getSceneDetail(sceneBean.getId(), new SceneCacheDataManager.SceneDataDetailRequestListener() {
                @Override
                public void onError(String code, String error) {
                    // Failure posts 1132 and leaves both the manager and mCurSceneData unchanged.
                    resultError(1132, code, error);
                }

                @Override
                public void onSuc(SmartSceneBean bean) {
                    preHandleSceneCondition(bean);
                    SceneDataModelManager.getInstance().setCurEditSmartSceneBean(bean);
                    updateCurrentSceneBean(SceneDataModelManager.getInstance().getCurEditSmartSceneBean());
                    resultSuccess(1131, null);
                }
            });
        }
    }

    @Override
    public void saveRecommendScene(final SmartSceneBean bean) {
        // Same marker stripping as createScene, but the enabled state is left as it is.
        if (bean.getConditions() != null && bean.getConditions().size() == 1 &&
                (bean.getConditions().get(0)).getEntityType() == 99) {
            bean.setConditions(null);
        }
        // Fields are copied one by one into the request bean; this bean, not a server response, is
        // what the 1102 result carries.
        final SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(bean.getActions());
        sceneBean.setBackground(bean.getBackground());
        sceneBean.setCode(bean.getCode());
        sceneBean.setConditions(bean.getConditions());
        sceneBean.setEnabled(bean.isEnabled());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setId(bean.getId());
        sceneBean.setName(bean.getName());
        sceneBean.setMatchType(bean.getMatchType());
        sceneBean.setBoundForPanel(bean.isBoundForPanel());
        sceneBean.setPreConditions(bean.getPreConditions());
        sceneBean.setNewLocalScene(bean.isNewLocalScene());
        sceneBean.setLocalLinkage(bean.isLocalLinkage());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setDisplayColor(bean.getCoverColor());
        sceneBean.setCoverIcon(bean.getCoverIcon());

        // parseLong needs a numeric id, as in deleteRecommendScene; failure posts 1103.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneSave(SceneUtil.getHomeId(), Long.parseLong(sceneBean.getId()), sceneBean, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1103, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(1102, sceneBean);
            }
        });
    }

    @Override
    public void sceneHasEdit() {
        mHasEdit = true;
    }

    @Override
    public void setConditionType(int mode) {
        mCurSceneData.setMatchType(mode);
    }

    @Override
    public void updateAction() {
        hasUpdateAction = true;
    }

    @Override
    public void updateCurrentSceneBean(SmartSceneBean sceneBean) {
        mCurSceneData = sceneBean;
    }

    @Override
    public void updateScene(SmartSceneBean bean) {
        if (bean.getConditions() != null && bean.getConditions().size() == 1 &&
                (bean.getConditions().get(0)).getEntityType() == 99) {
            bean.setConditions(null);
        }
        final SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(bean.getActions());
        sceneBean.setBackground(bean.getBackground());
        sceneBean.setCode(bean.getCode());
        sceneBean.setConditions(bean.getConditions());
        sceneBean.setEnabled(bean.isEnabled());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setId(bean.getId());
        sceneBean.setName(bean.getName());
        sceneBean.setMatchType(bean.getMatchType());
        sceneBean.setBoundForPanel(bean.isBoundForPanel());
        sceneBean.setPreConditions(bean.getPreConditions());
        sceneBean.setNewLocalScene(bean.isNewLocalScene());
        sceneBean.setLocalLinkage(bean.isLocalLinkage());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setCoverIcon(bean.getCoverIcon());
        sceneBean.setDisplayColor(bean.getCoverColor());
        sceneBean.setDisableTime(bean.getDisableTime());
        // Marked edited before the request, so the flag stays set even if the modify fails.
        mHasEdit = true;
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).modifyScene(sceneBean, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onError(String errorCode, String msg) {
                resultError(1107, errorCode, msg);
            }

            @Override
            public void onSuccess(SceneBean result) {
                // The server's response replaces the cache entry and mCurSceneData and is carried
                // by the 1106 result; mCurSceneData is assigned only after the result is posted,
                // and failure posts 1107.
                SmartSceneBean smartSceneBean = new SmartSceneBean(result);
                SceneDataModelManager.getInstance().updateSceneBeanMap(smartSceneBean);
                resultSuccess(1106, smartSceneBean);
                mCurSceneData = smartSceneBean;
            }
        });
    }

    @Override
    public void zigbeeAllDelete(final List<SceneTask> mDeleteTasks) {
        // Nothing is added; the caller's tasks are copied into the removal list so the manager
        // gets its own list.
        List<SceneTask> addZigbeeTask = new ArrayList<>();
        List<SceneTask> removeZigbeeTask = new ArrayList<>();
        removeZigbeeTask.addAll(mDeleteTasks);
        SceneZigbeeManager.init(addZigbeeTask, removeZigbeeTask);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> sucTasks, Map<String, Integer> zbValMap) {
                Map<String, Object> data = new HashMap();
                // Mutates the caller's list: whatever is left after removing successes becomes the
                // failures. Example: deleting [A, B, C] with successes [A, C] gives failures [B],
                // posted under 1110.
                mDeleteTasks.removeAll(sucTasks);
                mSucTasks.clear();
                mFailTasks.clear();
                mSucTasks.addAll(sucTasks);
                mFailTasks.addAll(mDeleteTasks);
                data.put(KEY_TASK_SUC, mSucTasks);
                data.put(KEY_TASK_FAIL, mFailTasks);
                resultSuccess(1110, data);
            }
        });
    }

    @Override
    public void zigbeeRetry(final int fromUser) {
        List<SceneTask> zigbeeTask = new ArrayList<>();
        // Resends a copy of the failures from the last validate or all-delete run, so one of those
        // must have run first for anything to be sent.
        zigbeeTask.addAll(mFailTasks);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().retrySendCommandTask(zigbeeTask, new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> suc, Map<String, Integer> zbValMap) {
                // Successes are merged without duplicates and dropped from failures. Example:
                // failures [B, D] and successes [B] leave failures [D]; a fromUser of 60 posts
                // 1111, any other value 1109.
                for (SceneTask task : suc) {
                    if (!mSucTasks.contains(task)) {
                        mSucTasks.add(task);
                    }
                }
                //重试成功，将成功的动作从失败的列表中删除
                mFailTasks.removeAll(suc);

                Map<String, Object> data = new HashMap();
                data.put(KEY_TASK_SUC, mSucTasks);
                data.put(KEY_TASK_FAIL, mFailTasks);
                data.put(KEY_TASK_ERROR, zbValMap);
                if (fromUser == 60) {
                    resultSuccess(1111, data);
                } else {
                    resultSuccess(1109, data);
                }
            }
        });
    }

    @Override
    public void zigbeeValidate(final List<SceneTask> mAddTasks, final List<SceneTask> mDeleteTasks) {
        // Copies go to the manager, so the caller's lists stay apart from the SDK's work lists
        // until the callback mutates mAddTasks.
        final List<SceneTask> addZigbeeTask = new ArrayList<>();
        addZigbeeTask.addAll(mAddTasks);
        List<SceneTask> removeZigbeeTask = new ArrayList<>();
        removeZigbeeTask.addAll(mDeleteTasks);
        SceneZigbeeManager.init(addZigbeeTask, removeZigbeeTask);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> sucTasks, Map<String, Integer> zbValMap) {
                Map<String, Object> data = new HashMap();
                // Failures are the added tasks that did not succeed, and successes exclude tasks
                // that were being deleted. Example: adding [A, B] and deleting [C] with successes
                // [A, C] gives failures [B] and successes [A].
                mAddTasks.removeAll(sucTasks);
                sucTasks.removeAll(mDeleteTasks);
                mSucTasks.clear();
                mFailTasks.clear();
                mSucTasks.addAll(sucTasks);
                mFailTasks.addAll(mAddTasks);

                // Scans the successes for a gateway id that is non-empty and not the text "null";
                // the last such task wins, and gid and sid are taken from that same map.
                String key_gwId = "";
                String key_gid = "";
                String key_sid = "";
                for (SceneTask task : sucTasks) {
                    Map<String, Object> map = task.getExtraProperty();
                    if (map != null) {
                        String tempGwId = (String) map.get("gwId");
                        if (!TextUtils.isEmpty(tempGwId) && !TextUtils.equals(tempGwId, "null")) {
                            key_gwId = tempGwId;
                            key_gid = (String) map.get("gid");
                            key_sid = (String) map.get("sid");
                        }
                    }
                }
                // Any success whose scene id is missing, incomplete or has the text "null" as
                // gateway id gets the found ids, but only if one was found; mSucTasks holds the
                // same task objects, so the posted data sees these ids.
                for (SceneTask task : sucTasks) {
                    if (task.getSceneIdBean() == null ||
                            TextUtils.isEmpty(task.getSceneIdBean().getGwId()) ||
                            TextUtils.isEmpty(task.getSceneIdBean().getGid()) ||
                            TextUtils.isEmpty(task.getSceneIdBean().getSid()) ||
                            TextUtils.equals(task.getSceneIdBean().getGwId(), "null")) {
                        if (!TextUtils.isEmpty(key_gwId)) {
                            SceneIdBean bean = new SceneIdBean();
                            bean.setGwId(key_gwId);
                            bean.setGid(key_gid);
                            bean.setSid(key_sid);
                            task.setSceneId(bean);
                        }
                    }
                }

                data.put(KEY_TASK_SUC, mSucTasks);
                data.put(KEY_TASK_FAIL, mFailTasks);
                data.put(KEY_TASK_ERROR, zbValMap);
                // 1112 means nothing succeeded, failed or reported a value; anything else posts
                // 1108.
                if (mSucTasks.isEmpty() && mFailTasks.isEmpty() && zbValMap.isEmpty()) {
                    resultSuccess(1112, data);
                } else {
                    resultSuccess(1108, data);
                }
            }
        });
    }
}
