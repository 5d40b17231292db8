/*
 * Connects TuyaAddTyStateSureActivity's five annotated view fields to views found by id in a
 * source view, and clears them again in unbind. The constructor does every lookup up front; unbind
 * may run only once, after which the binding no longer holds the activity.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice.newtype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.GatewayLEDView;

public class TuyaAddTyStateSureActivity_ViewBinding implements Unbinder {
  private TuyaAddTyStateSureActivity target;

  @UiThread
  public TuyaAddTyStateSureActivity_ViewBinding(TuyaAddTyStateSureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.cvSmartLink = Utils.findRequiredViewAsType(source, R.id.cv_smart_link, "field 'cvSmartLink'", CardView.class);
    target.cvApLink = Utils.findRequiredViewAsType(source, R.id.cv_ap_link, "field 'cvApLink'", CardView.class);
    target.cvGoToHelp = Utils.findRequiredViewAsType(source, R.id.cv_go_to_help, "field 'cvGoToHelp'", CardView.class);
    target.gledSmart = Utils.findRequiredViewAsType(source, R.id.gled_smart, "field 'gledSmart'", GatewayLEDView.class);
    target.gledAp = Utils.findRequiredViewAsType(source, R.id.gled_ap, "field 'gledAp'", GatewayLEDView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddTyStateSureActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSmartLink = null;
    target.cvApLink = null;
    target.cvGoToHelp = null;
    target.gledSmart = null;
    target.gledAp = null;
  }
}
