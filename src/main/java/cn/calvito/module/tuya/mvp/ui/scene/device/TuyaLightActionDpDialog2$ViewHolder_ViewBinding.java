/*
 * Looks up the five views of a TuyaLightActionDpDialog2.ViewHolder by resource id inside a source
 * view and assigns them to the holder's fields. A lookup fails if the view is missing or has the
 * wrong type. unbind releases those references once.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaLightActionDpDialog2$ViewHolder_ViewBinding implements Unbinder {
  private TuyaLightActionDpDialog2.ViewHolder target;

  @UiThread
  public TuyaLightActionDpDialog2$ViewHolder_ViewBinding(TuyaLightActionDpDialog2.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run when the ViewHolder constructor binds itself to the inflated dialog layout, so
    // every field is set before the dialog wires its listeners.
    target.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    target.tuyaTvHintAction = Utils.findRequiredViewAsType(source, R.id.tuya_tv_hint_action, "field 'tuyaTvHintAction'", TextView.class);
    target.lvLightDp = Utils.findRequiredViewAsType(source, R.id.lv_light_dp, "field 'lvLightDp'", ListView.class);
    target.tuyaBtnCancel = Utils.findRequiredViewAsType(source, R.id.tuya_btn_cancel, "field 'tuyaBtnCancel'", Button.class);
    target.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "field 'tuyaBtnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaLightActionDpDialog2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTvDpName = null;
    target.tuyaTvHintAction = null;
    target.lvLightDp = null;
    target.tuyaBtnCancel = null;
    target.tuyaBtnOk = null;
  }
}
