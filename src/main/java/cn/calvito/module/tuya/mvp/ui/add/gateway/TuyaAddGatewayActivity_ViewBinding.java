/*
 * Connects the activity's tuyaVp field to the MyViewPager found under R.id.tuya_vp in a given root
 * view, and nulls that field again on unbind. The constructor has to run before unbind, and unbind
 * may run only once.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddGatewayActivity_ViewBinding implements Unbinder {
  private TuyaAddGatewayActivity target;

  @UiThread
  public TuyaAddGatewayActivity_ViewBinding(TuyaAddGatewayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a MyViewPager, so a
    // layout without tuya_vp fails here rather than at first use.
    target.tuyaVp = Utils.findRequiredViewAsType(source, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddGatewayActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaVp = null;
  }
}
