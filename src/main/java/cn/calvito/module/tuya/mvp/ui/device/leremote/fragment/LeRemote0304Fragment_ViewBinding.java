/*
 * Attaches the background image and the six key images of the 0304 layout to
 * LeRemote0304Fragment's fields. unbind nulls them so the fragment no longer references the views.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class LeRemote0304Fragment_ViewBinding implements Unbinder {
    private LeRemote0304Fragment target;

    @UiThread
    public LeRemote0304Fragment_ViewBinding(LeRemote0304Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or is not an ImageView, naming the
        // field from the quoted text, so the layout must contain all seven ids.
        target.tuyaIvRemoteBg = Utils.findRequiredViewAsType(source, R.id.tuya_iv_remote_bg, "field 'tuyaIvRemoteBg'", ImageView.class);
        target.ivRemote1 = Utils.findRequiredViewAsType(source, R.id.iv_remote_1, "field 'ivRemote1'", ImageView.class);
        target.ivRemote2 = Utils.findRequiredViewAsType(source, R.id.iv_remote_2, "field 'ivRemote2'", ImageView.class);
        target.ivRemote3 = Utils.findRequiredViewAsType(source, R.id.iv_remote_3, "field 'ivRemote3'", ImageView.class);
        target.ivRemote4 = Utils.findRequiredViewAsType(source, R.id.iv_remote_4, "field 'ivRemote4'", ImageView.class);
        target.ivRemote5 = Utils.findRequiredViewAsType(source, R.id.iv_remote_5, "field 'ivRemote5'", ImageView.class);
        target.ivRemote6 = Utils.findRequiredViewAsType(source, R.id.iv_remote_6, "field 'ivRemote6'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeRemote0304Fragment target = this.target;
        // Clearing target before the fields makes a repeated unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, so code that uses them must run only
        // while the views are bound.
        target.tuyaIvRemoteBg = null;
        target.ivRemote1 = null;
        target.ivRemote2 = null;
        target.ivRemote3 = null;
        target.ivRemote4 = null;
        target.ivRemote5 = null;
        target.ivRemote6 = null;
    }
}
