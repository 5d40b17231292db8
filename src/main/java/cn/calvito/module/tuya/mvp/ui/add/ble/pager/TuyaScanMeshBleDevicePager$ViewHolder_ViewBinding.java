/*
 * Attaches the progress bar, device list and next text view of
 * TuyaScanMeshBleDevicePager.ViewHolder to views looked up under a source view, and detaches them
 * on unbind. All binding happens in the constructor, and unbind can run only once.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble.pager;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaScanMeshBleDevicePager$ViewHolder_ViewBinding implements Unbinder {
  private TuyaScanMeshBleDevicePager.ViewHolder target;

  @UiThread
  public TuyaScanMeshBleDevicePager$ViewHolder_ViewBinding(
      TuyaScanMeshBleDevicePager.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source with the given type, so a layout that
    // lacks any of these ids makes construction throw.
    target.tuyaPbBleScan = Utils.findRequiredViewAsType(source, R.id.tuya_pb_ble_scan, "field 'tuyaPbBleScan'", ProgressBar.class);
    target.tuyaLvBleDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_ble_devices, "field 'tuyaLvBleDevices'", ListView.class);
    target.tuyaTvNext = Utils.findRequiredViewAsType(source, R.id.tuya_tv_next, "field 'tuyaTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaScanMeshBleDevicePager.ViewHolder target = this.target;
    // this.target is cleared before the fields are nulled, so any later unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaPbBleScan = null;
    target.tuyaLvBleDevices = null;
    target.tuyaTvNext = null;
  }
}
