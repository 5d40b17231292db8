/*
 * Binds the activity's ViewPager field to the R.id.tuya_vp view and clears it on unbind. A second
 * unbind throws, because the target reference is nulled the first time.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddWifiDeviceActivity_ViewBinding implements Unbinder {
  private TuyaAddWifiDeviceActivity target;

  @UiThread
  public TuyaAddWifiDeviceActivity_ViewBinding(TuyaAddWifiDeviceActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks a MyViewPager with this id.
    target.tuyaVp = Utils.findRequiredViewAsType(source, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddWifiDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaVp = null;
  }
}
