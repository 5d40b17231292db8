/*
 * Assigns RoomManagerActivity's drag-sort room list and add-room text fields from views under the
 * given root, failing if either id is missing, and nulls both in unbind. No listeners are set
 * here; the activity sets its own in initData.
 */
package cn.calvito.module.tuya.mvp.ui.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.dslv.DragSortListView;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    target.dslvRoom = Utils.findRequiredViewAsType(source, R.id.dslv_room, "field 'dslvRoom'", DragSortListView.class);
    target.tvAddRoom = Utils.findRequiredViewAsType(source, R.id.tv_add_room, "field 'tvAddRoom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerActivity target = this.target;
    // The first unbind clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dslvRoom = null;
    target.tvAddRoom = null;
  }
}
