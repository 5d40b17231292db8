/*
 * Generated ButterKnife binder for TuyaSecuritySensorActivity. The constructor finds seven views
 * by id in the source view and assigns them to the activity's fields. unbind sets those fields and
 * its own activity reference to null, so a second call throws.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.BatteryView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TuyaSecuritySensorActivity_ViewBinding implements Unbinder {
    private TuyaSecuritySensorActivity activity;

    @UiThread
    public TuyaSecuritySensorActivity_ViewBinding(TuyaSecuritySensorActivity target, View source) {
        this.activity = target;

        // Throws if the view is missing or has the wrong type; the description string is used in
        // that error message.
        target.tuyaCivIcon = Utils.findRequiredViewAsType(source, R.id.tuya_civ_icon, "", CircleImageView.class);
        target.tuyaBvSecurity = Utils.findRequiredViewAsType(source, R.id.tuya_bv_security, "field 'tuyaBvSecurity'", BatteryView.class);
        target.tuyaTvStatus = Utils.findRequiredViewAsType(source, R.id.tuya_tv_status, "field 'tuyaTvStatus'", TextView.class);
        target.btnClearAlarm = Utils.findRequiredViewAsType(source, R.id.btn_clear_alarm, "field 'btnClearAlarm'", Button.class);
        target.tuyaBtnRemote = Utils.findRequiredViewAsType(source, R.id.tuya_btn_remote, "field 'tuyaBtnRemote'", Button.class);
        target.btnIrRemoteSetting = Utils.findRequiredViewAsType(source, R.id.btn_ir_remote_setting, "field 'btnIrRemoteSetting'", Button.class);
        target.btnMoreSetting = Utils.findRequiredViewAsType(source, R.id.btn_more_setting, "field 'btnMoreSetting'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaSecuritySensorActivity target = this.activity;
        // The activity reference doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Clearing the fields means any later use of these views in the activity throws a
        // NullPointerException.
        target.tuyaCivIcon = null;
        target.tuyaBvSecurity = null;
        target.tuyaTvStatus = null;
        target.btnClearAlarm = null;
        target.tuyaBtnRemote = null;
        target.btnIrRemoteSetting = null;
        target.btnMoreSetting = null;
    }
}
