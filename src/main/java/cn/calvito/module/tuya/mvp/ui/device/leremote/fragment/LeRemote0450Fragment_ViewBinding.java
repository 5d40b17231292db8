/*
 * Binds the three text views of the 5004 layout onto LeRemote0450Fragment, and nulls them on
 * unbind.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class LeRemote0450Fragment_ViewBinding implements Unbinder {
    private LeRemote0450Fragment target;

    @UiThread
    public LeRemote0450Fragment_ViewBinding(LeRemote0450Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextView; the quoted text names the
        // field in that error.
        target.tvRemote1 = Utils.findRequiredViewAsType(source, R.id.tv_remote_1, "field 'tvRemote1'", TextView.class);
        target.tvRemote2 = Utils.findRequiredViewAsType(source, R.id.tv_remote_2, "field 'tvRemote2'", TextView.class);
        target.tvRemote3 = Utils.findRequiredViewAsType(source, R.id.tv_remote_3, "field 'tvRemote3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeRemote0450Fragment target = this.target;
        // Target is cleared before the fields, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemote1 = null;
        target.tvRemote2 = null;
        target.tvRemote3 = null;
    }
}
