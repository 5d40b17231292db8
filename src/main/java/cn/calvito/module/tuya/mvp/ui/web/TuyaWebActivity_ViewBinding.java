/*
 * Generated ButterKnife binder. The constructor requires a WebView with id tuya_web_view in source
 * and stores it in the activity's tuyaWebView field. unbind clears that field and the binder's own
 * reference to the activity.
 */
package cn.calvito.module.tuya.mvp.ui.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaWebActivity_ViewBinding implements Unbinder {
  private TuyaWebActivity target;

  @UiThread
  public TuyaWebActivity_ViewBinding(TuyaWebActivity target, View source) {
    this.target = target;

    target.tuyaWebView = Utils.findRequiredViewAsType(source, R.id.tuya_web_view, "field 'tuyaWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaWebActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaWebView = null;
  }
}
