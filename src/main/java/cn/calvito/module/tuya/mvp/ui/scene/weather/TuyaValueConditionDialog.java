/*
 * Shows a dialog for building one weather scene condition from a ConditionListBean and hands the
 * result to a SceneListener. The constructor fills the layout from the bean's property: a
 * ValueProperty gets operator radio buttons plus a seek bar with step buttons, and an EnumProperty
 * gets a single-choice list. Either way, the OK button checks for a current home and a city,
 * builds a SceneCondition with one rule expression, dismisses the dialog and reports the
 * condition. fillFromCondition and selectCity must run after construction, because they rely on
 * the buttons, ranges and adapter the constructor sets up. fillFromCondition pre-selects an
 * existing condition's operator and value, and selectCity supplies a picked city.
 */
package cn.calvito.module.tuya.mvp.ui.scene.weather;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.scene.precond.TuyaSelectCityActivity;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.alibaba.fastjson.JSONArray;
import com.hjq.toast.ToastUtils;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.property.ValueProperty;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;
import com.tuya.smart.scene.model.condition.ConditionExtraInfo;
import com.tuya.smart.scene.model.condition.LocationCity;
import com.tuya.smart.scene.model.condition.SceneCondition;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

public class TuyaValueConditionDialog extends Dialog {
    private ViewHolder viewHolder;
    private ConditionListBean conditionBean;
    private SceneListener callback;
    /**
     * Operator string from conditionBean.getOperators() for the checked radio button; it becomes
     * the rule's operator.
     */
    private String operator;
    private String cityId;
    private String cityName;
    /**
     * Kept parallel to conditionBean.getOperators(): index i in both lists and in operatorLabels
     * refers to the same operator, which lets an operator be mapped back to its button.
     */
    private List<RadioButton> operatorButtons = new ArrayList<>();
    private List<String> operatorLabels = new ArrayList<>();
    private String unit = "";
    /**
     * Always 1 in the shown code, so values pass to and from the rule unchanged, apart from the
     * truncation of min and max to int.
     */
    private double scale = 1;
    private String selectedLabel;
    /**
     * minValue and maxValue bound the seek bar: progress p stands for the value minValue + p.
     */
    private int minValue;
    private int maxValue;
    private int selectedValue;
    private String valueText;
    /**
     * City picked through selectCity; when set, it overrides cityId and cityName at confirmation
     * time.
     */
    private LocationCity location;

    /**
     * ButterKnife fills these fields through TuyaValueConditionDialog$ViewHolder_ViewBinding when
     * the constructor calls bind.
     */
    static class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyaTvDpName;
        @BindView(R.id.tuya_tv_dialog_weather_city)
        TextView tuyaTvDialogWeatherCity;
        @BindView(R.id.tuya_ll_dialog_weather_city)
        LinearLayout tuyaLlDialogWeatherCity;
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
        @BindView(R.id.tuya_ll_dialog_weather_value)
        LinearLayout tuyaLlDialogWeatherValue;
        @BindView(R.id.tuya_lv_condition_other)
        ListView tuyaLvConditionOther;
        @BindView(R.id.tuya_btn_ok)
        Button tuyaBtnOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private List<CommonSelectItem> enumItems;

    private EnumItemAdapter enumAdapter;

    /**
     * Single-choice list of enum options; selectedPosition starts at 0, so the first option counts
     * as chosen until the user taps another.
     */
    class EnumItemAdapter extends CommonListAdapter<CommonSelectItem> {
        int selectedPosition = 0;

        public EnumItemAdapter(Context context, List<CommonSelectItem> list) {
            super(context, list, R.layout.tuya_item_dp_value_select2);
        }

        @Override
        public void convert(ViewHolder2 holder, CommonSelectItem item) {
            holder.findTextView(R.id.tuya_tv_dp_name).setText(item.getName());
        }

        @Override
        public void convertForDifferentPos(ViewHolder2 holder, CommonSelectItem item, int position) {
            super.convertForDifferentPos(holder, item, position);
            if (selectedPosition == position) {
                holder.findImageView(R.id.tuya_iv_dp_select_status).setImageResource(R.drawable.public_ic_select);
            } else {
                holder.findImageView(R.id.tuya_iv_dp_select_status).setImageResource(R.drawable.public_ic_dis_select);
            }
            holder.findView(R.id.tuya_ll_dp_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing the tapped position and redrawing the whole list leaves exactly one
                    // row showing the selected icon.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Compares each item's stored object (the enum key) with the value; if nothing matches,
         * the previous selection stays and the list is redrawn anyway.
         */
        public void selectByValue(String value) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getObject().equals(value)) {
                    selectedPosition = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Id of the condition being edited, set only by fillFromCondition; when present it is copied
     * onto the new condition so the edit keeps its identity.
     */
    private String conditionId;
    private String enumValue;

    public TuyaValueConditionDialog(@NonNull Activity context, ConditionListBean conditionBean) {
        // Delegates with hasCity set to true, so the city label starts with the "select" prompt.
        this(context, conditionBean, true);

    }

    private void resetCityText() {
        // Shows the generic select prompt in place of a city name.
        viewHolder.tuyaTvDialogWeatherCity.setText(getContext().getString(R.string.tuya_select));
    }

    public void setCallback(SceneListener callback) {
        this.callback = callback;
    }

    private View contentView;

    // the theme argument is ignored, the dialog always uses public_customDialog
    public TuyaValueConditionDialog(@NonNull Context context, int theme) {
        super(context, R.style.public_customDialog);
        // The layout and view holder must exist before the Activity constructor's body runs,
        // because everything after its this(...) call uses viewHolder.
        initView();
    }

    private void initView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_select_condition, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        Window dialogWindow = getWindow();
        ViewGroup.LayoutParams lp = dialogWindow.getAttributes();
        // Width is eleven twelfths of the screen, e.g. a 1080 px wide screen gives (int)(1080 * 11
        // / 12f) = 990 px; height follows the content.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11 / 12f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes((WindowManager.LayoutParams) lp);

    }

    /**
     * hasCity only decides whether the city label is reset to the prompt; the city row is
     * clickable either way.
     */
    public TuyaValueConditionDialog(@NonNull Activity activity, ConditionListBean conditionBean, boolean hasCity) {
        this(activity, 0);
        this.conditionBean = conditionBean;
        viewHolder.tuyaTvDpName.setText(conditionBean.getEntityName());
        viewHolder.tuyaLlDialogWeatherCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2City = new Intent(getContext(), TuyaSelectCityActivity.class);
                // The picker's result goes to the activity under request code 20000; this dialog
                // does not read it itself.
                activity.startActivityForResult(intent2City, 20000);
            }
        });
        if (hasCity) {
            resetCityText();
        }
        IProperty property_tem = conditionBean.getProperty();
        if (property_tem instanceof ValueProperty) {
            ValueProperty valueProperty = (ValueProperty) property_tem;
            viewHolder.rgConItems.setVisibility(View.VISIBLE);
            // Splits 300 dp evenly among the operators using integer division, e.g. 3 operators
            // give 100 dp each and 7 give 42 dp.
            int itemWidth = SizeUtils2.dp2px(getContext(), 300 / conditionBean.getOperators().size());
            for (String operator : conditionBean.getOperators()) {
                if (operator.equals("")) {
                    operatorLabels.add(getContext().getString(R.string.tuya_xiaoyu));
                    addOperatorButton(getContext().getString(R.string.tuya_xiaoyu), itemWidth);
                } else if (operator.equals("")) {
                    operatorLabels.add(getContext().getString(R.string.tuya_dayu));
                    addOperatorButton(getContext().getString(R.string.tuya_dayu), itemWidth);
                } else if (operator.equals("")) {
                    operatorLabels.add(getContext().getString(R.string.tuya_dengyu));
                    addOperatorButton(getContext().getString(R.string.tuya_dengyu), itemWidth);
                } else {
                    operatorLabels.add(operator);
                    addOperatorButton(operator, itemWidth);
                }
            }
            viewHolder.rgConItems.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Finds the checked button by scanning the list, because the buttons are
                    // created in code and their index, not their view id, links them to the
                    // operator list.
                    for (int i = 0; i < operatorButtons.size(); i++) {
                        RadioButton rb = operatorButtons.get(i);
                        if (rb.isChecked()) {
                            selectedLabel = rb.getText().toString();
                            operator = conditionBean.getOperators().get(i);
                            Logger2.d("" + selectedLabel + "" + operator);
                            break;
                        }
                    }

                }
            });
            // 默认选中第一个
            if (operatorButtons.size() > 0) {
                // The change listener is registered above before this default check, so checking
                // the first button already sets operator and selectedLabel.
                operatorButtons.get(0).setChecked(true);
            }
            if (!TextUtils.isEmpty(valueProperty.getUnit())) {
                unit = valueProperty.getUnit();
            }
            scale = 1;
            // With scale 1 this only truncates the property's min and max to int.
            minValue = (int) ((valueProperty.min / scale));
            maxValue = (int) ((valueProperty.max / scale));
            viewHolder.tuyaTvMinTxt.setText(minValue + " " + unit);
            viewHolder.tuyaTvMaxTxt.setText(maxValue + " " + unit);
            // The seek bar runs from 0 to the span of the range, e.g. min -40 and max 50 give a
            // maximum of 90, and progress 0 stands for -40.
            viewHolder.tuyaSbValue.setMax(maxValue - minValue);

            selectedValue = minValue;
            valueText = selectedValue + " " + unit;

            viewHolder.tvValueTxt.setText(valueText);
            viewHolder.tuyaSbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Turns progress back into a value, e.g. progress 65 with minValue -40 gives
                    // 25, then refreshes the value text with the unit.
                    selectedValue = minValue + i;
                    valueText = selectedValue + " " + unit;
                    viewHolder.tvValueTxt.setText(valueText);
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
                    // The step buttons move the seek bar by one within 0..max; setProgress fires
                    // onProgressChanged, which updates selectedValue and the text.
                    int progress = viewHolder.tuyaSbValue.getProgress();
                    if (progress > 0) {
                        viewHolder.tuyaSbValue.setProgress(progress - 1);
                    }
                }
            });
            viewHolder.ivValueRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int progress = viewHolder.tuyaSbValue.getProgress();
                    if (progress < viewHolder.tuyaSbValue.getMax()) {
                        viewHolder.tuyaSbValue.setProgress(progress + 1);
                    }
                }
            });
            viewHolder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.d("" + operator + "" + selectedValue);
                    // No condition is built without a current home; a toast is shown and the
                    // dialog stays open.
                    if (FamilyManager2.getInstance().getCurrentHome() == null) {
                        ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                        return;
                    }
                    // A city from selectCity takes precedence; otherwise cityId and cityName must
                    // already have been filled, for instance by fillFromCondition.
                    if (location == null) {
                        if (TextUtils.isEmpty(cityId)||TextUtils.isEmpty(cityName)) {
                            ToastUtils.show(R.string.tuya_select_city);
                            return;
                        }
                    } else {
                        cityId = location.getCityId() + "";
                        cityName = location.getCity();
                    }
                    // The rule holds the condition type from the bean, the chosen operator and the
                    // value multiplied back by scale.
                    Rule rule = ValueRule.newInstance(conditionBean.getType(), operator, (int) (selectedValue * scale));
                    SceneCondition condition = new SceneCondition();
                    condition.setEntityId(cityId);
                    condition.setEntityName(cityName);
                    condition.setEntityType(3);
                    condition.setEntitySubIds(conditionBean.getType());

                    ConditionExtraInfo extraInfo = new ConditionExtraInfo();
                    extraInfo.setCityName(cityName);
                    condition.setExtraInfo(extraInfo);

                    // 设置规则, 包含数字
                    List exprList = new ArrayList<>();
                    exprList.add(rule.getExpr());
                    condition.setExpr(exprList);

                    // selectedValue * scale is a double, so the number is appended with a decimal
                    // part, e.g. 25 shows as "25.0" followed by the unit.
                    String displayStr = conditionBean.getEntityName() + "" + selectedLabel + selectedValue * scale + unit;
                    condition.setExprDisplay(displayStr);

                    if (!TextUtils.isEmpty(conditionId)) {
                        condition.setId(conditionId);
                    }
                    // Without a callback the dialog neither closes nor reports the condition.
                    if (callback != null) {
                        dismiss();
                        callback.onConditionChanged(condition);
                    }
                }
            });

        } else if (property_tem instanceof EnumProperty) {
            EnumProperty enumProperty = (EnumProperty) property_tem;
            // The enum case hides the value block and shows the option list in its place.
            viewHolder.tuyaLlDialogWeatherValue.setVisibility(View.GONE);
            viewHolder.tuyaLvConditionOther.setVisibility(View.VISIBLE);

            enumItems = new ArrayList<>();
            for (Object item : enumProperty.enums.keySet()) {
                Logger2.d(item + "");
                // The map's value is passed to the item constructor, while the key is stored as
                // the item's object; the key is what selectByValue compares and what becomes the
                // rule value.
                CommonSelectItem selectItem = new CommonSelectItem(enumProperty.enums.get(item));
                selectItem.setObject(item);
                enumItems.add(selectItem);
            }
            enumAdapter = new EnumItemAdapter(getContext(), enumItems);
            viewHolder.tuyaLvConditionOther.setAdapter(enumAdapter);
            viewHolder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.d("" + operator + "" + selectedValue);
                    if (FamilyManager2.getInstance().getCurrentHome() == null) {
                        ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                        return;
                    }
                    if (location == null) {
                        if (TextUtils.isEmpty(cityId)||TextUtils.isEmpty(cityName)) {
                            ToastUtils.show(R.string.tuya_select_city);
                            return;
                        }
                    } else {
                        cityId = location.getCityId() + "";
                        cityName = location.getCity();
                    }
                    if (enumItems == null) {
                        ToastUtils.show(R.string.tuya_data_wrong);
                        return;
                    }
                    // Takes the adapter's current position, which is 0 unless the user or
                    // selectByValue changed it.
                    CommonSelectItem selectItem = enumItems.get(enumAdapter.getSelectedPosition());
                    // An enum rule carries the condition type and the chosen key as a string, with
                    // no operator.
                    Rule rule = EnumRule.newInstance(conditionBean.getType(), selectItem.getObject().toString());
                    SceneCondition condition = new SceneCondition();
                    condition.setEntityId(cityId);
                    condition.setEntityName(cityName);
                    condition.setEntityType(3);
                    condition.setEntitySubIds(conditionBean.getType());
                    // 设置规则
                    List exprList = new ArrayList<>();
                    exprList.add(rule.getExpr());
                    condition.setExpr(exprList);

                    if (!TextUtils.isEmpty(conditionId)) {
                        condition.setId(conditionId);
                    }
                    // The display text joins the entity name and the option's shown name.
                    String displayStr = conditionBean.getEntityName() + "" + selectItem.getName().toString();
                    condition.setExprDisplay(displayStr);
                    if (callback != null) {
                        dismiss();
                        callback.onConditionChanged(condition);
                    }
                }
            });
        }
    }

    public void selectCity(LocationCity city) {
        // A null city is ignored, so both the previous location and the label stay as they were.
        if (city != null) {
            location = city;
            viewHolder.tuyaTvDialogWeatherCity.setText(city.getCity());
        }
    }

    @SuppressLint("ResourceType")
    private void addOperatorButton(String text, int itemWidth) {
        RadioButton rb = new RadioButton(getContext());
        // Removing the button drawable leaves only the text and the selector background, so each
        // option looks like a tab.
        rb.setButtonDrawable(null);
        rb.setText(text);
        rb.setTextColor(getContext().getResources().getColorStateList(R.drawable.public_selector_rbtn_bg));
        rb.setBackgroundResource(R.drawable.public_selector_rbtn_bg);
        operatorButtons.add(rb);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        rb.setGravity(Gravity.CENTER);
        // Buttons are appended in the same order as the operators, which keeps operatorButtons
        // index-aligned with conditionBean.getOperators().
        viewHolder.rgConItems.addView(rb, lp);
    }

    //==================== 条件默认值的填充 =============================
    public void fillFromCondition(SceneCondition condition) {
        // The stored city becomes the fallback for confirmation; a later selectCity still
        // overrides it.
        conditionId = condition.getId();
        cityId = condition.getEntityId();
        cityName = condition.getEntityName();
        viewHolder.tuyaTvDialogWeatherCity.setText(condition.getEntityName());

        // 填充从condition中获取operator和value
        List exprs = condition.getExpr();
        // The first expression is read as a three-element list of rule id, operator and value; any
        // other shape leaves both values null.
        if (exprs.size() > 0) {
            Object tempRule = exprs.get(0);
            Object operatorValue = null;
            Object operatorValue2 = null;
            if (tempRule != null) {
                // The expression may come as a plain ArrayList or as a fastjson JSONArray, so both
                // are unpacked the same way.
                if (tempRule instanceof java.util.ArrayList) {
                    List objs = (List) tempRule;
                    if (objs.size() == 3) {
                        // rule的Id, 不用管..
                        Object ruleId = objs.get(0);
                        // 获取operator
                        operatorValue = objs.get(1);
                        // 获取第二个值
                        operatorValue2 = objs.get(2);
                    }
                } else if (tempRule instanceof com.alibaba.fastjson.JSONArray) {
                    JSONArray objs = (JSONArray) tempRule;
                    if (objs.size() == 3) {
                        // rule的Id, 不用管..
                        Object ruleId = objs.get(0);
                        // 获取operator
                        operatorValue = objs.get(1);
                        // 获取第二个值
                        operatorValue2 = objs.get(2);
                    }
                }
            }
            // 获取属性, 尝试找到这个数值对应的位置
            IProperty property_tem = conditionBean.getProperty();
            if (property_tem instanceof ValueProperty) {
                // The operator's index in the bean's list is also its button's index; checking
                // that button fires the change listener, and operator and selectedLabel are then
                // set here directly as well.
                int index = conditionBean.getOperators().indexOf(operatorValue);
                if (index != -1) {
                    if (operatorButtons != null && operatorButtons.size() > index) {
                        operatorButtons.get(index).setChecked(true);
                        operator = operatorValue + "";
                        selectedLabel = operatorLabels.get(index);
                    }
                }
                // The stored value may be an Integer or a numeric string; with scale 1 it is used
                // as is.
                if (operatorValue2 != null) {
                    if (operatorValue2 instanceof Integer) {
                        Integer val = (Integer) operatorValue2;
                        selectedValue = (int) (val / scale);
                    } else {
                        selectedValue = (int) ((Integer.parseInt((String) operatorValue2)) / scale);
                    }
                    // Converts the value back to progress, e.g. 25 with minValue -40 gives 65.
                    viewHolder.tuyaSbValue.setProgress(selectedValue - minValue);
                }
            } else if (property_tem instanceof EnumProperty) {
                // The stored enum key is matched against the list items' keys to pre-select the
                // saved option.
                enumValue = operatorValue2.toString();
                if (enumAdapter != null) {
                    enumAdapter.selectByValue(enumValue);
                }
            }
        }
    }
}
