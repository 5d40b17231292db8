/*
 * Binds the activity's tuyaVp field to the tuya_vp view when constructed, throwing if the view is
 * missing or of another type. unbind clears that field and the stored target.
 */
package cn.calvito.module.tuya.mvp.ui.add.camera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddCameraActivity_ViewBinding implements Unbinder {
    private TuyaAddCameraActivity target;

    @UiThread
    public TuyaAddCameraActivity_ViewBinding(TuyaAddCameraActivity tuyaAddCameraActivity, View view) {
        this.target = tuyaAddCameraActivity;
        tuyaAddCameraActivity.tuyaVp = Utils.findRequiredViewAsType(view, R.id.tuya_vp, "", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaAddCameraActivity tuyaAddCameraActivity = this.target;
        if (tuyaAddCameraActivity != null) {
            this.target = null;
            tuyaAddCameraActivity.tuyaVp = null;
            return;
        }
        // Reached on a second unbind, after the first call has set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
