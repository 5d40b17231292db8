/*
 * Lets the user pick a value for one Tuya data point, either as a scene action or as a scene
 * condition, and hands the result to a SceneListener. Each constructor inflates the shared layout
 * and fills it from an ActionDeviceDataPointDetail or a ConditionItemDetail. Numeric conditions
 * get an operator picker plus a seek bar. Enum, bool and other types get a single-choice list
 * backed by DpValueAdapter. To edit an existing entry, callers call bindAction or bindCondition
 * after construction, which copy its id and preselect its stored value. The OK button then builds
 * a SceneAction or SceneCondition, reuses that id, calls the listener and dismisses.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.view.TimerPickerView;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.alibaba.fastjson.JSONArray;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.ConditionExtraInfo;
import com.tuya.smart.scene.model.condition.ConditionInnerProperty;
import com.tuya.smart.scene.model.condition.ConditionItemDetail;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;
import com.tuya.smart.sdk.bean.DeviceBean;

import logging.core.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuyaDpSelectDialog extends Dialog {
    private ViewHolder holder;
    private View contentView;
    private DpValueAdapter adapter;
    /**
     * Set by bindCondition; when present it is copied onto the built condition so the listener
     * receives it with the original condition's id.
     */
    private String conditionId;
    /**
     * Set by bindAction and copied onto the built action in the same way.
     */
    private String actionId;
    /**
     * Maps a raw data point value to its display label. Keys keep whatever type the source gave
     * them, and they become the item objects sent back in actions and conditions.
     */
    private HashMap<Object, String> valueLabels;
    private String entityId;
    private ActionDeviceDataPointDetail actionDetail;
    private ConditionItemDetail conditionDetail;
    private SceneListener listener;
    private boolean isAction;//true 为执行值， false为条件值
    /**
     * Numeric condition value as a decimal string: seek bar progress plus the property minimum.
     */
    private String selectedValue;
    /**
     * Operator label chosen in the picker; it is appended to the condition's display text.
     */
    private String selectedLabel;
    private String selectedValueText;
    /**
     * Maps each operator label shown in the picker back to the raw operator string the rule needs.
     */
    private HashMap<String, String> labelToValue;
    /**
     * Raw operator, such as "<", matching selectedLabel.
     */
    private String selectedRawValue;
    /**
     * Read only in buildCondition's enum branch; -1 means setEntityType was never called.
     */
    private int entityType = -1;

    /**
     * themeResId is not passed on: the dialog always uses R.style.public_customDialog. The view is
     * inflated here so the other constructors can fill holder right after calling this one.
     */
    public TuyaDpSelectDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.public_customDialog);
        initView();
    }

    /**
     * Action mode; actionDetail must be assigned before initActionValues reads its value range and
     * property text.
     */
    public TuyaDpSelectDialog(@NonNull Context context, String entityId, ActionDeviceDataPointDetail item) {
        this(context, 0);
        this.actionDetail = item;
        this.entityId = entityId;
        this.isAction = true;
        holder.tuyatvDpName.setText(item.getDpName());
        holder.tuyaPvProperty.setmColorText(context.getResources().getColor(R.color.public_theme_item_text));

        initActionValues();
    }

    /**
     * Condition mode; conditionDetail must be assigned before initConditionValues reads its
     * property type.
     */
    public TuyaDpSelectDialog(@NonNull Context context, String entityId, ConditionItemDetail conditionItemDetail) {
        this(context, 0);
        this.isAction = false;
        this.conditionDetail = conditionItemDetail;
        this.entityId = entityId;
        holder.tuyatvDpName.setText(conditionItemDetail.getName());
        holder.tuyaPvProperty.setmColorText(context.getResources().getColor(R.color.public_theme_item_text));
        initConditionValues();


    }

    public void setSelectionListener(SceneListener sceneListener) {
        this.listener = sceneListener;
    }

    /**
     * The width is eleven twelfths of the screen: a 1080 px screen gives (int)(1080 * 11 / 12) =
     * 990 px. The height wraps the content.
     */
    private void initView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_select_dp_value, null);
        setContentView(contentView);
        holder = new ViewHolder(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11.0f / 12);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

    }

    //初始化执行值
    private void initActionValues() {
        // The value range JSON is a list of [value, label] pairs. With Object elements, Gson maps
        // JSON numbers to Double and booleans to Boolean. A null or empty JSON string yields null,
        // which the null check below handles.
        Type t = new TypeToken<List<List<Object>>>() {
        }.getType();
        List<List<Object>> list = (List<List<Object>>) new Gson().fromJson(actionDetail.getValueRangeJson(), t);
        valueLabels = new HashMap();
        if (list != null) {
            for (List<Object> items : list) {
                // Entries that are not exact pairs are skipped; a repeated value keeps the last
                // label.
                if (items.size() == 2) {
                    valueLabels.put(items.get(0), items.get(1).toString());
                }
            }
        }

        // The type is detected by searching the raw property JSON text, so this only matches the
        // exact spelling "type":"enum" with no spaces.
        if (actionDetail.getDpProperty().contains("\"type\":\"enum\"")) {//枚举 类型
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            showOptions(valueLabels);
            // Short lists are sized to fit their rows at 48 dp each, so 3 options give 144 dp.
            // Lists of five or more keep the layout's height.
            if (valueLabels.size() < 5) {
                holder.tuyaLvDpOther.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils2.dp2px(getContext(), valueLabels.size() * 48)));
            }
        } else if (actionDetail.getDpProperty().contains("\"type\":\"bool\"")) {//bool  类型
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            showOptions(valueLabels);
            // Bool has two options, so the list is fixed at two 48 dp rows.
            holder.tuyaLvDpOther.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils2.dp2px(getContext(), 48 * 2)));
        } else {//未知类型
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            showOptions(valueLabels);
        }

    }

    //初始化条件值
    private void initConditionValues() {
        // Only "value" builds the operator picker and seek bar with its own OK handler. Every
        // other type goes through showOptions, which creates the adapter that bindCondition later
        // uses.
        String type = conditionDetail.getProperty().getProperty().getType();
        if (type.equals("value")) {
            Type t = new TypeToken<List<String>>() {
            }.getType();
            // Operators arrive as a JSON array of strings such as "<", ">" and "==".
            List<String> operatorsList = (List<String>) new Gson().fromJson(conditionDetail.getOperators(), t);

            holder.tuyaLvDpOther.setVisibility(View.GONE);
            holder.tuyaLlValue.setVisibility(View.VISIBLE);
            labelToValue = new HashMap<>();
            // With no operators the picker is hidden, and selectedLabel and selectedRawValue stay
            // null.
            if (operatorsList.size() == 0) {
                holder.tuyaPvProperty.setVisibility(View.GONE);
            }
            List<String> labels = new ArrayList<>();
            // The three known operators get localized labels; any other operator is shown as its
            // own text and maps to itself.
            for (String key : operatorsList) {
                if (key.equals("<")) {
                    labelToValue.put(getContext().getString(R.string.tuya_xiaoyu), key);
                    labels.add(getContext().getString(R.string.tuya_xiaoyu));
                } else if (key.equals(">")) {
                    labelToValue.put(getContext().getString(R.string.tuya_dayu), key);
                    labels.add(getContext().getString(R.string.tuya_dayu));
                } else if (key.equals("==")) {
                    labelToValue.put(getContext().getString(R.string.tuya_dengyu), key);
                    labels.add(getContext().getString(R.string.tuya_dengyu));
                } else {
                    labelToValue.put(key, key);
                    labels.add(key);
                }
            }
            final ConditionInnerProperty property = conditionDetail.getProperty().getProperty();
            int preValue = property.getMin();
            int maxValue = (int) (property.getMax() / Math.pow(10, property.getScale()));
            holder.tuyaTvMinTxt.setText(property.getMin() + "");
            holder.tuyaTvMaxTxt.setText(property.getMax() + "");
            // The seek bar runs from 0 to max - min, and progress is shifted by min. For min 10
            // and max 40 the bar spans 0..30, and progress 5 means 15. The min and max labels show
            // the raw property values.
            holder.tuyaSbValue.setMax(property.getMax() - property.getMin());
            // Starts at the minimum so OK has a value even if the bar is never moved.
            selectedValue = selectedValueText = preValue + "";
            holder.tuyaTvValueTxt.setText(property.getMin() + "");
            holder.tuyaSbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    holder.tuyaTvValueTxt.setText((progress + property.getMin()) + "");
                    selectedValue = (progress + property.getMin()) + "";
                    selectedValueText = selectedValue;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            holder.tuyaPvProperty.setData(labels);
            if (labels.size() > 0) {
                // Defaults to the middle label (index 1 of three operators), so confirming without
                // touching the picker still has an operator.
                selectedLabel = labels.get(labels.size() / 2);
                selectedRawValue = labelToValue.get(selectedLabel);
            }
            holder.tuyaPvProperty.setOnSelectListener(new TimerPickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    // The picker reports the visible label, which is mapped back to the raw
                    // operator.
                    selectedRawValue = labelToValue.get(text);
                    selectedLabel = text;
                }
            });
            holder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A current family is required before a condition is built; without one a
                    // toast is shown and the dialog stays open.
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                        return;
                    }
                    // selectedValue is only ever set from an int rendered as text (the minimum or
                    // the seek bar position), so parseInt always receives a plain integer.
                    Rule rule = ValueRule.newInstance(conditionDetail.getEntitySubId() + "", selectedRawValue, Integer.parseInt(selectedValue));
                    SceneCondition sceneCondition = new SceneCondition();
                    sceneCondition.setEntityId(entityId);
                    sceneCondition.setEntitySubIds(conditionDetail.getEntitySubId() + "");
                    sceneCondition.setCondType(1);
                    sceneCondition.setExpr(rule.getExpr());
                    if (conditionId != null) sceneCondition.setId(conditionId);
                    sceneCondition.setExprDisplay(conditionDetail.getName() + ":" + selectedLabel + selectedValueText);

                    if (listener != null)
                        listener.onConditionChanged(sceneCondition);
                    TuyaDpSelectDialog.this.dismiss();
                }
            });
        } else if (type.equals("enum")) {
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            List<List<Object>> valueRange = conditionDetail.getValueRangeJson();
            valueLabels = new HashMap();
            // Because getValueRangeJson already returns parsed objects, only pairs whose label is
            // a String are kept; the action path instead converts any label with toString.
            for (List<Object> items : valueRange) {
                if (items.size() == 2) {
                    if (items.get(1) instanceof String) {
                        valueLabels.put(items.get(0), (String) items.get(1));
                    }
                }
            }
            showOptions(valueLabels);
            // Same 48 dp-per-row sizing as the enum action case.
            if (valueLabels.size() < 5) {
                holder.tuyaLvDpOther.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils2.dp2px(getContext(), valueLabels.size() * 48)));
            }

        } else if (type.equals("bool")) {//bool  类型
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            List<List<Object>> valueRange = conditionDetail.getValueRangeJson();
            valueLabels = new HashMap();
            for (List<Object> items : valueRange) {
                if (items.size() == 2) {
                    if (items.get(1) instanceof String) {
                        valueLabels.put(items.get(0), (String) items.get(1));
                    }
                }
            }
            showOptions(valueLabels);
            holder.tuyaLvDpOther.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils2.dp2px(getContext(), 48 * 2)));
        } else {
            // Unknown types still get a plain option list, at the layout's default height.
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            List<List<Object>> valueRange = conditionDetail.getValueRangeJson();
            valueLabels = new HashMap();
            for (List<Object> items : valueRange) {
                if (items.size() == 2) {
                    if (items.get(1) instanceof String) {
                        valueLabels.put(items.get(0), (String) items.get(1));
                    }
                }
            }
            showOptions(valueLabels);
        }
    }

    /**
     * Items follow HashMap iteration order, not the order of the value range. Each item carries
     * its raw value as its object. Every call installs a fresh adapter and OK listener, and
     * bindAction and bindCondition work on the adapter built here.
     */
    private void showOptions(HashMap<Object, String> otherLabels) {
        List<CommonSelectItem> list = new ArrayList<>();
        for (Object key : otherLabels.keySet()) {
            String label = otherLabels.get(key);
            CommonSelectItem item = new CommonSelectItem(label);
            item.setObject(key);
            list.add(item);
        }
        adapter = new DpValueAdapter(getContext(), list);
        holder.tuyaLvDpOther.setAdapter(adapter);
        holder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter starts at position 0, so the first option counts as chosen unless
                // the user taps another.
                int selectPos = adapter.getSelectedPosition();
                if (selectPos == -1) {
                    ToastHelper.showToastResId(R.string.tuya_plz_select);
                    return;
                }
                if (isAction) {
                    Map<String, Object> pro = new HashMap<>();
                    final CommonSelectItem item = adapter.getDatas().get(selectPos);
                    // The action payload maps the data point id, as a string, to the raw value:
                    // dpId 1 with value true gives {"1": true}.
                    pro.put(actionDetail.getDpId() + "", item.getObject());
                    SceneAction sceneAction = new SceneAction();
                    sceneAction.setEntityId(entityId);
                    sceneAction.setActionExecutor("dpIssue");
                    sceneAction.setExecutorProperty(pro);
                    // Display data maps the entity id to [data point name, option label].
                    Map<String, List<String>> displayNew = new HashMap<>();
                    List<String> list = new ArrayList<>();
                    list.add(actionDetail.getDpName());
                    list.add(item.getName());
                    displayNew.put(entityId + "", list);
                    sceneAction.setActionDisplayNew(displayNew);
                    if (actionId != null)
                        sceneAction.setId(actionId);
                    if (listener != null)
                        listener.onActionChanged(sceneAction);
                } else {
                    // buildCondition returns null when there is no current family, when the device
                    // is not a LeTuyaBaseDevice, when the type is neither bool nor enum, or when
                    // building throws. In that case no id is set and the listener receives the
                    // null.
                    SceneCondition sceneCondition = buildCondition(selectPos);
                    if (conditionId != null && sceneCondition != null)
                        sceneCondition.setId(conditionId);
                    Logger2.debug(new Gson().toJson(sceneCondition));
                    if (listener != null)
                        listener.onConditionChanged(sceneCondition);
                }

                // Reached after every confirmed choice, including when the condition came back
                // null.
                dismiss();
            }
        });
    }

    /**
     * Call this after the action-mode constructor, since it reads actionDetail and the adapter
     * that showOptions built. The stored value is looked up under the data point id as a string
     * and compared with equals, so it must have the same type as the item objects.
     */
    public void bindAction(SceneAction action) {
        this.isAction = true;
        this.actionId = action.getId();
        Object value = action.getExecutorProperty().get(actionDetail.getDpId() + "");
        // Only list-based types are preselected; other types keep the adapter's default position.
        if (actionDetail.getDpProperty().contains("\"type\":\"bool\"") || actionDetail.getDpProperty().contains("\"type\":\"enum\"")) {
            if (adapter != null) {
                List<CommonSelectItem> items = adapter.getDatas();
                for (int i = 0; i < items.size(); i++) {
                    CommonSelectItem item = items.get(i);
                    // A later matching item overrides an earlier one for selectedPosition.
                    if (item.getObject().equals(value)) {
                        item.setSelect(true);
                        adapter.setSelectedPosition(i);
                    } else {
                        item.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the condition for the chosen list item. The entity id and name come from the current
     * family's device bean, not from entityId directly.
     */
    private SceneCondition buildCondition(int selectPos) {
        try {
            // Any failure below is caught at the end and yields null, including a
            // ClassCastException when a bool item's object is not a Boolean.
            CommonSelectItem item = adapter.getItem(selectPos);
            if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                return null;
            }
            // entityId is the key into the current family's device data.
            LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(entityId);
            if (device instanceof LeTuyaBaseDevice) {
                DeviceBean deviceBean = ((LeTuyaBaseDevice) device).getDeviceBean();
                String type = conditionDetail.getProperty().getProperty().getType();
                if (type.equals("bool")) {
                    Rule rule = BoolRule.newInstance(conditionDetail.getEntitySubId() + "", (Boolean) item.getObject());
                    SceneCondition sceneCondition = new SceneCondition();
                    sceneCondition.setEntityId(deviceBean.getDevId());
                    sceneCondition.setEntityName(deviceBean.getName());
                    sceneCondition.setEntityType(1);
                    sceneCondition.setEntitySubIds(conditionDetail.getEntitySubId() + "");
                    List<Object> list = new ArrayList<>();
                    // The rule expression is copied into a new list and wrapped as the single
                    // entry of the condition's expression list. bindCondition reads this same
                    // nesting back.
                    list.add(new ArrayList(rule.getExpr()));
                    sceneCondition.setExpr(list);
                    sceneCondition.setExprDisplay(conditionDetail.getName() + ":" + item.getName());
                    return sceneCondition;
                } else if (type.equals("enum")) {
                    String intValue = null;
                    Rule rule = null;
                    // Numeric raw values are sent as their string form and remembered in intValue
                    // for the extra-info case; string values are passed unchanged.
                    if (item.getObject() instanceof Number) {
                        rule = EnumRule.newInstance(conditionDetail.getEntitySubId() + "", item.getObject() + "");
                        intValue = item.getObject() + "";

                    } else {
                        rule = EnumRule.newInstance(conditionDetail.getEntitySubId() + "", (String) item.getObject());
                    }
                    List<Object> list = new ArrayList<>();
                    list.add(new ArrayList(rule.getExpr()));
                    SceneCondition sceneCondition = new SceneCondition();
                    sceneCondition.setEntityId(deviceBean.getDevId());
                    sceneCondition.setEntityName(deviceBean.getName());
                    sceneCondition.setEntityType(1);
                    sceneCondition.setEntitySubIds(conditionDetail.getEntitySubId());
                    sceneCondition.setExpr(list);
                    // Extra info is added only when setEntityType(7) was called and the value was
                    // numeric. The numeric string goes into the delay time, and the unit is fixed
                    // at celsius.
                    if (entityType != -1 && entityType == 7 && intValue != null) {
                        sceneCondition.setEntityType(entityType);
                        ConditionExtraInfo conditionExtraInfo = new ConditionExtraInfo();
                        conditionExtraInfo.setDelayTime(intValue);
                        conditionExtraInfo.setTempUnit("celsius");
                        sceneCondition.setExtraInfo(conditionExtraInfo);
                    }
                    sceneCondition.setExprDisplay(conditionDetail.getName() + ":" + item.getName());
                    return sceneCondition;
                }
            } else {
                // A device that is missing or not a LeTuyaBaseDevice shows a toast, closes the
                // dialog and returns null.
                ToastHelper.showToast("devId error");
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Call this after construction in condition mode. It records the id and, for enum and bool
     * types, preselects the stored value in the adapter; value-type conditions only keep the id.
     */
    public void bindCondition(SceneCondition condition) {
        this.conditionId = condition.getId();

        List<Object> expr = condition.getExpr();
        Object value = null;
        // Only a first expression entry with exactly three elements is read, whether it is a java
        // ArrayList or a fastjson JSONArray. The value is taken from index 2; index 1 is read and
        // discarded.
        if (expr.size() > 0) {
            Object obj = expr.get(0);
            if (obj != null) {
                if (obj instanceof ArrayList) {
                    if (((ArrayList) obj).size() == 3) {
                        ((ArrayList) obj).get(1);
                        value = ((ArrayList) obj).get(2);
                    }

                } else if (obj instanceof JSONArray) {
                    if (((JSONArray) obj).size() == 3) {
                        ((JSONArray) obj).get(1);
                        value = ((JSONArray) obj).get(2);
                    }
                }
            }

            String type = conditionDetail.getProperty().getProperty().getType();
            // Value-type conditions have no adapter to preselect.
            if (type.equals("enum") || type.equals("bool")) {
                if (adapter != null) {
                    List<CommonSelectItem> items = adapter.getDatas();
                    for (int i = 0; i < items.size(); i++) {
                        CommonSelectItem item = items.get(i);
                        // Numeric items are compared through their string form, so a stored "1"
                        // matches item 1. Other items use equals directly.
                        if (item.getObject() instanceof Number) {
                            if (item.getObject().toString().equals(value)) {
                                item.setSelect(true);
                                adapter.setSelectedPosition(i);
                            }
                        } else if (item.getObject().equals(value)) {
                            item.setSelect(true);
                            adapter.setSelectedPosition(i);
                        } else {
                            item.setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Must be called before OK is pressed to affect buildCondition.
     */
    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    /**
     * Filled by ButterKnife.bind from the inflated dialog view; every id must exist in
     * tuya_dialog_select_dp_value.
     */
    static class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyatvDpName;
        @BindView(R.id.tuya_lv_dp_other)
        ListView tuyaLvDpOther;
        @BindView(R.id.tuya_pv_property)
        TimerPickerView tuyaPvProperty;
        @BindView(R.id.tuya_ll_dp_value)
        LinearLayout tuyaLlDpValue;
        @BindView(R.id.tuya_ll_value)
        LinearLayout tuyaLlValue;
        @BindView(R.id.tuya_tv_value_txt)
        TextView tuyaTvValueTxt;
        @BindView(R.id.tuya_tv_min_txt)
        TextView tuyaTvMinTxt;
        @BindView(R.id.tuya_sb_value)
        SeekBar tuyaSbValue;
        @BindView(R.id.tuya_tv_max_txt)
        TextView tuyaTvMaxTxt;
        @BindView(R.id.tuya_btn_ok)
        Button tuyaBtnOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //用于枚举值判断的适配器
    class DpValueAdapter extends CommonListAdapter<CommonSelectItem> {
        /**
         * Starts at 0, so the first row shows as selected until a row is tapped or
         * setSelectedPosition is called.
         */
        int selectedPosition = 0;

        public DpValueAdapter(Context context, List<CommonSelectItem> datas) {
            super(context, datas, R.layout.tuya_item_dp_value_select);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void convert(ViewHolder2 holder, CommonSelectItem item) {
            // Each row shows the option label.
            holder.findTextView(R.id.tuya_tv_dp_name).setText(item.getName());
        }

        @Override
        public void convertForDifferentPos(ViewHolder2 holder, CommonSelectItem item, final int position) {
            super.convertForDifferentPos(holder, item, position);
            // The selection icon depends only on this index, so after setSelectedPosition the
            // caller must call notifyDataSetChanged to redraw, as the bind methods do.
            holder.findImageView(R.id.tuya_iv_dp_select_status).setImageResource(selectedPosition == position ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
            holder.findView(R.id.tuya_ll_dp_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row moves the single selection there and redraws every row.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }
}
