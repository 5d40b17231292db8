/*
 * Holds the title, the switch, bright and cct rows, and the OK and Cancel buttons of a light
 * action dialog layout as plain package-private fields.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

/**
 * There is no binding constructor here, so every field stays null until a
 * TuyaLightActionDpDialog$ViewHolder_ViewBinding is built over a view that holds all eleven ids.
 */
class TuyaLightActionDpDialog$ViewHolder {
    @BindView(R.id.tuya_tv_dp_name)
    TextView tuyaTvDpName;
    @BindView(R.id.iv_dp_switch)
    ImageView ivDpSwitch;
    @BindView(R.id.sbtn_light_switch)
    SwitchButton sbtnLightSwitch;
    @BindView(R.id.iv_dp_bright)
    ImageView ivDpBright;
    @BindView(R.id.tuya_sb_bright_value)
    SeekBar tuyaSbBrightValue;
    @BindView(R.id.tuya_tv_bright_value)
    TextView tuyaTvBrightValue;
    @BindView(R.id.iv_dp_cct)
    ImageView ivDpCct;
    @BindView(R.id.tuya_sb_cct_value)
    SeekBar tuyaSbCctValue;
    @BindView(R.id.tuya_tv_cct_value)
    TextView tuyaTvCctValue;
    @BindView(R.id.tuya_btn_ok)
    Button tuyaBtnOk;
    @BindView(R.id.tuya_btn_cancel)
    Button tuyaBtnCancel;
}
