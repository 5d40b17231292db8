/*
 * Connects seven views of TuyaHotelActivity to its fields from a root view, and releases them
 * again in unbind. The constructor and unbind touch the same seven fields, so they must be edited
 * together. unbind may run only once per binding.
 */
package cn.calvito.module.tuya.mvp.ui.hotel;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaHotelActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. It is null once unbind has run.
     */
    private TuyaHotelActivity target;

    @UiThread
    public TuyaHotelActivity_ViewBinding(TuyaHotelActivity tuyaHotelActivity, View view) {
        this.target = tuyaHotelActivity;
        // A missing id, or a view of another class, makes the lookup throw with the quoted field
        // name in the message.
        tuyaHotelActivity.tvHotelName = Utils.findRequiredViewAsType(view, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
        tuyaHotelActivity.tvHotelGetInfo = Utils.findRequiredViewAsType(view, R.id.tv_hotel_get_info, "field 'tvHotelGetInfo'", TextView.class);
        // lvHotelRoom must be a ListView and gvHotelRoolDevice a GridView in the layout. Changing
        // either widget means changing the class passed here.
        tuyaHotelActivity.lvHotelRoom = Utils.findRequiredViewAsType(view, R.id.lv_hotel_room, "field 'lvHotelRoom'", ListView.class);
        tuyaHotelActivity.gvHotelRoolDevice = Utils.findRequiredViewAsType(view, R.id.gv_hotel_rool_device, "field 'gvHotelRoolDevice'", GridView.class);
        tuyaHotelActivity.tvHotelAddRoom = Utils.findRequiredViewAsType(view, R.id.tv_hotel_add_room, "field 'tvHotelAddRoom'", TextView.class);
        tuyaHotelActivity.tvHotelAddDevice = Utils.findRequiredViewAsType(view, R.id.tv_hotel_add_device, "field 'tvHotelAddDevice'", TextView.class);
        tuyaHotelActivity.tvHotelSaveRoom = Utils.findRequiredViewAsType(view, R.id.tv_hotel_save_room, "field 'tvHotelSaveRoom'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TuyaHotelActivity tuyaHotelActivity = this.target;
        // Stops a second unbind, which would otherwise null fields on an activity that may already
        // be gone.
        if (tuyaHotelActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a failure part way through still counts as
        // unbound.
        this.target = null;
        tuyaHotelActivity.tvHotelName = null;
        tuyaHotelActivity.tvHotelGetInfo = null;
        tuyaHotelActivity.lvHotelRoom = null;
        tuyaHotelActivity.gvHotelRoolDevice = null;
        tuyaHotelActivity.tvHotelAddRoom = null;
        tuyaHotelActivity.tvHotelAddDevice = null;
        tuyaHotelActivity.tvHotelSaveRoom = null;
    }
}
