/*
 * Sets the activity's tuyaVp field to the required view R.id.tuya_vp found in the given root,
 * failing if it is missing or of another type, and clears it again on unbind.
 */
package cn.calvito.module.tuya.mvp.ui.add.subdevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddSubDeviceActivity_ViewBinding implements Unbinder {
  private TuyaAddSubDeviceActivity activity;

  @UiThread
  public TuyaAddSubDeviceActivity_ViewBinding(TuyaAddSubDeviceActivity activity, View source) {
    this.activity = activity;
    activity.tuyaVp = Utils.findRequiredViewAsType(source, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddSubDeviceActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored activity is cleared first, so a second unbind throws.
    activity = null;

    target.tuyaVp = null;
  }
}
