/*
 * Connects `LightListActivity` to its layout. The constructor finds `lv_light_list` in the given
 * root view and assigns it to the activity's `lvLightList` field. `unbind` clears both the target
 * and that field.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.light;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class LightListActivity_ViewBinding implements Unbinder {
    private LightListActivity target;
    @UiThread
    public LightListActivity_ViewBinding(LightListActivity deviceTimeListActivity, View view) {
        this.target = deviceTimeListActivity;
        // ButterKnife's `findRequiredViewAsType` throws, naming `lvLightList`, if the id is
        // missing or the view is not a `ListView`.
        deviceTimeListActivity.lvLightList = Utils.findRequiredViewAsType(view, R.id.lv_light_list, "field 'lvLightList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LightListActivity deviceTimeListActivity = this.target;
        // Only one `unbind` is allowed; a second call finds `target` null and throws.
        if (deviceTimeListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            deviceTimeListActivity.lvLightList = null;
        }
    }
}
