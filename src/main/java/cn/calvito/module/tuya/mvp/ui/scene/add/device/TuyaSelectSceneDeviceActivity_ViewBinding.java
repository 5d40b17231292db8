/*
 * Binds the activity's three annotated views. The constructor finds each view by id in the source
 * view and casts it to the field's type, failing if any is missing or of another type. unbind
 * clears those fields and the stored target, and a second call throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.device;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.tabs.TabLayout;

public class TuyaSelectSceneDeviceActivity_ViewBinding implements Unbinder {
  private TuyaSelectSceneDeviceActivity target;

  @UiThread
  public TuyaSelectSceneDeviceActivity_ViewBinding(TuyaSelectSceneDeviceActivity target,
      View source) {
    this.target = target;

    target.tuyaTabSelectDeviceRoom = Utils.findRequiredViewAsType(source, R.id.tuya_tab_select_device_room, "field 'tuyaTabSelectDeviceRoom'", TabLayout.class);
    target.tuyaVpSelectDevice = Utils.findRequiredViewAsType(source, R.id.tuya_vp_select_device, "field 'tuyaVpSelectDevice'", ViewPager.class);
    target.tuyaBtnSetDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tuya_btn_set_device_status, "field 'tuyaBtnSetDeviceStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSelectSceneDeviceActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTabSelectDeviceRoom = null;
    target.tuyaVpSelectDevice = null;
    target.tuyaBtnSetDeviceStatus = null;
  }
}
