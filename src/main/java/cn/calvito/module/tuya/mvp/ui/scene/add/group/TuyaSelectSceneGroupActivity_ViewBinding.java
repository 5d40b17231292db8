/*
 * Binds the activity's tab layout, view pager and confirm button by resource id, and clears them
 * again on unbind. A lookup throws if its view is missing or is of another class.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.group;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.tabs.TabLayout;

public class TuyaSelectSceneGroupActivity_ViewBinding implements Unbinder {
  private TuyaSelectSceneGroupActivity target;

  @UiThread
  public TuyaSelectSceneGroupActivity_ViewBinding(TuyaSelectSceneGroupActivity target, View source) {
    this.target = target;

    target.tuyaTabSelectDeviceRoom = Utils.findRequiredViewAsType(source, R.id.tuya_tab_select_device_room, "field 'tuyaTabSelectDeviceRoom'", TabLayout.class);
    target.tuyaVpSelectDevice = Utils.findRequiredViewAsType(source, R.id.tuya_vp_select_device, "field 'tuyaVpSelectDevice'", ViewPager.class);
    target.tuyaBtnSetDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tuya_btn_set_device_status, "field 'tuyaBtnSetDeviceStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSelectSceneGroupActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTabSelectDeviceRoom = null;
    target.tuyaVpSelectDevice = null;
    target.tuyaBtnSetDeviceStatus = null;
  }
}
