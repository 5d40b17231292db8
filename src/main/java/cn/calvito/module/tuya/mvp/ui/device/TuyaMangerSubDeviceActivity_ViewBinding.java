/*
 * Connects TuyaMangerSubDeviceActivity's three view fields to views found by id under the given
 * root and sends delete-button clicks to onViewClicked. Utils.findRequiredView fails with the
 * given field description if an id is missing. unbind reverses this and clears the fields.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaMangerSubDeviceActivity_ViewBinding implements Unbinder {
    private TuyaMangerSubDeviceActivity target;

    private View clickedView;

    @UiThread
    public TuyaMangerSubDeviceActivity_ViewBinding(TuyaMangerSubDeviceActivity tuyaMangerSubDeviceActivity, View view) {
        this.target = tuyaMangerSubDeviceActivity;
        tuyaMangerSubDeviceActivity.tuyaLvMangerSubDevices = Utils.findRequiredViewAsType(view, R.id.tuya_lv_manger_sub_devices, "field 'tuyaLvMangerSubDevices'", ListView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tuya_btn_delete_devices, "field 'tuyaBtnDeleteDevices' and method 'onViewClicked'");
        tuyaMangerSubDeviceActivity.tuyaBtnDeleteDevices = Utils.castView(findRequiredView, R.id.tuya_btn_delete_devices, "field 'tuyaBtnDeleteDevices'", Button.class);
        // Kept so unbind can remove the click listener it sets.
        this.clickedView = findRequiredView;
        // The debouncing listener drops a click that follows another too closely, so one tap does
        // not open two confirm dialogs.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                tuyaMangerSubDeviceActivity.onViewClicked();
            }
        });
        tuyaMangerSubDeviceActivity.tuyaLvMangerTypeSubDevices = Utils.findRequiredViewAsType(view, R.id.tuya_lv_manger_type_sub_devices, "field 'tuyaLvMangerTypeSubDevices'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaMangerSubDeviceActivity tuyaMangerSubDeviceActivity = this.target;
        // Clearing target makes a second unbind throw instead of running twice.
        if (tuyaMangerSubDeviceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tuyaMangerSubDeviceActivity.tuyaLvMangerSubDevices = null;
        tuyaMangerSubDeviceActivity.tuyaBtnDeleteDevices = null;
        tuyaMangerSubDeviceActivity.tuyaLvMangerTypeSubDevices = null;
        this.clickedView.setOnClickListener(null);
        this.clickedView = null;
    }
}
