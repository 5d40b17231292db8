/*
 * Connects `AddFamilyActivity` to its layout. The constructor looks up the name and location text
 * views, the room list, the add-room text and the family icon in the given root view, and assigns
 * each to its activity field. `unbind` reverses this by clearing the target reference and all five
 * fields. After that, a further `unbind` is rejected.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class AddFamilyActivity_ViewBinding implements Unbinder {

    private AddFamilyActivity target;

    @UiThread
    public AddFamilyActivity_ViewBinding(AddFamilyActivity addFamilyActivity, View view) {
        this.target = addFamilyActivity;
        // Each ButterKnife lookup throws, naming the field, if its id is absent from the layout or
        // the view has a different type, so binding fails at the first missing view.
        addFamilyActivity.tvFamilyName = Utils.findRequiredViewAsType(view, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
        addFamilyActivity.tvFamilyLocation = Utils.findRequiredViewAsType(view, R.id.tv_family_location, "field 'tvFamilyLocation'", TextView.class);
        addFamilyActivity.lvRooms = Utils.findRequiredViewAsType(view, R.id.lv_rooms, "field 'lvRooms'", ListView.class);
        addFamilyActivity.tvAddRoom = Utils.findRequiredViewAsType(view, R.id.tv_add_room, "field 'tvAddRoom'", TextView.class);
        addFamilyActivity.ivFamilyIcon = Utils.findRequiredViewAsType(view, R.id.iv_family_icon, "field 'ivFamilyIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFamilyActivity addFamilyActivity = this.target;
        // A second `unbind` finds `target` already null and throws instead of clearing again.
        if (addFamilyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // `target` is cleared first, so a later call cannot reach the activity's fields even
            // if a field reset fails.
            this.target = null;
            addFamilyActivity.tvFamilyName = null;
            addFamilyActivity.tvFamilyLocation = null;
            addFamilyActivity.lvRooms = null;
            addFamilyActivity.tvAddRoom = null;
            addFamilyActivity.ivFamilyIcon = null;
        }
    }
}
