/*
 * Binds the ten view fields of the dialog's ViewHolder to views found in an inflated layout, and
 * clears them again on unbind. The constructor does every lookup at once, so the holder is fully
 * filled before its owner reads any field. Unbind reverses that and may run only once per binding.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.group;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.TimerPickerView;

public class TuyaGroupDpSelectDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, which also marks that the bindings
   * were cleared.
   */
  private TuyaGroupDpSelectDialog.ViewHolder target;

  @UiThread
  public TuyaGroupDpSelectDialog$ViewHolder_ViewBinding(TuyaGroupDpSelectDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. The quoted string
    // names the field in the error ButterKnife raises when the view is missing or has another
    // type.
    target.tuyatvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyatvDpName'", TextView.class);
    target.tuyaLvDpOther = Utils.findRequiredViewAsType(source, R.id.tuya_lv_dp_other, "field 'tuyaLvDpOther'", ListView.class);
    target.tuyaPvProperty = Utils.findRequiredViewAsType(source, R.id.tuya_pv_property, "field 'tuyaPvProperty'", TimerPickerView.class);
    target.tuyaLlDpValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_dp_value, "field 'tuyaLlDpValue'", LinearLayout.class);
    target.tuyaLlValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_value, "field 'tuyaLlValue'", LinearLayout.class);
    target.tuyaTvValueTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_value_txt, "field 'tuyaTvValueTxt'", TextView.class);
    target.tuyaTvMinTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min_txt, "field 'tuyaTvMinTxt'", TextView.class);
    target.tuyaSbValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_value, "field 'tuyaSbValue'", SeekBar.class);
    target.tuyaTvMaxTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_max_txt, "field 'tuyaTvMaxTxt'", TextView.class);
    target.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "field 'tuyaBtnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaGroupDpSelectDialog.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder.
    this.target = null;

    target.tuyatvDpName = null;
    target.tuyaLvDpOther = null;
    target.tuyaPvProperty = null;
    target.tuyaLlDpValue = null;
    target.tuyaLlValue = null;
    target.tuyaTvValueTxt = null;
    target.tuyaTvMinTxt = null;
    target.tuyaSbValue = null;
    target.tuyaTvMaxTxt = null;
    target.tuyaBtnOk = null;
  }
}
