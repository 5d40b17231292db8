/*
 * Fills the gateway list and confirm button of TuyaSelectGatewayDialog$ViewHolder from a source
 * view by id, throwing when either id is missing or has the wrong type, and clears both fields on
 * unbind.
 */
package cn.calvito.module.tuya.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSelectGatewayDialog$ViewHolder_ViewBinding implements Unbinder {
  private TuyaSelectGatewayDialog$ViewHolder target;

  @UiThread
  public TuyaSelectGatewayDialog$ViewHolder_ViewBinding(TuyaSelectGatewayDialog$ViewHolder target,
      View source) {
    this.target = target;

    target.tuyaLvGateway = Utils.findRequiredViewAsType(source, R.id.tuya_lv_gateway, "field 'tuyaLvGateway'", ListView.class);
    target.tuyaBtnGatewaySure = Utils.findRequiredViewAsType(source, R.id.tuya_btn_gateway_sure, "field 'tuyaBtnGatewaySure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSelectGatewayDialog$ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaLvGateway = null;
    target.tuyaBtnGatewaySure = null;
  }
}
