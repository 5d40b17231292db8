/*
 * Dialog that lets the user pick a numeric value for one device data point, either as a scene
 * action or as a scene condition, and reports the built object through a SceneListener. Each
 * public constructor first inflates the layout, then fills the shared slider, arrow buttons and OK
 * button for its mode from the data point's min, max, scale and unit. The slider works in display
 * units offset by minValue, and the OK button multiplies back by the scale before building a
 * SceneAction or a SceneCondition. setAction or setCondition may then be called to preload an
 * existing value, and only after the matching constructor, since they rely on the scale, minValue
 * and radio buttons it set up.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.alibaba.fastjson.JSONArray;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.ConditionInnerProperty;
import com.tuya.smart.scene.model.condition.ConditionItemDetail;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger2;

/**
 * Shared fields hold the mode-specific detail plus the value state the slider listener and OK
 * button both read.
 */
public class TuyaValueDpSelectDialog extends Dialog {

    private ViewHolder viewHolder;
    private View contentView;
    /**
     * Set only by the condition constructor; the action constructor leaves it null, so
     * setCondition needs the condition constructor.
     */
    private ConditionItemDetail conditionDetail;
    // 自定义的一个监听器（选择完毕后的回调）
    private SceneListener listener;
    /**
     * Display text of the checked operator button, joined with the value text in the condition's
     * exprDisplay.
     */
    private String selectedLabel;
    /**
     * Raw operator string passed to ValueRule; set by the radio group listener or setCondition.
     */
    private String selectedOperator;
    // 记录选项的变量
    private List<RadioButton> radioButtons = new ArrayList<>();
    private String deviceId;
    private String conditionId;
    /**
     * Value in display units, which is the raw data point value divided by scale; always minValue
     * plus the slider progress once the slider has moved.
     */
    private int currentValue;
    private String currentValueText;
    /**
     * Parallel to radioButtons: the label shown for each operator in the same position.
     */
    private List<String> labels = new ArrayList<>();
    private String unit = "";
    /**
     * Multiplier 10^n built from the data point's scale exponent; 1 means raw and display values
     * are equal.
     */
    private double scale = 1;
    private int minValue;
    private int maxValue;

    private String actionId;
    private ActionDeviceDataPointDetail actionDetail;

    /**
     * Inflates the layout first so that viewHolder exists before either mode constructor touches
     * it.
     */
    public TuyaValueDpSelectDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.public_customDialog);
        initView();
    }

    /**
     * Reads unit, scale, min and max from the action's dpProperty JSON and wires the slider and OK
     * button to produce a SceneAction.
     */
    private void initActionMode() {
        labels = new ArrayList<>();
        // Gson maps JSON numbers in an Object-typed map to Double, which is why the numeric checks
        // below test for Double.
        HashMap<String, Object> property = new Gson().fromJson(actionDetail.getDpProperty(), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (property.containsKey("unit")) {
            Object unitObj = property.get("unit");
            if (unitObj instanceof String) {
                String tmp = (String) unitObj;
                if (!TextUtils.isEmpty(tmp)) {
                    unit = tmp;
                }
            }
        }
        if (property.containsKey("scale")) {
            Object scaleObj = property.get("scale");
            if (scaleObj instanceof Double) {
                // For example a scale of 1 gives a multiplier of 10.
                scale = Math.pow(10, ((Double) scaleObj).intValue());
            }
        }
        if (property.containsKey("min")) {
            Object minObj = property.get("min");
            if (minObj instanceof Double) {
                // Raw min and max are converted to display units and truncated; with scale 10, min
                // 0 and max 1000 become 0 and 100.
                minValue = (int) (((Double) minObj).intValue() / scale);
            }
        }
        if (property.containsKey("max")) {
            Object maxObj = property.get("max");
            if (maxObj instanceof Double) {
                maxValue = (int) (((Double) maxObj).intValue() / scale);
            }
        }
        viewHolder.tuyaTvMinTxt.setText(minValue + " " + unit);
        viewHolder.tuyaTvMaxTxt.setText(maxValue + " " + unit);
        // The slider runs from 0 to max minus min, so progress 0 means minValue; 0..100 here gives
        // progress 0..100.
        viewHolder.tuyaSbValue.setMax(maxValue - minValue);
        // Starts at the minimum so the OK button has a value even if the user never moves the
        // slider.
        currentValue = minValue;
        currentValueText = currentValue + " " + unit;
        viewHolder.tvValueTxt.setText(currentValueText);
        viewHolder.tuyaSbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress back to display units; with minValue 10, progress 5 gives 15.
                currentValue = minValue + progress;
                currentValueText = currentValue + " " + unit;
                viewHolder.tvValueTxt.setText(currentValueText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewHolder.ivValueLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows step the slider by one and stop at its ends; setProgress then fires
                // onProgressChanged, which updates the text.
                int t = viewHolder.tuyaSbValue.getProgress();
                if (t > 0) {
                    viewHolder.tuyaSbValue.setProgress(t - 1);
                }
            }
        });
        viewHolder.ivValueRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int t = viewHolder.tuyaSbValue.getProgress();
                if (t < viewHolder.tuyaSbValue.getMax()) {
                    viewHolder.tuyaSbValue.setProgress(t + 1);
                }
            }
        });
        viewHolder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a current family there is no device map to look up, so the dialog stays
                // open.
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                    return;
                }
                LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
                // A missing device or one of another type fails this check, shows a toast and
                // keeps the dialog open.
                if (leDevice instanceof LeTuyaBaseDevice) {
                    DeviceBean mDevBean = ((LeTuyaBaseDevice) leDevice).getDeviceBean();
                    HashMap<String, Object> map = new HashMap<>();
                    // The value is scaled back to raw units and keyed by the data point id as a
                    // string; display 25 with scale 10 is sent as 250.
                    map.put("" + actionDetail.getDpId(), (int) (currentValue * scale));
                    SceneAction action = new SceneAction();
                    action.setEntityId(deviceId);
                    action.setActionExecutor("dpIssue");
                    action.setExecutorProperty(map);
                    Map<String, List<String>> actionDisplay = new HashMap<>();
                    //设置名称
                    List<String> list2 = new ArrayList<>();
                    list2.add(actionDetail.getDpName());
                    // Display entries are the data point name and "name:value unit", keyed by
                    // device id.
                    list2.add(actionDetail.getDpName() + ":" + currentValueText);
                    actionDisplay.put("" + deviceId, list2);
                    action.setActionDisplayNew(actionDisplay);
                    // An existing action keeps its id so the listener can replace it; a new one
                    // gets a time-based id.
                    if (actionId != null) {
                        action.setId(actionId);
                    } else {
                        action.setId("actionAdd" + System.currentTimeMillis());
                    }
                    if (listener != null) {
                        listener.onActionChanged(action);
                    }
                    TuyaValueDpSelectDialog.this.dismiss();
                } else {
                    ToastHelper.showToast("devBean error");
                }
            }
        });
    }

    /**
     * Builds operator buttons and the value slider for a "value" type condition; for any other
     * type no listeners are set and OK does nothing.
     */
    private void initConditionMode() {
        viewHolder.tuyaTvDpName.setText(conditionDetail.getName());

        ConditionInnerProperty conditionType = conditionDetail.getProperty().getProperty();
        if (conditionType.getType().equals("value")) {
            labels = new ArrayList<>();
            // Operators arrive as a JSON string array, for example ["<","==",">"].
            List<String> operators = new Gson().fromJson(conditionDetail.getOperators(), new TypeToken<List<String>>() {
            }.getType());
            if (operators.size() > 0) {
                viewHolder.rgConItems.setVisibility(View.VISIBLE);
                // The 300 dp row is split evenly; three operators give 100 dp per button before
                // conversion to pixels.
                int width = 300 / operators.size();
                int widthDP = SizeUtils2.dp2px(getContext(), width);
                for (String operator : operators) {
                    // Known operators get localized labels; any other operator is shown as its raw
                    // text.
                    if (operator.equals("<")) {
                        labels.add(getContext().getString(R.string.tuya_xiaoyu));
                        addRadioButton(getContext().getString(R.string.tuya_xiaoyu), widthDP);
                    } else if (operator.equals(">")) {
                        labels.add(getContext().getString(R.string.tuya_dayu));
                        addRadioButton(getContext().getString(R.string.tuya_dayu), widthDP);
                    } else if (operator.equals("==")) {
                        labels.add(getContext().getString(R.string.tuya_dengyu));
                        addRadioButton(getContext().getString(R.string.tuya_dengyu), widthDP);
                    } else {
                        labels.add(operator);
                        addRadioButton(operator, widthDP);
                    }
                }
                viewHolder.rgConItems.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                        // Finds the checked button by position so the same index picks the raw
                        // operator from operators.
                        for (int i = 0; i < radioButtons.size(); i++) {
                            RadioButton radioButton = radioButtons.get(i);
                            if (radioButton.isChecked()) {
                                selectedLabel = radioButton.getText().toString();
                                //设置了对应的属性
                                selectedOperator = operators.get(i);
                                Logger2.debug("" + selectedLabel + "" + selectedOperator);
                                break;
                            }
                        }
                    }
                });
                // Checking the first button after the listener is set fires it, so
                // selectedOperator and selectedLabel are never null when OK is pressed with at
                // least one operator.
                if (radioButtons.size() > 0) {
                    radioButtons.get(0).setChecked(true);
                }
            }
            ConditionInnerProperty innerProperty = conditionDetail.getProperty().getProperty();

            viewHolder.tuyaTvMinTxt.setText("" + innerProperty.getMin());
            viewHolder.tuyaTvMaxTxt.setText("" + innerProperty.getMax());
            if (!TextUtils.isEmpty(innerProperty.getUnit())) {
                unit = innerProperty.getUnit();
            }
            // Same scaling as in action mode, but the min, max and scale come from the typed
            // condition property.
            scale = Math.pow(10, innerProperty.getScale());
            minValue = (int) (innerProperty.getMin() / scale);
            maxValue = (int) (innerProperty.getMax() / scale);

            viewHolder.tuyaTvMinTxt.setText(minValue + " " + unit);
            viewHolder.tuyaTvMaxTxt.setText(maxValue + " " + unit);
            viewHolder.tuyaSbValue.setMax(maxValue - minValue);
            // Copied into a final local so the slider listener uses the minimum fixed at setup.
            final int baseMin = minValue;
            currentValue = minValue;
            currentValueText = currentValue + " " + unit;
            viewHolder.tvValueTxt.setText(currentValueText);
            viewHolder.tuyaSbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    currentValue = baseMin + progress;
                    currentValueText = currentValue + " " + unit;
                    viewHolder.tvValueTxt.setText(currentValueText);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            viewHolder.ivValueLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int t = viewHolder.tuyaSbValue.getProgress();
                    if (t > 0) {
                        viewHolder.tuyaSbValue.setProgress(t - 1);
                    }
                }
            });
            viewHolder.ivValueRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int t = viewHolder.tuyaSbValue.getProgress();
                    if (t < viewHolder.tuyaSbValue.getMax()) {
                        viewHolder.tuyaSbValue.setProgress(t + 1);
                    }
                }
            });
            viewHolder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                        ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                        return;
                    }
                    LeDevice leDevice = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
                    if (leDevice instanceof LeTuyaBaseDevice) {
                        DeviceBean mDevBean = ((LeTuyaBaseDevice) leDevice).getDeviceBean();
                        // The rule compares the data point named by entitySubId with the operator
                        // and the value in raw units.
                        Rule rule = ValueRule.newInstance("" + conditionDetail.getEntitySubId(), selectedOperator, (int) (currentValue * scale));
                        SceneCondition condition = new SceneCondition();
                        condition.setEntityId(deviceId);
                        condition.setEntityName(mDevBean.getName());
                        condition.setEntityType(1);

                        condition.setEntitySubIds(conditionDetail.getEntitySubId());

                        List<Object> expressions = new ArrayList<>();
                        // The rule's expression is copied and wrapped in an outer list, giving a
                        // list of expressions with one entry.
                        expressions.add(new ArrayList<>(rule.getExpr()));
                        condition.setExpr(expressions);

                        if (conditionId != null) {
                            condition.setId(conditionId);
                        } else {
                            // A new condition gets a time-based id; an existing one keeps its id
                            // so the listener can replace it.
                            condition.setId("" + System.currentTimeMillis());
                        }
                        // For example "Temperature:" followed by the chosen label and "25 °C".
                        condition.setExprDisplay(conditionDetail.getName() + ":" + selectedLabel + currentValueText);
                        if (listener != null) {
                            listener.onConditionChanged(condition);
                        }
                        TuyaValueDpSelectDialog.this.dismiss();
                    } else {
                        ToastHelper.showToast("devBean error");
                    }
                }
            });
        }
    }

    /**
     * May be left unset; the OK buttons check for null and then only dismiss.
     */
    public void setSelectListener(SceneListener listener) {
        this.listener = listener;
    }

    private void initView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_select_dp_value2, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        // 设置窗口大小
        WindowManager.LayoutParams params2 = getWindow().getAttributes();
        // Width is eleven twelfths of the screen, for example 990 px on a 1080 px wide screen;
        // height follows content.
        params2.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11f / 12);
        params2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params2);
    }

    /**
     * Condition mode: deviceId must be set before initConditionMode wires the OK button that reads
     * it.
     */
    public TuyaValueDpSelectDialog(@NonNull Context context, String deviceId, ConditionItemDetail detail) {
        this(context, 0);
        this.deviceId = deviceId;
        this.conditionDetail = detail;
        initConditionMode();
    }

    /**
     * Action mode: the data point name is shown here because initActionMode does not set it.
     */
    public TuyaValueDpSelectDialog(@NonNull Context context, String deviceId, ActionDeviceDataPointDetail detail) {
        this(context, 0);
        this.actionDetail = detail;
        this.deviceId = deviceId;
        viewHolder.tuyaTvDpName.setText(actionDetail.getDpName());
        initActionMode();
    }

    @SuppressLint("ResourceType")
    private void addRadioButton(String text, int dp) {
        RadioButton rb = new RadioButton(getContext());
        rb.setButtonDrawable(null);
        rb.setText(text);
        rb.setTextColor(getContext().getResources().getColorStateList(R.drawable.public_selector_rbtn_bg));
        rb.setBackgroundResource(R.drawable.public_selector_rbtn_bg);
        radioButtons.add(rb);
        // 设置按钮的布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, LinearLayout.LayoutParams.MATCH_PARENT);
        rb.setGravity(Gravity.CENTER);
        viewHolder.rgConItems.addView(rb, layoutParams); // 将按钮添加到RadioGroup中
    }

    /**
     * Preloads an existing action; needs the action constructor, because it reads actionDetail,
     * scale and minValue.
     */
    public void setAction(SceneAction action) {
        actionId = action.getId();
        // The stored value is looked up under the data point id as a string, matching the key used
        // when the action was built.
        Object o = action.getExecutorProperty().get("" + this.actionDetail.getDpId());
        if (o != null) {
            int value = 0;
            if (o instanceof Integer) {
                value = (Integer) o;
            } else {
                // A value of any other type, or a non-numeric string, makes this method throw.
                value = Integer.parseInt((String) o);
            }
            currentValue = (int) (value / scale);
            // setProgress fires onProgressChanged, which recomputes currentValue and the text;
            // values outside the range are clamped by the slider.
            viewHolder.tuyaSbValue.setProgress(currentValue - minValue);
        }
    }

    /**
     * Preloads an existing condition; needs the condition constructor, because it reads
     * conditionDetail, the radio buttons and the scaling.
     */
    public void setCondition(SceneCondition condition) {
        conditionId = condition.getId();
        List<Object> expr = condition.getExpr();
        if (expr.size() > 0) {
            List<String> opList;
            // Only the first expression is used, read as a three-element list whose second item is
            // the operator and third the raw value.
            Object obj = expr.get(0);
            Object value = null;
            Object operator = null;
            if (obj != null) {
                if (obj instanceof ArrayList) {
                    ArrayList<Object> list = (ArrayList<Object>) obj;
                    if (list.size() == 3) {
                        operator = list.get(1);
                        value = list.get(2);
                    }
                } else if (obj instanceof JSONArray) {//json array
                    JSONArray list = (JSONArray) obj;
                    if (list.size() == 3) {
                        operator = list.get(1);
                        value = list.get(2);
                    }
                }
            }
            if (conditionDetail.getProperty().getProperty().getType().equals("value")) {
                opList = new Gson().fromJson(conditionDetail.getOperators(), new TypeToken<List<String>>() {
                }.getType());
                // An operator not in the list gives -1 and leaves the default first selection in
                // place.
                int index = opList.indexOf(operator);
                if (index != -1) {
                    //数据运算符为opList.get(index)
                    //去设置对应的按钮状态
                    if (radioButtons != null && radioButtons.size() > index) {
                        // Checking the button also fires the group listener, which sets the same
                        // operator and label.
                        radioButtons.get(index).setChecked(true);
                        selectedOperator = operator + "";
                        selectedLabel = labels.get(index);
                    }
                }
                if (value != null) {
                    int t = 0;
                    if (value instanceof Integer) {
                        t = (Integer) value;
                    } else {
                        t = Integer.parseInt((String) value);
                    }
                    // Raw value back to display units: 250 with scale 10 becomes 25, then progress
                    // is 25 minus minValue.
                    currentValue = (int) (t / scale);
                    viewHolder.tuyaSbValue.setProgress(currentValue - minValue);
                }
            }
        }
    }

    /**
     * Holds the dialog's widgets; ButterKnife.bind fills these fields through the generated
     * binding class.
     */
    static
    // viewholder
    class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyaTvDpName;
        @BindView(R.id.rg_con_items)
        RadioGroup rgConItems;

        @BindView(R.id.iv_value_left)
        ImageView ivValueLeft;
        @BindView(R.id.tv_value_txt)
        TextView tvValueTxt;
        @BindView(R.id.iv_value_right)
        ImageView ivValueRight;

        @BindView(R.id.tuya_tv_min_txt)
        TextView tuyaTvMinTxt;
        @BindView(R.id.tuya_sb_value)
        SeekBar tuyaSbValue;
        @BindView(R.id.tuya_tv_max_txt)
        TextView tuyaTvMaxTxt;
        @BindView(R.id.tuya_ll_value)
        LinearLayout tuyaLlValue;
        @BindView(R.id.tuya_btn_ok)
        Button tuyaBtnOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
