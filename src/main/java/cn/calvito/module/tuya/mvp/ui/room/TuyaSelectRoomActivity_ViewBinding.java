/*
 * Assigns TuyaSelectRoomActivity's room list field from the given root view, failing if the id is
 * missing, and nulls it in unbind.
 */
package cn.calvito.module.tuya.mvp.ui.room;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSelectRoomActivity_ViewBinding implements Unbinder {
  private TuyaSelectRoomActivity target;

  @UiThread
  public TuyaSelectRoomActivity_ViewBinding(TuyaSelectRoomActivity target, View source) {
    this.target = target;

    target.tuyaLvRooms = Utils.findRequiredViewAsType(source, R.id.tuya_lv_rooms, "field 'tuyaLvRooms'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSelectRoomActivity target = this.target;
    // The first unbind clears the target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaLvRooms = null;
  }
}
