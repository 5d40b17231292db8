/*
 * Shows a dialog where the user picks a numeric value for one data point of a device group, and
 * turns that choice into a scene action. The three-argument constructor reads unit, scale, min and
 * max from the data point's JSON property. It then sets up a seek bar whose progress is the offset
 * from the minimum, with minus and plus buttons that step that progress by one. Confirming scales
 * the chosen value back to the raw device value, builds a SceneAction and passes it to the
 * listener given to setListener. applyAction, called after construction, preloads an existing
 * action so that confirming keeps its id.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.group;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaGroup;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuyaGroupValueDpSelectDialog extends Dialog {

    private ViewHolder viewHolder;
    private SceneListener listener;
    private ActionDeviceDataPointDetail dataPoint;
    private List<String> dpValues = new ArrayList<>();
    private List<String> dpValuesId = new ArrayList<>();

    private String unit = "";
    /**
     * Power of ten taken from the JSON scale field; displayed values are raw values divided by it,
     * and confirmed values are multiplied back by it.
     */
    private double scale = 1;
    /**
     * Both bounds are in displayed units, already divided by scale, and both stay 0 when the
     * property lacks them.
     */
    private int minValue;
    private int maxValue;
    private View contentView;
    /**
     * Set by applyAction; while it is null, confirming generates a fresh id instead.
     */
    private String actionId;
    /**
     * Value in displayed units that the slider currently stands for, always progress plus
     * minValue.
     */
    private int currentValue;
    private String valueText;

    /**
     * Only builds and sizes the window; the value-picking UI is configured by the three-argument
     * constructor that delegates here.
     */
    public TuyaGroupValueDpSelectDialog(@NonNull Context context, int step) {
        super(context, R.style.public_customDialog);
        initView();
    }

    public void setListener(SceneListener listener) {
        this.listener = listener;
    }

    private void initView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_select_dp_value2, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog takes eleven twelfths of the screen width, for example 990 px on a screen
        // 1080 px wide.
        params.width = (int) (11f * ScreenUtils.getScreenWidth(getContext()) / 12f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public TuyaGroupValueDpSelectDialog(@NonNull Context context, final String entityId, ActionDeviceDataPointDetail dataPoint) {
        this(context, 0);
        this.dataPoint = dataPoint;

        viewHolder.tuyaTvDpName.setText(dataPoint.getDpName());

        List<String> values = new ArrayList<>();
        Gson gson = new Gson();
        // Gson turns JSON numbers inside an Object map into Double, which is why the checks below
        // accept only Double values.
        Map<String, Object> myMap = gson.fromJson(dataPoint.getDpProperty(), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (myMap.containsKey("unit")) {
            Object o = myMap.get("unit");
            if (o instanceof String) {
                String s = (String) o;
                if (!TextUtils.isEmpty(s)) {
                    unit = s;
                }
            }
        }

        if (myMap.containsKey("scale")) {
            Object o = myMap.get("scale");
            if (o instanceof Double) {
                double s = (double) o;
                // Only the integer part of scale counts: a scale of 1 gives a divisor of 10, and a
                // scale of 2 gives 100.
                scale = Math.pow(10, (int) s);
            }
        }

        if (myMap.containsKey("min")) {
            Object o = myMap.get("min");
            if (o instanceof Double) {
                double s = (double) o;
                // The raw bound is truncated to int, divided by scale, and truncated again, so min
                // 5 at scale 10 becomes 0.
                minValue = (int) (((int) s) / scale);
            }
        }

        if (myMap.containsKey("max")) {
            Object o = myMap.get("max");
            if (o instanceof Double) {
                double s = (double) o;
                maxValue = (int) (((int) s) / scale);
            }
        }


        // 设置滑动条开始
        viewHolder.tuyaTvMinTxt.setText(minValue + " " + unit);
        viewHolder.tuyaTvMaxTxt.setText(maxValue + " " + unit);
        // The seek bar starts at 0, so its maximum is the span; min 0 and max 1000 at scale 10
        // give 100 steps.
        viewHolder.tuyaSbValue.setMax(maxValue - minValue);
        currentValue = minValue;
        valueText = currentValue + " " + unit;
        viewHolder.tvValueTxt.setText(valueText);
        viewHolder.tuyaSbValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs after setProgress changes the progress, so the minus and plus
                // buttons and applyAction all refresh currentValue and the label through here.
                currentValue = progress + minValue;
                valueText = currentValue + " " + unit;
                viewHolder.tvValueTxt.setText(valueText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // 设置减号
        viewHolder.ivValueLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = viewHolder.tuyaSbValue.getProgress();
                // Stops at 0, the progress that stands for minValue.
                if (progress > 0) {
                    viewHolder.tuyaSbValue.setProgress(progress - 1);
                }
            }
        });
        viewHolder.ivValueRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = viewHolder.tuyaSbValue.getProgress();
                // Stops at the seek bar maximum, which stands for maxValue.
                if (progress < viewHolder.tuyaSbValue.getMax()) {
                    viewHolder.tuyaSbValue.setProgress(progress + 1);
                }
            }
        });

        // 设置确定按钮
        viewHolder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a current family the group cannot be looked up, so the dialog stays open
                // and shows a message.
                if (FamilyManager2.getInstance().getCurrentFamily() == null) {
                    ToastHelper.showToastResId(R.string.tuya_not_connect_family);
                    return;
                }

                // entityId must hold a decimal long, and the action is built only when that id
                // maps to a LeTuyaGroup in the current family.
                LeGroup leGroup = FamilyManager2.getInstance().getCurrentFamily().getGroupData().get(Long.parseLong(entityId));
                if (leGroup instanceof LeTuyaGroup) {
                    Map<String, Object> dpValues = new HashMap<>();
                    // The shown value is scaled back to the raw device value, keyed by the data
                    // point id as text; for example 25 at scale 10 is sent as 250.
                    dpValues.put(dataPoint.getDpId() + "", (int) (currentValue * scale));
                    SceneAction sceneAction = new SceneAction();
                    sceneAction.setEntityId(entityId);
                    sceneAction.setActionExecutor("deviceGroupDpIssue");
                    sceneAction.setExecutorProperty(dpValues);


                    Map<String, List<String>> actionDisplayNew = new HashMap<>();
                    List<String> dis = new ArrayList<>();
                    dis.add(dataPoint.getDpName());
                    // The second display entry pairs the data point name with the label text, unit
                    // included, exactly as shown above the slider.
                    dis.add(dataPoint.getDpName() + ":" + valueText);
                    actionDisplayNew.put(entityId + "", dis);
                    sceneAction.setActionDisplayNew(actionDisplayNew);

                    // An id loaded by applyAction is kept; a new action gets "actionAdd" followed
                    // by the current time in milliseconds.
                    if (actionId != null) {
                        sceneAction.setId(actionId);
                    } else {
                        sceneAction.setId("actionAdd" + System.currentTimeMillis());
                    }


                    if (listener != null) {
                        listener.onActionChanged(sceneAction);
                    }

                    dismiss();
                } else {
                    ToastHelper.showToast("devBean error");
                }
            }
        });
    }

    /**
     * 回显处理
     */
    public void applyAction(SceneAction action) {
        // Must run after the three-argument constructor, because it reads dataPoint and minValue,
        // which only that constructor sets.
        actionId = action.getId();
        // Reads the raw value under the same key the confirm handler writes: the data point id as
        // text.
        Object val = action.getExecutorProperty().get(dataPoint.getDpId() + "");

        if (val != null) {
            if (val instanceof Integer) {
                currentValue = (int) (((int) val) / scale);
            } else {
                // Any value that is not an Integer is treated as a numeric string, and anything
                // else fails the cast or the parse.
                currentValue = (int) (Integer.parseInt((String) val) / scale);
            }
            // For example, raw 250 at scale 10 with min 0 gives progress 25; the label then
            // updates through onProgressChanged.
            viewHolder.tuyaSbValue.setProgress(currentValue - minValue);
        }
    }

    /**
     * Holds the dialog's views, filled by the generated binding when it is constructed with the
     * inflated content view.
     */
    static class ViewHolder {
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
