/*
 * Connects TuyaLeRemoteActivity2's six view fields to the views of an inflated layout and clears
 * them again. The constructor looks up each view by resource id in source and casts it to the
 * field's type, and a missing view fails with an exception that names the field. unbind drops the
 * activity reference before nulling the fields, so calling it a second time throws
 * IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaLeRemoteActivity2_ViewBinding implements Unbinder {
  private TuyaLeRemoteActivity2 target;

  @UiThread
  public TuyaLeRemoteActivity2_ViewBinding(TuyaLeRemoteActivity2 target, View source) {
    this.target = target;

    target.tuyaTvRemoteMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_mac, "field 'tuyaTvRemoteMac'", TextView.class);
    target.tuyaTvRemoteGetMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_get_mac, "field 'tuyaTvRemoteGetMac'", TextView.class);
    target.tuyaTvRemoteType = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_type, "field 'tuyaTvRemoteType'", TextView.class);
    target.tuyaIvRemoteBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_remote_bg, "field 'tuyaIvRemoteBg'", ImageView.class);
    target.tuyaBtnRemote = Utils.findRequiredViewAsType(source, R.id.tuya_btn_remote, "field 'tuyaBtnRemote'", Button.class);
    target.tuyaBtnScene = Utils.findRequiredViewAsType(source, R.id.tuya_btn_scene, "field 'tuyaBtnScene'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaLeRemoteActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTvRemoteMac = null;
    target.tuyaTvRemoteGetMac = null;
    target.tuyaTvRemoteType = null;
    target.tuyaIvRemoteBg = null;
    target.tuyaBtnRemote = null;
    target.tuyaBtnScene = null;
  }
}
