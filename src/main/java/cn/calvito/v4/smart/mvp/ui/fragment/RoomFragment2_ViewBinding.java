/*
 * Wires RoomFragment2's device list and refresh layout from an inflated view and clears them
 * again. The constructor looks up each required view by id and type. unbind nulls the stored
 * target and both fields, so a second unbind throws IllegalStateException.
 */
package cn.calvito.v4.smart.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomFragment2_ViewBinding implements Unbinder {
  private RoomFragment2 target;

  @UiThread
  public RoomFragment2_ViewBinding(RoomFragment2 target, View source) {
    this.target = target;

    target.rlvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rlv_room_device, "field 'rlvRoomDevice'", RecyclerView.class);
    target.srflDevice = Utils.findRequiredViewAsType(source, R.id.srfl_device, "field 'srflDevice'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvRoomDevice = null;
    target.srflDevice = null;
  }
}
