/*
 * Holds the views of the light control dialog's layout as package-private fields, which the
 * matching _ViewBinding class assigns from the inflated view and later sets back to null; no code
 * here reads or changes them.
 */
package cn.calvito.module.tuya.dialog;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.ColorPickerView;

import com.suke.widget.SwitchButton;

class TuyaLightControlDialog$ViewHolder {

    /**
     * 标题栏
     */
    @BindView(R.id.tuya_tv_control_name)
    TextView tuyaTvControlName;
    /**
     * 设备信息
     */
    @BindView(R.id.tuya_iv_device_info)
    ImageView tuyaIvDeviceInfo;
    /**
     * 亮度SeekBar
     */
    @BindView(R.id.tuya_sb_light)
    SeekBar tuyaSbLight;
    /**
     * Bound by id like every field here: each must exist in the layout with the declared type, or
     * binding fails when the holder is filled.
     */
    @BindView(R.id.tv_cct_text)
    TextView tvCctText;
    @BindView(R.id.tuya_sb_light_wy)
    SeekBar tuyaSbLightWy;
    /**
     * 冷暖View
     */
    @BindView(R.id.tuya_ll_cct_seekbar)
    LinearLayout tuyaLlCctSeekbar;
    /**
     * RGB色环
     */
    @BindView(R.id.tuya_cp_control)
    ColorPickerView tuyaCpControl;
    /**
     * Each of the four color buttons has its own field in addition to the group bound as
     * tuyaRgColorSelcet.
     */
    @BindView(R.id.tuya_rb_color_1)
    RadioButton tuyaRbColor1;
    @BindView(R.id.tuya_rb_color_2)
    RadioButton tuyaRbColor2;
    @BindView(R.id.tuya_rb_color_3)
    RadioButton tuyaRbColor3;
    @BindView(R.id.tuya_rb_color_4)
    RadioButton tuyaRbColor4;
    @BindView(R.id.tuya_rg_color_selcet)
    RadioGroup tuyaRgColorSelcet;
    /**
     * The three mode boxes are separate CheckBox fields, not RadioButtons in a RadioGroup, so no
     * group here makes them mutually exclusive.
     */
    @BindView(R.id.tuya_cb_breathe_mode)
    CheckBox tuyaCbBreatheMode;
    @BindView(R.id.tuya_cb_musiu_mode)
    CheckBox tuyaCbMusiuMode;
    @BindView(R.id.tuya_cb_hopping_mode)
    CheckBox tuyaCbHoppingMode;
    /**
     * 颜色模式view
     */
    @BindView(R.id.tuya_ll_mode_view)
    LinearLayout tuyaLlModeView;
    @BindView(R.id.tuya_llayout_control_rgb)
    LinearLayout tuyaLlayoutControlRgb;
    /**
     * Four light-status buttons, bound alongside their group tuyaRgLightStatus and the enclosing
     * layout tuyaLlLightStatus.
     */
    @BindView(R.id.tuya_rbtn_all_light)
    RadioButton tuyaRbtnAllLight;
    @BindView(R.id.tuya_rbtn_white_light)
    RadioButton tuyaRbtnWhiteLight;
    @BindView(R.id.tuya_rbtn_yellow_light)
    RadioButton tuyaRbtnYellowLight;
    @BindView(R.id.tuya_rbtn_night_light)
    RadioButton tuyaRbtnNightLight;
    @BindView(R.id.tuya_rg_light_status)
    RadioGroup tuyaRgLightStatus;
    /**
     * SwitchButton comes from com.suke.widget rather than from the platform widgets.
     */
    @BindView(R.id.tuya_sbtn_aux_all)
    SwitchButton tuyaSbtnAuxAll;
    @BindView(R.id.tuya_ll_aux_view)
    LinearLayout tuyaLlAuxView;
    @BindView(R.id.tuya_ll_light_status)
    LinearLayout tuyaLlLightStatus;
}
