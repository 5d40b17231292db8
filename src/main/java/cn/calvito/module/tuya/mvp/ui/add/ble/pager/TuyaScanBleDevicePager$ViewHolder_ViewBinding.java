/*
 * Binds the three view fields of TuyaScanBleDevicePager.ViewHolder to views found under a source
 * view, and clears them again later. The constructor fills every field at once, and unbind drops
 * the held target and nulls each field.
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

public class TuyaScanBleDevicePager$ViewHolder_ViewBinding implements Unbinder {
  private TuyaScanBleDevicePager.ViewHolder target;

  @UiThread
  public TuyaScanBleDevicePager$ViewHolder_ViewBinding(TuyaScanBleDevicePager.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class, so the layout must contain all three views.
    target.tuyaPbBleScan = Utils.findRequiredViewAsType(source, R.id.tuya_pb_ble_scan, "field 'tuyaPbBleScan'", ProgressBar.class);
    target.tuyaLvBleDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_ble_devices, "field 'tuyaLvBleDevices'", ListView.class);
    target.tuyaTvNext = Utils.findRequiredViewAsType(source, R.id.tuya_tv_next, "field 'tuyaTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaScanBleDevicePager.ViewHolder target = this.target;
    // Because target is cleared on the first unbind, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaPbBleScan = null;
    target.tuyaLvBleDevices = null;
    target.tuyaTvNext = null;
  }
}
