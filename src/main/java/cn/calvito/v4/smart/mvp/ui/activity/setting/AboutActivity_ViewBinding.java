/*
 * Connects AboutActivity's annotated fields and its update-button handler to the views under a
 * given root view, and clears them again on unbind. The constructor looks up each id, checks its
 * type and stores it on the target. The update button also gets a click listener that forwards to
 * onViewClicked. unbind works once: it nulls the stored target, so a second call throws, then
 * clears every field and detaches the listener.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.suke.widget.SwitchButton;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the click listener from the update button.
   */
  private View clickableView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has the wrong type.
    target.appIvAboutIcon = Utils.findRequiredViewAsType(source, R.id.app_iv_about_icon, "field 'appIvAboutIcon'", ImageView.class);
    target.appTvAboutVer = Utils.findRequiredViewAsType(source, R.id.app_tv_about_ver, "field 'appTvAboutVer'", TextView.class);
    target.appTvAboutBuild = Utils.findRequiredViewAsType(source, R.id.app_tv_about_build, "field 'appTvAboutBuild'", TextView.class);
    // The button is found once as a plain View, so the same instance is cast for the field and
    // also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btnCheckUpdate' and method 'onViewClicked'");
    target.btnCheckUpdate = Utils.castView(view, R.id.btn_check_update, "field 'btnCheckUpdate'", Button.class);
    clickableView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sbtnDebugPairFun = Utils.findRequiredViewAsType(source, R.id.sbtn_debug_pair_fun, "field 'sbtnDebugPairFun'", SwitchButton.class);
    target.sbtnDebugGwTest = Utils.findRequiredViewAsType(source, R.id.sbtn_debug_gw_test, "field 'sbtnDebugGwTest'", SwitchButton.class);
    target.llAboutDebug = Utils.findRequiredViewAsType(source, R.id.ll_about_debug, "field 'llAboutDebug'", LinearLayout.class);
    target.sbtnDebugUseH5 = Utils.findRequiredViewAsType(source, R.id.sbtn_debug_use_h5, "field 'sbtnDebugUseH5'", SwitchButton.class);
    target.sbtnDebugSceneUseH5 = Utils.findRequiredViewAsType(source, R.id.sbtn_debug_scene_use_h5, "field 'sbtnDebugSceneUseH5'", SwitchButton.class);
    target.sbtnDebugBusiness = Utils.findRequiredViewAsType(source, R.id.sbtn_debug_business, "field 'sbtnDebugBusiness'", SwitchButton.class);
    target.sbtnDebugMoreFun = Utils.findRequiredViewAsType(source, R.id.sbtn_debug_more_fun, "field 'sbtnDebugMoreFun'", SwitchButton.class);
    target.llDebugBusiness = Utils.findRequiredViewAsType(source, R.id.ll_debug_business, "field 'llDebugBusiness'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIvAboutIcon = null;
    target.appTvAboutVer = null;
    target.appTvAboutBuild = null;
    target.btnCheckUpdate = null;
    target.sbtnDebugPairFun = null;
    target.sbtnDebugGwTest = null;
    target.llAboutDebug = null;
    target.sbtnDebugUseH5 = null;
    target.sbtnDebugSceneUseH5 = null;
    target.sbtnDebugBusiness = null;
    target.sbtnDebugMoreFun = null;
    target.llDebugBusiness = null;

    // Removing the listener drops the button's reference back to the target activity.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
