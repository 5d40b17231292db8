/*
 * Sets the activity's map field to the required R.id.map view of type MapView when constructed,
 * and sets it back to null on unbind. A second unbind throws IllegalStateException.
 */
package cn.calvito.v4.smart.mvp.ui.activity.citys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.hlzn.smart.life.R;

public class SelectCityByMapActivity_ViewBinding implements Unbinder {
    private SelectCityByMapActivity target;

    @UiThread
    public SelectCityByMapActivity_ViewBinding(SelectCityByMapActivity target, View source) {
        this.target = target;

        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCityByMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets the check above reject any later call.
        this.target = null;

        target.map = null;
    }
}
