/*
 * Sets the activity's ListView from the inflated layout and clears it again on unbind.
 * findRequiredViewAsType fails if the view is missing or is not a ListView.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSelectDevDpActivity_ViewBinding implements Unbinder {
    private TuyaSelectDevDpActivity target;

    @UiThread
    public TuyaSelectDevDpActivity_ViewBinding(TuyaSelectDevDpActivity target, View source) {
        this.target = target;

        target.tuyaLvDevDp = Utils.findRequiredViewAsType(source, R.id.tuya_lv_dev_dp, "field 'tuyaLvDevDp'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaSelectDevDpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes unbind single-use: a second call finds null and throws
        // IllegalStateException.
        this.target = null;

        target.tuyaLvDevDp = null;
    }
}
