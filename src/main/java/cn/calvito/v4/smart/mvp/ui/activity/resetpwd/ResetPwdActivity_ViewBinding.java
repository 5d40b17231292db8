/*
 * Connects ResetPwdActivity's annotated fields and click methods to its views. The constructor
 * looks up each required view, assigns it to the activity and wires the two clickable views to
 * getResetPwdCode and startResetPwd. unbind undoes all of it, once.
 */
package cn.calvito.v4.smart.mvp.ui.activity.resetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.v4.commonres.view.LeAutoEditText;

import com.hlzn.smart.life.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View getCodeView;
  private View resetPwdView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the view id is missing or the
    // view has the wrong type.
    target.leetAccount = Utils.findRequiredViewAsType(source, R.id.leet_account, "field 'leetAccount'", LeAutoEditText.class);
    target.leetCode = Utils.findRequiredViewAsType(source, R.id.leet_code, "field 'leetCode'", LeAutoEditText.class);
    target.leetPwd = Utils.findRequiredViewAsType(source, R.id.leet_pwd, "field 'leetPwd'", LeAutoEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getResetPwdCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops further clicks until the previous click has been handled, so
    // one double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getResetPwdCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'btnResetPwd' and method 'startResetPwd'");
    target.btnResetPwd = Utils.castView(view, R.id.btn_reset_pwd, "field 'btnResetPwd'", Button.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startResetPwd();
      }
    });
    target.llLogoPager = Utils.findRequiredViewAsType(source, R.id.ll_logo_pager, "field 'llLogoPager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leetAccount = null;
    target.leetCode = null;
    target.leetPwd = null;
    target.tvGetCode = null;
    target.btnResetPwd = null;
    target.llLogoPager = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
  }
}
