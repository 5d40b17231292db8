/*
 * Connects TuyaLeRemoteActivity's eight view fields to an inflated layout: two ListViews, two
 * Buttons and four TextViews. The constructor finds each one by resource id in source and casts it
 * to the declared type, and a view absent from the layout fails with an exception that names the
 * field. unbind must be called only once per binding; it clears its own activity reference before
 * nulling the fields, so a repeated call throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaLeRemoteActivity_ViewBinding implements Unbinder {
  private TuyaLeRemoteActivity target;

  @UiThread
  public TuyaLeRemoteActivity_ViewBinding(TuyaLeRemoteActivity target, View source) {
    this.target = target;

    target.tuyaLvMangerTypeSubDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_manger_type_sub_devices, "field 'tuyaLvMangerTypeSubDevices'", ListView.class);
    target.tuyaLvMangerSubDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_manger_sub_devices, "field 'tuyaLvMangerSubDevices'", ListView.class);
    target.tuyaBtnPairRemote = Utils.findRequiredViewAsType(source, R.id.tuya_btn_pair_remote, "field 'tuyaBtnPairRemote'", Button.class);
    target.tuyaBtnUnpairRemote = Utils.findRequiredViewAsType(source, R.id.tuya_btn_unpair_remote, "field 'tuyaBtnUnpairRemote'", Button.class);
    target.tuyaTvRemoteMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_mac, "field 'tuyaTvRemoteMac'", TextView.class);
    target.tuyaTvRemoteGetMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_get_mac, "field 'tuyaTvRemoteGetMac'", TextView.class);
    target.tuyaTvRemoteSelect = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_select, "field 'tuyaTvRemoteSelect'", TextView.class);
    target.tuyaTvRemoteType = Utils.findRequiredViewAsType(source, R.id.tuya_tv_remote_type, "field 'tuyaTvRemoteType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local before it is cleared, so the fields can still be nulled
    // through it.
    TuyaLeRemoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaLvMangerTypeSubDevices = null;
    target.tuyaLvMangerSubDevices = null;
    target.tuyaBtnPairRemote = null;
    target.tuyaBtnUnpairRemote = null;
    target.tuyaTvRemoteMac = null;
    target.tuyaTvRemoteGetMac = null;
    target.tuyaTvRemoteSelect = null;
    target.tuyaTvRemoteType = null;
  }
}
