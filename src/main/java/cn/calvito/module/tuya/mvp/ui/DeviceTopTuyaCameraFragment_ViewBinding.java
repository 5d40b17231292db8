/*
 * Copies the fragment's eight bound views out of the inflated layout into its package-visible
 * fields, and clears those fields again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, which throws when the view is missing or has another type. After the
 * first unbind the target reference is null, so a second unbind call throws IllegalStateException
 * instead of clearing fields again.
 */
package cn.calvito.module.tuya.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public class DeviceTopTuyaCameraFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; null once unbind has run.
   */
  private DeviceTopTuyaCameraFragment target;

  /**
   * Must run on the UI thread with source being the fragment's root view, which holds every
   * required id.
   */
  @UiThread
  public DeviceTopTuyaCameraFragment_ViewBinding(DeviceTopTuyaCameraFragment target, View source) {
    this.target = target;

    target.tuyaBackNormal = Utils.findRequiredViewAsType(source, R.id.tuya_back_normal, "field 'tuyaBackNormal'", ImageView.class);
    target.cameraVideoView = Utils.findRequiredViewAsType(source, R.id.camera_video_view, "field 'cameraVideoView'", TuyaCameraView.class);
    target.tuyaIvCameraMute = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_mute, "field 'tuyaIvCameraMute'", ImageView.class);
    target.tuyaTvCameraHd = Utils.findRequiredViewAsType(source, R.id.tuya_tv_camera_hd, "field 'tuyaTvCameraHd'", TextView.class);
    target.tuyaIvCameraInfo = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_info, "field 'tuyaIvCameraInfo'", ImageView.class);
    target.tuyaIvCameraSelect = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_select, "field 'tuyaIvCameraSelect'", ImageView.class);
    target.tuyaIvCameraFull = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_full, "field 'tuyaIvCameraFull'", ImageView.class);
    target.tuyaIvCameraReconnect = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_reconnect, "field 'tuyaIvCameraReconnect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTopTuyaCameraFragment target = this.target;
    // Guards against unbinding twice, for example from repeated onDestroyView calls on one
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the fragment after
    // unbinding.
    this.target = null;

    target.tuyaBackNormal = null;
    target.cameraVideoView = null;
    target.tuyaIvCameraMute = null;
    target.tuyaTvCameraHd = null;
    target.tuyaIvCameraInfo = null;
    target.tuyaIvCameraSelect = null;
    target.tuyaIvCameraFull = null;
    target.tuyaIvCameraReconnect = null;
  }
}
