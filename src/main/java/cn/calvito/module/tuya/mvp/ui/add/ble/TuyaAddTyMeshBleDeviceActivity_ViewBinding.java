/*
 * Binds the activity's view pager from the inflated layout and clears it again on unbind, which
 * works once per binding object because it drops its activity reference and throws on a second
 * call.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

/** 涂鸦Mesh蓝牙设备添加页面的视图绑定（ViewPager绑定）。*/
public class TuyaAddTyMeshBleDeviceActivity_ViewBinding implements Unbinder {
  private TuyaAddTyMeshBleDeviceActivity activity;

  @UiThread
  public TuyaAddTyMeshBleDeviceActivity_ViewBinding(TuyaAddTyMeshBleDeviceActivity activity,
      View view) {
    this.activity = activity;

    // Fails, naming the field, if the layout has no view with this id or it is not a MyViewPager.
    activity.tuyaVp = Utils.findRequiredViewAsType(view, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddTyMeshBleDeviceActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tuyaVp = null;
  }
}
