/*
 * Connects the views of the inflated layout to LeRemote3X04Fragment's view fields and later
 * releases them. The constructor looks up each field's view by resource id and stores it on the
 * target. Butter Knife's findRequiredViewAsType throws an exception naming the field if the view
 * is missing or has the wrong type. unbind may succeed only once, because target becomes null on
 * the first call.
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

/**
 * Connects the views of the inflated layout to LeRemote2880Fragment's view fields and later
 * releases them. The constructor looks up each field's view by resource id and stores it on the
 * target. Butter Knife's findRequiredViewAsType throws an exception naming the field if the view
 * is missing or has the wrong type. unbind can run only once: it clears target, then nulls every
 * field so the fragment no longer holds the destroyed view tree.
 */
public class LeRemote2880Fragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value marks the bindings as already cleared.
   */
  private LeRemote2880Fragment target;

  @UiThread
  public LeRemote2880Fragment_ViewBinding(LeRemote2880Fragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception when the id is absent or the view is not
    // an ImageView.
    target.tuyaIvRemoteBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_remote_bg, "field 'tuyaIvRemoteBg'", ImageView.class);
    target.ivRemote1 = Utils.findRequiredViewAsType(source, R.id.iv_remote_1, "field 'ivRemote1'", TextView.class);
    target.ivRemote2 = Utils.findRequiredViewAsType(source, R.id.iv_remote_2, "field 'ivRemote2'", TextView.class);
    target.ivRemote3 = Utils.findRequiredViewAsType(source, R.id.iv_remote_3, "field 'ivRemote3'", TextView.class);
    target.ivRemote4 = Utils.findRequiredViewAsType(source, R.id.iv_remote_4, "field 'ivRemote4'", TextView.class);
    target.llSceneGroup2 = Utils.findRequiredViewAsType(source, R.id.ll_scene_group2, "field 'llSceneGroup2'", LinearLayout.class);
    target.ivRemote5 = Utils.findRequiredViewAsType(source, R.id.iv_remote_5, "field 'ivRemote5'", TextView.class);
    target.ivRemote6 = Utils.findRequiredViewAsType(source, R.id.iv_remote_6, "field 'ivRemote6'", TextView.class);
    target.llSceneGroup3 = Utils.findRequiredViewAsType(source, R.id.ll_scene_group3, "field 'llSceneGroup3'", LinearLayout.class);
    target.ivRemote7 = Utils.findRequiredViewAsType(source, R.id.iv_remote_7, "field 'ivRemote7'", TextView.class);
    target.ivRemote8 = Utils.findRequiredViewAsType(source, R.id.iv_remote_8, "field 'ivRemote8'", TextView.class);
    target.llSceneGroup4 = Utils.findRequiredViewAsType(source, R.id.ll_scene_group4, "field 'llSceneGroup4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeRemote2880Fragment target = this.target;
    // Guards against a second unbind, which would otherwise act on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the fragment would see null until a new binding is
    // created.
    target.tuyaIvRemoteBg = null;
    target.ivRemote1 = null;
    target.ivRemote2 = null;
    target.ivRemote3 = null;
    target.ivRemote4 = null;
    target.llSceneGroup2 = null;
    target.ivRemote5 = null;
    target.ivRemote6 = null;
    target.llSceneGroup3 = null;
    target.ivRemote7 = null;
    target.ivRemote8 = null;
    target.llSceneGroup4 = null;
  }
}
