/*
 * Connects TuyaSocketActivity's seven view fields to views under a source view, and later clears
 * them. The constructor finds each id with Utils.findRequiredViewAsType, which fails when the view
 * is missing or of the wrong class and names the field in its message. unbind nulls every field
 * and the stored target, so it can run only once per binding.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSocketActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; a null value marks a binding that has already been cleared.
   */
  private TuyaSocketActivity target;

  @UiThread
  public TuyaSocketActivity_ViewBinding(TuyaSocketActivity target, View source) {
    this.target = target;

    target.tuyaIvSocket = Utils.findRequiredViewAsType(source, R.id.tuya_iv_socket, "field 'tuyaIvSocket'", ImageView.class);
    target.tuyaTvSocketStatus = Utils.findRequiredViewAsType(source, R.id.tuya_tv_socket_status, "field 'tuyaTvSocketStatus'", TextView.class);
    target.tuyaIvSocketPower = Utils.findRequiredViewAsType(source, R.id.tuya_iv_socket_power, "field 'tuyaIvSocketPower'", ImageView.class);
    target.tuyaTvSocketPower = Utils.findRequiredViewAsType(source, R.id.tuya_tv_socket_power, "field 'tuyaTvSocketPower'", TextView.class);
    target.tuyaLlSocketPower = Utils.findRequiredViewAsType(source, R.id.tuya_ll_socket_power, "field 'tuyaLlSocketPower'", LinearLayout.class);
    target.tuyaLlSocketTimer = Utils.findRequiredViewAsType(source, R.id.tuya_ll_socket_timer, "field 'tuyaLlSocketTimer'", LinearLayout.class);
    target.tuyaTvSocketTime = Utils.findRequiredViewAsType(source, R.id.tuya_tv_socket_time, "field 'tuyaTvSocketTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSocketActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tuyaIvSocket = null;
    target.tuyaTvSocketStatus = null;
    target.tuyaIvSocketPower = null;
    target.tuyaTvSocketPower = null;
    target.tuyaLlSocketPower = null;
    target.tuyaLlSocketTimer = null;
    target.tuyaTvSocketTime = null;
  }
}
