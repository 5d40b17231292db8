/*
 * Binds six views of a RoomBusinessFragment from an inflated layout into its fields, and clears
 * them again. The constructor looks up each view by id with Butter Knife's
 * Utils.findRequiredViewAsType, which throws with the quoted field description if the view is
 * absent or of another type. unbind nulls those same fields and the stored target.
 */
package cn.calvito.v4.smart.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomBusinessFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; this null check is what makes a second
     * unbind detectable.
     */
    private RoomBusinessFragment target;

    @UiThread
    public RoomBusinessFragment_ViewBinding(RoomBusinessFragment target, View source) {
        this.target = target;

        target.btnAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
        target.cardAddDevice = Utils.findRequiredViewAsType(source, R.id.card_add_device, "field 'cardAddDevice'", CardView.class);
        target.srflDevice = Utils.findRequiredViewAsType(source, R.id.srfl_device, "field 'srflDevice'", SmartRefreshLayout.class);
        target.srflAddDevice = Utils.findRequiredViewAsType(source, R.id.srfl_add_device, "field 'srflAddDevice'", SmartRefreshLayout.class);
        target.rvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rv_room_device, "field 'rvRoomDevice'", RecyclerView.class);
        target.rlAddDevice = Utils.findRequiredViewAsType(source, R.id.rl_add_device, "field 'rlAddDevice'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBusinessFragment target = this.target;
        // A second unbind reaches here with target already null and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAddDevice = null;
        target.cardAddDevice = null;
        target.srflDevice = null;
        target.srflAddDevice = null;
        target.rvRoomDevice = null;
        target.rlAddDevice = null;
    }
}
