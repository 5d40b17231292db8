/*
 * Presents an extra-settings screen for one Tuya light and turns each dialog choice into a hex
 * command string sent on data point "105" of that device. initData finds the device by the "ID"
 * intent extra in the current family's device data, closes the screen if it is missing or not a
 * light, and then wires every row's click listener. Those listeners and the event handler all read
 * the shared lightBean field, so they rely on initData having set it first. Every command has one
 * layout: "7F", a random two-hex-digit id, a two-hex-digit command code, then the payload.
 * eventLeDataNotify keeps lightBean pointing at the newest object for the same device id and
 * closes the screen when a code-3 message names that device.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.dialog.LightKindDialog;
import cn.calvito.module.tuya.dialog.LightStepDialog;
import cn.calvito.module.tuya.dialog.ZgbSelectDialog;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the hooks of TuyaNoMvpActivity to supply the title, content layout and status bar
 * settings for this screen.
 */
public class TuyaLightOtherActivity extends TuyaNoMvpActivity {

    /**
     * The device that every command goes to. It is set once in initData and swapped for a newer
     * instance by eventLeDataNotify; the listeners read the field when they send, so they use
     * whatever instance is current at that moment.
     */
    private LeTuyaLightBean lightBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty because this screen injects nothing through the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * 接收数据中心的设备变更通知：更新当前设备，设备被删除时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        Logger2.log("[eventLeDataNotify]" + message.getWhat());
        //接收消息
        if (message.getWhat() == 2) {
            // Both the Device data type and a LeTuyaLightBean target must match before the ids are
            // compared, so updates about other kinds of objects are ignored.
            if (message.getDataType().equals(DataType.Device)) {
                if (message.getTarget() != null && message.getTarget() instanceof LeTuyaLightBean) {
                    if (((LeTuyaBaseDevice) message.getTarget()).getDeviceBean().getDevId()
                            .equals(lightBean.getDeviceBean().getDevId())) {
                        // Replacing the reference means later dialog choices are sent through the
                        // fresh object. The match is on devId, so a different object for the same
                        // device still counts.
                        lightBean = (LeTuyaLightBean) message.getTarget();
                    }
                }
            }
        } else if (message.getWhat() == 3) {
            Object target = message.getTarget();
            // Any LeTuyaBaseDevice is accepted here, not only light beans, because only its id is
            // needed to decide whether this screen's device is the one named.
            if (target instanceof LeTuyaBaseDevice) {
                if (((LeTuyaBaseDevice) target).getDeviceBean().getDevId()
                        .equals(lightBean.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    @Override
    public String getTopBarTitle() {
        // Returns an empty title; initData then sets the real title from the device name through
        // setTitle.
        return "";
    }

    @Override
    public View getContentView() {
        // The layout is inflated without a parent. Every row that initData looks up by id must
        // exist in it.
        return View.inflate(this, R.layout.tuya_activity_light_other_setting, null);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void finish() {
        // Only delegates to the superclass. It is the exit path used by the early returns in
        // initData and by the code-3 branch of eventLeDataNotify.
        super.finish();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // If the entry is missing or is not a light, the screen finishes before any listener is
        // wired, so the click handlers never run with an unset lightBean.
        String id = getIntent().getStringExtra("ID");
        LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily()
                .getDeviceData().get(id);
        if (leDevice == null) {
            finish();
            return;
        }
        if (!(leDevice instanceof LeTuyaLightBean)) {
            finish();
            return;
        }
        lightBean = (LeTuyaLightBean) leDevice;
        setTitle(lightBean.getName());
        // Unless the "FUN_DEBUG_OTHER_SETTING" flag is set, the PWM, zkb and kind rows are hidden.
        // Their listeners are still attached below but cannot be reached while the rows are
        // hidden.
        if (!FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_OTHER_SETTING")) {
            findViewById(R.id.tuya_ll_detail_light_pwm).setVisibility(View.GONE);
            findViewById(R.id.tuya_ll_detail_light_zkb).setVisibility(View.GONE);
            findViewById(R.id.tuya_ll_detail_light_kind).setVisibility(View.GONE);
        }

        // Toggle row: a two-item list whose choice becomes payload "01" for the first option or
        // "00" for the second, under command code "04".
        findViewById(R.id.tuya_ll_detail_light_ld_power).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog
                        .Builder(TuyaLightOtherActivity.this);
                // Each MaterialDialog on this screen is styled the same way: a dark or light theme
                // chosen by the "FUN_DARK_THEME" flag, the page background colour, and the theme's
                // select-text colour for both buttons.
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.title("灵动开关");
                builder.content("开启后每次快速通断电时设备切换开关状态");
                String[] options = new String[]{"开启", "关闭"};
                builder.items(options);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Math.random() * 0xff lies in [0, 255), so the truncated id is 0 to 254
                        // and %02x always gives exactly two lowercase hex digits. For example, 0.5
                        // gives 127.5, which truncates to 127 and formats as "7f".
                        String id = String.format("%02x", (int) (Math.random() * 0xff));
                        String data = "7F" + id + "04";
                        // which is the list index, and both of the two items have a case. The
                        // first option produces, for example, "7F" + id + "0401".
                        switch (which) {
                            case 0:
                                data = data + "01";
                                break;
                            case 1:
                                data = data + "00";
                                break;
                        }
                        // Sent on data point "105" without a result callback, unlike the step
                        // command at the end of initData.
                        lightBean.sendDps("105", data);
                    }
                });
                builder.show();
            }
        });

        //设置PWM频率
        findViewById(R.id.tuya_ll_detail_light_pwm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog
                        .Builder(TuyaLightOtherActivity.this);
                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                builder.title("设置PWM频率");
                builder.content("默认设置所有PWM(200-20000)");
                // The third argument false disallows empty input; the callback receives the text
                // as typed.
                builder.input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        int frequency = Integer.parseInt(input.toString());
                        // Values outside 200 to 20000 send nothing and show a range-error toast
                        // instead.
                        if (frequency >= 200 && frequency <= 20000) {
                            // Four hex digits are enough for the upper bound: 20000 becomes "4e20"
                            // and 1000 becomes "03e8", giving for example "7F" + id + "0500" +
                            // "03e8".
                            String hex = String.format("%04x", frequency);
                            String id = String.format("%02x", (int) (Math.random() * 0xff));
                            String data = "7F" + id + "0500" + hex;
                            lightBean.sendDps("105", data);
                        } else {
                            ToastUtils.show("范围错误");
                        }
                    }
                });
                // A numeric keyboard with 3 to 5 characters matches the digit counts of 200 and
                // 20000. The check in onInput still enforces the exact bounds.
                builder.inputType(InputType.TYPE_CLASS_NUMBER);
                builder.inputRange(3, 5);
                builder.negativeText("取消");
                builder.show();
            }
        });

        findViewById(R.id.tuya_ll_detail_light_zkb)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZgbSelectDialog dialog = new ZgbSelectDialog(TuyaLightOtherActivity.this,
                                new ZgbSelectDialog.ZgbSelectListener() {
                                    @Override
                                    public void onZgbSelect(float startZgb, float endZgb) {
                                        // The float bounds from ZgbSelectDialog are truncated by
                                        // the int cast before formatting, so 100.7 is sent as
                                        // "0064". The start value comes before the end value in
                                        // the payload after "0600".
                                        String start = String.format("%04x", (int) startZgb);
                                        String end = String.format("%04x", (int) endZgb);
                                        String id = String.format("%02x", (int) (Math.random() * 0xff));
                                        String data = "7F" + id + "0600" + start + end;
                                        lightBean.sendDps("105", data);
                                    }
                                });
                        dialog.show();
                    }
                });

        findViewById(R.id.tuya_ll_detail_light_kind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LightKindDialog dialog = new LightKindDialog(TuyaLightOtherActivity.this, new LightKindDialog.LightKindListener() {
                    @Override
                    public void onSetStatus(int brightness, int temprature) {
                        // Brightness and temperature are each written as two hex digits. For
                        // example, 50 and 200 become "32" and "c8", giving "7F" + id + "08" +
                        // "32c8".
                        String sBright = String.format("%02x", brightness);
                        String sTemp = String.format("%02x", temprature);

                        String id = String.format("%02x", (int) (Math.random() * 0xff));
                        String data = "7F" + id + "08" + sBright + sTemp;
                        lightBean.sendDps("105", data);
                    }
                });
                dialog.show();
            }
        });


        //重置次数
        findViewById(R.id.tuya_ll_detail_light_reset_num)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder builder = new MaterialDialog
                                .Builder(TuyaLightOtherActivity.this);
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder.title("选择次数");
                        String[] options = new String[]{"8次", "20次", "30次", "40次"};
                        builder.items(options);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                String id = String.format("%02x", (int) (Math.random() * 0xff));
                                // Command "0C" carries the chosen count in hex: 8, 20, 30 and 40
                                // map to "08", "14", "1E" and "28".
                                String data = "7F" + id + "0C";
                                switch (which) {
                                    case 0:
                                        data = data + "08";
                                        break;
                                    case 1:
                                        data = data + "14";
                                        break;
                                    case 2:
                                        data = data + "1E";
                                        break;
                                    case 3:
                                        data = data + "28";
                                        break;
                                }
                                // The list has exactly four items, so every selectable index
                                // appends a payload before sending.
                                lightBean.sendDps("105", data);
                            }
                        });
                        builder.show();
                    }
                });


        //数据重置
        findViewById(R.id.tuya_ll_detail_light_reset_flag)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialDialog.Builder builder = new MaterialDialog
                                .Builder(TuyaLightOtherActivity.this);
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        builder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
                        builder.title("选择");
                        builder.content("数据:渐变时间,灯光频率,遥控器,上电状态...\n请选择");
                        String[] options = new String[]{"清除", "保留"};
                        builder.items(options);
                        builder.itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                String id = String.format("%02x", (int) (Math.random() * 0xff));
                                // Command "0E" takes payload "00" for the first option (clear) and
                                // "01" for the second (keep).
                                String data = "7F" + id + "0E";
                                switch (which) {
                                    case 0:
                                        data = data + "00";
                                        break;
                                    case 1:
                                        data = data + "01";
                                        break;
                                }
                                lightBean.sendDps("105", data);
                            }
                        });
                        builder.show();
                    }
                });


        //设置步进
        findViewById(R.id.ll_light_step_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LightStepDialog lightStepDialog = new LightStepDialog(TuyaLightOtherActivity.this,
                        new LightStepDialog.LightStepListener() {
                            @Override
                            public void onStepSelect(int light, int tem) {
                                Logger2.log("亮度：" + light);
                                Logger2.log("色温：" + tem);
                                String sBright = String.format("%02x", light);
                                String sTemp = String.format("%02x", tem);
                                String id = String.format("%02x", (int) (Math.random() * 0xff));
                                // Uses the same layout as the kind command, but under code "0F".
                                // For example, 10 and 5 give "7F" + id + "0F" + "0a05".
                                String data = "7F" + id + "0F" + sBright + sTemp;
                                // Unlike the other commands, the whole string is upper-cased
                                // before sending, so the random id and the payload go out as
                                // uppercase hex ("0a05" becomes "0A05"). The callback toasts
                                // either success or the returned error text.
                                lightBean.sendDps("105", data.toUpperCase(), new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastUtils.show("发送失败：" + error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.show("发送成功");
                                    }
                                });
                            }
                        });
                lightStepDialog.show();
            }
        });
    }
}
