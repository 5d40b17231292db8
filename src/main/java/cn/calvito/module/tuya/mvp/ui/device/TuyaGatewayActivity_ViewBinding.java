/*
 * Connects TuyaGatewayActivity's view fields to views found in a given root view, and later clears
 * them again. The constructor fills each field by id. unbind drops those references and works once
 * per binding, because it clears the stored target before the fields.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaGatewayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private TuyaGatewayActivity target;

  @UiThread
  public TuyaGatewayActivity_ViewBinding(TuyaGatewayActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing view
    // or a wrong type makes the call throw, and the quoted description names the field in the
    // message. So the layout must hold all eleven of these views.
    target.tuyaTvGwHelp = Utils.findRequiredViewAsType(source, R.id.tuya_tv_gw_help, "field 'tuyaTvGwHelp'", TextView.class);
    target.tuyaLlGatewayOnline = Utils.findRequiredViewAsType(source, R.id.tuya_ll_gateway_online, "field 'tuyaLlGatewayOnline'", LinearLayout.class);
    target.tuyaLlGatewayOffline = Utils.findRequiredViewAsType(source, R.id.tuya_ll_gateway_offline, "field 'tuyaLlGatewayOffline'", LinearLayout.class);
    target.tuyaBtnMangerDeviceRepaly = Utils.findRequiredViewAsType(source, R.id.tuya_btn_manger_device_repaly, "field 'tuyaBtnMangerDeviceRepaly'", Button.class);
    target.tuyaBtnMangerDevice = Utils.findRequiredViewAsType(source, R.id.tuya_btn_manger_device, "field 'tuyaBtnMangerDevice'", Button.class);
    target.tuyaBtnMangerDeviceOther = Utils.findRequiredViewAsType(source, R.id.tuya_btn_manger_device_other, "field 'tuyaBtnMangerDeviceOther'", Button.class);
    target.tuyaTvGwVersion = Utils.findRequiredViewAsType(source, R.id.tuya_tv_gw_version, "field 'tuyaTvGwVersion'", TextView.class);
    target.tuyaTvDevMac = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dev_mac, "field 'tuyaTvDevMac'", TextView.class);
    target.tuyaLlGwGroupControl = Utils.findRequiredViewAsType(source, R.id.tuya_ll_gw_group_control, "field 'tuyaLlGwGroupControl'", LinearLayout.class);
    target.llLeGwMoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_le_gw_more_info, "field 'llLeGwMoreInfo'", LinearLayout.class);
    target.tuyaTvGroupControlDesc = Utils.findRequiredViewAsType(source, R.id.tuya_tv_group_control_desc, "field 'tuyaTvGroupControlDesc'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this must still run the clearing below.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuyaGatewayActivity target = this.target;
    // A second unbind finds target null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding onto the view tree after unbinding.
    target.tuyaTvGwHelp = null;
    target.tuyaLlGatewayOnline = null;
    target.tuyaLlGatewayOffline = null;
    target.tuyaBtnMangerDeviceRepaly = null;
    target.tuyaBtnMangerDevice = null;
    target.tuyaBtnMangerDeviceOther = null;
    target.tuyaTvGwVersion = null;
    target.tuyaTvDevMac = null;
    target.tuyaLlGwGroupControl = null;
    target.llLeGwMoreInfo = null;
    target.tuyaTvGroupControlDesc = null;
  }
}
