/*
 * Binds the 4004 page's three TextViews by resource id and clears them on unbind. A missing or
 * wrongly typed view makes the constructor throw with the field name. A second unbind throws.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class LeRemote4004Fragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as released.
   */
  private LeRemote4004Fragment target;

  @UiThread
  public LeRemote4004Fragment_ViewBinding(LeRemote4004Fragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when the lookup fails.
    target.tvRemote1 = Utils.findRequiredViewAsType(source, R.id.tv_remote_1, "field 'tvRemote1'", TextView.class);
    target.tvRemote2 = Utils.findRequiredViewAsType(source, R.id.tv_remote_2, "field 'tvRemote2'", TextView.class);
    target.tvRemote3 = Utils.findRequiredViewAsType(source, R.id.tv_remote_3, "field 'tvRemote3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeRemote4004Fragment target = this.target;
    // A repeated unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemote1 = null;
    target.tvRemote2 = null;
    target.tvRemote3 = null;
  }
}
