/*
 * Drives a screen where the user picks the value for one scene action or condition, shown as a
 * number picker for "value" data and as a selectable list otherwise. If the intent carries a
 * serialized ActionBeanWrapper, the screen works on that wrapper directly, and saving posts an
 * event that carries it back. If not, the screen is in edit mode: the model loads the device or
 * group function list for the task JSON, the result comes back through handleMessage, and initView
 * builds the UI from the first wrapper. Saving in edit mode writes the choice into the SceneTask
 * or SceneCondition, stores it in SceneDataModelManager under the scene id and temp id, and sends
 * an update event. The flag isSendModify allows only one save or item click per presenter; after
 * that, later calls do nothing.
 */
package com.tuya.smart.scene.action.presenter;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.model.OperateListModel;
import com.tuya.smart.scene.action.view.IOperateListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.MeshDeviceStatusUtil;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.SceneDeviceTaskBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperateListPresenter extends BasePresenter {
    /**
     * Intent extra keys read in initData; the percent and second-to-hour flags decide how
     * OperatorGenerateDataManager formats and converts the chosen value.
     */
    public static final String EXTRA_OPERATE_DATA = "extra_operate_data";
    public static final String EXTRA_OPERATE_DATA_BEAN = "extra_operate_data_bean";
    public static final String EXTRA_OPERATE_PERCENT = "extra_operate_percent";
    public static final String EXTRA_OPERATE_PERCENT_1 = "extra_operate_percent_1";
    public static final String EXTRA_OPERATE_SECOND_TO_HOUR = "extra_operate_second_to_hour";
    public static final String EXTRA_OPERATE_SECOND_TO_HOUR_1 = "extra_operate_second_to_hour_1";
    public static final String EXTRA_TASK_GOUP_ID = "extra_task_goup_id";
    public static final String EXTRA_TASK_TEMP_ID = "extra_task_temp_id";
    /**
     * The model is given mHandler, so its load results come back as these message codes in
     * handleMessage.
     */
    public static final int MSG_GET_FUNCTION_LIST_SUCC = 30001;
    public static final int MSG_GET_FUNCTION_LIST_FAIL = 30002;
    public static final int MSG_GET_FUNCTION_LIST_DP_CHANGED = 30003;
    protected final Activity mContext;
    protected IOperateListView mView;
    protected IOperateListModel mModel;
    protected String mDevId;
    protected String mGoupId;
    protected String mSceneId;
    /**
     * Current wrapper being edited; its chooseKey is overwritten by saves and item clicks, and
     * non-edit mode hands this same object back through events.
     */
    protected ActionBeanWrapper mData;
    protected SceneCondition mSceneCondition;
    protected Object mInitChooseKey;
    /**
     * Stays -1 when the intent has no temp id; it is passed as-is to the update and event calls.
     */
    protected int mTempId = -1;
    protected boolean mIsValueType = false;
    protected String mValueUnit = "";
    private SceneTask mSceneTask;
    protected boolean isEdit = false;
    protected boolean isPercent = false;
    protected boolean isPercent1 = false;
    protected boolean isSecondToHour = false;
    protected boolean isSecondToHour1 = false;
    /**
     * Set by the first save or item click and never cleared, so the action is sent at most once.
     */
    private boolean isSendModify = false;

    public OperateListPresenter(Activity context, IOperateListView view) {
        super(context);
        mContext = context;
        this.mView = view;
        // The model must exist before initData, because edit mode starts a request on it from
        // there.
        mModel = new OperateListModel(context, mHandler);
        initData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case MSG_GET_FUNCTION_LIST_SUCC:
                // Only the first wrapper in the result is used; an empty list would throw
                // IndexOutOfBoundsException here.
                List<ActionBeanWrapper> functionListBeans = (List<ActionBeanWrapper>) ((Result) msg.obj).getObj();
                mData = functionListBeans.get(0);
                if (mData != null) {
                    mInitChooseKey = mData.getChooseKey();
                    initView();
                }
                break;
            case MSG_GET_FUNCTION_LIST_FAIL:
                Result errorResult = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, errorResult.getErrorCode(), errorResult.getError());

                break;
            case MSG_GET_FUNCTION_LIST_DP_CHANGED:
                mView.showDpChanged();
                break;

        }
        // Every message is also passed to the base handler after the local switch.
        return super.handleMessage(msg);
    }

    protected void initData() {
        // A null wrapper here selects edit mode below, where the data is rebuilt from the task
        // JSON.
        mData = (ActionBeanWrapper) mContext.getIntent().getSerializableExtra(EXTRA_OPERATE_DATA);
        isPercent = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_PERCENT, false);
        isPercent1 = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_PERCENT_1, false);
        isSecondToHour = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_SECOND_TO_HOUR, false);
        isSecondToHour1 = mContext.getIntent().getBooleanExtra(EXTRA_OPERATE_SECOND_TO_HOUR_1, false);
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        if (mData == null) {
            isEdit = true;
            mDevId = mContext.getIntent().getStringExtra("devId");
            mGoupId = mContext.getIntent().getStringExtra(EXTRA_TASK_GOUP_ID);
            String task = mContext.getIntent().getStringExtra("extra_task_data");
            mTempId = mContext.getIntent().getIntExtra(EXTRA_TASK_TEMP_ID, -1);
            // An empty group id means a single-device task, so the device request is used;
            // otherwise the group request is used.
            mSceneTask = JSON.parseObject(task, SceneTask.class);
            if (TextUtils.isEmpty(mGoupId)) {
                mModel.requestActionListWithChooseData(mDevId, mSceneTask);
            } else {
                mModel.requestActionListWithChooseDataByGroup(mGoupId, mSceneTask);
            }
        } else {
            isEdit = false;
            mInitChooseKey = mData.getChooseKey();
        }
    }

    public boolean isEditType() {
        return isEdit;
    }

    public void initView() {
        // Only the exact type "value" gets the number picker; a null or any other type goes to the
        // enum list.
        if (mData.getType() != null && mData.getType().equals("value")) {
            valueSchema();
        } else {
            showEnumSchemaView();
            enumSchema();
        }
        // The humidity tip shows only for a condition wrapper whose sub id is exactly "humidity".
        if (mData instanceof ConditionBeanWrapper &&
                TextUtils.equals("humidity", ((ConditionBeanWrapper) mData).getEntitySubId())) {
            mView.showHumidityTip();
        }
        mView.setBarTitle(mData.getName());
    }

    protected void showEnumSchemaView() {
        mView.hideFinishMenu();
    }

    protected void valueSchema() {
        mIsValueType = true;
        ValueSchemaBean valueSchemaBean = mData.getValueSceheamData();
        // With no previous choice, the picker starts at the schema minimum, e.g. min 10 makes
        // chooseKey 10.
        if (mData.getChooseKey() == null) {
            mData.setChooseKey(valueSchemaBean.getMin());
        }
        // The key is parsed through its string form, so 25 and "25" both give 25; a non-integer
        // form such as "2.5" throws NumberFormatException.
        int value = Integer.parseInt(String.valueOf(mData.getChooseKey()));

        // Arguments go in the order max, min, step, scale.
        mView.showNumPicker(valueSchemaBean.getMax(), valueSchemaBean.getMin(), valueSchemaBean.getStep(), valueSchemaBean.getScale());
        mView.setNumPikerDefaultValue(value);
        mValueUnit = valueSchemaBean.getUnit();
    }

    /**
     * 枚举类型
     */
    protected void enumSchema() {
        // Titles and keys are paired by index, so keyList must be at least as long as list.
        List<String> list = mData.getRangeValues();
        List<Object> keyList = mData.getRangeKeys();
        List<OperateBean> result = new ArrayList<>();
        List<OperateBean> durationResult = null;

        ConditionExtraInfoBean extraInfoBean = null;
        int condittionType = -1;
        if (mData instanceof ConditionBeanWrapper) {
            extraInfoBean = ((ConditionBeanWrapper) mData).getExtraInfo();
            // The extra "duration" rows are built only for a condition whose extra info has
            // calType "duration".
            if (extraInfoBean != null && TextUtils.equals(extraInfoBean.getCalType(), "duration")) {
                durationResult = new ArrayList<>();
            }

            if (mSceneCondition != null) {
                // condittionType stays -1 when there is no scene condition, which rules out the
                // duration-selected branch below.
                condittionType = mSceneCondition.getEntityType();
            }

        }

        int size = list.size();

        // Each range value makes a normal row, plus a virtual "title:duration" row that is kept
        // only when durationResult exists.
        for (int i = 0; i < size; i++) {
            OperateBean bean = new OperateBean();
            OperateBean bean2 = new OperateBean();
            bean2.setVirtualOperate(true);
            bean.setTitle(list.get(i));
            bean2.setTitle(list.get(i) + ":" + mContext.getString(R.string.ty_scene_dp_duration));
            Object o = keyList.get(i);
            bean.setKey(o);
            bean2.setKey(o);
            // Keys are compared as strings, so Integer 1 matches "1"; a null chooseKey becomes
            // "null" and matches only a "null" key.
            if (String.valueOf(mData.getChooseKey()).equals(String.valueOf(o))) {
                // For entity type 13 with extra info, the duration row is the one marked chosen,
                // and it shows the timeWindow seconds as text, cast to int.
                if (extraInfoBean != null && 13 == condittionType) {
                    bean2.setChoose(true);
                    bean.setChoose(false);
                    long duration = extraInfoBean.getTimeWindow();
                    bean2.setVirtualValue(TimeTransferUtils.secondToShowText(mContext, (int) duration));
                } else {
                    bean.setChoose(true);
                    bean2.setChoose(false);
                }
                // For sun timing conditions (entity type 16), the chosen row gets a detail
                // subtitle from the offset minutes; the cast requires chooseKey to be a String.
                if (mData instanceof ConditionBeanWrapper && ((ConditionBeanWrapper) mData).getEntityType() == 16) {
                    String subTitle = SceneConditionManager.getInstance().getSunsetriseDetail(mContext, ((String) mData.getChooseKey()), ((ConditionBeanWrapper) mData).getMinutes());
                    bean.setSubTitle(subTitle);
                }
            } else {
                bean.setChoose(false);
                bean2.setChoose(false);
            }
            result.add(bean);
            if (durationResult != null) {
                durationResult.add(bean2);
            }
        }
        // Duration rows come after all plain rows, e.g. values [on, off] list as on, off,
        // on:duration, off:duration.
        if (durationResult != null) {
            result.addAll(durationResult);
        }
        mView.showChooseList(result);
    }


    public void saveOperationData() {
        if (isSendModify) {
            return;
        }
        isSendModify = true;
        // Reads the picker or the list selection, depending on which one valueSchema or enumSchema
        // set up.
        Object key = mView.getChoose(mIsValueType);
        mData.setChooseKey(key);
        if (isEdit) {
            if (isConditionPresenter()) {
                ConditionBeanWrapper wrapper = (ConditionBeanWrapper) mData;
                // Entity types 16 and 3 go through editCondition, which has its own expression
                // format; every other condition type is treated as a device dp condition.
                if (wrapper.getEntityType() == 16 || wrapper.getEntityType() == 3) {
                    editCondition();
                } else {
                    editDevCondtion();
                }
            } else {
                editTask();
            }
        } else {
            // In non-edit mode nothing is stored here; the mutated wrapper is posted as an event,
            // through EventSender for conditions and as a FunctionListBeanWrapper for actions.
            if (isConditionPresenter()) {
                EventSender.modifySceneTaskAction(mData);
            } else {
                SceneEventSender.modifySceneTaskFunction((FunctionListBeanWrapper) mData);
            }
        }
    }

    /**
     * Returns false in this class, so saveOperationData always takes the task branch unless a
     * subclass overrides this.
     */
    protected boolean isConditionPresenter() {
        return false;
    }


    public void editTask() {
        Map<String, Object> executorProperty = new HashMap<>();
        Map<String, Object> showValue = new HashMap<>();
        // Existing extra properties are kept and passed into the generator, which returns the map
        // to store.
        Map<String, Object> extraProperty = mSceneTask.getExtraProperty();
        if (extraProperty == null) {
            extraProperty = new HashMap<>();
        }
        ActionBeanWrapper data = mData;
        Object chooseKey = data.getChooseKey();
        String actionName = "";
        // With no chosen key, executorProperty stays empty and the method returns before anything
        // is updated.
        if (chooseKey != null) {
            executorProperty = OperatorGenerateDataManager.deviceMap(data, chooseKey);
            actionName = OperatorGenerateDataManager.deviceShowValue(mContext, data, isPercent, isPercent1, isSecondToHour);
            showValue = OperatorGenerateDataManager.deviceActionMap(mContext, data, isPercent, isPercent1, isSecondToHour, isSecondToHour1);
            extraProperty = OperatorGenerateDataManager.generateDeviceInputTypeExtraProperty(data, isPercent, isPercent1, isSecondToHour, isSecondToHour1, extraProperty);
        }
        if (executorProperty.isEmpty()) return;
        SceneDeviceTaskWapperBean wapperBean = new SceneDeviceTaskWapperBean();
        SceneDeviceTaskBean deviceTaskBean = getSceneDeviceTaskBean(actionName);
        wapperBean.setDeviceTaskBean(deviceTaskBean);
        // For a group executor the entity id is parsed as a long group id; the group's name and
        // icon replace the device values when they are non-empty.
        if (TextUtils.equals("deviceGroupDpIssue", mSceneTask.getActionExecutor())) {
            String groupId = mSceneTask.getEntityId();

            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(groupId));
            if (groupBean != null && !TextUtils.isEmpty(groupBean.getName())) {
                wapperBean.getDeviceTaskBean().setTitle(groupBean.getName());
            }
            if (groupBean != null && !TextUtils.isEmpty(groupBean.getIconUrl())) {
                wapperBean.getDeviceTaskBean().setIconUrl(groupBean.getIconUrl());
            }
        }
        wapperBean.setTempId(mTempId);
        // The new properties are written into the same SceneTask that was parsed from the intent,
        // and it is then stored under the scene id and temp id.
        mSceneTask.setExtraProperty(extraProperty);
        mSceneTask.setExecutorProperty(executorProperty);
        mSceneTask.setActionDisplayNew(showValue);
        wapperBean.setTask(mSceneTask);
        SceneDataModelManager.getInstance().sceneTaskUpdate(mSceneId, mSceneTask, mTempId);
        SceneEventSender.updateSceneTask(mTempId, false);
    }


    protected SceneDeviceTaskBean getSceneDeviceTaskBean(String actionName) {
        SceneDeviceTaskBean deviceTaskBean = new SceneDeviceTaskBean();
        // The bean is filled only when the device is found by mDevId; otherwise an empty bean is
        // returned.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (device != null) {
            deviceTaskBean.setDevId(mDevId);
            deviceTaskBean.setTitle(device.getName());
            deviceTaskBean.setSubTitle(actionName);
            deviceTaskBean.setIconUrl(device.getIconUrl());

            // Mesh devices are checked for online status through the gateway; other devices use
            // their own online flag, and an offline device gets a status text.
            if (device.isBleMesh()) {
                if (!MeshDeviceStatusUtil.isMeshDevWifiOnline(device)) {
                    deviceTaskBean.setStatus(mContext.getString(R.string.ty_mesh_ble_not_cnnct_gw));
                }
            } else if (!device.getIsOnline()) {
                deviceTaskBean.setStatus(mContext.getString(com.syteno.stencil.R.string.ty_smart_scene_device_offline));
            }
        }

        return deviceTaskBean;
    }

    public void editCondition() {
        ConditionBeanWrapper wrapper = (ConditionBeanWrapper) mData;

        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        List<Object> expr = new ArrayList<>();
        String entityName = null;
        String entityId = "";
        String iconUrl = "";
        String subId = null;
        // Condition type defaults to 3 and changes only for the sun timing case.
        int type = 3;
        String showText = "";

        boolean isError = false;
        Object chooseKey = wrapper.getChooseKey();
        if (chooseKey != null) {
            // The sun timing expression is a single map holding the city id, the chosen key mapped
            // to the offset minutes, and the chosen key again under "type".
            if (16 == wrapper.getEntityType()) {
                type = 16;
                entityId = "sunsetriseTimer";
                subId = "sunsetriseTimer";
                Map map = new HashMap();
                map.put("cityId", wrapper.getEntityId());
                map.put(String.valueOf(chooseKey), wrapper.getMinutes());
                map.put("type", chooseKey);
                expr.add(map);
                showText = mContext.getString(R.string.scene_sunsetrise) + ":" + wrapper.getShowValue();
            } else {
                // Otherwise the wrapper's own sub id and entity id are used, and the expression
                // uses the "$" prefix.
                subId = wrapper.getEntitySubId();
                entityId = wrapper.getEntityId();
                extraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(wrapper, isPercent, isPercent1, chooseKey, subId);

                showText = wrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(wrapper, isPercent, isPercent1);
                expr = OperatorGenerateDataManager.generateDeviceConditionExpr(wrapper, chooseKey, "$", subId);
            }

            entityName = wrapper.getEntityName();
            iconUrl = wrapper.getIconUrl();
        } else {
            isError = true;
        }

        // Without a chosen key the condition is left unchanged and no update is sent.
        if (isError) return;
        // When mSceneCondition is null, the update and event below still run, with a null
        // condition.
        if (mSceneCondition != null) {
            mSceneCondition.setEntityId(entityId);
            mSceneCondition.setExpr(expr);
            mSceneCondition.setEntityName(entityName);
            mSceneCondition.setEntitySubIds(subId);
            mSceneCondition.setEntityType(type);
            mSceneCondition.setExtraInfo(extraInfoBean);
            mSceneCondition.setExprDisplay(showText);
            mSceneCondition.setIconUrl(iconUrl);
        }
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mSceneCondition, mTempId);
        SceneEventSender.updateSceneCondition(mTempId, false);
    }

    public void editDevCondtion() {
        ConditionBeanWrapper wrapper = (ConditionBeanWrapper) mData;
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        List<Object> expr = new ArrayList<>();
        String subId = null;
        String showText = "";
        String iconUrl = "";

        boolean isError = false;
        Object chooseKey = wrapper.getChooseKey();

        if (chooseKey != null) {
            // For device conditions the sub id is the dp id as a string, and the expression uses
            // the "$dp" prefix.
            subId = String.valueOf(wrapper.getDpId());
            extraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(wrapper, isPercent, isPercent1, chooseKey, subId);
            // For raw and string dps the display text is only the name, with no value after it.
            if (TextUtils.equals(wrapper.getType(), "raw") || TextUtils.equals(wrapper.getType(), "string")) {
                showText = wrapper.getName();
            } else {
                showText = wrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(wrapper, isPercent, isPercent1);
            }
            expr = OperatorGenerateDataManager.generateDeviceConditionExpr(wrapper, chooseKey, "$dp", subId);
            iconUrl = wrapper.getIconUrl();
        } else {
            isError = true;
        }

        if (isError) return;
        if (mSceneCondition != null) {
            mSceneCondition.setIconUrl(iconUrl);
            // The entity id is the device id from the intent, not a value from the wrapper.
            mSceneCondition.setEntityId(mDevId);
            mSceneCondition.setExpr(expr);
            mSceneCondition.setEntitySubIds(subId);
            // Entity type 0 is stored as 1; any other type is kept.
            mSceneCondition.setEntityType(wrapper.getEntityType() == 0 ? 1 : wrapper.getEntityType());
            // The existing extra info is replaced only when the generator returns a non-null bean.
            if (extraInfoBean != null) {
                mSceneCondition.setExtraInfo(extraInfoBean);
            }
            mSceneCondition.setExprDisplay(showText);
        }
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mSceneCondition, mTempId);
        SceneEventSender.updateSceneCondition(mTempId, false);
    }


    public boolean isValueType() {
        return mIsValueType;
    }

    public String getValueUnit() {
        return mValueUnit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isPercent() {
        return isPercent;
    }

    public boolean isPercent1() {
        return isPercent1;
    }


    public boolean isSecondToHour() {
        return isSecondToHour;
    }

    /**
     * Acts as a toggle: picking the key that is already chosen clears it, e.g. current "1" and
     * picked "1" gives null, while picked "2" gives "2". It then saves as an action only, with no
     * condition branch, and closes the screen.
     */
    public void onValueItemClick(OperateBean bean) {
        if (isSendModify) {
            return;
        }
        isSendModify = true;
        Object key = mView.getChoose(mIsValueType);
        // Both sides are compared as strings, so Integer 1 and "1" count as the same key.
        if (key != null && mData.getChooseKey() != null && TextUtils.equals(String.valueOf(key), String.valueOf(mData.getChooseKey()))) {
            mData.setChooseKey(null);
        } else {
            mData.setChooseKey(key);
        }
        if (isEdit) {
            editTask();
        } else {
            SceneEventSender.modifySceneTaskFunction((FunctionListBeanWrapper) mData);
        }
        mView.finishActivity();
    }

    public void setFamilyPosition() {
        Bundle bundle = new Bundle();
        // A home id of 0 is treated as no home, so no name is put into the bundle, but homeId is
        // still sent.
        if (SceneUtil.getHomeId() != 0) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
            if (homeBean != null) {
                bundle.putString("homeName", homeBean.getName());
            }
        }
        bundle.putLong("homeId", SceneUtil.getHomeId());
        bundle.putBoolean("is_family_location", true);
        // Opens the location settings route with request code 10002.
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "family_location_setting", bundle, 10002));
    }

    public void gotoSelectLocation() {
    }

    public boolean requestPositionPermission() {
        // Requests coarse location with request code 1, showing the location permission text.
        return CheckPermissionUtils.requestPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, 1, mContext.getString(R.string.location_permission));
    }
}
