/*
 * Fills and later clears the single list field of DeviceTypeSettingActivity from a root view;
 * unbind nulls the stored target first, so calling it a second time throws.
 */
package cn.calvito.v4.smart.mvp.ui.activity.setting;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class DeviceTypeSettingActivity_ViewBinding implements Unbinder {
  private DeviceTypeSettingActivity target;

  @UiThread
  public DeviceTypeSettingActivity_ViewBinding(DeviceTypeSettingActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found there is not a ListView.
    target.lvSettingDeviceType = Utils.findRequiredViewAsType(source, R.id.lv_setting_device_type, "field 'lvSettingDeviceType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSettingDeviceType = null;
  }
}
