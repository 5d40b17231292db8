/*
 * Connects the views of TuyaAddGroupActivity to its fields from a given root view, and later
 * releases them. The constructor finds each view by resource id and casts it to the field's widget
 * type. unbind sets the same eight fields back to null. The two lists must change together when a
 * view is added or removed.
 */
package cn.calvito.module.tuya.mvp.ui.group;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaAddGroupActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private TuyaAddGroupActivity target;

    @UiThread
    public TuyaAddGroupActivity_ViewBinding(TuyaAddGroupActivity tuyaAddGroupActivity, View view) {
        // The target is stored first so that unbind can reach the same activity later.
        this.target = tuyaAddGroupActivity;
        // Each lookup throws an exception that names the quoted field if the id is missing from
        // the layout or the view is not of the given class. The layout must therefore contain all
        // eight ids with matching widget types.
        tuyaAddGroupActivity.llGroupHelp = Utils.findRequiredViewAsType(view, R.id.ll_group_help, "field 'llGroupHelp'", LinearLayout.class);
        tuyaAddGroupActivity.tuyaLvGroupSelect = Utils.findRequiredViewAsType(view, R.id.tuya_lv_group_select, "field 'tuyaLvGroupSelect'", ExpandableListView.class);
        tuyaAddGroupActivity.tvGroupName = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        tuyaAddGroupActivity.llGroupName = Utils.findRequiredViewAsType(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
        tuyaAddGroupActivity.tvAllAdd = Utils.findRequiredViewAsType(view, R.id.tv_all_add, "field 'tvAllAdd'", TextView.class);
        tuyaAddGroupActivity.tvAllCancel = Utils.findRequiredViewAsType(view, R.id.tv_all_cancel, "field 'tvAllCancel'", TextView.class);
        tuyaAddGroupActivity.tvGroupArea = Utils.findRequiredViewAsType(view, R.id.tv_group_area, "field 'tvGroupArea'", TextView.class);
        tuyaAddGroupActivity.llGroupArea = Utils.findRequiredViewAsType(view, R.id.ll_group_area, "field 'llGroupArea'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TuyaAddGroupActivity tuyaAddGroupActivity = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (tuyaAddGroupActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used up before the fields are cleared.
        this.target = null;
        tuyaAddGroupActivity.llGroupHelp = null;
        tuyaAddGroupActivity.tuyaLvGroupSelect = null;
        tuyaAddGroupActivity.tvGroupName = null;
        tuyaAddGroupActivity.llGroupName = null;
        tuyaAddGroupActivity.tvAllAdd = null;
        tuyaAddGroupActivity.tvAllCancel = null;
        tuyaAddGroupActivity.tvGroupArea = null;
        tuyaAddGroupActivity.llGroupArea = null;
    }
}
