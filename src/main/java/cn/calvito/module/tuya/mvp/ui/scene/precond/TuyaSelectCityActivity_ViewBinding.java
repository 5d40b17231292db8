/*
 * Connects the nine view fields of TuyaSelectCityActivity to views in a layout, and clears them
 * again. The constructor looks each field up by id in source and casts it to the field's type,
 * failing when a view is absent or of another type. unbind nulls the same fields, and each binding
 * can be unbound once.
 */
package cn.calvito.module.tuya.mvp.ui.scene.precond;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.syvirio.SideBar;

public class TuyaSelectCityActivity_ViewBinding implements Unbinder {

    private TuyaSelectCityActivity target;

    /**
     * Must run on the UI thread; the field description passed to each lookup names the field in
     * the error when its view cannot be bound.
     */
    @UiThread
    public TuyaSelectCityActivity_ViewBinding(TuyaSelectCityActivity target, View source) {
        this.target = target;

        // The views are looked up in the order the fields are declared, and each lookup needs the
        // layout to contain that id.
        target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
        target.tvHotKey = Utils.findRequiredViewAsType(source, R.id.tv_hot_key, "field 'tvHotKey'", TextView.class);
        target.sbCitySidrbar = Utils.findRequiredViewAsType(source, R.id.sb_city_sidrbar, "field 'sbCitySidrbar'", SideBar.class);
        target.etSeacherType = Utils.findRequiredViewAsType(source, R.id.et_seacher_type, "field 'etSeacherType'", EditText.class);
        target.ivSeacherDel = Utils.findRequiredViewAsType(source, R.id.iv_seacher_del, "field 'ivSeacherDel'", ImageView.class);
        target.ivSeacherVoive = Utils.findRequiredViewAsType(source, R.id.iv_seacher_voive, "field 'ivSeacherVoive'", ImageView.class);
        target.tuyaTvLocationCityName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_location_city_name, "field 'tuyaTvLocationCityName'", TextView.class);
        target.tuyaLlCityLocation = Utils.findRequiredViewAsType(source, R.id.tuya_ll_city_location, "field 'tuyaLlCityLocation'", LinearLayout.class);
        target.tuyaTvLocationCityReget = Utils.findRequiredViewAsType(source, R.id.tuya_tv_location_city_reget, "field 'tuyaTvLocationCityReget'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaSelectCityActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity sees null.
        target.lvCity = null;
        target.tvHotKey = null;
        target.sbCitySidrbar = null;
        target.etSeacherType = null;
        target.ivSeacherDel = null;
        target.ivSeacherVoive = null;
        target.tuyaTvLocationCityName = null;
        target.tuyaLlCityLocation = null;
        target.tuyaTvLocationCityReget = null;
    }
}
