/*
 * Connects the views of the TuyaSelectDevicesDialog layout to the fields of its ViewHolder. The
 * constructor looks up the title, both list views, the select-all text and both buttons by id and
 * casts each one, and unbind sets them back to null. Utils.findRequiredViewAsType throws an
 * exception that names the field when an id is missing from the source view or has the wrong type.
 */
package cn.calvito.module.tuya.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSelectDevicesDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaSelectDevicesDialog.ViewHolder target;

  @UiThread
  public TuyaSelectDevicesDialog$ViewHolder_ViewBinding(TuyaSelectDevicesDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tuyaLvMangerTypeSubDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_manger_type_sub_devices, "field 'tuyaLvMangerTypeSubDevices'", ListView.class);
    target.tuyaTvRemoteSelect = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_select, "field 'tuyaTvRemoteSelect'", TextView.class);
    target.tuyaLvMangerSubDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_manger_sub_devices, "field 'tuyaLvMangerSubDevices'", ListView.class);
    target.tuyaBtnCancel = Utils.findRequiredViewAsType(source, R.id.tuya_btn_cancel, "field 'tuyaBtnCancel'", Button.class);
    target.tuyaBtnSure = Utils.findRequiredViewAsType(source, R.id.tuya_btn_sure, "field 'tuyaBtnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSelectDevicesDialog.ViewHolder target = this.target;
    // unbind works only once: target is cleared before the fields are, so a second call finds null
    // and throws instead of touching a ViewHolder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tuyaLvMangerTypeSubDevices = null;
    target.tuyaTvRemoteSelect = null;
    target.tuyaLvMangerSubDevices = null;
    target.tuyaBtnCancel = null;
    target.tuyaBtnSure = null;
  }
}
