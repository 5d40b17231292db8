/*
 * Binds the five annotated view fields of TuyaAddSceneActivity from the given root view and
 * releases them again. The constructor looks up each view id and casts it through ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has another type. unbind nulls the
 * stored target before clearing the fields, so a second call throws IllegalStateException instead
 * of running again.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.MyViewPager;

public class TuyaAddSceneActivity_ViewBinding implements Unbinder {
    private TuyaAddSceneActivity target;

    @UiThread
    public TuyaAddSceneActivity_ViewBinding(TuyaAddSceneActivity target, View source) {
        this.target = target;

        target.tuyaVpSceneAdd = Utils.findRequiredViewAsType(source, R.id.tuya_vp_scene_add, "field 'tuyaVpSceneAdd'", MyViewPager.class);
        target.tuyaLlBottomFunLayout = Utils.findRequiredViewAsType(source, R.id.tuya_ll_bottom_fun_layout, "field 'tuyaLlBottomFunLayout'", LinearLayout.class);
        target.tuyaAddSceneCl = Utils.findRequiredViewAsType(source, R.id.tuya_add_scene_cl, "field 'tuyaAddSceneCl'", CoordinatorLayout.class);
        target.tuyaTvSceneAddTitle = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_add_title, "field 'tuyaTvSceneAddTitle'", TextView.class);
        target.tuyaTvSceneAddHint = Utils.findRequiredViewAsType(source, R.id.tuya_tv_scene_add_hint, "field 'tuyaTvSceneAddHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuyaAddSceneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tuyaVpSceneAdd = null;
        target.tuyaLlBottomFunLayout = null;
        target.tuyaAddSceneCl = null;
        target.tuyaTvSceneAddTitle = null;
        target.tuyaTvSceneAddHint = null;
    }
}
