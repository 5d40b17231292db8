/*
 * Connects the activity's five view fields to views in the inflated layout, and clears them again
 * on unbind. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * fails if a view is missing or of another type. unbind nulls the fields and refuses a second
 * call.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway.newtype;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.GatewayLEDView;

public class TuyaAddGwStateSureActivity_ViewBinding implements Unbinder {
    private TuyaAddGwStateSureActivity target;

    @UiThread
    public TuyaAddGwStateSureActivity_ViewBinding(TuyaAddGwStateSureActivity target, View source) {
        this.target = target;

        target.cvSmartLink = Utils.findRequiredViewAsType(source, R.id.cv_smart_link, "field 'cvSmartLink'", CardView.class);
        target.cvApLink = Utils.findRequiredViewAsType(source, R.id.cv_ap_link, "field 'cvApLink'", CardView.class);
        target.cvGoToHelp = Utils.findRequiredViewAsType(source, R.id.cv_go_to_help, "field 'cvGoToHelp'", CardView.class);
        target.gledSmart = Utils.findRequiredViewAsType(source, R.id.gled_smart, "field 'gledSmart'", GatewayLEDView.class);
        target.gledAp = Utils.findRequiredViewAsType(source, R.id.gled_ap, "field 'gledAp'", GatewayLEDView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaAddGwStateSureActivity target = this.target;
        // target is nulled after the first unbind, so a repeated call throws instead of passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity's views be garbage-collected after
        // unbinding.
        target.cvSmartLink = null;
        target.cvApLink = null;
        target.cvGoToHelp = null;
        target.gledSmart = null;
        target.gledAp = null;
    }
}
