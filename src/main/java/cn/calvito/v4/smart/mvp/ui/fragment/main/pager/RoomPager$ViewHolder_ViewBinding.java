/*
 * Fills and clears the fields of a RoomPager$ViewHolder. The constructor looks up each of the six
 * ids in the source view and assigns the result, cast to the field's type. unbind nulls those
 * fields so the holder no longer references the views.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main.pager;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomPager$ViewHolder_ViewBinding implements Unbinder {
  private RoomPager$ViewHolder target;

  @UiThread
  public RoomPager$ViewHolder_ViewBinding(RoomPager$ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.gvRoomDevice = Utils.findRequiredViewAsType(source, R.id.gv_room_device, "field 'gvRoomDevice'", GridView.class);
    target.srflDevice = Utils.findRequiredViewAsType(source, R.id.srfl_device, "field 'srflDevice'", SmartRefreshLayout.class);
    target.btnAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
    target.cardAddDevice = Utils.findRequiredViewAsType(source, R.id.card_add_device, "field 'cardAddDevice'", CardView.class);
    target.rlAddDevice = Utils.findRequiredViewAsType(source, R.id.rl_add_device, "field 'rlAddDevice'", RelativeLayout.class);
    target.srflAddDevice = Utils.findRequiredViewAsType(source, R.id.srfl_add_device, "field 'srflAddDevice'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPager$ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvRoomDevice = null;
    target.srflDevice = null;
    target.btnAddDevice = null;
    target.cardAddDevice = null;
    target.rlAddDevice = null;
    target.srflAddDevice = null;
  }
}
