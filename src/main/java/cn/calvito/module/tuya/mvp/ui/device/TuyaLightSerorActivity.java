/*
 * Shows one light sensor from the current family and lets the user change its settings by sending
 * data points. initData looks up the device by the "ID" extra and closes the screen if the device
 * is missing or of another type. Otherwise it fills the views through refreshDeviceState and wires
 * up the switch and the two input dialogs. Values read from the device's dps map flow into the
 * text views and the switch, and user edits flow back out through sendDps under the same keys
 * "102", "103" and "104". Main-thread data-center events either replace lightSensor with a newer
 * copy of the same device and redraw, or close the screen when that device arrives with code 3.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLightSensorBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.DeviceBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is also the switch's listener, so each user toggle of tuyaSbLightAutoLight reaches
 * onCheckedChanged.
 */
public class TuyaLightSerorActivity extends TuyaNoMvpActivity implements SwitchButton.OnCheckedChangeListener {
    /**
     * Device shown on this screen. It is null until initData succeeds, and eventLeDataNotify later
     * swaps it for newer copies of the same device.
     */
    private LeTuyaLightSensorBean lightSensor;
    @BindView(R.id.tuya_civ_icon)
    CircleImageView tuyaCivIcon;
    @BindView(R.id.tuya_cv_icon)
    CardView tuyaCvIcon;
    @BindView(R.id.tuya_sb_light_auto_light)
    SwitchButton tuyaSbLightAutoLight;
    @BindView(R.id.tv_lux_value)
    TextView tvLuxValue;
    @BindView(R.id.tuya_tv_bright_value)
    TextView tuyaTvBrightValue;
    @BindView(R.id.tuya_ll_bright_value)
    LinearLayout tuyaLlBrightValue;
    @BindView(R.id.tuya_tv_auto_evalue)
    TextView tuyaTvAutoEvalue;
    @BindView(R.id.tuya_ll_auto_evalue)
    LinearLayout tuyaLlAutoEvalue;
    @BindView(R.id.ll_other_setting)
    LinearLayout llOtherSetting;


    /**
     * Copies each key this screen knows from the device's dps map onto the views and ignores every
     * other key. Nothing happens when lightSensor or its DeviceBean is null. Keys are compared as
     * strings, so a value of 350 under "2" becomes the text "350 lux".
     */
    private void refreshDeviceState() {
        if (lightSensor != null) {
            setTitle(lightSensor.getName());
            DeviceBean deivce = this.lightSensor.getDeviceBean();
            if (deivce != null) {
                Map m = deivce.getDps();
                Set<String> i = m.keySet();
                for (String dp : i) {
                    if (dp.equals("2")) {
                        tvLuxValue.setText(m.get(dp) + " lux");
                    }
                    if (dp.equals("102")) {
                        // The switch follows key "102" only when its value is a Boolean; a value
                        // of any other type leaves the switch as it is.
                        if (m.get(dp) instanceof Boolean) {
                            Boolean boolean1 = (Boolean) m.get(dp);
                            if (boolean1 != null && boolean1 != tuyaSbLightAutoLight.isChecked()) {
                                // The listener is removed around setChecked so that showing a
                                // state reported by the device does not call onCheckedChanged and
                                // send the same value back. The switch is only touched when the
                                // reported value differs from its current state.
                                tuyaSbLightAutoLight.setOnCheckedChangeListener(null);
                                tuyaSbLightAutoLight.setChecked(boolean1);
                                tuyaSbLightAutoLight.setOnCheckedChangeListener(this);
                            }
                        }
                    }
                    if (dp.equals("103")) {
                        // Appending "" turns any value into text, so a null value shows as "null".
                        tuyaTvBrightValue.setText(m.get(dp) + "");
                    }
                    if (dp.equals("104")) {
                        tuyaTvAutoEvalue.setText(m.get(dp) + "");
                    }
                }
            }

        }
    }

    /**
     * Runs on the main thread, so the view updates made here happen on the UI thread. Code 2 with
     * the Device data type redraws only when the event's light sensor has the same DevId as the
     * shown one. Code 3 closes the screen for a matching Tuya device of any subtype.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage event) {
        Logger2.log("[eventLeDataNotify]" + event.getWhat());
        if (event.getWhat() == 2) {
            if (event.getDataType().equals(DataType.Device)) {
                if (event.getTarget() != null && event.getTarget() instanceof LeTuyaLightSensorBean) {
                    LeTuyaLightSensorBean device = (LeTuyaLightSensorBean) event.getTarget();
                    if (device.getDeviceBean().getDevId().equals(lightSensor.getDeviceBean().getDevId())) {
                        // The event's object replaces the held one, so later sends and redraws use
                        // the newer copy.
                        lightSensor = (LeTuyaLightSensorBean) event.getTarget();
                        refreshDeviceState();
                    }
                }

            }
        } else if (event.getWhat() == 3) {
            if (event.getTarget() instanceof LeTuyaBaseDevice) {
                LeTuyaBaseDevice deviceBase = (LeTuyaBaseDevice) event.getTarget();
                if (deviceBase.getDeviceBean().getDevId().equals(lightSensor.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_light_seror, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing or wrongly typed entry closes the screen before any view is wired or any
        // listener is attached.
        String deviceId = getIntent().getStringExtra("ID");
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (device == null) {
            finish();
            return;
        }

        if (!(device instanceof LeTuyaLightSensorBean)) {
            finish();
            return;
        }
        this.lightSensor = (LeTuyaLightSensorBean) device;
        setTitle(this.lightSensor.getName());
        // The header's right text opens the detail screen for the same device id.
        setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TuyaLightSerorActivity.this, TuyaDeviceDetailActivity.class);
                intent.putExtra("ID", (String) lightSensor.getDeviceId());
                startActivity(intent);
            }
        });
        refreshDeviceState();
        // The extra settings block and ll_special_fun are shown only when the device's product id
        // equals the one for TuyaPid.LIGHT_SEROR. The lookup of ll_special_fun is skipped when
        // mRootView is null.
        if (TuyaPid.LIGHT_SEROR.getPid().equals(lightSensor.getDeviceBean().getProductId())) {
            llOtherSetting.setVisibility(View.VISIBLE);
            if (mRootView != null) {
                mRootView.findViewById(R.id.ll_special_fun).setVisibility(View.VISIBLE);
                DeviceSyncHelper.bindDeviceViews(lightSensor, mRootView);
            }
        }
        DeviceSyncHelper.bindDeviceViews(lightSensor, mRootView);
        // A device reported offline gets a hint dialog, but the controls below are still wired.
        if (!lightSensor.getDeviceBean().getIsOnline()) {
            showDeviceOfflineHintDialog(lightSensor);
        }

        // refreshDeviceState attaches the listener only when it had to change the switch. It is
        // attached here for the case where the reported value already matched.
        tuyaSbLightAutoLight.setOnCheckedChangeListener(this);
        // Tapping the brightness row opens a numeric input dialog whose theme follows the
        // FUN_DARK_THEME flag.
        tuyaLlBrightValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TuyaLightSerorActivity.this);
                dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                dialogBuilder.title(R.string.tuya_set_brightness);
                dialogBuilder.content(getString(R.string.tuya_fanwei) + ": 0-65535");
                dialogBuilder.input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Text that is not a whole number, including empty input, throws and shows
                        // the data-wrong toast. A number outside 0-65535, such as 70000, shows the
                        // range toast and sends nothing. Only a value that passes both checks goes
                        // out under "103".
                        try {
                            int i = Integer.parseInt(input.toString());
                            if (i < 0 || i > 65535) {
                                com.hjq.toast.ToastUtils.show(R.string.tuya_error_fanwei);
                                return;
                            }
                            lightSensor.sendDps("103", i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            com.hjq.toast.ToastUtils.show(R.string.tuya_data_wrong);
                        }
                    }
                });
                dialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER);
                dialogBuilder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.positiveText(R.string.tuya_save);
                dialogBuilder.negativeText(R.string.tuya_cancel);
                dialogBuilder.show();
            }
        });
        // Same dialog flow as the brightness row, but the accepted range is 5 to 20 and the value
        // goes out under "104". For example, 4 or 21 is refused with the range toast, while 12 is
        // sent as 12.
        tuyaLlAutoEvalue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(TuyaLightSerorActivity.this);
                dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                dialogBuilder.title(R.string.tuya_auto_control_dp);
                dialogBuilder.content(getString(R.string.tuya_fanwei) + ": 5%-20%");
                dialogBuilder.input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        try {
                            int i = Integer.parseInt(input.toString());
                            if (i < 5 || i > 20) {
                                com.hjq.toast.ToastUtils.show(R.string.tuya_error_fanwei);
                                return;
                            }
                            lightSensor.sendDps("104", i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            com.hjq.toast.ToastUtils.show(R.string.tuya_data_wrong);
                        }
                    }
                });
                dialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER);
                dialogBuilder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.positiveText(R.string.tuya_save);
                dialogBuilder.negativeText(R.string.tuya_cancel);
                dialogBuilder.show();
            }
        });

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Each user toggle sends the new state under "102". Changes made by refreshDeviceState never
     * arrive here, because the listener is detached around them.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        lightSensor.sendDps("102", isChecked);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
