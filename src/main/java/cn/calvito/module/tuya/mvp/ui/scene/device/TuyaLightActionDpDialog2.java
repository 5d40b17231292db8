/*
 * Shows a dialog that lists the actionable data points of one Tuya device, lets the user pick some
 * and set their values, and turns the picks into scene actions. The constructor inflates the
 * layout and asks the Tuya scene service for the device's data points. On success they are
 * filtered, wrapped one per row in TaskListBeanPackage, and shown through DpAdapter. Each row
 * binds a switch, seek bar or enum picker by dp type, restores a value from sceneActions once, and
 * may send the value live through sendDp. Every adapter refresh rebuilds the hint line, and OK
 * builds the same actions again and stores them in TuyaHomeManager under deviceIds.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.module.tuya.utils.TuyaProductUtils;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger2;

public class TuyaLightActionDpDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Source of the listed data points and of deviceId, and the only target of sendDp when
     * deviceIds holds one entry.
     */
    private final LeTuyaBaseDevice device;
    /**
     * Every device the action applies to. More than one entry makes sendDp send to all of them in
     * turn, and the list is the key under which OK stores the actions.
     */
    private final List<String> deviceIds;
    /**
     * Runs the delayed hint refresh on the thread that built the dialog; dismiss empties its
     * queue.
     */
    private Handler handler;
    /**
     * 设备ID
     */
    private final String deviceId;
    /**
     * Stays null until the fetch succeeds, so OK and refreshHint skip the list until then.
     */
    private DpAdapter dpAdapter;
    //控件
    private View rootView;
    private ViewHolder holder;

    /**
     * Actions already saved for this device, passed in through setSceneActions. Rows read them
     * once each to restore their selection and value.
     */
    private List<SceneAction> sceneActions;
    private List<ActionDeviceDataPointList> filteredDataPoints; // 存储已过滤的数据点
    /**
     * Filled only on OK, right before the dialog closes, and handed to TuyaHomeManager as the
     * result.
     */
    private List<SceneAction> actionsToSave = new ArrayList<>(); // 存储已设置的动作

    /**
     * The data point fetch starts inside initView, so setSceneActions must be called before the
     * fetch returns for the delayed hint refresh to be scheduled.
     */
    public TuyaLightActionDpDialog2(@NonNull Context context, LeTuyaBaseDevice device, List<String> deviceIds) {
        super(context, R.style.public_customDialog);
        this.device = device;
        this.deviceIds = deviceIds;
        deviceId = (String) device.getDeviceId();
        handler = new Handler();
        initView();
    }

    @Override
    public void dismiss() {
        // Clearing pending messages keeps the delayed refreshHint from touching the views after
        // the dialog has closed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        rootView = View.inflate(getContext(), R.layout.tuya_dialog_light_action2, null);
        setContentView(rootView);
        holder = new ViewHolder(rootView);
        //初始化控件
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dialog width is eleven twelfths of the screen; for example, a 1080 px wide screen gives
        // (int)(1080 * 11 / 12) = 990 px.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11.0f / 12.0f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        holder.tuyaBtnOk.setOnClickListener(this);
        holder.tuyaBtnCancel.setOnClickListener(this);
        // The fetch is asynchronous; its callback fills the list, and until then the rows and hint
        // stay empty.
        TuyaHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceDpAll(((String) device.getDeviceId()), new IResultCallback<List<ActionDeviceDataPointList>>() {
            @Override
            public void onError(@Nullable String s, @Nullable String s1) {
                // On failure only the second message is toasted; dpAdapter stays null, so OK just
                // closes the dialog.
                ToastUtils.show(s1);
            }

            @Override
            public void onSuccess(List<ActionDeviceDataPointList> actionDeviceDataPointLists) {
                Logger2.log(""+actionDeviceDataPointLists.toString());
                // The filtered list is what the adapter wraps, so any data point removed here can
                // never be chosen or sent.
                filteredDataPoints = filterDataPoints(actionDeviceDataPointLists); // 将过滤后的结果存储起来
                setupAdapter(filteredDataPoints);
                // 如果已经设置了场景动作，则更新提示信息
                if (sceneActions != null && sceneActions.size() > 0) {
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshHint();
                            }
                        }, 250);
                    }
                }
            }
        });
    }

    /**
     * Builds a new list and leaves the input untouched. Rows with no data points are always
     * dropped. For the three curtain product ids, a row is kept only when the product is also
     * special and its first dp id is neither 101 nor 1. For other products, special ones lose dp
     * id 101 and the rest keep every row.
     */
    private List<ActionDeviceDataPointList> filterDataPoints(List<ActionDeviceDataPointList> dataPointLists) {
        List<ActionDeviceDataPointList> result = new ArrayList<>();
        for (ActionDeviceDataPointList item : dataPointLists) {
            // Later code reads getDataPoints().get(0) everywhere, so this check keeps that index
            // valid for every kept row.
            if (item.getDataPoints().size() > 0) {
                // Only the first data point of each row is compared, matching how every other
                // method reads a row.
                if (device.getDeviceBean().getProductId().equals(TuyaPid.CURTAIN.getPid())
                        || device.getDeviceBean().getProductId().equals(TuyaPid.CURTAIN1.getPid())
                        || device.getDeviceBean().getProductId().equals(TuyaPid.CURTAIN2.getPid())) {
                    // 窗帘类设备过滤特定 DP ID
                    if (TuyaProductUtils.isSpecialProduct(device.getDeviceBean().getProductId())) {
                        if (item.getDataPoints().get(0).getDpId() != 101 && item.getDataPoints().get(0).getDpId() != 1) {
                            result.add(item);
                        }
                    }
                } else {
                    if (TuyaProductUtils.isSpecialProduct(device.getDeviceBean().getProductId())) {
                        if (item.getDataPoints().get(0).getDpId() != 101) {
                            result.add(item);
                        }
                    } else {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Wraps each row in order, so row positions in the list match the positions returned by the
     * fetch after filtering.
     */
    private void setupAdapter(List<ActionDeviceDataPointList> data) {
        List<TaskListBeanPackage> data2 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ActionDeviceDataPointList dataPointList = data.get(i);
            data2.add(new TaskListBeanPackage(dataPointList));
        }
        dpAdapter = new DpAdapter(getContext(), data2);
        holder.lvLightDp.setAdapter(dpAdapter);

    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the dialog; nothing is stored, and values already sent live to
        // devices stay as they are.
        int id = v.getId();
        if (id == R.id.tuya_btn_cancel) {
            dismiss();
        } else if (id == R.id.tuya_btn_ok) {
            if (dpAdapter != null) {
                // 复制当前选中的动作到 actionsToSave
                for (TaskListBeanPackage item : dpAdapter.getDatas()) {
                    if (item.selected) {
                        Logger2.log(item.getDataPointList().getFunctionName() + "_" + item.getValue());
                        if (item.getType2().equals("value")) {
                            actionsToSave.add(createValueAction(item));
                        } else if (item.getType2().equals("bool")) {
                            actionsToSave.add(createBoolAction(item));
                        } else if (item.getType2().equals("enum")) {
                            actionsToSave.add(createEnumAction(item));
                        }
                    }
                }
                // 将 actionsToSave 列表中的动作保存到 TuyaHomeManager 中
                TuyaHomeManager.getInstance().getSceneActions().put(deviceIds, actionsToSave);
            }
            dismiss();
        }

    }

    /**
     * DP适配器
     */
    class DpAdapter extends CommonListAdapter<TaskListBeanPackage> {
        private final boolean showSceneFlag;
        /**
         * Every row uses the same layout; convert shows only the control that matches the row's
         * type.
         */
        public DpAdapter(Context context, List<TaskListBeanPackage> datas) {
            super(context, datas, R.layout.tuya_item_dialog_dp_common);
            // Read once per adapter; it decides whether sendDp sends values to devices or only
            // logs.
            showSceneFlag = FeatureFlags.getInstance().isFlagSet("FUN_SHOW_SCENE");
        }

        @Override
        public void notifyDataSetChanged() {
            // Every row change ends here, so the hint line follows each toggle, switch, slider
            // release and enum pick.
            super.notifyDataSetChanged();
            refreshHint();
        }


        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void convert(ViewHolder2 holder, final TaskListBeanPackage item) {
            final ActionDeviceDataPointList dataPointList = item.getDataPointList();
            final String type = item.getType2();
            // 名称
            holder.findTextView(R.id.tv_common_dp_name).setText(dataPointList.getFunctionName());
            // All three controls start hidden, and only the one for this row's type is shown
            // below.
            holder.findView(R.id.sbtn_common_dp_switch).setVisibility(View.GONE);
            holder.findView(R.id.ll_common_dp_value).setVisibility(View.GONE);
            holder.findView(R.id.ll_common_dp_enum).setVisibility(View.GONE);

            // 在这里获取先前设置的值
            Object previouslySetValue = null;
            // Scans every saved action for a key equal to this row's first dp id as a string; if
            // several match, the last one wins. The restored flag makes this happen only once per
            // item, so later rebinds keep user edits.
            if (sceneActions != null && !item.restored) {
                for (SceneAction action : sceneActions) {
                    Map<String, Object> executorProperty = action.getExecutorProperty();
                    for (String key : executorProperty.keySet()) {
                        if (key.equals("" + dataPointList.getDataPoints().get(0).getDpId())) {
                            previouslySetValue = action.getExecutorProperty().get(key);
                        }
                    }
                }
            }
            item.restored = true;

            if (type.equals("bool")) { // 布尔值
                holder.findView(R.id.sbtn_common_dp_switch).setVisibility(View.VISIBLE);
                {
                    SwitchButton button = (SwitchButton) holder.findView(R.id.sbtn_common_dp_switch);
                    // Detaching first keeps setChecked below from reporting the restored state as
                    // a user change to the old listener.
                    button.setOnCheckedChangeListener(null);
                    // 如果先前设置的值存在，并且是布尔类型，则使用它
                    if (previouslySetValue instanceof Boolean) {
                        // A restored boolean marks the row selected, so it counts toward the hint
                        // and toward the actions saved on OK.
                        item.setSelected(true);
                        item.setValue((Boolean) previouslySetValue);
                    }
                    // The checked state is set before the listener below is attached, so
                    // restoring a value never sends a dp.
                    button.setEnableEffect(false);
                    button.setChecked(Boolean.TRUE.equals(item.getValue()));
                    button.setEnableEffect(true);

                    button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                            // A user toggle selects the row, sends the new state to the device or
                            // devices at once, and refreshes the hint.
                            item.setSelected(true);
                            item.setValue(isChecked);
                            sendDp(dataPointList.getDataPoints().get(0).getDpId() + "", isChecked);
                            notifyDataSetChanged();
                        }
                    });
                }
            } else if (type.equals("value")) { // 数值
                holder.findView(R.id.ll_common_dp_value).setVisibility(View.VISIBLE);
                {
                    //更新进度条
                    final HashMap<String, Object> p = item.getProperty();
                    final SeekBar seekBar = (SeekBar) holder.findView(R.id.tuya_sb_common_value);
                    seekBar.setOnSeekBarChangeListener(null);
                    int min = 0;
                    int max = 0;
                    Logger2.log(new Gson().toJson(p));
                    if (previouslySetValue != null) {
                        Logger2.log(previouslySetValue.toString());
                    }
                    if (p.containsKey("min")) {
                        // Gson reads JSON numbers in an Object map as Double, hence the cast and
                        // truncation; for example, 10.0 becomes 10.
                        min = ((Double) p.get("min")).intValue();
                        // SeekBar.setMin exists only from API 26; older devices keep a floor of 0,
                        // and onProgressChanged snaps user drags back up to min.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            seekBar.setMin(min);
                        }
                    }
                    if (p.containsKey("max")) {
                        max = ((Double) p.get("max")).intValue();
                        seekBar.setMax(max);
                    }
                    final TextView valueText = holder.findTextView(R.id.tuya_tv_common_value);
                    // 如果先前设置的值存在，并且是数值类型，则使用它
                    if (previouslySetValue instanceof Number) {
                        item.setSelected(true);
                        item.setValue(((Number) previouslySetValue).intValue());
                    }
                    // The value may be Integer after an edit or Double from the constructor
                    // default. Either way it is shown as an int, and a missing value falls back to
                    // min; for example, a default of 10.0 shows 10.
                    int current = item.getValue() instanceof Number ? ((Number) item.getValue()).intValue() : min;
                    valueText.setText(current + "");
                    seekBar.setProgress(current);
                    final int min2 = min;
                    final int max2 = max;
                    // Tapping the number opens a numeric input dialog on the top activity for
                    // typing an exact value.
                    valueText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
                            builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
                            builder.title(mContext.getString(R.string.tuya_manul_input));
                            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                            builder.input("", "", false,
                                    new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                            try {
                                                // The bounds are inclusive. With min 10 and max
                                                // 1000, input 5 gets the range toast, 1000 is
                                                // accepted and sent, and text that is not an integer
                                                // gets the error toast.
                                                int value = Integer.parseInt(input.toString());
                                                if (value >= min2 && value <= max2) {
                                                    item.setSelected(true);
                                                    valueText.setText(value + "");
                                                    seekBar.setProgress(value);
                                                    item.setValue(value);
                                                    sendDp(dataPointList.getDataPoints().get(0).getDpId() + "", value);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtils.show(R.string.tuya_input_fanwei);
                                                }
                                            } catch (Exception e) {
                                                ToastUtils.show(R.string.tuya_input_error);
                                            }
                                        }
                                    });
                            builder.inputType(InputType.TYPE_CLASS_NUMBER);
                            builder.show();
                        }
                    });

                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags update the item; setProgress calls from code do not
                            // reach the item here.
                            if (fromUser) {
                                if (progress < min2) {
                                    // With a floor of 0 below API 26, a drag to 3 when min is 10
                                    // jumps back to 10, and that call reports fromUser as false.
                                    seekBar.setProgress(min2);
                                } else {
                                    valueText.setText(progress + "");
                                    item.setSelected(true);
                                    item.setValue(progress);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // The device gets one command when the finger lifts, not one per step
                            // of the drag.
                            valueText.setText(seekBar.getProgress() + "");
                            item.setValue(seekBar.getProgress());
                            sendDp(dataPointList.getDataPoints().get(0).getDpId() + "", seekBar.getProgress());
                            notifyDataSetChanged();
                        }
                    });
                }

            } else if (type.equals("enum")) { // 枚举
                holder.findView(R.id.ll_common_dp_enum).setVisibility(View.VISIBLE);
                {
                    // 如果先前设置的值存在，并且是字符串类型，则使用它
                    if (previouslySetValue instanceof String) {
                        item.setSelected(true);
                        item.setValue(previouslySetValue);
                    }
                    // Enum values map to labels by shared index. A value found in values shows its
                    // label; otherwise the raw value is shown, or nothing for null.
                    int index = item.values.indexOf(item.getValue());
                    if (index != -1) {
                        holder.findTextView(R.id.tv_common_dp_emnu).setText(item.labels.get(index));
                    } else {
                        holder.findTextView(R.id.tv_common_dp_emnu).setText(item.getValue() == null ? "" : item.getValue().toString());
                    }

                    holder.findTextView(R.id.tv_common_dp_emnu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens a single-choice list with the current value preselected; an
                            // index of -1 preselects nothing.
                            int selectedIndex = item.values.indexOf(item.getValue());
                            String selName = null;
                            if (selectedIndex != -1) {
                                selName = item.labels.get(selectedIndex);
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
                            builder.title(dataPointList.getFunctionName());
                            builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
                            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                            builder.items(item.labels);
                            builder.itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // which indexes labels, and labels lines up with values, so
                                    // the chosen label's value is stored and sent.
                                    Object value = item.values.get(which);
                                    item.setSelected(true);
                                    item.setValue(value);
                                    sendDp(dataPointList.getDataPoints().get(0).getDpId() + "", value);
                                    holder.findTextView(R.id.tv_common_dp_emnu).setText(text.toString());
                                    notifyDataSetChanged();
                                    return true;
                                }
                            });
                            builder.show();
                        }
                    });
                }
            }

            holder.findImageView(R.id.iv_common_dp_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check icon flips selection without changing the value, so a row can keep
                    // a value yet be left out of the saved actions.
                    item.setSelected(!item.selected);
                    notifyDataSetChanged();
                }
            });

            // Selection state is redrawn on every bind, so recycled rows never show another item's
            // check mark.
            holder.findView(R.id.tv_common_select).setVisibility(
                    item.isSelected() ? View.VISIBLE : View.GONE);
            holder.findImageView(R.id.iv_common_dp_select).setImageResource(
                    item.isSelected() ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
        }

        /**
         * Sends one dp value live so the user sees its effect, only when FUN_SHOW_SCENE is set.
         * With several device ids it sends to each device on a background thread behind a progress
         * dialog. With one id it sends to this dialog's device, and without the flag it only logs.
         */
        private void sendDp(String id, Object value) {
            if (showSceneFlag) {
                if (deviceIds.size() > 1) {
                    Logger2.log("sendDp 0");
                    // Needs a top activity to host the progress dialog; without one nothing is
                    // sent.
                    if (AppManager.getAppManager().getTopActivity() != null) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ?
                                Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_pager_bg));
                        builder.title(R.string.tuya_scene_do_action);
                        // Shows an indeterminate spinner; the content text is updated per device
                        // below.
                        builder.progress(true, 1);
                        builder.positiveColor(MyApplication.getInstance().getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        final MaterialDialog progressDialog = builder.show();
                        // The sends and the 150 ms pauses run off the UI thread, so the list stays
                        // responsive; every UI update is posted back through runOnUiThread.
                        new Thread() {
                            @Override
                            public void run() {
                                if (AppManager.getAppManager().getTopActivity() != null) {
                                    if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                                        // Devices are resolved from the current family; ids with
                                        // no device there are not sent to.
                                        List<LeDevice> tmp = FamilyManager2.getInstance().getCurrentFamily().getDeviceByIds(deviceIds);

                                        int index = 0;
                                        // Only Tuya devices are sent to and counted, but the total
                                        // shown is the size of tmp. For example, three devices
                                        // with two Tuya ones show 1/3 and then 2/3.
                                        for (final LeDevice baseDevice : tmp) {
                                            if (baseDevice instanceof LeTuyaBaseDevice) {
                                                index++;
                                                final int finalIndex = index;
                                                ((LeTuyaBaseDevice) baseDevice).sendDps(id, value, new com.tuya.smart.sdk.api.IResultCallback() {
                                                    @Override
                                                    public void onError(String code, String error) {
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                    }
                                                });
                                                AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.setContent(
                                                                MyApplication.getInstance().getString(R.string.tuya_scene_do_action)
                                                                        + ":(" + finalIndex + "/" + tmp.size() + ")"
                                                                        + "\n" + baseDevice.getName());
                                                    }
                                                });
                                                try {
                                                    // Spaces the commands 150 ms apart, so n Tuya
                                                    // devices take about n × 150 ms.
                                                    Thread.sleep(150);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips the dismiss when the top activity is already
                                                // finishing at that moment.
                                                if (!AppManager.getAppManager().getTopActivity().isFinishing()) {
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }.start();
                    }
                } else {
                    Logger2.log("sendDp 1");
                    // One target: the value goes straight to this dialog's device with no progress
                    // dialog, and the result is ignored.
                    device.sendDps(id, value, new com.tuya.smart.sdk.api.IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                }
            } else {
                Logger2.log("sendDp 2");
            }
        }
    }

    /**
     * Holds the dialog's own views; binding fills the annotated fields from the inflated root
     * view.
     */
    static class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyaTvDpName;
        @BindView(R.id.tuya_tv_hint_action)
        TextView tuyaTvHintAction;
        @BindView(R.id.lv_light_dp)
        ListView lvLightDp;
        @BindView(R.id.tuya_btn_cancel)
        Button tuyaBtnCancel;
        @BindView(R.id.tuya_btn_ok)
        Button tuyaBtnOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Dp类实体
     */
    class TaskListBeanPackage {
        /**
         * 是否被选择
         */
        private boolean selected;
        /**
         * 是否已读取先前设置的值
         */
        private boolean restored;

        /**
         * The fetched row this item wraps; only its first data point is used for the dp id,
         * property and range.
         */
        private ActionDeviceDataPointList dataPointList;
        /**
         * One of "bool", "value" or "enum" from the dp property, or unset when the property has no
         * type key.
         */
        private String type;
        /**
         * Current value for the row. It starts from the type's default, may be replaced once by a
         * restored scene value, and then follows user edits.
         */
        private Object value;
        /**
         * values and labels are parallel lists built from the range JSON, so an index into one is
         * valid for the other.
         */
        ArrayList<Object> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        private HashMap<String, Object> property = new HashMap<>();

        public TaskListBeanPackage(ActionDeviceDataPointList dataPointList) {
            this.dataPointList = dataPointList;
            // Only the first data point of the row is read, which is why filterDataPoints drops
            // empty rows.
            ActionDeviceDataPointDetail pointDetail = dataPointList.getDataPoints().get(0);
            String propertyJson = pointDetail.getDpProperty();
            Gson gson = new Gson();
            // Parsed into a generic map, so numeric fields such as min and max come back as
            // Double.
            property = gson.fromJson(propertyJson,
                    new TypeToken<HashMap<String, Object>>() {
                    }.getType());

            if (pointDetail.getValueRangeJson() != null) {

                // The range is read as a list of pairs; for example, [[1,"Low"],[2,"High"]] gives
                // values 1.0 and 2.0 and labels Low and High.
                List<List<Object>> rangeList = gson.fromJson(
                        pointDetail.getValueRangeJson(),
                        new TypeToken<List<List<Object>>>() {
                        }.getType());
                values.clear();
                labels.clear();
                if (rangeList != null) {
                    for (int i = 0; i < rangeList.size(); i++) {
                        List<Object> item = rangeList.get(i);
                        // Entries that are not exactly two long are skipped, which keeps values
                        // and labels the same length.
                        if (item.size() == 2) {
                            values.add(item.get(0));
                            labels.add(item.get(1).toString());
                        }
                    }
                }
                for (String item : labels) {
                    Logger2.log("动作内容：" + item);
                }
            }
            // Sets a starting value by type: false for bool, the raw min for value, and the first
            // range value for enum when the range is not empty.
            if (property.containsKey("type")) {
                this.type = property.get("type").toString();
                if (type.equals("bool")) {
                    setValue(false);
                } else if (type.equals("value")) {
                    if(property.containsKey("min")){
                        setValue(property.get("min"));
                    }
                } else if (type.equals("enum")) {
                    if (values.size() > 0 && labels.size() > 0) {
                        setValue(values.get(0));
                    }
                }
            }

        }



        public ActionDeviceDataPointList getDataPointList() {
            return dataPointList;
        }

        public String getType2() {
            return type;
        }

        public Object getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public HashMap<String, Object> getProperty() {
            return property;
        }
    }

    /**
     * Builds a dpIssue action whose executor property maps the dp id string to the value. Its
     * display lists the function name and then "name:value". For example, dp 22 at 500 gives
     * {"22": 500} and display "Brightness", "Brightness:500". An untouched Double default 10.0
     * shows as "Brightness:10.0".
     */
    private SceneAction createValueAction(TaskListBeanPackage item) {
        Map<String, Object> map = new HashMap<>();
        ActionDeviceDataPointList dataPointList = item.getDataPointList();
        map.put(dataPointList.getDataPoints().get(0).getDpId() + "", item.getValue());
        SceneAction action = new SceneAction();
        action.setEntityId(deviceId);
        action.setActionExecutor("dpIssue");
        action.setExecutorProperty(map);
        Map<String, List<String>> display = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(dataPointList.getFunctionName());
        list.add(dataPointList.getFunctionName() + ":" + item.getValue());

        display.put(deviceId + "", list);
        action.setActionDisplayNew(display);

        // The id combines a type tag with the current time in milliseconds.
        action.setId("actionAdd" + "Value" + System.currentTimeMillis());
        return action;
    }

    /**
     * Call after construction and before the rows are bound. Rows only read this list during
     * binding, and only the first time each item binds.
     */
    public void setSceneActions(List<SceneAction> sceneActions) {
        this.sceneActions = sceneActions;
    }

    /**
     * Same action shape as createValueAction, but the second display entry is the label at the
     * value's index, or an empty string if the value is not in the range list.
     */
    private SceneAction createEnumAction(TaskListBeanPackage item) {
        Map<String, Object> map = new HashMap<>();
        ActionDeviceDataPointList dataPointList = item.getDataPointList();
        map.put(dataPointList.getDataPoints().get(0).getDpId() + "", item.getValue());
        SceneAction action = new SceneAction();
        action.setEntityId(deviceId);
        action.setActionExecutor("dpIssue");
        action.setExecutorProperty(map);
        Map<String, List<String>> display = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(dataPointList.getFunctionName());
        int index = item.values.indexOf(item.getValue());
        String name = null;
        if (index != -1) {
            name = item.labels.get(index);
        }
        list.add(name == null ? "" : name);
        display.put(deviceId + "", list);
        action.setActionDisplayNew(display);

        action.setId("actionAdd" + "Other" + System.currentTimeMillis());
        return action;
    }

    /**
     * Same shape again; the label comes from the range list, so with no pair matching true or
     * false the second display entry is empty.
     */
    private SceneAction createBoolAction(TaskListBeanPackage item) {
        Map<String, Object> map = new HashMap<>();
        ActionDeviceDataPointList dataPointList = item.getDataPointList();
        map.put(dataPointList.getDataPoints().get(0).getDpId() + "", item.getValue());
        SceneAction action = new SceneAction();
        action.setEntityId(deviceId);
        action.setActionExecutor("dpIssue");
        action.setExecutorProperty(map);
        Map<String, List<String>> display = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(dataPointList.getFunctionName());
        int index = item.values.indexOf(item.getValue());
        String name = null;
        if (index != -1) {
            name = item.labels.get(index);
        }
        list.add(name == null ? "" : name);
        display.put(deviceId + "", list);
        action.setActionDisplayNew(display);

        action.setId("actionAdd" + "bool" + System.currentTimeMillis());
        return action;
    }


    /**
     * Rebuilds the selected actions without storing them and shows their task names joined by
     * commas, or the not-set text when none are selected. For example, two actions named A and B
     * show "A,B". It does nothing before the adapter exists.
     */
    private void refreshHint() {
        if (dpAdapter != null) {
            List<SceneAction> actions = new ArrayList<>();
            for (TaskListBeanPackage item : dpAdapter.getDatas()) {
                if (item.selected) {
                    Logger2.log(item.getDataPointList().getFunctionName() + "_" + item.getValue());
                    if (item.getType2().equals("value")) {
                        actions.add(createValueAction(item));
                    } else if (item.getType2().equals("bool")) {
                        actions.add(createBoolAction(item));
                    } else if (item.getType2().equals("enum")) {
                        actions.add(createEnumAction(item));
                    }
                }
            }
            if (actions.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (SceneAction action : actions) {
                    stringBuffer.append(TuyaSceneUtils.getActionTaskName(action)).append(",");
                }
                String result = stringBuffer.toString();
                // Drops the single trailing comma; the list is known to be non-empty here, so the
                // length is at least 1.
                result = result.substring(0, result.length() - 1);
                holder.tuyaTvHintAction.setText(result);
            } else {
                holder.tuyaTvHintAction.setText(R.string.tuya_not_set);
            }
        }
    }

}
