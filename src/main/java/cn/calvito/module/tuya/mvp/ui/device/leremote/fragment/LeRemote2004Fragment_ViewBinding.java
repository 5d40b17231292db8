/*
 * Fills the fragment's annotated view fields from the inflated layout and clears them again on
 * unbind, using ButterKnife's required-view lookup.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class LeRemote2004Fragment_ViewBinding implements Unbinder {
  private LeRemote2004Fragment target;

  @UiThread
  public LeRemote2004Fragment_ViewBinding(LeRemote2004Fragment target, View source) {
    // The target is kept so that unbind can later null the same fields it fills here.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view class. The button
    // ids used here are the tv_remote_* ones, which must exist in the 2004 layout.
    target.tuyaIvRemoteBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_remote_bg, "", ImageView.class);
    target.ivRemote1on = Utils.findRequiredViewAsType(source, R.id.tv_remote_1on, "field 'ivRemote1on'", TextView.class);
    target.ivRemote1off = Utils.findRequiredViewAsType(source, R.id.tv_remote_1off, "field 'ivRemote1off'", TextView.class);
    target.llRemoteG1 = Utils.findRequiredViewAsType(source, R.id.ll_remote_g1, "field 'llRemoteG1'", LinearLayout.class);
    target.ivRemote2on = Utils.findRequiredViewAsType(source, R.id.tv_remote_2on, "field 'ivRemote2on'", TextView.class);
    target.ivRemote2off = Utils.findRequiredViewAsType(source, R.id.tv_remote_2off, "field 'ivRemote2off'", TextView.class);
    target.llRemoteG2 = Utils.findRequiredViewAsType(source, R.id.ll_remote_g2, "field 'llRemoteG2'", LinearLayout.class);
    target.ivRemote3on = Utils.findRequiredViewAsType(source, R.id.tv_remote_3on, "field 'ivRemote3on'", TextView.class);
    target.ivRemote3off = Utils.findRequiredViewAsType(source, R.id.tv_remote_3off, "field 'ivRemote3off'", TextView.class);
    target.llRemoteG3 = Utils.findRequiredViewAsType(source, R.id.ll_remote_g3, "field 'llRemoteG3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeRemote2004Fragment target = this.target;
    // A binding can be cleared only once; calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that a repeated unbind fails instead of clearing the
    // fields again.
    this.target = null;

    target.tuyaIvRemoteBg = null;
    target.ivRemote1on = null;
    target.ivRemote1off = null;
    target.llRemoteG1 = null;
    target.ivRemote2on = null;
    target.ivRemote2off = null;
    target.llRemoteG2 = null;
    target.ivRemote3on = null;
    target.ivRemote3off = null;
    target.llRemoteG3 = null;
  }
}
