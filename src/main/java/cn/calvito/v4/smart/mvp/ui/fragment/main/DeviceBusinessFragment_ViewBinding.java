/*
 * Binds a DeviceBusinessFragment's layout views to its fields when constructed with the inflated
 * root, and routes taps on the edit-room icon to the fragment's onViewClicked. unbind undoes this
 * by nulling those fields and detaching the listener, and it may run only once per binding.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;

public class DeviceBusinessFragment_ViewBinding implements Unbinder {
  private DeviceBusinessFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View editRoomView;

  @UiThread
  public DeviceBusinessFragment_ViewBinding(final DeviceBusinessFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // mismatch fails here and not later as a null field.
    target.rlFragmentDeviceBg = Utils.findRequiredViewAsType(source, R.id.rl_fragment_device_bg, "field 'rlFragmentDeviceBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_room, "field 'ivEditRoom' and method 'onViewClicked'");
    target.ivEditRoom = Utils.castView(view, R.id.iv_edit_room, "field 'ivEditRoom'", ImageView.class);
    editRoomView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabRoom = Utils.findRequiredViewAsType(source, R.id.tab_room, "field 'tabRoom'", TabLayout.class);
    target.vpRooms = Utils.findRequiredViewAsType(source, R.id.vp_rooms, "field 'vpRooms'", ViewPager.class);
    target.flTopDevice = Utils.findRequiredViewAsType(source, R.id.fl_top_device, "field 'flTopDevice'", FrameLayout.class);
    target.fbtnVoice = Utils.findRequiredViewAsType(source, R.id.fbtn_voice, "field 'fbtnVoice'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the exception above.
    this.target = null;

    target.rlFragmentDeviceBg = null;
    target.ivEditRoom = null;
    target.tabRoom = null;
    target.vpRooms = null;
    target.flTopDevice = null;
    target.fbtnVoice = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    editRoomView.setOnClickListener(null);
    editRoomView = null;
  }
}
