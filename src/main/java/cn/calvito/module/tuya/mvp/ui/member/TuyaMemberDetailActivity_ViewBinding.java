/*
 * Connects TuyaMemberDetailActivity's name label, account label and admin switch to their views by
 * id and disconnects them again. The constructor looks up each required view in source and casts
 * it to the field's type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.suke.widget.SwitchButton;

public class TuyaMemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; null means the bindings are already cleared.
   */
  private TuyaMemberDetailActivity target;

  @UiThread
  public TuyaMemberDetailActivity_ViewBinding(TuyaMemberDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // source or the view has another type.
    target.tuyaTvMemberName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_member_name, "field 'tuyaTvMemberName'", TextView.class);
    target.tuyaTvMemberAccount = Utils.findRequiredViewAsType(source, R.id.tuya_tv_member_account, "field 'tuyaTvMemberAccount'", TextView.class);
    target.tuyaSbtnIsAdmin = Utils.findRequiredViewAsType(source, R.id.tuya_sbtn_is_admin, "field 'tuyaSbtnIsAdmin'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaMemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.tuyaTvMemberName = null;
    target.tuyaTvMemberAccount = null;
    target.tuyaSbtnIsAdmin = null;
  }
}
