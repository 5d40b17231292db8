/*
 * Wires the dialog's view holder to its layout. The constructor looks up ten views by resource id
 * under the given root and stores each one in the matching holder field. unbind drops those
 * references again. The holder is this instance's only state, so construction must come before
 * unbind, and unbind works once per instance.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaGroupValueDpSelectDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaGroupValueDpSelectDialog.ViewHolder target;

  @UiThread
  public TuyaGroupValueDpSelectDialog$ViewHolder_ViewBinding(TuyaGroupValueDpSelectDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent under the root or the view is not of the requested
    // class; the quoted field name is used only in that error message.
    target.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    target.rgConItems = Utils.findRequiredViewAsType(source, R.id.rg_con_items, "field 'rgConItems'", RadioGroup.class);
    target.ivValueLeft = Utils.findRequiredViewAsType(source, R.id.iv_value_left, "field 'ivValueLeft'", ImageView.class);
    target.tvValueTxt = Utils.findRequiredViewAsType(source, R.id.tv_value_txt, "field 'tvValueTxt'", TextView.class);
    target.ivValueRight = Utils.findRequiredViewAsType(source, R.id.iv_value_right, "field 'ivValueRight'", ImageView.class);
    target.tuyaTvMinTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min_txt, "field 'tuyaTvMinTxt'", TextView.class);
    target.tuyaSbValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_value, "field 'tuyaSbValue'", SeekBar.class);
    target.tuyaTvMaxTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_max_txt, "field 'tuyaTvMaxTxt'", TextView.class);
    target.tuyaLlValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_value, "field 'tuyaLlValue'", LinearLayout.class);
    target.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "field 'tuyaBtnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaGroupValueDpSelectDialog.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind may be called at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, and the fields below are then nulled through the local copy,
    // so this binding no longer keeps the holder reachable.
    this.target = null;

    target.tuyaTvDpName = null;
    target.rgConItems = null;
    target.ivValueLeft = null;
    target.tvValueTxt = null;
    target.ivValueRight = null;
    target.tuyaTvMinTxt = null;
    target.tuyaSbValue = null;
    target.tuyaTvMaxTxt = null;
    target.tuyaLlValue = null;
    target.tuyaBtnOk = null;
  }
}
