/*
 * Connects the views of an inflated LeRemote0X80Fragment layout to that fragment's annotated
 * fields and disconnects them again. The constructor finds each of the nine views by id, checks
 * its class and assigns it. unbind clears the stored fragment and then nulls each field. Only one
 * unbind per binding is allowed.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class LeRemote0X80Fragment_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment until unbind sets it to null. That null is what marks the
   * bindings as cleared.
   */
  private LeRemote0X80Fragment target;

  /**
   * Every lookup is required: an absent id or an unexpected view class raises an exception that
   * names the field through the quoted description.
   */
  @UiThread
  public LeRemote0X80Fragment_ViewBinding(LeRemote0X80Fragment target, View source) {
    this.target = target;

    target.tuyaIvRemoteBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_remote_bg, "field 'tuyaIvRemoteBg'", ImageView.class);
    target.ivRemote1 = Utils.findRequiredViewAsType(source, R.id.iv_remote_1, "field 'ivRemote1'", TextView.class);
    target.ivRemote2 = Utils.findRequiredViewAsType(source, R.id.iv_remote_2, "field 'ivRemote2'", TextView.class);
    target.ivRemote22 = Utils.findRequiredViewAsType(source, R.id.iv_remote_22, "field 'ivRemote22'", TextView.class);
    target.ivRemote3 = Utils.findRequiredViewAsType(source, R.id.iv_remote_3, "field 'ivRemote3'", TextView.class);
    target.ivRemote33 = Utils.findRequiredViewAsType(source, R.id.iv_remote_33, "field 'ivRemote33'", TextView.class);
    target.ivRemote4 = Utils.findRequiredViewAsType(source, R.id.iv_remote_4, "field 'ivRemote4'", TextView.class);
    target.ivRemote5 = Utils.findRequiredViewAsType(source, R.id.iv_remote_5, "field 'ivRemote5'", TextView.class);
    target.ivRemote6 = Utils.findRequiredViewAsType(source, R.id.iv_remote_6, "field 'ivRemote6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeRemote0X80Fragment target = this.target;
    // Calling unbind twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaIvRemoteBg = null;
    target.ivRemote1 = null;
    target.ivRemote2 = null;
    target.ivRemote22 = null;
    target.ivRemote3 = null;
    target.ivRemote33 = null;
    target.ivRemote4 = null;
    target.ivRemote5 = null;
    target.ivRemote6 = null;
  }
}
