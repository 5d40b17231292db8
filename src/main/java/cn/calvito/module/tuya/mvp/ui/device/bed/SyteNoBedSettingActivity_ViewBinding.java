/*
 * Binding generated for the settings screen. The constructor looks up each annotated view by id in
 * the source view and stores it in the activity's matching field, and unbind clears those fields
 * again. findRequiredViewAsType throws if an id is absent or its view has another type, so the
 * layout must contain all twelve views. The activity stays referenced in target until unbind,
 * which may succeed only once.
 */
package cn.calvito.module.tuya.mvp.ui.device.bed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

public class SyteNoBedSettingActivity_ViewBinding implements Unbinder {
    private SyteNoBedSettingActivity target;

    @UiThread
    public SyteNoBedSettingActivity_ViewBinding(SyteNoBedSettingActivity target, View source) {
        this.target = target;

        target.tvBedChuangxing = Utils.findRequiredViewAsType(source, R.id.tv_bed_chuangxing, "field 'tvBedChuangxing'", TextView.class);
        target.sbDahanKaiguan = Utils.findRequiredViewAsType(source, R.id.sb_dahan_kaiguan, "field 'sbDahanKaiguan'", SwitchButton.class);
        target.sbtnBedTuili1 = Utils.findRequiredViewAsType(source, R.id.sbtn_bed_tuili_1, "", SwitchButton.class);
        target.llTuiliSwitch1 = Utils.findRequiredViewAsType(source, R.id.ll_tuili_switch_1, "field 'llTuiliSwitch1'", LinearLayout.class);
        target.sbtnBedTuili2 = Utils.findRequiredViewAsType(source, R.id.sbtn_bed_tuili_2, "", SwitchButton.class);
        target.llTuiliSwitch2 = Utils.findRequiredViewAsType(source, R.id.ll_tuili_switch_2, "field 'llTuiliSwitch2'", LinearLayout.class);
        target.tvBedAlarm1Time = Utils.findRequiredViewAsType(source, R.id.tv_bed_alarm_1_time, "field 'tvBedAlarm1Time'", TextView.class);
        target.tvBedAlarm1Week = Utils.findRequiredViewAsType(source, R.id.tv_bed_alarm_1_week, "", TextView.class);
        target.tvBedAlarm2Time = Utils.findRequiredViewAsType(source, R.id.tv_bed_alarm_2_time, "field 'tvBedAlarm2Time'", TextView.class);
        target.tvBedAlarm2Week = Utils.findRequiredViewAsType(source, R.id.tv_bed_alarm_2_week, "", TextView.class);
        target.sbOffbedKaiguan = Utils.findRequiredViewAsType(source, R.id.sb_offbed_kaiguan, "field 'sbOffbedKaiguan'", SwitchButton.class);
        target.sbSleepPosKaiguan = Utils.findRequiredViewAsType(source, R.id.sb_sleep_pos_kaiguan, "field 'sbSleepPosKaiguan'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyteNoBedSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so teardown code must call it once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so the check above catches any later
        // repeat call. Nulling every view field afterwards stops the activity from keeping
        // references to its views.
        this.target = null;

        target.tvBedChuangxing = null;
        target.sbDahanKaiguan = null;
        target.sbtnBedTuili1 = null;
        target.llTuiliSwitch1 = null;
        target.sbtnBedTuili2 = null;
        target.llTuiliSwitch2 = null;
        target.tvBedAlarm1Time = null;
        target.tvBedAlarm1Week = null;
        target.tvBedAlarm2Time = null;
        target.tvBedAlarm2Week = null;
        target.sbOffbedKaiguan = null;
        target.sbSleepPosKaiguan = null;
    }
}
