/*
 * Connects the activity's tuyaVp field to the view with id tuya_vp when constructed, and fails if
 * that view is missing. unbind clears both the field and the activity reference, and a second call
 * throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.add.miveren;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddTyMiveRenBleDeviceActivity_ViewBinding implements Unbinder {
  private TuyaAddTyMiveRenBleDeviceActivity activity;

  @UiThread
  public TuyaAddTyMiveRenBleDeviceActivity_ViewBinding(TuyaAddTyMiveRenBleDeviceActivity activity,
      View source) {
    this.activity = activity;
    activity.tuyaVp = Utils.findRequiredViewAsType(source, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TuyaAddTyMiveRenBleDeviceActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the check above.
    activity = null;

    target.tuyaVp = null;
  }
}
