/*
 * Binds the activity's tuyaVp field to the view with id tuya_vp when constructed, using
 * findRequiredViewAsType, which fails if the view is absent. unbind clears that field and drops
 * the activity reference, so a second unbind throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddBleDeviceActivity_ViewBinding implements Unbinder {
    private TuyaAddBleDeviceActivity activity;

    @UiThread
    public TuyaAddBleDeviceActivity_ViewBinding(TuyaAddBleDeviceActivity tuyaAddBleDeviceActivity, View view) {
        this.activity = tuyaAddBleDeviceActivity;
        tuyaAddBleDeviceActivity.tuyaVp = Utils.findRequiredViewAsType(view, R.id.tuya_vp, "field 'tuyaVp'", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaAddBleDeviceActivity tuyaAddBleDeviceActivity = this.activity;
        if (tuyaAddBleDeviceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        tuyaAddBleDeviceActivity.tuyaVp = null;
    }
}
