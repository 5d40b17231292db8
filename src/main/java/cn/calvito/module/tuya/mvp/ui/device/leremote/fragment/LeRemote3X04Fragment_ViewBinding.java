package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class LeRemote3X04Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings were already cleared.
   */
  private LeRemote3X04Fragment target;

  @UiThread
  public LeRemote3X04Fragment_ViewBinding(LeRemote3X04Fragment target, View source) {
    this.target = target;

    // Both ivRemote3 and ivRemote33 must exist in the layout, even though onResume shows at most
    // one of them.
    target.ivRemote1 = Utils.findRequiredViewAsType(source, R.id.iv_remote_1, "field 'ivRemote1'", TextView.class);
    target.ivRemote2 = Utils.findRequiredViewAsType(source, R.id.iv_remote_2, "field 'ivRemote2'", TextView.class);
    target.ivRemote33 = Utils.findRequiredViewAsType(source, R.id.iv_remote_33, "field 'ivRemote33'", TextView.class);
    target.ivRemote3 = Utils.findRequiredViewAsType(source, R.id.iv_remote_3, "field 'ivRemote3'", TextView.class);
    target.ivRemote4 = Utils.findRequiredViewAsType(source, R.id.iv_remote_4, "field 'ivRemote4'", TextView.class);
    target.llSceneGroup2 = Utils.findRequiredViewAsType(source, R.id.ll_scene_group2, "field 'llSceneGroup2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeRemote3X04Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view tree be collected. The fragment must
    // not touch these fields again until it is bound anew.
    target.ivRemote1 = null;
    target.ivRemote2 = null;
    target.ivRemote33 = null;
    target.ivRemote3 = null;
    target.ivRemote4 = null;
    target.llSceneGroup2 = null;
  }
}
