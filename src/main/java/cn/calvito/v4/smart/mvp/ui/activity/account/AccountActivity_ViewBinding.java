/*
 * Looks up the two views an AccountActivity needs in a source view, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package cn.calvito.v4.smart.mvp.ui.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source, and the quoted text names
    // the field in that error.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.llAccountResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_account_reset_pwd, "field 'llAccountResetPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call fails here, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.llAccountResetPwd = null;
  }
}
