/*
 * Connects SignUpActivity to its inflated layout. The constructor looks up each required view by
 * id in source, stores it in the activity's fields, and attaches debounced click listeners that
 * call startSignUp and getCode. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind also nulls every bound field, which is why the activity's countdown checks
 * tvGetCode for null.
 */
package cn.calvito.v4.smart.mvp.ui.activity.signup;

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

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View signUpView;

  private View getCodeView;

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.leetAccount = Utils.findRequiredViewAsType(source, R.id.leet_account, "field 'leetAccount'", LeAutoEditText.class);
    target.leetCode = Utils.findRequiredViewAsType(source, R.id.leet_code, "field 'leetCode'", LeAutoEditText.class);
    target.leetPwd = Utils.findRequiredViewAsType(source, R.id.leet_pwd, "field 'leetPwd'", LeAutoEditText.class);
    View view;
    // Looked up once as a plain View, so the same object serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'startSignUp'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    signUpView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a quick double tap calls startSignUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.llLogoPager = Utils.findRequiredViewAsType(source, R.id.ll_logo_pager, "field 'llLogoPager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled right away so this rule
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leetAccount = null;
    target.leetCode = null;
    target.leetPwd = null;
    target.btnSignUp = null;
    target.tvGetCode = null;
    target.llLogoPager = null;

    // Listeners are detached so the views no longer call back into the activity after unbind.
    signUpView.setOnClickListener(null);
    signUpView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
