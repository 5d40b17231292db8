/*
 * Lets the user change a device's data points directly, with one row for each SchemaBean supplied
 * and the row's control chosen from the schema's declared type. setupView sizes the window and
 * attaches SchemaAdapter. Each convert call parses the schema's JSON property, hides every
 * optional control, then shows and wires the one that fits the type: a switch for bool, a seek bar
 * with typed input for value, a picker for enum, and a text prompt for a writable string. Every
 * user change goes straight to device.sendDps, keyed by the schema id, and current values are read
 * from the device's reported dps.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuyaCommonOtherDpDialog extends Dialog {

    /**
     * Schemas to render, in list order, exactly as the caller passes them; a dp that is not in
     * this list gets no row, even if the device reports it.
     */
    private final List<SchemaBean> schemas;
    private final LeTuyaBaseDevice device;
    private View contentView;
    private ViewHolder viewHolder;
    private SchemaAdapter adapter;

    public TuyaCommonOtherDpDialog(@NonNull Context context, LeTuyaBaseDevice device, List<SchemaBean> schemas) {
        super(context, R.style.public_customDialog);
        this.device = device;
        this.schemas = schemas;
        setupView();
    }

    private void setupView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_common_action, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Eleven twelfths of the screen width, truncated to int; for example, 1080 pixels gives
        // 990.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11.0f / 12.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        adapter = new SchemaAdapter(getContext(), schemas);
        viewHolder.lvLightDp.setAdapter(adapter);
        // A one-element list holding this dialog's device; it is copied into a new list before
        // being passed to bindDevices.
        List lightDevices = new ArrayList<>();
        lightDevices.add(device);
        // Device sync binding runs only when the host package name contains "calvito".
        if (getContext().getPackageName().contains("calvito")) {
            DeviceSyncHelper.bindDevices(contentView, new ArrayList(lightDevices));
        }
    }


    class SchemaAdapter extends CommonListAdapter<SchemaBean> {
        /**
         * A single Gson instance per adapter, reused to parse the property of every row.
         */
        private final com.google.gson.Gson gson = new com.google.gson.Gson();

        public SchemaAdapter(Context context, List<SchemaBean> data) {
            super(context, data, R.layout.tuya_item_dialog_dp_common);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, SchemaBean schema) {
            String property = schema.getProperty();
            // Gson maps the JSON object to a HashMap in which JSON numbers arrive as Double and
            // arrays arrive as lists. For example, a property with type "value", min 10 and max
            // 1000 gives "type"->"value", "min"->10.0 and "max"->1000.0. This is why min and max
            // are cast to Double below.
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            HashMap<String, Object> property2Map = gson.fromJson(property, type);
            String type_name = (String) property2Map.get("type");
            viewHolder.findTextView(R.id.tv_common_dp_name).setText(schema.getName());
            // The name listener and all optional controls are reset before the type branch turns
            // one back on, so a reused row view does not keep the controls of another type. A row
            // whose type matches no branch shows only its name.
            viewHolder.findTextView(R.id.tv_common_dp_name).setOnClickListener(null);
            viewHolder.findView(R.id.sbtn_common_dp_switch).setVisibility(View.GONE);
            viewHolder.findView(R.id.ll_common_dp_value).setVisibility(View.GONE);
            viewHolder.findView(R.id.ll_common_dp_enum).setVisibility(View.GONE);
            viewHolder.findView(R.id.iv_common_dp_select).setVisibility(View.GONE);

            if (type_name.equals("bool")) {
                viewHolder.findView(R.id.sbtn_common_dp_switch).setVisibility(View.VISIBLE);
                SwitchButton mSwitchButton = (SwitchButton) viewHolder.findView(R.id.sbtn_common_dp_switch);
                // A dp the device has not reported, or one that is not a Boolean, is shown as off.
                boolean value = Boolean.TRUE.equals(device.getDeviceBean().getDps().get(schema.getId()));
                // The effect is switched off while the reported state is applied and switched back
                // on afterwards, so the row takes its value without the toggle effect.
                mSwitchButton.setEnableEffect(false);
                mSwitchButton.setChecked(value);
                mSwitchButton.setEnableEffect(true);
                mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // Sends the new Boolean under this row's schema id as soon as the switch
                        // flips.
                        device.sendDps(schema.getId(), isChecked);
                    }
                });
            } else if (type_name.equals("value")) {
                viewHolder.findView(R.id.ll_common_dp_value).setVisibility(View.VISIBLE);
                SeekBar mSeekBar = (SeekBar) viewHolder.findView(R.id.tuya_sb_common_value);
                // The old listener is removed before the bounds and progress are set, so setMax
                // and setProgress here cannot fire a callback wired to an earlier row.
                mSeekBar.setOnSeekBarChangeListener(null);
                Double min_double = (Double) property2Map.get("min");
                Double max_double = (Double) property2Map.get("max");
                // Without both bounds the row keeps its value panel visible but gets no listener,
                // no label text and no typed input.
                if (min_double == null || max_double == null) {
                    return;
                }
                // The bounds are truncated toward zero: 10.0 gives 10 and 99.9 gives 99.
                int dpminValue = (int) (min_double * 1);
                int dpmaxValue = (int) (max_double * 1);

                // setMin exists only from API 26. On older devices the bar still starts at 0, and
                // onProgressChanged below pushes any progress under dpminValue back up to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mSeekBar.setMin(dpminValue);
                }
                mSeekBar.setMax(dpmaxValue);
                try {
                    // The reported value is unboxed as an Integer. A missing dp or a non-Integer
                    // value throws here, the exception is caught, and the bar keeps the progress
                    // it already had.
                    int value = (int) device.getDeviceBean().getDps().get(schema.getId());
                    mSeekBar.setProgress(value);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                TextView mTextView = viewHolder.findTextView(R.id.tuya_tv_common_value);
                // The label reads the bar after setProgress has clamped into the bar's range, so a
                // reported value above max is shown as max.
                mTextView.setText("" + mSeekBar.getProgress());
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input dialogs are built on the top activity from AppManager; when there
                        // is none, the tap does nothing.
                        if (AppManager.getAppManager().getTopActivity() == null) {
                            return;
                        }
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
                        builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
                        builder.title(mContext.getString(R.string.tuya_manul_input));
                        // The FUN_DARK_THEME feature flag chooses between the dark and light
                        // dialog themes.
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.input("", "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                try {
                                    // Input must fall in the same inclusive range as the bar. With
                                    // min 10 and max 1000, entering 5 or 1001 shows the range
                                    // toast, while 500 updates the label and the bar and sends
                                    // 500. Non-numeric input, or a number too large for an int,
                                    // fails parseInt and shows the input-error toast.
                                    int value = Integer.parseInt(input.toString());
                                    if (value < dpminValue || value > dpmaxValue) {
                                        ToastUtils.show(R.string.tuya_input_fanwei);
                                        return;
                                    }
                                    mTextView.setText("" + value);
                                    mSeekBar.setProgress(value);
                                    device.sendDps(schema.getId(), value);
                                } catch (Exception e) {
                                    ToastUtils.show(R.string.tuya_input_error);
                                }
                            }
                        });
                        builder.inputType(InputType.TYPE_CLASS_NUMBER);
                        builder.show();
                    }
                });
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Enforces the minimum even without setMin: any progress below dpminValue
                        // is reset to it. The label receives the progress from before the reset,
                        // and onStopTrackingTouch writes the final value.
                        if (progress < dpminValue) {
                            seekBar.setProgress(dpminValue);
                            mTextView.setText("" + progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Sending happens only when the drag is released, so one drag yields a
                        // single sendDps with the final progress rather than one call per step.
                        mTextView.setText("" + seekBar.getProgress());
                        device.sendDps(schema.getId(), seekBar.getProgress());
                    }
                });
            } else if (type_name.equals("enum")) {
                viewHolder.findView(R.id.ll_common_dp_enum).setVisibility(View.GONE);
                // The choices come from the property's range array. The text of the picked item is
                // sent as the dp value, so picking position 1 of a range [low, high] sends "high".
                List<String> range = (List<String>) property2Map.get("range");
                TextView mTextView = viewHolder.findTextView(R.id.tv_common_dp_name);
                // For enum rows the name label itself is the tap target that opens the picker.
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppManager.getAppManager().getTopActivity() == null) {
                            return;
                        }
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
                        builder.title(schema.getName());
                        builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.items(range);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                device.sendDps(schema.getId(), range.get(position));
                            }
                        });
                        builder.show();
                    }
                });
            } else if (type_name.equals("string")) {
                // A read-only string (mode ro) only displays the reported value, or empty text
                // when the value is absent or not a String. Any other mode shows an empty value
                // and makes the name tappable for editing.
                if (schema.getMode().equals("ro")) {
                    Object value = device.getDeviceBean().getDps().get(schema.getId());
                    if (value instanceof String) {
                        viewHolder.findTextView(R.id.tv_common_value).setText((String) value);
                    } else {
                        viewHolder.findTextView(R.id.tv_common_value).setText("");
                    }
                    viewHolder.findTextView(R.id.tv_common_dp_name).setOnClickListener(null);
                } else {
                    viewHolder.findTextView(R.id.tv_common_value).setText("");
                    viewHolder.findTextView(R.id.tv_common_dp_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppManager.getAppManager().getTopActivity() == null) {
                                return;
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(AppManager.getAppManager().getTopActivity());
                            builder.title(schema.getName());
                            builder.content("输入");
                            builder.backgroundColor(AppManager.getAppManager().getTopActivity().getResources().getColor(R.color.public_theme_pager_bg));
                            builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);

                            builder.input("", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    String text = input.toString();
                                    // Text longer than 255 characters is refused with a toast and
                                    // is not sent; anything shorter is sent exactly as typed.
                                    if (text.length() > 255) {
                                        ToastUtils.show("太长");
                                        return;
                                    }
                                    device.sendDps(schema.getId(), text);
                                }
                            });
                            builder.show();
                        }
                    });
                }
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyaTvDpName;
        @BindView(R.id.lv_light_dp)
        ListView lvLightDp;

        ViewHolder(View view) {
            // Binds the title and list fields from the inflated dialog view through ButterKnife.
            ButterKnife.bind(this, view);
        }
    }
}
