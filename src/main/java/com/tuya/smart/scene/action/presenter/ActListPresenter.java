/*
 * Runs the page where a scene action's device or group functions are listed and their target
 * values are chosen. The constructor reads the launch extras, builds an ActionListModel and
 * registers for events. handleMessage reacts to MSG_GET_FUNCTION_LIST_SUCC by calling updateView.
 * updateView turns the model's action wrappers into menu rows and opens a dialog for each row that
 * already has a value: a step-choice sheet, a light color dialog, or a value, countdown or enum
 * dialog. Each confirmed dialog writes entries keyed by wrapper id into three maps, and
 * getActionData later turns those entries into SceneTask objects.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.action.model.ActionListModel;
import com.tuya.smart.scene.action.model.IActionListModel;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.bean.ExtraPropertyBean;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.event.SceneModifyFunctionEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.SceneModifyFunctionEventModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.ColorTemperatureUtils;
import com.tuya.smart.scene.base.utils.PercentUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TempUnitTransferUtils;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialogUtil;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.NumberUtils;
import com.syteno.stencil.bean.ActionBeanWrapper;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.SchemaExt;
import com.syteno.stencil.utils.ActivityUtils;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class: subclasses supply initList and onTaskClick. The class also receives
 * function-modify and page-close events for as long as the constructor's event bus registration
 * lasts.
 */
public abstract class ActListPresenter extends BasePresenter implements SceneModifyFunctionEvent, ScenePageCloseEvent {

    protected final Activity mContext;
    protected IActionListModel mModel;
    /**
     * Dp ids, as strings, that are already selected. They are read from EXTRA_HAS_SELECT_DPS only
     * when not editing. Rows whose dp id is in this list are placed after the other rows. Null
     * means no row is treated as preselected.
     */
    protected List<String> mDps;
    protected long groupId;
    protected String groupName;
    protected boolean isGroup;
    protected String mDevId;
    protected boolean isRnZigbee;
    /**
     * Non-null only in edit mode, where it is parsed from the extra_task_data JSON. In that mode
     * getActionData writes the new executor into this same object instead of creating a task.
     */
    protected SceneTask mSceneTask = null;
    protected String mSceneId;
    /**
     * Defaults to -1 when the extra_task_temp_id extra is absent.
     */
    protected int mTempId;
    /**
     * Ids of rows whose dp was preselected. updateView appends to this list and getDpsMenu returns
     * it.
     */
    protected List<String> mMenuTag;
    private IFuncListView mView;
    /**
     * True only when the page was opened with task data. In that mode a confirm calls onTaskClick,
     * and a cancel or dismiss calls backActivity.
     */
    private boolean isEdit = false;
    /**
     * Rows shown in the list, rebuilt by updateView. Dialog confirms find their row here by tag
     * (the wrapper id as a string), change its subtitle in place, and then pass the whole list to
     * mView.updateList.
     */
    private ArrayList<MenuBean> menuBeanArrayList = new ArrayList<>();
    public static final String EXTRA_HAS_SELECT_DPS = "extra_has_select_dps";
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_GROUP_NAME = "extra_group_name";
    public static final String EXTRA_IS_GROUP = "extra_is_group";
    public static final String EXTRA_ROOM_NAME = "extra_room_name";
    /**
     * Result codes handled in handleMessage: success rebuilds the rows, failure shows a network
     * error tip.
     */
    public static final int MSG_GET_FUNCTION_LIST_SUCC = 1201;
    public static final int MSG_GET_FUNCTION_LIST_FAIL = 1202;
    private boolean isAllDevices;

    private boolean boundForPanel;
    /**
     * With createSceneSourceType, boundedPanel and panelType decide two things: whether
     * server-only enum options are hidden in enumSchema, and whether needPreChooseStep offers step
     * choices.
     */
    private boolean boundedPanel;
    private int panelType;
    /**
     * 进入创建场景的来源，例如：
     * 创建场景, 值为 createScene
     * 所有设备, 值为 createSceneAllDevices
     */
    private String createSceneSourceType;
    /**
     * Key under which the light dialog stores the chosen color in the extra property map.
     */
    public static final String RGBA = "rgba";
    /**
     * Prefix of a light row's subtitle, followed by the hex ARGB color.
     */
    public static final String RGB_COLON = "RGB:";
    /**
     * Set when an entry of the step sheet is picked. The sheet's dismiss listener then does not
     * leave the page in edit mode, so the follow-up dialog can open.
     */
    private boolean mIsContinueChooseStepValue = false;


    public ActListPresenter(Activity context, IFuncListView view) {
        super(context);
        mContext = context;
        mView = view;
        // A non-empty extra_task_data means an existing task is being edited. Its JSON is parsed
        // into mSceneTask and isEdit is set, so mDps and groupName stay null in that mode.
        String taskData = context.getIntent().getStringExtra("extra_task_data");
        if (!TextUtils.isEmpty(taskData)) {
            mSceneTask = JSON.parseObject(taskData, SceneTask.class);
            mSceneId = context.getIntent().getStringExtra("extra_scene_id");
            mTempId = context.getIntent().getIntExtra("extra_task_temp_id", -1);
            // 编辑状态
            isEdit = true;
        } else {
            groupName = context.getIntent().getStringExtra(EXTRA_GROUP_NAME);
            mSceneId = context.getIntent().getStringExtra("extra_scene_id");
            mDps = (List<String>) context.getIntent().getSerializableExtra(EXTRA_HAS_SELECT_DPS);
        }


        // These extras are read in both modes. groupId defaults to 0 and isGroup to false, which
        // makes getActionData build a plain device task for mDevId.
        groupId = context.getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        isGroup = context.getIntent().getBooleanExtra(EXTRA_IS_GROUP, false);
        mDevId = context.getIntent().getStringExtra("devId");
        isRnZigbee = mContext.getIntent().getBooleanExtra("isRNZigbee", false);
        isAllDevices = mContext.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
        boundForPanel = mContext.getIntent().getBooleanExtra("boundForPanel", false);
        boundedPanel = mContext.getIntent().getBooleanExtra("boundedPanel", false);
        panelType = mContext.getIntent().getIntExtra("panelType", 0);
        createSceneSourceType = mContext.getIntent().getStringExtra("createSceneSourceType");
        // The model is created with the presenter's mHandler and isGroup. The result codes it
        // reports are handled in handleMessage.
        mModel = new ActionListModel(context, mHandler, isGroup);
        // This registration is undone in onDestroy. Until then both onEvent overloads can fire for
        // this presenter.
        TuyaSdk.getEventBus().register(this);
        mMenuTag = new ArrayList<>();


        // Schema extensions of the device mDevId. spliceMenuBeanSubTitle checks them to choose
        // percent or seconds-to-hour display. The four flag maps start empty and are filled by
        // spliceMenuBeanSubTitle.
        mSchemaExtMap = SceneUtil.getSchemaMap(TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId));
        mIsPercentMap = new HashMap<>();
        mIsPercent1Map = new HashMap<>();
        mIsSecondToHourMap = new HashMap<>();
        mIsSecondToHour1Map = new HashMap<>();
    }

    /**
     * All three maps are keyed by action wrapper id. executorPropertyMap decides which tasks
     * getActionData creates. The other two maps only add to a task when they hold an entry with
     * the same id.
     */
    private Map<Long, Map<String, Object>> extraPropertyMap = new HashMap<>();
    private Map<Long, Map<String, Object>> executorPropertyMap = new HashMap<>();

    private Map<Long, Map<String, List<String>>> actionMapMap = new HashMap<>();


    /**
     * Rebuilds menuBeanArrayList from the model's action list, then opens the editing dialog for
     * every row whose subtitle is non-empty. When the action list is null or empty, the rows from
     * an earlier call are kept and the dialog loop still runs over them.
     */
    private void updateView() {
        List<ActionBeanWrapper> actionList = mModel.getActionList();
        if (actionList != null && !actionList.isEmpty()) {
            ArrayList<MenuBean> menuBeanArrayListTemp = new ArrayList<>();
            ArrayList<MenuBean> dpsMenuBeanArrayListTemp = new ArrayList<>();

            ActionBeanWrapper actionBeanWrapper;
            for (ActionBeanWrapper item : actionList) {
                actionBeanWrapper = item;
                MenuBean menuBean = new MenuBean();
                menuBean.setTitle(actionBeanWrapper.getName());
                menuBean.setUri("mock");
                // The tag is the wrapper id. Later lookups parse it with Integer.parseInt, and
                // dialog confirms compare it with getId to find this row again.
                menuBean.setTag(String.valueOf(actionBeanWrapper.getId()));
                menuBean.setData(new IMenuBean());

                // Besides giving the text, this call records the percent and seconds-to-hour flags
                // for this id, which showFunctionDialog reads later.
                String tittleValue = spliceMenuBeanSubTitle(actionBeanWrapper);

                // A value dp whose schema unit is Celsius or Fahrenheit, but differs from the
                // app's current unit, is shown converted. TempUnitTransferUtils converts it using
                // the dp scale, and the current unit sign is appended.
                if (actionBeanWrapper.getChooseKey() != null && actionBeanWrapper.getType().equals("value") && actionBeanWrapper.getValueSceheamData() != null && (TextUtils.equals(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN) ||
                        TextUtils.equals(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)) && !TextUtils.equals(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign())) {
                    if (actionBeanWrapper.getChooseKey() != null) {
                        tittleValue = TempUnitTransferUtils.showOriginToTransfer(actionBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign(), String.valueOf(actionBeanWrapper.getChooseKey()), actionBeanWrapper.getValueSceheamData().getScale()) + TemperatureUtils.getTempUnitSign();
                    }
                }
                // For function wrappers, a non-empty rgba in the extra property replaces the
                // subtitle with RGB: plus that value. Without an extra property, a dpStep task
                // being edited shows the step text instead, and that text is empty for any other
                // dp.
                if (actionBeanWrapper instanceof FunctionListBeanWrapper) {
                    FunctionListBeanWrapper functionListBeanWrapper = ((FunctionListBeanWrapper) actionBeanWrapper);
                    if (functionListBeanWrapper.getExtraProperty() != null) {

                        if (!TextUtils.isEmpty(functionListBeanWrapper.getExtraProperty().getRgba())) {
                            tittleValue = RGB_COLON + functionListBeanWrapper.getExtraProperty().getRgba();
                        }
                    } else if (sceneTaskIsStepTask(mSceneTask)) {
                        tittleValue = getDpStepChooseValue(mSceneTask, functionListBeanWrapper);
                    }
                }
                menuBean.setSubTitle(new SpannableString(tittleValue));

                // Rows not among the preselected dps go to the first list and preselected rows to
                // the second, so preselected rows end up at the bottom. Within each list a later
                // wrapper with an id already seen is dropped and the first one is kept.
                if (mDps == null || !mDps.contains(String.valueOf(item.getDpId()))) {
                    boolean tag = false;
                    for(MenuBean item1 : menuBeanArrayListTemp){
                        if(item1.getTag().equals(String.valueOf(item.getId()))){
                            tag = true;
                            break;
                        }
                    }
                    if(!tag){
                        menuBeanArrayListTemp.add(menuBean);
                    }
                } else {
                    // The id is recorded before the duplicate check, so it is added even when the
                    // row itself is dropped.
                    mMenuTag.add(String.valueOf(item.getId()));
                    boolean tag = false;
                    for(MenuBean item1 : dpsMenuBeanArrayListTemp){
                        if(item1.getTag().equals(String.valueOf(item.getId()))){
                            tag = true;
                            break;
                        }
                    }
                    if(!tag){
                        dpsMenuBeanArrayListTemp.add(menuBean);
                    }
                }
            }
            // 以下数据放入menuBeanArrayList变量，用于列表UI
            menuBeanArrayList.clear();
            menuBeanArrayList.addAll(menuBeanArrayListTemp);
            menuBeanArrayList.addAll(dpsMenuBeanArrayListTemp);
            mView.updateList(menuBeanArrayList);
        }

        // Rows with an empty subtitle are skipped. For the others, needPreChooseStep decides
        // whether the regular / turn-up / turn-down sheet comes before the value dialog.
        for (MenuBean item : menuBeanArrayList) {
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                if (needPreChooseStep(item)) {
                    showStepCapacityDialog(item);
                } else {
                    // 弹框
                    showFunctionDialog(item);
                }
            }
        }
    }

    /**
     * Builds the step subtitle from the edited task's executorProperty. dpId, type and step must
     * all be present, and dpId must equal this function's dp. For type "high" and step 20 it
     * returns the turn-up text followed by "20%". Any other type gives the turn-down text. Missing
     * fields or a different dp give an empty string.
     */
    private String getDpStepChooseValue(SceneTask mSceneTask, FunctionListBeanWrapper function) {
        String responseStr = "";
        if (mSceneTask == null || function == null) {
            return responseStr;
        }

        Map<String, Object> executorProperty = mSceneTask.getExecutorProperty();
        Object dpId = executorProperty.get("dpId");
        Object typeObj = executorProperty.get("type");
        Object stepVal = executorProperty.get("step");

        if (dpId == null || typeObj == null || stepVal == null) {
            return responseStr;
        }

        long tempDpId = Long.parseLong(String.valueOf(dpId));
        // 只展示与当前功能点相同的 dp 的步进值
        if (tempDpId != function.getDpId()) {
            return responseStr;
        }

        String type = String.valueOf(typeObj);
        int step = Integer.parseInt(String.valueOf(stepVal));

        String subTitle = mContext.getString(TextUtils.equals(type, "high") ? R.string.ty_scene_turn_up : R.string.ty_scene_turn_down);
        return subTitle + step + "%";
    }

    /**
     * True only for an edited task whose action executor is exactly "dpStep".
     */
    private boolean sceneTaskIsStepTask(SceneTask mSceneTask) {
        if (mSceneTask == null) {
            return false;
        }

        // 满足dpStep
        return TextUtils.equals(mSceneTask.getActionExecutor(), "dpStep");
    }

    /**
     * Formats the raw chosen value (getChooseRangeValue) for display. As a side effect it marks
     * the wrapper id in the first matching flag map. The checks run in a fixed order, so a dp
     * flagged as percent is never also treated as seconds-to-hour. An empty raw value still sets
     * the flag but stays empty.
     */
    private String spliceMenuBeanSubTitle(ActionBeanWrapper actionBeanWrapper) {
        String subTitle = actionBeanWrapper.getChooseRangeValue();
        if (PercentUtils.isPercent(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsPercentMap.put(String.valueOf(actionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(subTitle)) {
                subTitle = PercentUtils.getPercent(Integer.parseInt(subTitle), actionBeanWrapper.getValueSceheamData().getMin(), actionBeanWrapper.getValueSceheamData().getMax());
            }
        } else if (PercentUtils.isPercent1(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsPercent1Map.put(String.valueOf(actionBeanWrapper.getId()), true);
            if (!TextUtils.isEmpty(subTitle)) {
                subTitle = PercentUtils.getPercentFromOne(Integer.parseInt(subTitle), actionBeanWrapper.getValueSceheamData().getMin(), actionBeanWrapper.getValueSceheamData().getMax());
            }
        } else if (SceneUtil.isSecndsToHour(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsSecondToHourMap.put(String.valueOf(actionBeanWrapper.getId()), true);

            if (!TextUtils.isEmpty(subTitle)) {
                subTitle = TimeTransferUtils.secondToShowText(mContext, Integer.parseInt(subTitle));
            }
        } else if (SceneUtil.isSecndsToHour1(mSchemaExtMap, String.valueOf(actionBeanWrapper.getDpId()))) {
            mIsSecondToHour1Map.put(String.valueOf(actionBeanWrapper.getId()), true);

            if (!TextUtils.isEmpty(subTitle)) {
                subTitle = TimeTransferUtils.secondToShowText(mContext, Integer.parseInt(subTitle));
            }
        } else if (!TextUtils.isEmpty(subTitle)
                && actionBeanWrapper.getType().equals("value")) {
            ValueSchemaBean valueSchemaBean = actionBeanWrapper.getValueSceheamData();
            if (valueSchemaBean != null) {
                // A positive scale divides by ten to that power. For example, scale 2 and raw
                // "1234" become 12.34, formatted with two decimals and followed by the unit. With
                // scale 0 the unit is appended to the raw digits unchanged.
                if (valueSchemaBean.getScale() > 0) {
                    double m = Math.pow(10, valueSchemaBean.getScale());
                    subTitle = String.format("%." + valueSchemaBean.getScale() + "f", Integer.parseInt(subTitle) / m) + valueSchemaBean.getUnit();
                } else {
                    subTitle = subTitle + valueSchemaBean.getUnit();
                }
            }
        }
        return subTitle;
    }

    /**
     * True when the step property exists and lists at least one value. This controls which entries
     * the step sheet shows.
     */
    private boolean hasStepCapacity(FunctionDataPoint.StepDpPropertyBean stepDpPropertyBean) {
        return stepDpPropertyBean != null
                && stepDpPropertyBean.getValue() != null
                && !stepDpPropertyBean.getValue().isEmpty();
    }

    private Map<String, SchemaExt> mSchemaExtMap;

    /**
     * Flag maps keyed by wrapper id string, the same value as a menu tag. showFunctionDialog reads
     * a missing key as false.
     */
    private Map<String, Boolean> mIsPercentMap;
    private Map<String, Boolean> mIsPercent1Map;
    private Map<String, Boolean> mIsSecondToHourMap;
    private Map<String, Boolean> mIsSecondToHour1Map;

    /**
     * Looks up the wrappers behind a row by its tag and dispatches on the first wrapper's function
     * type. Type 0 opens the common dialog with that id's display flags. Type 1 opens the light
     * dialog with every function wrapper for the id. Other types, non-function wrappers or an
     * empty lookup show nothing.
     */
    public void showFunctionDialog(final MenuBean menuBean) {
        final List<ActionBeanWrapper> actionBeanWrapperList = mModel.getActionBeanWrapper(Integer.parseInt(menuBean.getTag()));
        if (actionBeanWrapperList.isEmpty()) {
            return;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrapperList.get(0);
        if (actionBeanWrapper instanceof FunctionListBeanWrapper) {
            final FunctionListBeanWrapper functionListBeanWrapper = ((FunctionListBeanWrapper) actionBeanWrapper);
            if (functionListBeanWrapper.getFunctionType() == 0) {
                boolean isPercent = mIsPercentMap.get(menuBean.getTag()) == null ? false : mIsPercentMap.get(menuBean.getTag());
                boolean isPercent1 = mIsPercent1Map.get(menuBean.getTag()) == null ? false : mIsPercent1Map.get(menuBean.getTag());
                boolean isSecondToHour = mIsSecondToHourMap.get(menuBean.getTag()) == null ? false : mIsSecondToHourMap.get(menuBean.getTag());
                boolean isSecondToHour1 = mIsSecondToHour1Map.get(menuBean.getTag()) == null ? false : mIsSecondToHour1Map.get(menuBean.getTag());

                handleCommonFunction(functionListBeanWrapper, isPercent, isPercent1, isSecondToHour, isSecondToHour1);
            } else if (functionListBeanWrapper.getFunctionType() == 1) {
                List<FunctionListBeanWrapper> functionListBeanWrapperList = new ArrayList<>();
                for (ActionBeanWrapper beanWrapper : actionBeanWrapperList) {
                    if (beanWrapper instanceof FunctionListBeanWrapper) {
                        functionListBeanWrapperList.add((FunctionListBeanWrapper) beanWrapper);
                    }
                }
                handleLightFunction(functionListBeanWrapperList);
            }
        }
    }

    /**
     * The same "dpId" and "type" literals are read by hasStepFeatureForExecutorProperty to
     * recognise a step executor.
     */
    private static final String DIMMER_UP_DP_ID = "dpId";

    private static final String DIMMER_UP_DP_TYPE = "type";

    /**
     * Offers regular editing plus turn-up and turn-down entries, each shown only when its step
     * property has values. Regular is always at index 0. Picking it opens the normal value dialog.
     */
    public void showStepCapacityDialog(final MenuBean menuBean) {
        List<ActionBeanWrapper> actionBeanWrapperList = mModel.getActionBeanWrapper(Integer.parseInt(menuBean.getTag()));
        if (actionBeanWrapperList.isEmpty()) {
            return;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrapperList.get(0);
        if (!(actionBeanWrapper instanceof FunctionListBeanWrapper)) {
            return;
        }

        final FunctionListBeanWrapper functionListBeanWrapper = ((FunctionListBeanWrapper) actionBeanWrapper);
        final List<String> tittleList = new ArrayList<>();
        tittleList.add(mContext.getString(R.string.ty_scene_regular) + functionListBeanWrapper.getName());
        if (hasStepCapacity(functionListBeanWrapper.getStepHighDpProperty())) {
            tittleList.add(mContext.getString(R.string.ty_scene_turn_up) + functionListBeanWrapper.getName());
        }
        if (hasStepCapacity(functionListBeanWrapper.getStepLowDpProperty())) {
            tittleList.add(mContext.getString(R.string.ty_scene_turn_down) + functionListBeanWrapper.getName());
        }

        String[] items = new String[tittleList.size()];
        tittleList.toArray(items);
        Dialog chooseDialog = FamilyDialogUtils.showBottomChooseDialog(mContext, "", "", items,
                new FamilyDialogUtils.SingleChooseListener() {
                    @Override
                    public void onChoose(int index) {
                        // Set before dispatching, so the dismiss listener below does not close the
                        // page in edit mode while a follow-up dialog opens.
                        mIsContinueChooseStepValue = true;
                        // Entries shift when turn-up is absent. With only regular and turn-down
                        // shown, index 1 is the turn-down item, so it is sent to case 2, while
                        // tittleList.get(index) still reads that item's title. With all three
                        // entries present, indexes map directly.
                        switch (index == 1 && !hasStepCapacity(functionListBeanWrapper.getStepHighDpProperty()) ? 2 : index) {
                            case 0:
                                showFunctionDialog(menuBean);
                                break;
                            case 1:
                                int checkedIndex = getStepValueCheckedIndex(menuBean,
                                        functionListBeanWrapper.getStepHighDpProperty().getValue(), "high");
                                showStepValueListDialog(tittleList.get(index), functionListBeanWrapper.getStepHighDpProperty().getValue(),
                                        checkedIndex, menuBean, "high");
                                break;
                            case 2:
                                int checkedIndexLow = getStepValueCheckedIndex(menuBean,
                                        functionListBeanWrapper.getStepLowDpProperty().getValue(), "low");
                                showStepValueListDialog(tittleList.get(index), functionListBeanWrapper.getStepLowDpProperty().getValue(),
                                        checkedIndexLow, menuBean, "low");
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onCancelClick() {
                        if (isEdit) {
                            backActivity();
                        }
                    }
                });
        // In edit mode, dismissing the sheet without picking an entry leaves the page.
        if (chooseDialog != null) {
            chooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isEdit && !mIsContinueChooseStepValue) {
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Finds which step value the row's current subtitle shows, so the list dialog can preselect
     * it. The subtitle must contain the turn-up or turn-down text matching type, and its digits
     * are then compared with each value. Example: the turn-up text plus "20%" strips to "20",
     * which matches index 1 of [10, 20, 30]. Every other case gives -1.
     */
    private Integer getStepValueCheckedIndex(MenuBean menuBean, List<Integer> values, String type) {
        if (TextUtils.isEmpty(menuBean.getSubTitle())) {
            return -1;
        }
        if (values == null || values.isEmpty() || TextUtils.isEmpty(type)) {
            return -1;
        }
        String subTitle = mContext.getString(TextUtils.equals(type, "high") ? R.string.ty_scene_turn_up : R.string.ty_scene_turn_down);

        if (!menuBean.getSubTitle().toString().contains(subTitle)) {
            return -1;
        }

        for (int index = 0; index < values.size(); index++) {
            String subTitleTemp = menuBean.getSubTitle().toString();
            subTitleTemp = subTitleTemp.replaceAll("[^0-9]", "");
            if (TextUtils.equals(subTitleTemp, String.valueOf(values.get(index)))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Lists the step values as percentages, so [10, 20] becomes "10%" and "20%". On save it stores
     * the choice as a step action for the row's wrapper.
     */
    private void showStepValueListDialog(String tittle, final List<Integer> values, int checkedIndex, final MenuBean menuBean, final String type) {
        List<ActionBeanWrapper> actionBeanWrapper1 = mModel.getActionBeanWrapper(Integer.parseInt(menuBean.getTag()));
        if (actionBeanWrapper1.isEmpty()) {
            return;
        }
        final ActionBeanWrapper actionBeanTemp = actionBeanWrapper1.get(0);
        if (!(actionBeanTemp instanceof FunctionListBeanWrapper)) {
            return;
        }

        final FunctionListBeanWrapper functionListBeanWrapper = ((FunctionListBeanWrapper) actionBeanTemp);

        String[] items = new String[values.size()];
        for (int index = 0; index < values.size(); index++) {
            items[index] = String.valueOf(values.get(index)) + "%";
        }
        Dialog chooseDialog = FamilyDialogUtils.showSingleChooseDialog(mContext,
                "", tittle, items, checkedIndex,
                mContext.getString(R.string.ty_smart_scene_save),
                mContext.getString(R.string.ty_cancel), true, true, new FamilyDialogUtils.SingleChooseConfirmAndCancelListener() {

                    @Override
                    public void onChoose(Object chooseItem) {

                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        int index1 = (int) object;
                        // An index outside the values list closes the dialog without storing
                        // anything.
                        if (index1 < 0 || index1 >= values.size()) {
                            return true;
                        }
                        // 设置前端显示
                        int step = values.get(index1);
                        String valuesString = getStepDisplayValue(type, step);
                        // The chooseKey becomes the display text itself rather than the number,
                        // and the matching row's subtitle is set to the same text.
                        actionBeanTemp.setChooseKey(valuesString);

                        for (MenuBean menuBean1 : menuBeanArrayList) {
                            String tag = menuBean1.getTag();
                            long id = actionBeanTemp.getId();
                            if (Long.parseLong(tag) == id) {
                                menuBean1.setSubTitle(new SpannableString(valuesString));
                            }
                        }

                        mView.updateList(menuBeanArrayList);

                        // 设置executorProperty
                        putStepExecutorProperty(functionListBeanWrapper, step, type);
                        // 设置actionDisplayNew
                        putStepActionMap(functionListBeanWrapper, step, type);


                        // In edit mode the result goes straight to onTaskClick. Otherwise it only
                        // stays in the maps.
                        if (isEdit) {
                            onTaskClick();
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object object) {
                        if (isEdit) {
                            backActivity();
                        }
                        return true;
                    }
                });
        if (chooseDialog != null) {
            // In edit mode, any way of closing this dialog, including after a save, calls
            // backActivity.
            chooseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isEdit) {
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Type "high" gives the turn-up text and any other type the turn-down text. For example, "low"
     * with step 30 gives the turn-down text plus "30%".
     */
    private String getStepDisplayValue(String type, int step) {
        String tipText = mContext.getString(type.equals("high") ? R.string.ty_scene_turn_up : R.string.ty_scene_turn_down);
        return tipText + step + "%";
    }

    /**
     * Replaces any earlier display entry for this wrapper id with one mapping: dp id to the
     * function name and the step text. getActionData sets this as the task's actionDisplayNew.
     */
    private void putStepActionMap(FunctionListBeanWrapper functionListBeanWrapper, int step, String type) {
        Map<String, List<String>> actionMap = new HashMap<>();
        List<String> actionDisplay = new ArrayList<>();
        actionDisplay.add(functionListBeanWrapper.getName());
        actionDisplay.add(getStepDisplayValue(type, step));
        actionMap.put(String.valueOf(functionListBeanWrapper.getDpId()), actionDisplay);
        actionMapMap.put(functionListBeanWrapper.getId(), actionMap);
    }

    /**
     * Stores dpId, the schema's min and max, step and type under the wrapper id. With type "high"
     * or "low" this set passes hasStepFeatureForExecutorProperty. The wrapper must have a value
     * schema, since its min and max are read here.
     */
    private void putStepExecutorProperty(FunctionListBeanWrapper functionListBeanWrapper, int step, String type) {
        ValueSchemaBean valueSchemaBean = functionListBeanWrapper.getValueSceheamData();
        Map<String, Object> executorProperty = new HashMap<>();
        executorProperty.put(DIMMER_UP_DP_ID, functionListBeanWrapper.getDpId());
        executorProperty.put("min", valueSchemaBean.getMin());
        executorProperty.put("max", valueSchemaBean.getMax());
        executorProperty.put("step", step);
        executorProperty.put(DIMMER_UP_DP_TYPE, type);
        executorPropertyMap.put(functionListBeanWrapper.getId(), executorProperty);
    }

    /**
     * Builds one light dialog page from all wrappers of a light function. On confirm it writes one
     * executor map, with an entry per dp, and a shared extra map, both under the first wrapper's
     * id. Non-editable wrappers do not shape the dialog but can still send their default value on
     * confirm.
     */
    private void handleLightFunction(final List<FunctionListBeanWrapper> functionListBeanWrapperList) {
        ContentViewPagerBean viewPager = new ContentViewPagerBean();
        viewPager.setTitle(functionListBeanWrapperList.get(0).getName());
        viewPager.setShowFooter(true);
        // maxMax and minMin hold the two slider ranges, and colorCurrent holds the starting
        // position. Each wrapper type fills its own slots, so a later wrapper can overwrite what
        // an earlier one set.
        int[] maxMax = new int[2];
        int[] minMin = new int[2];
        // Defaults used until a bright wrapper changes them. They reach the color1 range only if
        // the bright wrapper comes earlier in the list.
        int maxBright = 255;
        int minBright = 27;

        float[] colorCurrent = new float[3];

        for (FunctionListBeanWrapper itemFuncition : functionListBeanWrapperList) {
            if (!itemFuncition.getEditable()) {
                continue;
            }

            Object choosekey = itemFuncition.getChooseKey();
            String type = itemFuncition.getValueType();
            // When no value is stored, a fixed default string is parsed. Either way the resulting
            // array replaces colorCurrent entirely, dropping any bright or temperature position
            // set before.
            if (type.equals("color2")) {
                viewPager.setContentType(ContentTypeEnum.TYPE_LIGHT_COLOR_NEW);

                if (choosekey == null) {
                    choosekey = "000003e803e8";
                    colorCurrent = ColorTemperatureUtils.stringToHSV(String.valueOf(choosekey));
                } else {
                    colorCurrent = ColorTemperatureUtils.stringToHSV((String) choosekey);
                }

                maxMax[0] = 1000;
                maxMax[1] = 1000;

                minMin[0] = 0;
                minMin[1] = 10;
                continue;
            }
            // Same handling as color2 but with the older color format and a 0..255 first range.
            // The second range uses whatever maxBright and minBright hold at this point.
            if (type.equals("color1")) {
                viewPager.setContentType(ContentTypeEnum.TYPE_LIGHT_COLOR_OLD);
                if (choosekey == null) {
                    choosekey = "ff00000000ffff";
                    colorCurrent = ColorTemperatureUtils.rgbHSVToHSV(String.valueOf(choosekey));
                } else {
                    colorCurrent = ColorTemperatureUtils.rgbHSVToHSV((String) choosekey);
                }
                maxMax[0] = 255;
                maxMax[1] = maxBright;

                minMin[0] = 0;
                minMin[1] = minBright;
                continue;
            }

            // Both stay 0 when the wrapper has no value schema.
            int max = 0;
            int min = 0;
            if (itemFuncition.getValueSceheamData() != null) {
                max = itemFuncition.getValueSceheamData().getMax();
                min = itemFuncition.getValueSceheamData().getMin();
            }
            // A max of 0 keeps the 255 default. minBright is the raw value that
            // percentToValueFromOne gives for 1 within min..max. When no value is stored, the
            // slider starts at maxBright.
            if (type.equals("bright")) {
                if (max != 0) {
                    maxBright = max;
                }
                minBright = PercentUtils.percentToValueFromOne(1, min, max);

                // Bright sets the white-only type only when no color type was set earlier.
                // light_temp below always overrides it.
                if (viewPager.getContentType() == null) {
                    viewPager.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_B);
                }
                if (choosekey == null) {
                    choosekey = maxBright;
                    colorCurrent[0] = maxBright;
                } else {
                    colorCurrent[0] = Float.valueOf(choosekey + "");
                }
                maxMax[0] = maxBright;
                minMin[0] = minBright;
                continue;
            }
            // Starts at the schema minimum when no value is stored, and its range fills slot 1.
            if (type.equals("light_temp")) {
                viewPager.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_BAT);
                if (choosekey == null) {
                    choosekey = min;
                    colorCurrent[1] = min;
                } else {
                    colorCurrent[1] = Float.valueOf(choosekey + "");
                }

                maxMax[1] = max;
                minMin[1] = min;
            }
        }

        ContentTypeLightBean lightBean = new ContentTypeLightBean();
        lightBean.setColorCurrent(colorCurrent);
        lightBean.setColorMax(maxMax);
        lightBean.setColorMin(minMin);
        viewPager.setContentTypeViewBean(lightBean);
        // A list with no editable, recognised wrappers still gets a white-brightness page.
        if (viewPager.getContentType() == null) {
            viewPager.setContentType(ContentTypeEnum.TYPE_LIGHT_WHITE_B);
        }
        List<ContentViewPagerBean> viewPagerBeanList = new ArrayList<>();
        viewPagerBeanList.add(viewPager);
        Dialog alertDialog = ShortcutDialogUtil.showBottomTabDialog(mContext, viewPagerBeanList, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object object) {
                ContentTypeLightBackBean backBean = (ContentTypeLightBackBean) object;

                MenuBean menuBeanClickItem = null;

                // Scans every row and keeps the last one whose tag equals the first wrapper's id.
                for (MenuBean menuBean1 : menuBeanArrayList) {
                    if (TextUtils.equals(menuBean1.getTag() + "",
                            functionListBeanWrapperList.get(0).getId() + "")) {
                        menuBeanClickItem = menuBean1;
                    }
                }
                if (menuBeanClickItem != null) {
                    menuBeanClickItem.setSubTitle(new SpannableString(RGB_COLON + ColorTemperatureUtils.hsvToHexArgb(backBean.getPointHSV())));
                }

                mView.updateList(menuBeanArrayList);
                Map<String, Object> extraMap = new HashMap<>();
                Map<String, Object> exeMap = new HashMap<>();

                // The chosen point color, as hex ARGB, is stored under RGBA in the shared extra
                // map and in each wrapper's ExtraPropertyBean. updateView later shows it after
                // RGB_COLON.
                extraMap.put(RGBA, ColorTemperatureUtils.hsvToHexArgb(backBean.getPointHSV()));
                for (FunctionListBeanWrapper wrapper : functionListBeanWrapperList) {
                    ExtraPropertyBean extra = new ExtraPropertyBean();
                    extra.setRgba(ColorTemperatureUtils.hsvToHexArgb(backBean.getPointHSV()));

                    // Each wrapper adds its own dp value, and functionCode in the shared map keeps
                    // whatever the last color or bright wrapper wrote. A non-editable wrapper of
                    // another type sends its default value. A wrapper matching none of these gets
                    // no entry, so its chooseKey becomes null.
                    if (wrapper.getValueType().equals("color1")) {
                        exeMap.put(String.valueOf(wrapper.getDpId()), ColorTemperatureUtils.hsvToRGBHSV(backBean.getPointHSV(), backBean.getValueHSV()));
                        extraMap.put("functionCode", "color_light");
                        extra.setFunctionCode("color_light");
                    } else if (wrapper.getValueType().equals("color2")) {
                        exeMap.put(String.valueOf(wrapper.getDpId()), ColorTemperatureUtils.hsvToString(backBean.getValueHSV()));
                        extraMap.put("functionCode", "color_light");
                        extra.setFunctionCode("color_light");
                    } else if (wrapper.getValueType().equals("bright")) {
                        exeMap.put(String.valueOf(wrapper.getDpId()), backBean.getBrightness());
                        extraMap.put("functionCode", "white_light");
                        extra.setFunctionCode("white_light");
                    } else if (wrapper.getValueType().equals("light_temp")) {
                        exeMap.put(String.valueOf(wrapper.getDpId()), backBean.getTemp());
                    } else if (!wrapper.getEditable()) {
                        exeMap.put(String.valueOf(wrapper.getDpId()), wrapper.getDefaultValue());
                    }
                    wrapper.setExtraProperty(extra);
                    wrapper.setChooseKey(exeMap.get(String.valueOf(wrapper.getDpId())));
                }

                // Both maps go under the first wrapper's id, so getActionData builds one task that
                // carries every dp of the light.
                extraPropertyMap.put(functionListBeanWrapperList.get(0).getId(), extraMap);
                executorPropertyMap.put(functionListBeanWrapperList.get(0).getId(), exeMap);
                if (isEdit) {
                    onTaskClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object object) {
                if (isEdit) {
                    backActivity();
                }
                return true;
            }
        });
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isEdit) {
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Opens a single-page dialog for a normal function. Value types get a countdown, an
     * hour-minute countdown or a seek bar, depending on the flags; any other type gets an enum
     * list. On confirm the choice is stored under the wrapper id through
     * OperatorGenerateDataManager.
     */
    private void handleCommonFunction(final FunctionListBeanWrapper functionListBeanWrapper, final boolean percent, final boolean percent1, final boolean secondToHour, final boolean secondToHour1) {
        ContentViewPagerBean viewPager = new ContentViewPagerBean();
        viewPager.setTitle(functionListBeanWrapper.getName());
        viewPager.setShowFooter(true);

        ContentTypeSingleChooseBean singleChooseBean = null;
        ContentTypeSeekBarBean seekBarBean = null;
        ContentTypeCountDownBean countDownBean = null;
        if (functionListBeanWrapper.getType() != null && functionListBeanWrapper.getType().equals("value")) {

            // Both countdown types use the schema range as time limits and start at the stored
            // value, or at the schema minimum when none is stored. Value types must have a value
            // schema here.
            if (secondToHour) {
                viewPager.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN);
                countDownBean = new ContentTypeCountDownBean();
                ValueSchemaBean valueSchemaData = functionListBeanWrapper.getValueSceheamData();
                countDownBean.setMaxTime(valueSchemaData.getMax());
                countDownBean.setMinTime(valueSchemaData.getMin());
                countDownBean.setTime(functionListBeanWrapper.getChooseKey() == null ? valueSchemaData.getMin() : Integer.parseInt(functionListBeanWrapper.getChooseKey() + ""));
                countDownBean.setNeedStartCounting(false);
            } else if (secondToHour1) {
                viewPager.setContentType(ContentTypeEnum.TYPE_COUNT_DOWN_HM);
                countDownBean = new ContentTypeCountDownBean();
                ValueSchemaBean valueSchemaData = functionListBeanWrapper.getValueSceheamData();
                countDownBean.setMaxTime(valueSchemaData.getMax());
                countDownBean.setMinTime(valueSchemaData.getMin());
                countDownBean.setTime(functionListBeanWrapper.getChooseKey() == null ? valueSchemaData.getMin() : Integer.parseInt(functionListBeanWrapper.getChooseKey() + ""));
                countDownBean.setNeedStartCounting(false);
            } else {
                viewPager.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
                seekBarBean = new ContentTypeSeekBarBean();
                ValueSchemaBean valueSchemaData = functionListBeanWrapper.getValueSceheamData();
                seekBarBean.setStep(valueSchemaData.getStep());
                seekBarBean.setScale(valueSchemaData.getScale());
                // The bar starts at the stored choice when NumberUtils accepts it as a number, and
                // at the schema minimum otherwise.
                seekBarBean.setCurrent(NumberUtils.isNumber(String.valueOf(functionListBeanWrapper.getChooseKey())) ? Integer.parseInt(functionListBeanWrapper.getChooseKey() + "") : valueSchemaData.getMin());
                // A dp without a Celsius or Fahrenheit unit, or one already in the app's unit,
                // keeps its own unit and may use percent types 2 or 3. A temperature in the other
                // unit keeps the raw schema range and is given the app's unit as its target unit.
                if ((!TextUtils.equals(valueSchemaData.getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)
                        && !TextUtils.equals(valueSchemaData.getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN))
                        || TextUtils.equals(valueSchemaData.getUnit(), TemperatureUtils.getTempUnitSign())) {
                    seekBarBean.setMax(valueSchemaData.getMax());
                    seekBarBean.setMin(valueSchemaData.getMin());
                    if (percent) {
                        seekBarBean.setType(2);
                    } else if (percent1) {
                        seekBarBean.setType(3);
                    } else {
                        seekBarBean.setType(0);
                        seekBarBean.setUnit(valueSchemaData.getUnit());
                    }
                } else {
                    seekBarBean.setMax(valueSchemaData.getMax());
                    seekBarBean.setMin(valueSchemaData.getMin());
                    seekBarBean.setType(0);
                    seekBarBean.setUnit(valueSchemaData.getUnit());
                    seekBarBean.setTargetUnit(TemperatureUtils.getTempUnitSign());
                }
            }
        } else {
            viewPager.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
            singleChooseBean = new ContentTypeSingleChooseBean();

            // The filtered options are kept in the titleList field because onConfirm maps the
            // returned index back to a key through it. playItem stays -1 when no option matches
            // the stored choice.
            titleList = enumSchema(functionListBeanWrapper);
            String[] items = new String[titleList.size()];
            int playItem = -1;
            for (int i = 0; i < titleList.size(); i++) {
                OperateBean operateBean = titleList.get(i);
                items[i] = operateBean.getTitle();
                if (operateBean.isChoose()) {
                    playItem = i;
                }
            }
            singleChooseBean.setChooseItem(playItem);
            singleChooseBean.setItems(items);
        }
        AbsContentTypeViewBean contentTypeViewBean = singleChooseBean != null ? singleChooseBean
                : seekBarBean != null ? seekBarBean : countDownBean;
        viewPager.setContentTypeViewBean(contentTypeViewBean);

        List<ContentViewPagerBean> viewPagerBeanList = new ArrayList<>();
        viewPagerBeanList.add(viewPager);
        Dialog alertDialog = ShortcutDialogUtil.showBottomTabDialog(mContext, viewPagerBeanList, new FamilyDialogUtils.SingleChooseConfirmAndCancelListener() {
            @Override
            public void onChoose(Object index) {
            }

            @Override
            public boolean onConfirm(Object index) {
                // Any exception here, such as a parse failure, is
                // swallowed. The dialog still closes and nothing is stored.
                try {
                    Object item;
                    // A value dialog returns the value itself, while an enum dialog returns an
                    // index into titleList.
                    if (functionListBeanWrapper.getType() != null && functionListBeanWrapper.getType().equals("value")) {
                        item = index;
                    } else {
                        int index2 = (int) index;
                        item = titleList.get(index2).getKey();
                    }
                    boolean isTemp = false;
                    String originTempValue = "";
                    // This reads the value schema even for enum functions, so a missing schema
                    // is treated as not a temperature.
                    if (functionListBeanWrapper.getValueSceheamData() != null && (TextUtils.equals(functionListBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN)
                            || TextUtils.equals(functionListBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_CELSIUS_SIGN))) {
                        isTemp = true;
                        // 设置前端显示
                        originTempValue = TempUnitTransferUtils.showOriginToTransfer(functionListBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.getTempUnitSign(), String.valueOf(item), functionListBeanWrapper.getValueSceheamData().getScale());
                    }

                    // The raw chosen value is stored. For temperatures only the display uses the
                    // converted originTempValue.
                    functionListBeanWrapper.setChooseKey(item);

                    for (MenuBean menuBean1 : menuBeanArrayList) {
                        String tag = menuBean1.getTag();
                        long id = functionListBeanWrapper.getId();
                        if (Long.parseLong(tag) == id) {
                            // Temperature rows show the converted value with the app's unit
                            // through the two-argument overload. Other rows go through the normal
                            // formatter, which also refreshes the flag maps for this id.
                            if (isTemp) {
                                menuBean1.setSubTitle(new SpannableString(spliceMenuBeanSubTitle(functionListBeanWrapper, originTempValue)));
                            } else {
                                menuBean1.setSubTitle(new SpannableString(spliceMenuBeanSubTitle(functionListBeanWrapper)));
                            }
                        }
                    }

                    mView.updateList(menuBeanArrayList);

                    HashMap<String, Object> extraMap = new HashMap<>();
                    Map<String, Object> exeMap = new HashMap<>();
                    Map<String, List<String>> actionMap = new HashMap<>();

                    // For temperatures, the source unit and the dp scale are added to the
                    // generated extra property.
                    Map<String, Object> extraProperty = OperatorGenerateDataManager.generateDeviceInputTypeExtraProperty(functionListBeanWrapper, percent, percent1, secondToHour, secondToHour1, extraMap);
                    if (isTemp) {
                        extraProperty.put("originTempUnit", TextUtils.equals(functionListBeanWrapper.getValueSceheamData().getUnit(), TemperatureUtils.TEMPER_FAHRENHEIT_SIGN) ? TemperatureUtils.TEMPER_FAHRENHEIT : TemperatureUtils.TEMPER_CELSIUS);
                        extraProperty.put("dpScale", functionListBeanWrapper.getValueSceheamData().getScale());
                    }

                    exeMap = OperatorGenerateDataManager.deviceMap(functionListBeanWrapper, item);
                    actionMap = OperatorGenerateDataManager.deviceActionMap(mContext, functionListBeanWrapper, percent, percent1, secondToHour, secondToHour1, isTemp, originTempValue);

                    // These entries replace any earlier choice for this wrapper id, including a
                    // step choice, so the last confirmed dialog decides the task.
                    extraPropertyMap.put(functionListBeanWrapper.getId(), extraProperty);
                    executorPropertyMap.put(functionListBeanWrapper.getId(), exeMap);
                    actionMapMap.put(functionListBeanWrapper.getId(), actionMap);
                    if (isEdit) {
                        onTaskClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public boolean onCancel(Object index) {
                if (isEdit) {
                    backActivity();
                }
                return true;
            }

        });
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isEdit) {
                        backActivity();
                    }
                }
            });
        }
    }

    /**
     * Used only for temperatures: it appends the app's current unit to an already converted value.
     * Empty input, non-value types and value types without a schema give an empty subtitle.
     */
    private String spliceMenuBeanSubTitle(ActionBeanWrapper actionBeanWrapper, String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            return "";
        }
        if (actionBeanWrapper.getType().equals("value")) { // 温度弹框样式 值枚举弹框样式不拼接单位
            if (actionBeanWrapper.getValueSceheamData() != null) {
                return subTitle + TemperatureUtils.getTempUnitSign();
            }
        }
        return "";
    }

    /**
     * Shared between handleCommonFunction and its confirm callback. It is replaced each time an
     * enum dialog is built.
     */
    List<OperateBean> titleList = new ArrayList<>();

    /**
     * Pairs each range value, used as the title, with the range key at the same position, so there
     * must be at least as many keys as titles. A server-only key is dropped when the source is
     * createScene or when a panel other than type 1 is bound. The option whose key matches
     * chooseKey as text is marked chosen.
     */
    private List<OperateBean> enumSchema(final FunctionListBeanWrapper functionListBeanWrapper) {
        List<String> array = functionListBeanWrapper.getRangeValues();
        List<Object> array1 = functionListBeanWrapper.getRangeKeys();
        List<OperateBean> titleList = new ArrayList<>();
        OperateBean operateBean;
        int len = array.size();
        for (int i = 0; i < len; i++) {
            operateBean = new OperateBean();
            Object key = array1.get(i);
            boolean yxSelectFlag = TextUtils.equals(createSceneSourceType, "createScene");
            boolean yxBoundFlag = boundedPanel && !(panelType == 1);
            if (!SceneUtil.isOnlyServerExecute(String.valueOf(key))
                    || (!yxSelectFlag && !yxBoundFlag)) {
                operateBean.setTitle(array.get(i));
                operateBean.setKey(key);
                if (String.valueOf(functionListBeanWrapper.getChooseKey()).equals(String.valueOf(key))) {
                    operateBean.setChoose(true);
                } else {
                    operateBean.setChoose(false);
                }
                titleList.add(operateBean);
            }
        }
        return titleList;
    }


    /**
     * Returns the live list of ids that updateView recorded for preselected rows.
     */
    public List<String> getDpsMenu() {
        return mMenuTag;
    }


    public boolean isEdit() {
        return isEdit;
    }

    public abstract void initList();

    /**
     * Called after a confirmed choice in edit mode, and after every modify-function event.
     */
    public abstract void onTaskClick();


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case MSG_GET_FUNCTION_LIST_SUCC:
                updateView();
                break;

            case MSG_GET_FUNCTION_LIST_FAIL:
                // A failure message must carry a Result in msg.obj. Codes not handled here go to
                // the base handler and are not reported as handled here.
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
                break;

            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Creates one SceneTask per wrapper id in executorPropertyMap. Their order follows the
     * HashMap's iteration and is not guaranteed. Ids that have only extra or display entries
     * produce no task.
     */
    protected List<SceneTask> getActionData() {

        List<SceneTask> actionList = new ArrayList<>();

        SceneTask task;

        for (Map.Entry<Long, Map<String, Object>> entry : executorPropertyMap.entrySet()) {

            Map<String, Object> property = entry.getValue();

            Map<String, Object> executor = new HashMap<>();
            boolean isTypeToggle = false;
            boolean hasStepFeatureForExecutorProperty = hasStepFeatureForExecutorProperty(property);
            // Values are copied into a fresh map. Any value equal to "toggle" marks the task as a
            // toggle.
            for (Map.Entry<String, Object> execProperty : property.entrySet()) {
                executor.put(execProperty.getKey(), execProperty.getValue());
                if (execProperty.getValue().equals("toggle")) {
                    isTypeToggle = true;
                }
            }
            // edit
            if (isEdit) {
                // Edit mode reuses mSceneTask for every entry instead of creating a task. The
                // executor is chosen in this order: step, then toggle, then group, then a plain dp
                // issue.
                task = mSceneTask;
                task.setExecutorProperty(executor);

                if (hasStepFeatureForExecutorProperty) {
                    task.setActionExecutor("dpStep");
                } else if (isTypeToggle) {
                    task.setActionExecutor("toggle");
                } else if (isGroup) {
                    task.setActionExecutor("deviceGroupDpIssue");
                } else {
                    task.setActionExecutor("dpIssue");
                }
            } else {
                // A new task comes from the SDK's createDpTask for mDevId with the copied
                // executor.
                task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(mDevId, executor);

                if (hasStepFeatureForExecutorProperty) {
                    task.setActionExecutor("dpStep");
                } else if (isTypeToggle) {
                    task.setActionExecutor("toggle");
                } else {
                    task.setActionExecutor("dpIssue");
                }

                // For groups the entity id and name are overwritten after the dp task is created.
                // The executor is forced to "deviceGroupDpIssue" even when the toggle
                // branch above already set it, but a step executor is kept.
                if (isGroup) {
                    task.setEntityId(String.valueOf(groupId));
                    GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                    if (!TextUtils.isEmpty(groupName)) {
                        task.setEntityName(groupName);
                    }

                    if (bean != null && !TextUtils.isEmpty(bean.getIconUrl())) {
                        task.setDevIcon(bean.getIconUrl());
                    }
                    if (!hasStepFeatureForExecutorProperty) {
                        task.setActionExecutor("deviceGroupDpIssue");
                    }
                }
            }


            // Any extra property already on the task is kept and overlaid key by key with the
            // stored extras, so keys not written by a dialog remain.
            if (extraPropertyMap.containsKey(entry.getKey())) {
                Map<String, Object> extraPropertyOld = task.getExtraProperty();
                if (extraPropertyOld == null) {
                    extraPropertyOld = new HashMap<>();
                }
                Map<String, Object> extraProperty = extraPropertyMap.get(entry.getKey());
                if (extraProperty != null && !extraProperty.isEmpty()) {
                    for (Map.Entry<String, Object> extraPropertyItem : extraProperty.entrySet()) {
                        extraPropertyOld.put(extraPropertyItem.getKey(), extraPropertyItem.getValue());
                    }
                }
                task.setExtraProperty(extraPropertyOld);
            }

            // The stored display map replaces the task's display as a whole.
            if (actionMapMap.containsKey(entry.getKey())) {
                task.setActionDisplayNew(actionMapMap.get(entry.getKey()));
            }

            actionList.add(task);
        }
        return actionList;
    }

    /**
     * A missing type becomes the text "null" through String.valueOf and fails the check. For
     * example, {dpId: 3, step: 10, type: "low"} qualifies, but the same map without step does not.
     */
    private boolean hasStepFeatureForExecutorProperty(Map<String, Object> property) {
        // 需要 step、dpId，且 type 为 high 或 low
        Object stepObj = property.get("step");
        Object dpIdObj = property.get("dpId");
        String type = String.valueOf(property.get("type"));
        return stepObj != null && dpIdObj != null && (TextUtils.equals(type, "high") || TextUtils.equals(type, "low"));
    }

    /**
     * Leaves through SceneEventSender rather than finishing mContext directly.
     */
    public void backActivity() {
        SceneEventSender.closeBeforeActivity();
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's event bus registration, which stops both onEvent callbacks.
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    /**
     * 功能点处理
     *
     * @param event 数据实体
     */
    @Override
    public void onEvent(SceneModifyFunctionEventModel event) {
        // A successful model update rebuilds the rows, which also reopens dialogs for rows that
        // have values. onTaskClick runs even when the update did not apply.
        if (mModel.updateActionWrapper(event.getBean())) {
            updateView();
        }
        onTaskClick();
    }

    @Override
    public void onEvent(ScenePageCloseModel event) {
        // Type 999 gets a special transition before finishing. Every page-close event finishes
        // this activity.
        if (event.getType() == 999) {
            ActivityUtils.overridePendingTransition(mContext, 3);
        }
        mContext.finish();
    }


    /**
     * True for a non-light function that has values for at least one step direction, when any one
     * of these holds: the page came from all devices, a panel of type 1 is bound, or no panel is
     * bound and there is no source type. Light functions always go straight to their dialog.
     */
    public boolean needPreChooseStep(MenuBean menuBean) {
        List<ActionBeanWrapper> actionBeanWrapperList = mModel.getActionBeanWrapper(Integer.parseInt(menuBean.getTag()));
        if (actionBeanWrapperList.isEmpty()) {
            return false;
        }
        ActionBeanWrapper actionBeanWrapper = actionBeanWrapperList.get(0);
        if (actionBeanWrapper instanceof FunctionListBeanWrapper) {
            final FunctionListBeanWrapper functionListBeanWrapper = ((FunctionListBeanWrapper) actionBeanWrapper);
            boolean isLight = functionListBeanWrapper.getFunctionType() == 1;
            boolean yxSelect = TextUtils.equals(createSceneSourceType, "createSceneAllDevices");
            boolean yxBind = boundedPanel && panelType == 1;
            boolean yxNormal = !boundedPanel && TextUtils.isEmpty(createSceneSourceType);
            boolean yxHasStep = hasStepCapacity(functionListBeanWrapper.getStepHighDpProperty()) || hasStepCapacity(functionListBeanWrapper.getStepLowDpProperty());
            return !isLight && (yxSelect || yxBind || yxNormal) && yxHasStep;
        }
        return false;
    }
}
