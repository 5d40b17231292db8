/*
 * Wires a RoomDetailEditActivity's room name text, name row and device list to views found under
 * the given root view, and sends taps on the name row to the activity's onViewClicked. unbind
 * clears those fields and the row's click listener, and may run once per binding.
 */
package cn.calvito.module.tuya.mvp.ui.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class RoomDetailEditActivity_ViewBinding implements Unbinder {
  private RoomDetailEditActivity target;

  /**
   * Kept apart from the target so unbind can still detach the row's click listener after the
   * activity field has been nulled.
   */
  private View editNameView;

  @UiThread
  public RoomDetailEditActivity_ViewBinding(final RoomDetailEditActivity target, View source) {
    this.target = target;

    View view;
    target.tuyaTvRoomEditName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_room_edit_name, "field 'tuyaTvRoomEditName'", TextView.class);
    // The row is looked up once as a plain View so the same reference serves the typed field, the
    // click listener and unbind.
    view = Utils.findRequiredView(source, R.id.tuya_ll_room_edit_name, "field 'tuyaLlRoomEditName' and method 'onViewClicked'");
    target.tuyaLlRoomEditName = Utils.castView(view, R.id.tuya_ll_room_edit_name, "field 'tuyaLlRoomEditName'", LinearLayout.class);
    editNameView = view;
    // The debouncing listener keeps quick repeated taps on the row from calling onViewClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tuyaLvRoomDevices = Utils.findRequiredViewAsType(source, R.id.tuya_lv_room_devices, "field 'tuyaLvRoomDevices'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailEditActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTvRoomEditName = null;
    target.tuyaLlRoomEditName = null;
    target.tuyaLvRoomDevices = null;

    editNameView.setOnClickListener(null);
    editNameView = null;
  }
}
