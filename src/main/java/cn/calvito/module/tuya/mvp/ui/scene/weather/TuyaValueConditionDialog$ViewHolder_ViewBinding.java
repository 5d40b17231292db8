/*
 * Binds the weather condition dialog's view holder to its layout and releases it again. The
 * constructor looks up each of fourteen views by resource id inside the given root view and stores
 * it in the matching holder field. ButterKnife's required lookup throws when a view is missing or
 * has the wrong class, so a layout mismatch fails at bind time rather than on first use. unbind
 * clears the same fields and drops the holder reference, so each binding can be released only
 * once.
 */
package cn.calvito.module.tuya.mvp.ui.scene.weather;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

/**
 * ButterKnife.bind on a TuyaValueConditionDialog.ViewHolder finds this class by its name and
 * constructs it with the holder and its root view.
 */
public class TuyaValueConditionDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a cleared binding is
   * recognised.
   */
  private TuyaValueConditionDialog.ViewHolder target;

  @UiThread
  public TuyaValueConditionDialog$ViewHolder_ViewBinding(TuyaValueConditionDialog.ViewHolder target,
      View source) {
    // The target is kept so unbind can later clear the same holder's fields.
    this.target = target;

    target.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    target.tuyaTvDialogWeatherCity = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dialog_weather_city, "field 'tuyaTvDialogWeatherCity'", TextView.class);
    target.tuyaLlDialogWeatherCity = Utils.findRequiredViewAsType(source, R.id.tuya_ll_dialog_weather_city, "field 'tuyaLlDialogWeatherCity'", LinearLayout.class);
    target.rgConItems = Utils.findRequiredViewAsType(source, R.id.rg_con_items, "field 'rgConItems'", RadioGroup.class);
    target.ivValueLeft = Utils.findRequiredViewAsType(source, R.id.iv_value_left, "field 'ivValueLeft'", ImageView.class);
    target.tvValueTxt = Utils.findRequiredViewAsType(source, R.id.tv_value_txt, "field 'tvValueTxt'", TextView.class);
    target.ivValueRight = Utils.findRequiredViewAsType(source, R.id.iv_value_right, "field 'ivValueRight'", ImageView.class);
    target.tuyaTvMinTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min_txt, "field 'tuyaTvMinTxt'", TextView.class);
    target.tuyaSbValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_value, "field 'tuyaSbValue'", SeekBar.class);
    target.tuyaTvMaxTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_max_txt, "field 'tuyaTvMaxTxt'", TextView.class);
    target.tuyaLlValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_value, "field 'tuyaLlValue'", LinearLayout.class);
    target.tuyaLlDialogWeatherValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_dialog_weather_value, "field 'tuyaLlDialogWeatherValue'", LinearLayout.class);
    target.tuyaLvConditionOther = Utils.findRequiredViewAsType(source, R.id.tuya_lv_condition_other, "field 'tuyaLvConditionOther'", ListView.class);
    target.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaValueConditionDialog.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be garbage collected even if the holder object
    // itself stays reachable.
    target.tuyaTvDpName = null;
    target.tuyaTvDialogWeatherCity = null;
    target.tuyaLlDialogWeatherCity = null;
    target.rgConItems = null;
    target.ivValueLeft = null;
    target.tvValueTxt = null;
    target.ivValueRight = null;
    target.tuyaTvMinTxt = null;
    target.tuyaSbValue = null;
    target.tuyaTvMaxTxt = null;
    target.tuyaLlValue = null;
    target.tuyaLlDialogWeatherValue = null;
    target.tuyaLvConditionOther = null;
    target.tuyaBtnOk = null;
  }
}
