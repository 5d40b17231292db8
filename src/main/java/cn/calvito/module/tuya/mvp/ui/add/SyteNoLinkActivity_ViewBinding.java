/*
 * Fills the activity's tuyaVp field from the view with id tuya_vp when constructed.
 * Utils.findRequiredViewAsType fails if that view is missing or of another type. unbind clears the
 * field again.
 */
package cn.calvito.module.tuya.mvp.ui.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class SyteNoLinkActivity_ViewBinding implements Unbinder {

    private SyteNoLinkActivity activity;

    @UiThread
    public SyteNoLinkActivity_ViewBinding(SyteNoLinkActivity target, View source) {
        this.activity = target;
        
        target.tuyaVp = Utils.findRequiredViewAsType(source, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SyteNoLinkActivity target = activity;
        // Because activity is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tuyaVp = null;
    }
}
