/*
 * Binds RoomFragment's add-device button, card and layout, its two refresh layouts and its
 * header-and-footer grid from an inflated view, and releases them. Each lookup requires the view
 * to exist with the given type. unbind clears the stored target first, so a second call throws
 * IllegalStateException, and then nulls all six fields so the fragment holds no views after
 * teardown.
 */
package cn.calvito.v4.smart.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  @UiThread
  public RoomFragment_ViewBinding(RoomFragment target, View source) {
    this.target = target;

    target.btnAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
    target.cardAddDevice = Utils.findRequiredViewAsType(source, R.id.card_add_device, "field 'cardAddDevice'", CardView.class);
    target.srflDevice = Utils.findRequiredViewAsType(source, R.id.srfl_device, "field 'srflDevice'", SmartRefreshLayout.class);
    target.srflAddDevice = Utils.findRequiredViewAsType(source, R.id.srfl_add_device, "field 'srflAddDevice'", SmartRefreshLayout.class);
    target.gvRoomDevice = Utils.findRequiredViewAsType(source, R.id.gv_room_device, "field 'gvRoomDevice'", GridViewWithHeaderAndFooter.class);
    target.rlAddDevice = Utils.findRequiredViewAsType(source, R.id.rl_add_device, "field 'rlAddDevice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddDevice = null;
    target.cardAddDevice = null;
    target.srflDevice = null;
    target.srflAddDevice = null;
    target.gvRoomDevice = null;
    target.rlAddDevice = null;
  }
}
