/*
 * Binds ShareAppActivity's image and text fields to their views by id, failing if either view is
 * missing, and clears both fields on unbind. unbind works only once: it nulls its target and
 * throws on a second call.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  private ShareAppActivity target;

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
    this.target = target;

    target.ivShareAppImg = Utils.findRequiredViewAsType(source, R.id.iv_share_app_img, "field 'ivShareAppImg'", ImageView.class);
    target.tvShareApp = Utils.findRequiredViewAsType(source, R.id.tv_share_app, "field 'tvShareApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareAppImg = null;
    target.tvShareApp = null;
  }
}
