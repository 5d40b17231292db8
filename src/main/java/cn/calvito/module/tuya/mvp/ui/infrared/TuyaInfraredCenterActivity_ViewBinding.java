/*
 * Connects the center activity's grid, add button and refresh layout to their views by resource
 * id, and clears those fields again on unbind. The constructor uses findRequiredViewAsType, which
 * throws when a view is absent or of the wrong class and names the quoted field in the message.
 * unbind may run only once.
 */
package cn.calvito.module.tuya.mvp.ui.infrared;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuyaInfraredCenterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
     */
    private TuyaInfraredCenterActivity activity;

    @UiThread
    public TuyaInfraredCenterActivity_ViewBinding(TuyaInfraredCenterActivity tuyaInfraredCenterActivity, View view) {
        this.activity = tuyaInfraredCenterActivity;
        tuyaInfraredCenterActivity.tuyaGvInfraredSubList = Utils.findRequiredViewAsType(view, R.id.tuya_gv_infrared_sub_list, "field 'tuyaGvInfraredSubList'", GridView.class);
        tuyaInfraredCenterActivity.tuyaFabInfraredAdd = Utils.findRequiredViewAsType(view, R.id.tuya_fab_infrared_add, "field 'tuyaFabInfraredAdd'", FloatingActionButton.class);
        tuyaInfraredCenterActivity.tuyaSrlInfrared = Utils.findRequiredViewAsType(view, R.id.tuya_srl_infrared, "field 'tuyaSrlInfrared'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaInfraredCenterActivity tuyaInfraredCenterActivity = this.activity;
        // A second unbind call finds the activity already null and throws instead of clearing the
        // fields again.
        if (tuyaInfraredCenterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so any later unbind call hits the
        // check above.
        this.activity = null;
        tuyaInfraredCenterActivity.tuyaGvInfraredSubList = null;
        tuyaInfraredCenterActivity.tuyaFabInfraredAdd = null;
        tuyaInfraredCenterActivity.tuyaSrlInfrared = null;
    }
}
