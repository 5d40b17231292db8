/*
 * Fills all eleven fields of a TuyaLightActionDpDialog$ViewHolder from a source view and releases
 * them again in unbind. Construction looks up each id in source and stores the view with its exact
 * type. unbind takes the holder, forgets it, and then nulls every field, so the holder no longer
 * points at any view. Keep this object after binding, because it is the only thing here that can
 * clear the fields.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

public class TuyaLightActionDpDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaLightActionDpDialog$ViewHolder holder;

  @UiThread
  public TuyaLightActionDpDialog$ViewHolder_ViewBinding(TuyaLightActionDpDialog$ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view has a different class, and the message
    // carries the quoted field name. A layout change that drops or retypes one of these views
    // therefore fails at binding, not later as a null or cast error.
    holder.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    holder.ivDpSwitch = Utils.findRequiredViewAsType(source, R.id.iv_dp_switch, "field 'ivDpSwitch'", ImageView.class);
    holder.sbtnLightSwitch = Utils.findRequiredViewAsType(source, R.id.sbtn_light_switch, "field 'sbtnLightSwitch'", SwitchButton.class);
    holder.ivDpBright = Utils.findRequiredViewAsType(source, R.id.iv_dp_bright, "field 'ivDpBright'", ImageView.class);
    holder.tuyaSbBrightValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_bright_value, "field 'tuyaSbBrightValue'", SeekBar.class);
    holder.tuyaTvBrightValue = Utils.findRequiredViewAsType(source, R.id.tuya_tv_bright_value, "field 'tuyaTvBrightValue'", TextView.class);
    holder.ivDpCct = Utils.findRequiredViewAsType(source, R.id.iv_dp_cct, "field 'ivDpCct'", ImageView.class);
    holder.tuyaSbCctValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_cct_value, "field 'tuyaSbCctValue'", SeekBar.class);
    holder.tuyaTvCctValue = Utils.findRequiredViewAsType(source, R.id.tuya_tv_cct_value, "field 'tuyaTvCctValue'", TextView.class);
    holder.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "field 'tuyaBtnOk'", Button.class);
    holder.tuyaBtnCancel = Utils.findRequiredViewAsType(source, R.id.tuya_btn_cancel, "field 'tuyaBtnCancel'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TuyaLightActionDpDialog$ViewHolder holder = this.holder;
    // A second unbind throws, because the first one already cleared the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tuyaTvDpName = null;
    holder.ivDpSwitch = null;
    holder.sbtnLightSwitch = null;
    holder.ivDpBright = null;
    holder.tuyaSbBrightValue = null;
    holder.tuyaTvBrightValue = null;
    holder.ivDpCct = null;
    holder.tuyaSbCctValue = null;
    holder.tuyaTvCctValue = null;
    holder.tuyaBtnOk = null;
    holder.tuyaBtnCancel = null;
  }
}
