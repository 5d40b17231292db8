/*
 * Connects SettingActivity's annotated fields to views in the inflated layout and wires two click
 * handlers. The constructor looks up each view by id, casts it to the field's type and attaches
 * debouncing listeners that call signOut and onViewClicked. unbind undoes this by nulling the
 * fields and detaching those two listeners. The target reference also serves as a once-only guard,
 * so a second unbind call throws.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can detach the listeners; these two views are the only ones given
   * listeners here.
   */
  private View signOutView;
  private View aboutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // every layout variant for this screen must contain all of these ids.
    view = Utils.findRequiredView(source, R.id.tv_setting_sign_out, "field 'tvSettingSignOut' and method 'signOut'");
    target.tvSettingSignOut = Utils.castView(view, R.id.tv_setting_sign_out, "field 'tvSettingSignOut'", TextView.class);
    signOutView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling into the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signOut();
      }
    });
    target.appSbVoice = Utils.findRequiredViewAsType(source, R.id.app_sb_voice, "field 'appSbVoice'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.app_ll_about, "field 'appLlAbout' and method 'onViewClicked'");
    target.appLlAbout = Utils.castView(view, R.id.app_ll_about, "field 'appLlAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.appLlShare = Utils.findRequiredViewAsType(source, R.id.app_ll_share, "field 'appLlShare'", LinearLayout.class);
    target.app_ll_control_ms = Utils.findRequiredViewAsType(source, R.id.app_ll_control_ms, "field 'app_ll_control_ms'", LinearLayout.class);
    target.tv_control_desc = Utils.findRequiredViewAsType(source, R.id.tv_control_desc, "field 'tv_control_desc'", TextView.class);
    target.llSettingTypeDisplay2 = Utils.findRequiredViewAsType(source, R.id.ll_setting_type_display2, "field 'llSettingTypeDisplay2'", LinearLayout.class);
    target.llSettingSig = Utils.findRequiredViewAsType(source, R.id.ll_setting_sig, "field 'llSettingSig'", LinearLayout.class);
    target.appSbSig = Utils.findRequiredViewAsType(source, R.id.app_sb_sig, "field 'appSbSig'", SwitchButton.class);
    target.appLlPushSetting = Utils.findRequiredViewAsType(source, R.id.app_ll_push_setting, "field 'appLlPushSetting'", LinearLayout.class);
    target.appLlClearCache = Utils.findRequiredViewAsType(source, R.id.app_ll_clear_cache, "field 'appLlClearCache'", LinearLayout.class);
    target.appSbShowScene = Utils.findRequiredViewAsType(source, R.id.app_sb_show_scene, "field 'appSbShowScene'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is nulled right after this check, calling unbind twice fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingSignOut = null;
    target.appSbVoice = null;
    target.appLlAbout = null;
    target.appLlShare = null;
    target.app_ll_control_ms = null;
    target.tv_control_desc = null;
    target.llSettingTypeDisplay2 = null;
    target.llSettingSig = null;
    target.appSbSig = null;
    target.appLlPushSetting = null;
    target.appLlClearCache = null;
    target.appSbShowScene = null;

    // Listeners are removed before the references are dropped, so a later click on a retained view
    // cannot reach the cleared activity.
    signOutView.setOnClickListener(null);
    signOutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
