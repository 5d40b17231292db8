/*
 * Binds the views of a DeviceFragment's inflated layout to the fragment's fields, hooks the
 * edit-room icon's clicks to the fragment's onViewClicked, and undoes all of it in unbind. The
 * constructor must run on the UI thread against the fragment's root view, and unbind may run only
 * once; after it, every bound field on the fragment is null.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Holds the edit-room view apart from the fragment's field, so unbind can still detach its click
   * listener after ivEditRoom has been set to null.
   */
  private View editRoomView;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.rlFragmentDeviceBg = Utils.findRequiredViewAsType(source, R.id.rl_fragment_device_bg, "field 'rlFragmentDeviceBg'", RelativeLayout.class);
    // The required lookup throws if the id is not found under source; the description names both
    // the field and the click method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_edit_room, "field 'ivEditRoom' and method 'onViewClicked'");
    target.ivEditRoom = Utils.castView(view, R.id.iv_edit_room, "field 'ivEditRoom'", ImageView.class);
    editRoomView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks before the click is
    // forwarded to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabRoom = Utils.findRequiredViewAsType(source, R.id.tab_room, "field 'tabRoom'", TabLayout.class);
    target.llSpecialMain = Utils.findRequiredViewAsType(source, R.id.ll_special_main, "field 'llSpecialMain'", LinearLayout.class);
    target.llSpecialFun = Utils.findRequiredViewAsType(source, R.id.ll_special_fun, "field 'llSpecialFun'", LinearLayout.class);
    target.vpRooms = Utils.findRequiredViewAsType(source, R.id.vp_rooms, "field 'vpRooms'", ViewPager.class);
    target.flTopDevice = Utils.findRequiredViewAsType(source, R.id.fl_top_device, "field 'flTopDevice'", FrameLayout.class);
    target.fbtnVoice = Utils.findRequiredViewAsType(source, R.id.fbtn_voice, "field 'fbtnVoice'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws instead of passing quietly, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFragmentDeviceBg = null;
    target.ivEditRoom = null;
    target.tabRoom = null;
    target.llSpecialMain = null;
    target.llSpecialFun = null;
    target.vpRooms = null;
    target.flTopDevice = null;
    target.fbtnVoice = null;

    // Removing the listener drops the anonymous class, and with it the captured fragment, from the
    // view.
    editRoomView.setOnClickListener(null);
    editRoomView = null;
  }
}
