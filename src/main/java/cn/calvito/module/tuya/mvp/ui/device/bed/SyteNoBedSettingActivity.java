/*
 * Settings screen for one bed device. It looks up the device by the id passed in the launching
 * intent, shows the device's data points as switches and two alarm rows, and writes changes back
 * through sendDps. Values come in from the device's dps map through refreshDeviceState and
 * applyAlarmData, and go out from the switch listeners and from timer results returned by
 * TuyaSetTimerActivity. Each alarm is cached as an eight-character string in alarm1Data or
 * alarm2Data, which the renderer, toggle listeners, timer launchers and applyTimerCondition all
 * share. Event-bus updates swap in a fresh device object and redraw the screen, and a removal
 * event for the same device closes it.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import logging.core.Logger2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeSyteNoBedBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.scene.timer.TuyaSetTimerActivity;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonsdk.utils.HexBinaryUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.jess.arms.di.component.AppComponent;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyteNoBedSettingActivity extends TuyaNoMvpActivity {

    /**
     * Device being edited. It is replaced whenever a matching update event arrives. The listeners
     * read this field at click time rather than capturing an object, so their writes go to the
     * latest instance.
     */
    private LeSyteNoBedBean bedDevice;
    /**
     * Raw alarm value as read from dp 139 (dp 140 for alarm 2). It has four two-character parts:
     * the enable flag, where only "01" means on, then the hour, the minute, and the weekday bits
     * as hex, e.g. "01073081". An empty string marks the alarm as unusable, and its toggle and row
     * handlers then ignore input.
     */
    private String alarm1Data;
    private String alarm2Data;

    @BindView(R.id.tv_bed_chuangxing)
    TextView tvBedChuangxing;
    @BindView(R.id.sb_dahan_kaiguan)
    SwitchButton sbDahanKaiguan;
    @BindView(R.id.sbtn_bed_tuili_1)
    SwitchButton sbtnBedTuili1;
    @BindView(R.id.ll_tuili_switch_1)
    LinearLayout llTuiliSwitch1;
    @BindView(R.id.sbtn_bed_tuili_2)
    SwitchButton sbtnBedTuili2;
    @BindView(R.id.ll_tuili_switch_2)
    LinearLayout llTuiliSwitch2;
    @BindView(R.id.tv_bed_alarm_1_time)
    TextView tvBedAlarm1Time;
    @BindView(R.id.tv_bed_alarm_1_week)
    TextView tvBedAlarm1Week;
    @BindView(R.id.tv_bed_alarm_2_time)
    TextView tvBedAlarm2Time;
    @BindView(R.id.tv_bed_alarm_2_week)
    TextView tvBedAlarm2Week;
    @BindView(R.id.sb_offbed_kaiguan)
    SwitchButton sbOffbedKaiguan;
    @BindView(R.id.sb_sleep_pos_kaiguan)
    SwitchButton sbSleepPosKaiguan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout through the generated binding class,
        // so the views are usable afterwards.
        ButterKnife.bind(this);
    }

    @Override
    public int getActionBarColor() {
        return getResources().getColor(R.color.tuya_bed_main_color);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.tuya_bed_main_color);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }


    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_smart_bed_setting, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setActionTintColor(Color.WHITE);
        // The device id comes from the "ID" extra and is looked up in the current family's device
        // map. A missing entry, or a device of another type, closes the screen at once.
        String deviceId = getIntent().getStringExtra("ID");
        LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (leDevice == null) {
            finish();
            return;
        }
        if (leDevice instanceof LeSyteNoBedBean) {
            bedDevice = (LeSyteNoBedBean) leDevice;
            // The "More" action opens the device detail screen for the same device id.
            setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SyteNoBedSettingActivity.this, TuyaDeviceDetailActivity.class);
                    intent.putExtra("ID", (String) bedDevice.getDeviceId());
                    intent.putExtra("", true);
                    startActivity(intent);
                }
            });
            // State is drawn first; the offline hint is then shown on top of the populated screen
            // if the device reports it is not online.
            refreshDeviceState();
            if (!bedDevice.getDeviceBean().getIsOnline()) {
                showDeviceOfflineHintDialog(bedDevice);
            }
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        Logger2.log("" + leDataCenterNotifyMessage.getWhat());
        // 2: device data updated, 3: device removed
        if (leDataCenterNotifyMessage.getWhat() == 2) {
            if (leDataCenterNotifyMessage.getDataType().equals(DataType.Device)) {
                // Only updates for the same device id are applied, and the incoming object
                // replaces bedDevice so later reads and writes use it.
                if (leDataCenterNotifyMessage.getTarget() != null &&
                        leDataCenterNotifyMessage.getTarget() instanceof LeSyteNoBedBean) {
                    if (((LeSyteNoBedBean) leDataCenterNotifyMessage.getTarget()).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                        bedDevice = (LeSyteNoBedBean) leDataCenterNotifyMessage.getTarget();
                        refreshDeviceState();
                    }
                }
            }
        } else if (leDataCenterNotifyMessage.getWhat() == 3) {
            Object target = leDataCenterNotifyMessage.getTarget();
            // Removal of any Tuya device with a matching id closes this screen, whatever its
            // concrete class.
            if (target instanceof LeTuyaBaseDevice) {
                if (((LeTuyaBaseDevice) target).getDeviceBean().getDevId().equals(bedDevice.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    /**
     * Copies dps values into the views and then attaches every listener. Each boolean dp is
     * applied only when it really is a Boolean, so a missing key leaves that switch as it was. A
     * failed cast of dp 123, 139 or 140 to String is caught and printed; the views after it are
     * skipped, but the listeners below are still attached because they sit outside the try.
     */
    private void refreshDeviceState() {
        //显示设备状态
        try {
            String imodel = (String) bedDevice.getDeviceBean().getDps().get("123");
            tvBedChuangxing.setText(imodel);
            Object dahankaiguan = bedDevice.getDeviceBean().getDps().get("104");
            if (dahankaiguan instanceof Boolean) {
                sbDahanKaiguan.setChecked((Boolean) dahankaiguan);
            }
            Object offbedKaiguan = bedDevice.getDeviceBean().getDps().get("142");
            if (offbedKaiguan instanceof Boolean) {
                sbOffbedKaiguan.setChecked((Boolean) offbedKaiguan);
            }
            Object sleepPosKaiguan = bedDevice.getDeviceBean().getDps().get("143");
            if (sleepPosKaiguan instanceof Boolean) {
                sbSleepPosKaiguan.setChecked((Boolean) sleepPosKaiguan);
            }
            // Both alarm strings are cached before rendering so the listeners below work from the
            // same values. applyAlarmData may reset a cache to "" when its value is empty or too
            // short.
            alarm1Data = (String) bedDevice.getDeviceBean().getDps().get("139");
            alarm2Data = (String) bedDevice.getDeviceBean().getDps().get("140");
            applyAlarmData(alarm1Data, 1);
            applyAlarmData(alarm2Data, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each plain switch writes its boolean straight to its dp: 104, 142 and 143.
        sbDahanKaiguan.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger2.log("" + isChecked);
                bedDevice.sendDps("104", isChecked);
            }
        });
        sbOffbedKaiguan.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger2.log("" + isChecked);
                bedDevice.sendDps("142", isChecked);
            }
        });
        sbSleepPosKaiguan.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger2.log("" + isChecked);
                bedDevice.sendDps("143", isChecked);
            }
        });
        // The alarm toggle keeps chars 2 to 8 (time and week) and replaces the two-character flag.
        // For example, "00073081" switched on becomes "01073081", which is stored back in the
        // cache and sent to dp 139. An empty cache means there is no valid alarm, so the toggle
        // does nothing.
        sbtnBedTuili1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (TextUtils.isEmpty(alarm1Data)) {
                    return;
                }
                String times = alarm1Data.substring(2, 8);
                alarm1Data = (isChecked ? "01" : "00") + times;
                bedDevice.sendDps("139", alarm1Data);
            }
        });
        // Same flag swap as alarm 1, applied to the second cache and written to dp 140.
        sbtnBedTuili2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Logger2.log("" + alarm2Data);
                if (TextUtils.isEmpty(alarm2Data)) {
                    return;
                }
                String times = alarm2Data.substring(2, 8);
                Logger2.log("" + times);
                alarm2Data = (isChecked ? "01" : "00") + times;
                Logger2.log("" + alarm2Data);
                bedDevice.sendDps("140", alarm2Data);
            }
        });
        // Tapping the alarm row opens the timer editor pre-filled from the cache. Hour and minute
        // come from chars 2 to 6. The repeat pattern is the week hex converted to binary text with
        // its first character dropped. The time zone is fixed to Asia/Shanghai. Request code 100
        // routes the edited result back to alarm 1 in onActivityResult.
        llTuiliSwitch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(alarm1Data)) {
                    return;
                }
                Intent intent = new Intent(SyteNoBedSettingActivity.this, TuyaSetTimerActivity.class);
                String hour = alarm1Data.substring(2, 4);
                String minus = alarm1Data.substring(4, 6);

                TimerRule timerRule = TimerRule.newInstance("Asia/Shanghai",
                        HexBinaryUtils.hexToBinary(alarm1Data.substring(6, 8)).substring(1),
                        hour + ":" + minus, "");

                SceneCondition condition = SceneCondition.createTimerCondition("", "", "timer", timerRule);
                intent.putExtra("tagetTimerCon", condition);

                startActivityForResult(intent, 100);
            }
        });
        // Mirror of the alarm 1 row, using the second cache and request code 101 so the result is
        // routed to alarm 2.
        llTuiliSwitch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(alarm2Data)) {
                    return;
                }
                Intent intent = new Intent(SyteNoBedSettingActivity.this, TuyaSetTimerActivity.class);
                String hour = alarm2Data.substring(2, 4);
                String minus = alarm2Data.substring(4, 6);

                TimerRule timerRule = TimerRule.newInstance("Asia/Shanghai",
                        HexBinaryUtils.hexToBinary(alarm2Data.substring(6, 8)).substring(1),
                        hour + ":" + minus, "");

                SceneCondition condition = SceneCondition.createTimerCondition("", "", "timer", timerRule);
                intent.putExtra("tagetTimerCon", condition);

                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * Checks one alarm string and renders it into that alarm's switch, time label and repeat
     * label. For resets, index 1 selects alarm 1 and any other value selects alarm 2; rendering
     * happens only for index 1 or 2.
     */
    private void applyAlarmData(String alarmData, int index) {
        if (TextUtils.isEmpty(alarmData)) {
            if (index == 1) {
                alarm1Data = "";
            } else {
                alarm2Data = "";
            }
            alarmData = "";
        }
        // A null, empty, or shorter-than-eight-character value resets that cache to "", which
        // disables its toggle and row handlers. A hint dialog is then shown in place of rendering.
        if (alarmData.length() < 8) {
            if (index == 1) {
                alarm1Data = "";
            } else {
                alarm2Data = "";
            }
            showHintDialog("", index == 1 ? "" : "",
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        // Worked example "01073081": enabled is true, hour "07", minute "30", and week hex "81" is
        // converted to binary text. Any flag other than "01" renders as off.
        boolean isEnable = alarmData.substring(0, 2).equals("01");
        String hour = alarmData.substring(2, 4);
        String minus = alarmData.substring(4, 6);
        String week = alarmData.substring(6, 8);
        week = HexBinaryUtils.hexToBinary(week);
        Logger2.log("" + week);

        if (index == 1) {
            sbtnBedTuili1.setChecked(isEnable);
            tvBedAlarm1Time.setText(hour + ":" + minus);
            // The first binary character is dropped before building the repeat label, the same
            // trim used when pre-filling the timer editor.
            tvBedAlarm1Week.setText(TuyaSceneUtils.getRepeatText(week.substring(1)));
        } else if (index == 2) {
            sbtnBedTuili2.setChecked(isEnable);
            tvBedAlarm2Time.setText(hour + ":" + minus);
            tvBedAlarm2Week.setText(TuyaSceneUtils.getRepeatText(week.substring(1)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is ignored, leaving the alarm unchanged, if its code is not OK, it has no data,
        // or it has no "TimerCondition" extra.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                SceneCondition timerCondition = (SceneCondition) data.getSerializableExtra("TimerCondition");
                if (timerCondition != null) {
                    applyTimerCondition(timerCondition, 1);
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK && data != null) {
                SceneCondition timerCondition = (SceneCondition) data.getSerializableExtra("TimerCondition");
                if (timerCondition != null) {
                    applyTimerCondition(timerCondition, 2);
                }
            }
        }
    }

    /**
     * Turns an edited timer condition back into an alarm string, sends it to dp 139 or 140, and
     * renders it again. The first expr entry may arrive as either a HashMap or a fastjson
     * JSONObject, so both are read for time, loops and date. A failure such as an empty expr, an
     * entry of another type, or a loops value that is not binary is printed and swallowed.
     */
    private void applyTimerCondition(SceneCondition timerCondition, int index) {
        List<Object> expr = timerCondition.getExpr();
        try {
            String time = "";
            String loops = "";
            String date = "";
            Object o = expr.get(0);
            if (o instanceof HashMap) {
                HashMap hashMap = (HashMap) expr.get(0);
                time = (String) hashMap.get("time");
                loops = (String) hashMap.get("loops");
                date = (String) hashMap.get("date");
            } else {
                JSONObject jsonObject = (JSONObject) o;
                time = (String) jsonObject.get("time");
                loops = (String) jsonObject.get("loops");
                date = (String) jsonObject.get("date");
            }
            Logger2.log("" + loops + "" + time);
            if (index == 1) {
                // Colons are removed from the time, so "07:30" becomes "0730". loops is parsed as
                // base 2 with a "0" in front, so an empty string parses as 0 and "1000001" parses
                // as 65.
                alarm1Data = "" + time.replaceAll(":", "") +
                        String.format("", Integer.parseInt("0" + loops, 2));
                Logger2.log("" + alarm1Data);
                bedDevice.sendDps("139", alarm1Data);
                applyAlarmData(alarm1Data, 1);
            } else {
                alarm2Data = "" + time.replaceAll(":", "") +
                        String.format("", Integer.parseInt("0" + loops, 2));
                Logger2.log("" + alarm2Data);
                bedDevice.sendDps("140", alarm2Data);
                applyAlarmData(alarm2Data, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String getTopBarTitle() {
        return "\u667a\u80fd\u5367\u5ba4\u8bbe\u7f6e";
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
