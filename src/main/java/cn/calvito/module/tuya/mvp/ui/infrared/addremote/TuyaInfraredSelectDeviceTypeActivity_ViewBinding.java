/*
 * Connects the two @BindView fields of TuyaInfraredSelectDeviceTypeActivity to views looked up by
 * id in a source view; unbind sets them back to null and refuses a second call.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.addremote;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuyaInfraredSelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private TuyaInfraredSelectDeviceTypeActivity target;

  @UiThread
  public TuyaInfraredSelectDeviceTypeActivity_ViewBinding(TuyaInfraredSelectDeviceTypeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.tuyaGvInfraredRemoteType = Utils.findRequiredViewAsType(source, R.id.tuya_gv_infrared_remote_type, "field 'tuyaGvInfraredRemoteType'", GridView.class);
    target.tuyaSrlInfraredRemoteType = Utils.findRequiredViewAsType(source, R.id.tuya_srl_infrared_remote_type, "field 'tuyaSrlInfraredRemoteType'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaInfraredSelectDeviceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.tuyaGvInfraredRemoteType = null;
    target.tuyaSrlInfraredRemoteType = null;
  }
}
