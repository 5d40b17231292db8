/*
 * Connects TuyaLeRemoteActivity3's five view fields, four TextViews and one CheckBox, to the views
 * of an inflated layout. Each lookup is by resource id and casts to the field's type, and a
 * missing view fails with an exception that names the field. unbind clears the activity reference
 * first and then nulls each field, so a second call throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaLeRemoteActivity3_ViewBinding implements Unbinder {
  private TuyaLeRemoteActivity3 target;

  @UiThread
  public TuyaLeRemoteActivity3_ViewBinding(TuyaLeRemoteActivity3 target, View source) {
    this.target = target;

    target.tuyaTvRemoteMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_mac, "field 'tuyaTvRemoteMac'", TextView.class);
    target.tuyaTvRemoteGetMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_get_mac, "field 'tuyaTvRemoteGetMac'", TextView.class);
    target.tuyaTvRemoteType = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_type, "field 'tuyaTvRemoteType'", TextView.class);
    target.tuyaTvRemoteUnbind = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_unbind, "field 'tuyaTvRemoteUnbind'", TextView.class);
    target.tuya_cb_send_pair = Utils.findRequiredViewAsType(source, R.id.tuya_cb_send_pair, "field 'tuya_cb_send_pair'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaLeRemoteActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTvRemoteMac = null;
    target.tuyaTvRemoteGetMac = null;
    target.tuyaTvRemoteType = null;
    target.tuyaTvRemoteUnbind = null;
    target.tuya_cb_send_pair = null;
  }
}
