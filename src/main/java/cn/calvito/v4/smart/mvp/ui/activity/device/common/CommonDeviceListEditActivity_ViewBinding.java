/*
 * Connects the edit screen's five annotated view fields to views in its layout. The constructor
 * looks up each id inside the given root view and assigns the result to the activity, and
 * findRequiredViewAsType throws if a view is missing or has the wrong class. unbind clears those
 * fields and the held activity, so it can run only once per binding.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.common;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class CommonDeviceListEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private CommonDeviceListEditActivity boundActivity;

    @UiThread
    public CommonDeviceListEditActivity_ViewBinding(CommonDeviceListEditActivity activity, View view) {
        boundActivity = activity;
        activity.lvCommonEdit = Utils.findRequiredViewAsType(view,
                R.id.lv_common_edit, "field 'lvCommonEdit'", ListView.class);
        activity.appBtnMoveOtherArea = Utils.findRequiredViewAsType(view,
                R.id.app_btn_move_other_area, "field 'appBtnMoveOtherArea'", Button.class);
        activity.appBtnDelDevcies = Utils.findRequiredViewAsType(view,
                R.id.app_btn_del_devcies, "field 'appBtnDelDevcies'", Button.class);
        activity.appTvSelectAll = Utils.findRequiredViewAsType(view,
                R.id.app_tv_select_all, "field 'appTvSelectAll'", TextView.class);
        activity.appTvDisSelectAll = Utils.findRequiredViewAsType(view,
                R.id.app_tv_dis_select_all, "field 'appTvDisSelectAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDeviceListEditActivity activity = boundActivity;
        // A second unbind call fails here instead of silently clearing fields again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        boundActivity = null;

        // Nulling each field keeps the activity from holding views after unbinding.
        activity.lvCommonEdit = null;
        activity.appBtnMoveOtherArea = null;
        activity.appBtnDelDevcies = null;
        activity.appTvSelectAll = null;
        activity.appTvDisSelectAll = null;
    }
}
