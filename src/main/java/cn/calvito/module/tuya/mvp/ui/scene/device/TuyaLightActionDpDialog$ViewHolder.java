package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvito.module.tuya.R2;

import com.suke.widget.SwitchButton;

/**
 * Holder fields for the light action dialog; they are filled by the matching ViewBinding, which
 * requires every listed id.
 */
class TuyaLightActionDpDialog$ViewHolder {
    @BindView(R2.id.tuya_tv_dp_name)
    TextView tuyaTvDpName;
    @BindView(R2.id.iv_dp_switch)
    ImageView ivDpSwitch;
    @BindView(R2.id.sbtn_light_switch)
    SwitchButton sbtnLightSwitch;
    @BindView(R2.id.iv_dp_bright)
    ImageView ivDpBright;
    @BindView(R2.id.tuya_sb_bright_value)
    SeekBar tuyaSbBrightValue;
    @BindView(R2.id.tuya_tv_bright_value)
    TextView tuyaTvBrightValue;
    @BindView(R2.id.iv_dp_cct)
    ImageView ivDpCct;
    @BindView(R2.id.tuya_sb_cct_value)
    SeekBar tuyaSbCctValue;
    @BindView(R2.id.tuya_tv_cct_value)
    TextView tuyaTvCctValue;
    @BindView(R2.id.tuya_btn_ok)
    Button tuyaBtnOk;
    @BindView(R2.id.tuya_btn_cancel)
    Button tuyaBtnCancel;
}
