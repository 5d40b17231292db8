/*
 * Drives the screen where the user chooses trigger conditions for one device in a scene editor.
 * The constructor reads the device and scene ids from the launching intent, registers on the event
 * bus, and builds a model that reports back through the presenter's handler. Message 2 rebuilds
 * the menu through updateView, which renders each wrapper's subtitle with getChooseValue and, as a
 * side effect, records which data points are shown as percentages or as seconds-to-hour. chooseAct
 * routes a tapped item to the next screen. A modify event updates the model and runs the
 * subclass's onTaskClick, which folds every chosen wrapper into one condition through
 * getConditionData. onDestroy must run to unregister from the bus.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.MeshDeviceStatusUtil;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.condition.model.DevConditionListModel;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.scene.util.ConditionUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.SceneDeviceConditionBean;
import com.syteno.stencil.bean.SchemaExt;
import com.syteno.stencil.event.SceneModifyActionEvent;
import com.syteno.stencil.event.type.SceneModifyActionEventModel;
import com.syteno.stencil.utils.ActivityUtils;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply initList to load the wrappers and onTaskClick to act on the assembled
 * condition. The class listens both for page-close events and for modify events posted by the
 * screens it opens.
 */
public abstract class DevConditionListPresenter extends BasePresenter implements ScenePageCloseEvent, SceneModifyActionEvent {
    private static final String TAG = "DevConditionListPresenter ggg";
    protected final Activity mContext;
    protected IConditionListModel mModel;
    protected String mDevId;
    protected String mSceneId;
    private IFuncListView mView;
    /**
     * Flags keyed by wrapper id as a string, which is the same value as the menu tag.
     * getChooseValue sets them to true when the device schema marks the data point as a percent.
     * Entries are never removed, and a missing key reads as null rather than false.
     */
    protected Map<String, Boolean> mIsPercentMap;
    protected Map<String, Boolean> mIsPercent1Map;
    /**
     * Filled by getChooseValue alongside the percent maps and keyed the same way.
     */
    protected Map<String, Boolean> mSecondToHourMap;
    protected Map<String, Boolean> mSecondToHour1Map;

    /**
     * Menu tags for entries that have no model wrapper. chooseAct asks the model for a wrapper
     * with the tag's id first, so a wrapper whose id equals one of these values is routed as a
     * wrapper.
     */
    private static final int TIMER_TAG = 12345;
    private static final int DEV_TAG = 12346;
    private static final int GEOFENCE_TAG = 12347;
    public static final int MANUAL_TAG = 12348;
    public static final String EXTRA_DEV_ID = "devId";
    /**
     * The device's schema extensions keyed by data point id, built once in the constructor.
     * getChooseValue consults it to choose between percent, time and plain formatting.
     */
    private final Map<String, SchemaExt> mSchemaMap;
    /**
     * Looked up once; every statistics event call checks it for null first.
     */
    private StatService statService;


    public DevConditionListPresenter(Activity activity, IFuncListView view) {
        super(activity);
        mContext = activity;
        mView = view;

        // Both ids come from the launching intent, and the device bean and schema map below are
        // built from this device id.
        mDevId = activity.getIntent().getStringExtra(EXTRA_DEV_ID);
        mSceneId = activity.getIntent().getStringExtra("extra_scene_id");
        // Pairs with the unregister in onDestroy; without that call, events would keep reaching a
        // finished screen.
        TuyaSdk.getEventBus().register(this);
        // The model is built with mHandler, so its results come back as messages to handleMessage.
        mModel = getModel();

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        mSchemaMap = SceneUtil.getSchemaMap(deviceBean);
        mIsPercentMap = new HashMap<>();
        mIsPercent1Map = new HashMap<>();
        mSecondToHourMap = new HashMap<>();
        mSecondToHour1Map = new HashMap<>();
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * Appends a data point id to a comma-separated list, starting fresh when the list is null or
     * empty. Example: null and "1" give "1", then adding "101" gives "1,101". Duplicates are not
     * checked.
     */
    protected static String addEntitySubIds(String entitySubIds, String dpId) {
        if (TextUtils.isEmpty(entitySubIds)) {
            entitySubIds = dpId;
        } else {
            entitySubIds = entitySubIds + "," + dpId;
        }
        return entitySubIds;
    }

    /**
     * Stores a condition with entity type 99 and no data points directly through
     * SceneConditionManager, notifies listeners and closes the screen. It bypasses
     * getConditionData and onTaskClick.
     */
    private void saveManualCondition() {
        SceneCondition condition = new SceneCondition();
        condition.setEntityType(99);
        SceneConditionManager.getInstance().sceneConditionCreate(mSceneId, condition);
        SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
        mContext.finish();
    }

    public abstract void initList();

    /**
     * Rebuilds the menu from the model's wrappers. A null or empty list leaves the view unchanged.
     */
    private void updateView() {
        List<ConditionBeanWrapper> wrapperList = mModel.getConditionBeanList();

        if (wrapperList != null && !wrapperList.isEmpty()) {
            List<IMenuBean> list = new ArrayList<>();
            List<IMenuBean> unableList = new ArrayList<>();
            for (ConditionBeanWrapper wrapper : wrapperList) {
                MenuBean bean = new MenuBean();
                bean.setIcon(wrapper.getIconUrl());
                bean.setTitle(wrapper.getName());
                bean.setUri("mock");
                // The tag carries the wrapper id, so chooseAct can fetch the same wrapper back
                // after Integer.parseInt.
                bean.setTag(String.valueOf(wrapper.getId()));
                bean.setData(new IMenuBean());
                // Called for every wrapper, including those shown disabled, so this also fills the
                // percent and time flag maps that chooseAct and getConditionData read later.
                String chooseValue = getChooseValue(wrapper);
                List<String> mcGroupNames = wrapper.getMcGroupNames();
                // A wrapper bound to a group shows its first group name instead of a value and is
                // always disabled.
                if (mcGroupNames != null && !mcGroupNames.isEmpty()) {
                    bean.setSubTitle(new SpannableString(mcGroupNames.get(0)));
                    bean.setDisable(true);
                    unableList.add(bean);
                } else {

                    List<SceneCondition> conditions = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
                    boolean isCanAddCondition = true;
                    // Only when the edited scene's match type is 2 does ConditionUtil decide
                    // whether this data point may join the scene's existing conditions; otherwise
                    // the item stays enabled.
                    boolean isAndMode = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getMatchType() == 2;
                    if (isAndMode)
                        isCanAddCondition = ConditionUtil.canAddConditionToListWhenAndMode(conditions,
                                wrapper.getEntityType(), wrapper.getEntitySubId());
                    bean.setSubTitle(new SpannableString(chooseValue));
                    bean.setDisable(!isCanAddCondition);
                }


                list.add(bean);
            }
            // Moves the group-bound items to the end while keeping their relative order. Items
            // disabled by the match-type check stay in their original place.
            list.removeAll(unableList);
            list.addAll(unableList);

            mView.updateList(list);
        }
    }


    /**
     * Routes a tapped menu item. The tag is first looked up as a wrapper id, and only when the
     * model has no such wrapper is it compared with the fixed tags. The tag must parse as an int,
     * or Integer.parseInt throws NumberFormatException.
     */
    public void chooseAct(Activity activity, MenuBean bean) {
        ConditionBeanWrapper wrapper = mModel.getConditionActionBean(Integer.parseInt(bean.getTag()));
        Intent intent1 = new Intent();
        intent1.putExtra("extra_scene_id", mSceneId);
        boolean isDeviceChoose = false;
        if (wrapper == null) {
            if (Integer.parseInt(bean.getTag()) != TIMER_TAG) {
                if (Integer.parseInt(bean.getTag()) == DEV_TAG) {
                    intent1.putExtra("type", 2);
                    intent1.setClass(activity, DeviceChooseActivity.class).putExtra(DeviceChooseActivity.EXTRA_IS_CONDITION, true);
                } else if (Integer.parseInt(bean.getTag()) == GEOFENCE_TAG) {
                    intent1.setClass(activity, GeofenceSelectActivity.class);
                } else if (Integer.parseInt(bean.getTag()) == MANUAL_TAG) {
                    // A disabled manual item never saves. The toast text depends on
                    // SceneUtil.isContainManualOrMessage for the scene's current actions.
                    if (bean.isDisable()) {
                        if (SceneUtil.isContainManualOrMessage(SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions())) {
                            TYToast.showIcon(mContext, mContext.getString(R.string.scene_action_not_support_this_condition), ToastIcon.ATTENTION);
                        } else {
                            TYToast.showIcon(mContext, mContext.getString(R.string.scene_maunal_execute_not_exsit_with_other), ToastIcon.ATTENTION);
                        }
                    } else
                        saveManualCondition();
                }
            } else {
                intent1.setClass(activity, ConditionTimerActivity.class);
            }
            // Every non-manual fixed tag opens a screen: the timer, the device picker for a
            // condition, or the geofence.
            if (Integer.parseInt(bean.getTag()) != MANUAL_TAG) {
                ActivityUtils.startActivity(activity, intent1, 0, false);
            }
        } else {
            // A value-type wrapper goes to the operator and value screen, with the whole wrapper
            // serialized as JSON.
            if (TextUtils.equals(wrapper.getType(), "value")) {
                if (TextUtils.equals("temp", wrapper.getEntitySubId())) {
                    // 点击添加条件-温度
                    if (statService != null)
                        statService.event("4iwhgfLMZoYnjqczbMoCZ");
                }
                intent1.setClass(activity, ConditionValueOperatorActivity.class);
                intent1.putExtra("extra_scene_id", mSceneId);
                intent1.putExtra("extra_operate_data", JSON.toJSONString(wrapper));
                ActivityUtils.startActivity(activity, intent1, 0, false);
            } else {
                // A disabled "sunsetrise" item stops here with a toast and opens nothing.
                if (TextUtils.equals("sunsetrise", wrapper.getEntitySubId()) && bean.isDisable()) {
                    mView.showAttentionToast(mContext.getString(R.string.ty_scene_not_support_add_the_condition));
                    return;
                }
                // 点击填加条件
                if (!TextUtils.isEmpty(wrapper.getEntitySubId())) {
                    // Only the statistics event differs by sub id; the screen opened afterwards is
                    // the same for every sub id.
                    if (TextUtils.equals("temp", wrapper.getEntitySubId())) {
                        // 选择温度
                        if (statService != null)
                            statService.event("4iwhgfLMZoYnjqczbMoCZ");
                    } else if (TextUtils.equals("humidity", wrapper.getEntitySubId())) {
                        // 选择湿度
                        if (statService != null)
                            statService.event("4wWsQvb9r9pUBE9E8JqIG");
                    } else if (TextUtils.equals("condition", wrapper.getEntitySubId())) {
                        // 选择天气query
                        if (statService != null)
                            statService.event("4Kutb5ugXFIoXe4USYgZO");
                    } else if (TextUtils.equals("pm25", wrapper.getEntitySubId())) {
                        // 选择pm2.5
                        if (statService != null)
                            statService.event("4eKNM64Ea9vOlT2D6GagL");
                    } else if (TextUtils.equals("aqi", wrapper.getEntitySubId())) {
                        // 选择AQI
                        if (statService != null)
                            statService.event("4xwKXh00EpR2YJTBpPyRR");
                    } else if (TextUtils.equals("sunsetrise", wrapper.getEntitySubId())) {
                        if (statService != null)
                            statService.event("4zfFVQu24K1CxKOJLTDBl");
                    }
                }
                intent1.setClass(activity, ConditionOperateListActivity.class);

                // Entity types 11 and 9 pass their type and sub id, and the intent is handed to
                // AbsSceneActionService.gotoDeviceChooseActivity instead of being started
                // directly.
                if (wrapper.getEntityType() == 11 || wrapper.getEntityType() == 9) {
                    try {
                        intent1.putExtra("type", wrapper.getEntityType());
                        intent1.putExtra("entitySubId", wrapper.getEntitySubId());
                        isDeviceChoose = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        intent1.putExtra("extra_operate_data", JSON.toJSONString(wrapper));
                        // The flags are boxed Booleans looked up by tag, so a wrapper that
                        // getChooseValue never flagged passes a null extra.
                        intent1.putExtra("extra_operate_percent", mIsPercentMap.get(bean.getTag()));
                        intent1.putExtra("extra_operate_percent_1", mIsPercent1Map.get(bean.getTag()));
                    } catch (Exception e) {
                        // If serializing the wrapper throws, an empty JSON object is sent instead,
                        // so the next screen still receives the extra.
                        intent1.putExtra("extra_operate_data", "{}");
                        e.printStackTrace();
                    }
                }
                if (isDeviceChoose) {
                    AbsSceneActionService service = (AbsSceneActionService) MicroServiceManager.getInstance().findServiceByInterface(AbsSceneActionService.class.getName());
                    service.gotoDeviceChooseActivity(activity, intent1);
                } else
                    ActivityUtils.startActivity(activity, intent1, 0, false);
            }
        }
    }

    /**
     * Builds the subtitle in the order operator symbol (value types only), value, unit. It records
     * the percent and seconds-to-hour flags for the wrapper id even when no value has been chosen
     * yet.
     */
    protected String getChooseValue(ConditionBeanWrapper wrapper) {
        StringBuilder subTitle = new StringBuilder();
        if (wrapper.getType().equals("value")) {
            String operator = wrapper.getChoosedOperator();
            if (!TextUtils.isEmpty(operator)) {
                subTitle.append(SceneUtil.getChoosedOperator(operator));
            }

        }
        String chooseValue = wrapper.getChooseRangeValue();
        // The four schema checks are exclusive and tried in order. When one matches and a value is
        // chosen, the text returns early without the unit. With no value chosen, control falls
        // through to the generic path.
        if (PercentUtils.isPercent(mSchemaMap, String.valueOf(wrapper.getDpId()))) {
            mIsPercentMap.put(String.valueOf(wrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseValue)) {
                int max = wrapper.getValueSceheamData().getMax();
                int min = wrapper.getValueSceheamData().getMin();
                // chooseValue must be an integer string here. PercentUtils maps it from the
                // schema's min..max range to percent text.
                String percent = PercentUtils.getPercent(Integer.parseInt(chooseValue), min, max);
                subTitle.append(percent);
                return subTitle.toString();
            }
        } else if (PercentUtils.isPercent1(mSchemaMap, String.valueOf(wrapper.getDpId()))) {
            mIsPercent1Map.put(String.valueOf(wrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseValue)) {
                int max = wrapper.getValueSceheamData().getMax();
                int min = wrapper.getValueSceheamData().getMin();
                String percent = PercentUtils.getPercentFromOne(Integer.parseInt(chooseValue), min, max);
                subTitle.append(percent);
                return subTitle.toString();
            }
        } else if (SceneUtil.isSecndsToHour(mSchemaMap, String.valueOf(wrapper.getDpId()))) {
            mSecondToHourMap.put(String.valueOf(wrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseValue)) {
                subTitle.append(chooseValue);
                return subTitle.toString();
            }
        } else if (SceneUtil.isSecndsToHour1(mSchemaMap, String.valueOf(wrapper.getDpId()))) {
            mSecondToHour1Map.put(String.valueOf(wrapper.getId()), true);
            if (!TextUtils.isEmpty(chooseValue)) {
                subTitle.append(chooseValue);
                return subTitle.toString();
            }
        }

        if (!TextUtils.isEmpty(chooseValue)) {
            if (wrapper.getType().equals("value")) {
                // A scale s divides the raw integer by 10^s and prints s decimals. Example: scale
                // 1 and value "235" give 23.5, printed "23.5". Scale 0 gives 10^0 = 1, so the raw
                // text is used unchanged. String.format uses the default locale, so the decimal
                // separator follows device settings.
                int scales = wrapper.getValueSceheamData().getScale();
                double scaleValue = Math.pow(10.0f, scales);
                if (scaleValue == 1.0f) {
                    subTitle.append(chooseValue);
                } else {
                    String scaleValueStr = String.format("%." + scales + "f", Integer.parseInt(chooseValue) / scaleValue);
                    subTitle.append(scaleValueStr);
                }
            } else
                subTitle.append(chooseValue);
        }
        // The unit is added only after some text was written, so an item with neither operator nor
        // value has an empty subtitle, while an operator with no value still gets the unit.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitle.append(wrapper.getValueUnit());
        }
        return subTitle.toString();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Result result = (Result) msg.obj;
                mView.showAttentionToast(result.getError());
                return true;
            case 2:
                updateView();
                return true;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TuyaSdk.getEventBus().unregister(this);
    }

    public boolean isEdit() {
        return false;
    }

    /////////////////////////////////////////////////////////////////
    // model
    /////////////////////////////////////////////////////////////////
    protected IConditionListModel getModel() {
        // Runs from the base constructor before any subclass constructor body, so an override must
        // not rely on subclass fields.
        return new DevConditionListModel(mContext, mHandler);
    }

    /**
     * A screen opened by chooseAct posts the edited wrapper here. The list refreshes only when the
     * model accepts the update, but onTaskClick runs either way and builds from whatever wrappers
     * the model holds.
     */
    @Override
    public void onEvent(SceneModifyActionEventModel conditionModel) {
        if (mModel.updateConditionActionWrapper((ConditionBeanWrapper) conditionModel.getBean())) {
            updateView();
        }
        onTaskClick();
    }

    /**
     * Finishes this screen on every close event; for type 999, ActivityUtils transition 3 is
     * applied first.
     */
    @Override
    public void onEvent(ScenePageCloseModel model) {
        if (model.getType() == 999) {
            ActivityUtils.overridePendingTransition(mContext, 3);
        }
        mContext.finish();
    }

    protected abstract void onTaskClick();

    public String getSceneId() {
        return mSceneId;
    }

    /**
     * Mutable holder for one assembled device condition, filled by getConditionData and read by
     * onTaskClick. No field is validated, and condType may be null.
     */
    public static class SceneConditionTemp {
        private int entityType;
        private String entityId;
        private String entityName;

        /**
         * iconUrl of bean
         */
        private String iconUrl;

        /**
         * e.g.:"1" or "1,101,102"
         */
        private String entitySubIds;

        /**
         * e.g.:[["$dp1","==",true]]
         */
        private List<Object> expr;
        /**
         * Text shown in the task list: the last chosen wrapper's name, plus ":" and its formatted
         * value unless the type is raw or string.
         */
        private String subTitleForTaskList;

        private String id;

        private ConditionExtraInfoBean extraInfo;

        /**
         * Boxed so it can stay null. getConditionData sets 2 only for raw or string data points,
         * and callers copy it only when it is non-null.
         */
        private Integer condType;


        public Integer getCondType() {
            return condType;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getEntityName() {
            return entityName;
        }

        public String getEntitySubIds() {
            return entitySubIds;
        }

        public int getEntityType() {
            return entityType;
        }

        public List<Object> getExpr() {
            return expr;
        }

        public ConditionExtraInfoBean getExtraInfo() {
            return extraInfo;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public String getSubTitleForTaskList() {
            return subTitleForTaskList;
        }

        public void setCondType(Integer condType) {
            this.condType = condType;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public void setEntitySubIds(String entitySubIds) {
            this.entitySubIds = entitySubIds;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public void setExpr(List<Object> expr) {
            this.expr = expr;
        }

        public void setExtraInfo(ConditionExtraInfoBean extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubTitleForTaskList(String subTitleForTaskList) {
            this.subTitleForTaskList = subTitleForTaskList;
        }
    }

    /**
     * Builds the header card for the device with its name, the given task text, its icon and an
     * offline status. Mesh devices are judged by MeshDeviceStatusUtil and get the gateway message;
     * other devices are judged by getIsOnline. An unknown device id yields an empty bean, not
     * null.
     */
    protected SceneDeviceConditionBean getSceneDeviceConditionBean(String task) {
        SceneDeviceConditionBean bean = new SceneDeviceConditionBean();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            bean.setDevId(mDevId);
            bean.setTitle(deviceBean.getName());
            bean.setSubTitle(task);
            bean.setIconUrl(deviceBean.getIconUrl());

            if (deviceBean.isBleMesh()) {
                if (!MeshDeviceStatusUtil.isMeshDevWifiOnline(deviceBean)) {
                    bean.setStatus(mContext.getString(R.string.ty_mesh_ble_not_cnnct_gw));
                }
            } else if (!deviceBean.getIsOnline()) {
                bean.setStatus(mContext.getString(R.string.ty_smart_scene_device_offline));
            }
        }
        return bean;
    }

    /**
     * Integrate data of all trigger conditions
     */
    protected SceneConditionTemp getConditionData() {
        // Wrappers with no chosen key are skipped. When none is chosen, the result has entityType
        // 1, null entitySubIds, an empty expression list, an empty task and an empty icon.
        List<ConditionBeanWrapper> list = mModel.getConditionBeanList();

        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();

        // Defaults to 1. Each chosen wrapper with a nonzero entity type overrides it, so the last
        // such wrapper wins.
        int entityType = 1;
        List<Object> idList = new ArrayList<>();
        String entitySubIds = null;
        String task = "";
        String iconUrl = "";
        Integer condType = null;
        // The app's temperature unit is the default; a wrapper's own extra info can replace it and
        // add a city name.
        extraInfoBean.setTempUnit(TemperatureUtils.getTempUnit());
        for (ConditionBeanWrapper wrapper : list) {
            Object condition = wrapper.getChooseKey();
            if (condition != null) {
                if (wrapper.getEntityType() != 0) {
                    entityType = wrapper.getEntityType();
                }

                String dpId = String.valueOf(wrapper.getDpId());
                entitySubIds = addEntitySubIds(entitySubIds, dpId);

                // Each chosen wrapper adds one entry ["$dp<id>", operator, value], or just
                // ["$dp<id>"] for raw and string types. Example: dp 1 bool with "==" and key true,
                // then dp 101 value with "<" and key "30", give
                // [["$dp1","==",true],["$dp101","<",30]] and entitySubIds "1,101".
                List<Object> idData = new ArrayList<>();
                String type = wrapper.getType();
                idData.add("$dp" + dpId);
                if (TextUtils.equals(type, "raw") || TextUtils.equals(type, "string")) {
                    task = wrapper.getName();
                    condType = 2;
                } else {
                    idData.add(wrapper.getChoosedOperator());
                    task = wrapper.getName() + ":" + getChooseValue(wrapper);
                }

                ConditionExtraInfoBean extraInfo = wrapper.getExtraInfo();
                if (extraInfo != null) {
                    if (!TextUtils.isEmpty(extraInfo.getTempUnit()))
                        extraInfoBean.setTempUnit(extraInfo.getTempUnit());
                    if (!TextUtils.isEmpty(extraInfo.getCityName()))
                        extraInfoBean.setCityName(extraInfo.getCityName());
                }

                // Percent entries are keyed by entitySubIds as accumulated so far, and each
                // percent wrapper installs a fresh map, so extra info holds only the latest entry.
                // The chosen key must be an Integer here, or the cast throws.
                Boolean isPercent = mIsPercentMap.get(String.valueOf(wrapper.getId()));
                if (isPercent != null && isPercent) {
                    int min = wrapper.getValueSceheamData().getMin();
                    int max = wrapper.getValueSceheamData().getMax();
                    Map<String, String> percentMap = new HashMap<>();
                    percentMap.put(entitySubIds, PercentUtils.getPercent((Integer) condition, min, max));
                    extraInfoBean.setPercent(percentMap);
                }
                Boolean isPercent1 = mIsPercent1Map.get(String.valueOf(wrapper.getId()));
                if (isPercent1 != null && isPercent1) {
                    int min = wrapper.getValueSceheamData().getMin();
                    int max = wrapper.getValueSceheamData().getMax();
                    Map<String, String> percent1Map = new HashMap<>();
                    percent1Map.put(entitySubIds, PercentUtils.getPercentFromOne((Integer) condition, min, max));
                    extraInfoBean.setPercent1(percent1Map);
                }

                // For entity type 7, the chosen key is also copied into extra info as the delay
                // time.
                if (wrapper.getEntityType() == 7) {
                    extraInfoBean.setDelayTime(String.valueOf(condition));
                }

                // A null or empty type keeps the key as text. Bool and value types convert it, so
                // a value key must parse as an int. Raw and string add nothing, matching their
                // missing operator.
                if (TextUtils.isEmpty(type)) {
                    idData.add(String.valueOf(condition));
                } else {
                    switch (type) {
                        case "bool":
                            idData.add(Boolean.valueOf(String.valueOf(condition)));
                            break;
                        case "value":
                            idData.add(Integer.parseInt(String.valueOf(condition)));
                            break;
                        case "string":
                        case "raw":
                            break;
                        default:
                            idData.add(String.valueOf(condition));
                            break;
                    }
                }

                idList.add(idData);

                // The icon, like the task text, comes from the last chosen wrapper.
                iconUrl = wrapper.getIconUrl();
            }
        }
        SceneConditionTemp conditionTemp = new SceneConditionTemp();
        conditionTemp.setExtraInfo(extraInfoBean);
        conditionTemp.setEntityType(entityType);
        conditionTemp.setEntitySubIds(entitySubIds);
        conditionTemp.setSubTitleForTaskList(task);
        conditionTemp.setExpr(idList);
        if (condType != null) {
            conditionTemp.setCondType(condType);
        }
        conditionTemp.setIconUrl(iconUrl);
        return conditionTemp;
    }
}
