/*
 * Fills and clears the fields of TuyaLightControlDialog$ViewHolder. The constructor looks up each
 * view by id under a given root view and stores it in the holder, and unbind later nulls every one
 * of those fields. The holder stays in target between the two calls, so one instance can be
 * unbound only once; rebinding needs a new instance.
 */
package cn.calvito.module.tuya.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.ColorPickerView;

import com.suke.widget.SwitchButton;

public class TuyaLightControlDialog$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null state is how a repeated unbind is
     * detected.
     */
    private TuyaLightControlDialog$ViewHolder target;

    /**
     * Annotated for the UI thread because it reads the view hierarchy under source.
     */
    @UiThread
    public TuyaLightControlDialog$ViewHolder_ViewBinding(TuyaLightControlDialog$ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // under source or the view has another type. A layout change that drops or retypes any of
        // these ids therefore stops binding here instead of leaving a null field.
        target.tuyaTvControlName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_control_name, "field 'tuyaTvControlName'", TextView.class);
        target.tuyaIvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tuya_iv_device_info, "field 'tuyaIvDeviceInfo'", ImageView.class);
        target.tuyaSbLight = Utils.findRequiredViewAsType(source, R.id.tuya_sb_light, "field 'tuyaSbLight'", SeekBar.class);
        target.tvCctText = Utils.findRequiredViewAsType(source, R.id.tv_cct_text, "field 'tvCctText'", TextView.class);
        target.tuyaSbLightWy = Utils.findRequiredViewAsType(source, R.id.tuya_sb_light_wy, "field 'tuyaSbLightWy'", SeekBar.class);
        target.tuyaLlCctSeekbar = Utils.findRequiredViewAsType(source, R.id.tuya_ll_cct_seekbar, "field 'tuyaLlCctSeekbar'", LinearLayout.class);
        // ColorPickerView is a project view type, and the same type check applies to it as to the
        // platform widgets.
        target.tuyaCpControl = Utils.findRequiredViewAsType(source, R.id.tuya_cp_control, "field 'tuyaCpControl'", ColorPickerView.class);
        target.tuyaRbColor1 = Utils.findRequiredViewAsType(source, R.id.tuya_rb_color_1, "field 'tuyaRbColor1'", RadioButton.class);
        target.tuyaRbColor2 = Utils.findRequiredViewAsType(source, R.id.tuya_rb_color_2, "field 'tuyaRbColor2'", RadioButton.class);
        target.tuyaRbColor3 = Utils.findRequiredViewAsType(source, R.id.tuya_rb_color_3, "field 'tuyaRbColor3'", RadioButton.class);
        target.tuyaRbColor4 = Utils.findRequiredViewAsType(source, R.id.tuya_rb_color_4, "field 'tuyaRbColor4'", RadioButton.class);
        target.tuyaRgColorSelcet = Utils.findRequiredViewAsType(source, R.id.tuya_rg_color_selcet, "field 'tuyaRgColorSelcet'", RadioGroup.class);
        target.tuyaCbBreatheMode = Utils.findRequiredViewAsType(source, R.id.tuya_cb_breathe_mode, "field 'tuyaCbBreatheMode'", CheckBox.class);
        target.tuyaCbMusiuMode = Utils.findRequiredViewAsType(source, R.id.tuya_cb_musiu_mode, "field 'tuyaCbMusiuMode'", CheckBox.class);
        target.tuyaCbHoppingMode = Utils.findRequiredViewAsType(source, R.id.tuya_cb_hopping_mode, "field 'tuyaCbHoppingMode'", CheckBox.class);
        target.tuyaLlModeView = Utils.findRequiredViewAsType(source, R.id.tuya_ll_mode_view, "field 'tuyaLlModeView'", LinearLayout.class);
        target.tuyaLlayoutControlRgb = Utils.findRequiredViewAsType(source, R.id.tuya_llayout_control_rgb, "field 'tuyaLlayoutControlRgb'", LinearLayout.class);
        target.tuyaRbtnAllLight = Utils.findRequiredViewAsType(source, R.id.tuya_rbtn_all_light, "field 'tuyaRbtnAllLight'", RadioButton.class);
        target.tuyaRbtnWhiteLight = Utils.findRequiredViewAsType(source, R.id.tuya_rbtn_white_light, "field 'tuyaRbtnWhiteLight'", RadioButton.class);
        target.tuyaRbtnYellowLight = Utils.findRequiredViewAsType(source, R.id.tuya_rbtn_yellow_light, "field 'tuyaRbtnYellowLight'", RadioButton.class);
        target.tuyaRbtnNightLight = Utils.findRequiredViewAsType(source, R.id.tuya_rbtn_night_light, "field 'tuyaRbtnNightLight'", RadioButton.class);
        target.tuyaRgLightStatus = Utils.findRequiredViewAsType(source, R.id.tuya_rg_light_status, "field 'tuyaRgLightStatus'", RadioGroup.class);
        target.tuyaSbtnAuxAll = Utils.findRequiredViewAsType(source, R.id.tuya_sbtn_aux_all, "field 'tuyaSbtnAuxAll'", SwitchButton.class);
        target.tuyaLlAuxView = Utils.findRequiredViewAsType(source, R.id.tuya_ll_aux_view, "field 'tuyaLlAuxView'", LinearLayout.class);
        target.tuyaLlLightStatus = Utils.findRequiredViewAsType(source, R.id.tuya_ll_light_status, "field 'tuyaLlLightStatus'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and clearing this.target before the fields are nulled makes a
        // second call find null and throw IllegalStateException instead of passing silently.
        TuyaLightControlDialog$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views, so a holder that outlives
        // the dialog does not keep the view tree reachable. This list must match the fields
        // assigned in the constructor.
        target.tuyaTvControlName = null;
        target.tuyaIvDeviceInfo = null;
        target.tuyaSbLight = null;
        target.tvCctText = null;
        target.tuyaSbLightWy = null;
        target.tuyaLlCctSeekbar = null;
        target.tuyaCpControl = null;
        target.tuyaRbColor1 = null;
        target.tuyaRbColor2 = null;
        target.tuyaRbColor3 = null;
        target.tuyaRbColor4 = null;
        target.tuyaRgColorSelcet = null;
        target.tuyaCbBreatheMode = null;
        target.tuyaCbMusiuMode = null;
        target.tuyaCbHoppingMode = null;
        target.tuyaLlModeView = null;
        target.tuyaLlayoutControlRgb = null;
        target.tuyaRbtnAllLight = null;
        target.tuyaRbtnWhiteLight = null;
        target.tuyaRbtnYellowLight = null;
        target.tuyaRbtnNightLight = null;
        target.tuyaRgLightStatus = null;
        target.tuyaSbtnAuxAll = null;
        target.tuyaLlAuxView = null;
        target.tuyaLlLightStatus = null;
    }
}
