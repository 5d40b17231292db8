/*
 * Binds and releases the three views of TuyaScanBleDevicePager$ViewHolder. The constructor looks
 * up each id in the source view and stores the view in the holder's field, and unbind clears those
 * fields.
 */
package cn.calvito.module.tuya.mvp.ui.add.miveren.pager;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaScanBleDevicePager$ViewHolder_ViewBinding implements Unbinder {
  private TuyaScanBleDevicePager$ViewHolder target;

  @UiThread
  public TuyaScanBleDevicePager$ViewHolder_ViewBinding(TuyaScanBleDevicePager$ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tuyaPbBleScan = Utils.findRequiredViewAsType(source, R.id.tuya_pb_ble_scan, "field 'tuyaPbBleScan'", ProgressBar.class);
    target.tuyaLvBleDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_ble_devices, "field 'tuyaLvBleDevices'", ListView.class);
    target.tuyaTvNext = Utils.findRequiredViewAsType(source, R.id.tuya_tv_next, "field 'tuyaTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaScanBleDevicePager$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaPbBleScan = null;
    target.tuyaLvBleDevices = null;
    target.tuyaTvNext = null;
  }
}
