/*
 * Binds the three views of the load-scene dialog's holder from an inflated layout, and later
 * clears them. The constructor looks up each view by id as a required view of the stated type, so
 * the layout must contain all three. unbind() nulls the same fields and can run only once per
 * binding.
 */
package cn.calvito.module.tuya.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaLoadSceneDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaLoadSceneDialog.ViewHolder holder;

  @UiThread
  public TuyaLoadSceneDialog$ViewHolder_ViewBinding(TuyaLoadSceneDialog.ViewHolder target,
      View source) {
    this.holder = target;

    target.tuyaLvMangerSubDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_manger_sub_devices, "field 'tuyaLvMangerSubDevices'", ListView.class);
    target.tuyaBtnCancel = Utils.findRequiredViewAsType(source, R.id.tuya_btn_cancel, "field 'tuyaBtnCancel'", Button.class);
    target.tuyaBtnSure = Utils.findRequiredViewAsType(source, R.id.tuya_btn_sure, "field 'tuyaBtnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaLoadSceneDialog.ViewHolder target = holder;
    // A second unbind() finds holder already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.tuyaLvMangerSubDevices = null;
    target.tuyaBtnCancel = null;
    target.tuyaBtnSure = null;
  }
}
