/*
 * Connects TuyaLiangYiJiaActivity's toggle views, movement buttons and time text to views found in
 * a given root view, and clears them on unbind. A binding can be unbound only once, because the
 * stored target is cleared first.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.hedan.textdrawablelibrary.TextViewDrawable;

public class TuyaLiangYiJiaActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets this to null, which marks the binding as already cleared.
   */
  private TuyaLiangYiJiaActivity target;

  @UiThread
  public TuyaLiangYiJiaActivity_ViewBinding(TuyaLiangYiJiaActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or holds a view of another class, naming the
    // quoted field in the message. So the layout needs all eight views.
    target.tuyaTvdLyjLight = Utils.findRequiredViewAsType(source, R.id.tuya_tvd_lyj_light, "field 'tuyaTvdLyjLight'", TextViewDrawable.class);
    target.tuyaTvdLyjUv = Utils.findRequiredViewAsType(source, R.id.tuya_tvd_lyj_uv, "field 'tuyaTvdLyjUv'", TextViewDrawable.class);
    target.tuyaTvdLyjFg = Utils.findRequiredViewAsType(source, R.id.tuya_tvd_lyj_fg, "field 'tuyaTvdLyjFg'", TextViewDrawable.class);
    target.tuyaTvdLyjHg = Utils.findRequiredViewAsType(source, R.id.tuya_tvd_lyj_hg, "field 'tuyaTvdLyjHg'", TextViewDrawable.class);
    target.tuyaIvLyjDown = Utils.findRequiredViewAsType(source, R.id.tuya_iv_lyj_down, "field 'tuyaIvLyjDown'", ImageView.class);
    target.tuyaIvLyjStop = Utils.findRequiredViewAsType(source, R.id.tuya_iv_lyj_stop, "field 'tuyaIvLyjStop'", ImageView.class);
    target.tuyaIvLyjUp = Utils.findRequiredViewAsType(source, R.id.tuya_iv_lyj_up, "field 'tuyaIvLyjUp'", ImageView.class);
    target.tuyaTvSocketTime = Utils.findRequiredViewAsType(source, R.id.tuya_tv_socket_time, "field 'tuyaTvSocketTime'", TextView.class);
  }

  /**
   * Marked CallSuper, so an overriding subclass must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuyaLiangYiJiaActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tuyaTvdLyjLight = null;
    target.tuyaTvdLyjUv = null;
    target.tuyaTvdLyjFg = null;
    target.tuyaTvdLyjHg = null;
    target.tuyaIvLyjDown = null;
    target.tuyaIvLyjStop = null;
    target.tuyaIvLyjUp = null;
    target.tuyaTvSocketTime = null;
  }
}
