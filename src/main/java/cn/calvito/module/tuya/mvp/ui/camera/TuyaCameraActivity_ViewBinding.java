package cn.calvito.module.tuya.mvp.ui.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.zjun.widget.TimeRuleView;

public class TuyaCameraActivity_ViewBinding implements Unbinder {
  private TuyaCameraActivity target;

  @UiThread
  public TuyaCameraActivity_ViewBinding(TuyaCameraActivity target, View source) {
    this.target = target;
    target.cameraTutkVideoViewLl = Utils.findRequiredViewAsType(source, R.id.camera_tutk_video_view_ll, "field 'cameraTutkVideoViewLl'", RelativeLayout.class);
    target.directionLayout = Utils.findRequiredViewAsType(source, R.id.tuya_camera_direction_layout, "field 'directionLayout'", LinearLayout.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.tuya_camera_dir_top, "field 'up'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.tuya_camera_dir_left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tuya_camera_dir_right, "field 'right'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.tuya_camera_dir_bottom, "field 'down'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.tuya_camera_dir_center, "field 'center'", ImageView.class);
    target.tuyaTvCameraHd = Utils.findRequiredViewAsType(source, R.id.tuya_tv_camera_hd, "field 'tuyaTvCameraHd'", TextView.class);
    target.tuyaIvCameraReconnect = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_reconnect, "field 'tuyaIvCameraReconnect'", ImageView.class);
    target.tuyaTabCamera = Utils.findRequiredViewAsType(source, R.id.tuya_tab_camera, "field 'tuyaTabCamera'", TabLayout.class);
    target.tuyaIvCameraFull = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_full, "field 'tuyaIvCameraFull'", ImageView.class);
    target.tuyaIvCameraMute = Utils.findRequiredViewAsType(source, R.id.tuya_iv_camera_mute, "field 'tuyaIvCameraMute'", ImageView.class);
    target.cameraVideoView = Utils.findRequiredViewAsType(source, R.id.tuya_cameraVideoView, "field 'cameraVideoView'", TuyaCameraView.class);
    target.tuyaVpCamera = Utils.findRequiredViewAsType(source, R.id.tuya_vp_camera, "field 'tuyaVpCamera'", ViewPager.class);
    target.tuyaTvChangeRule = Utils.findRequiredViewAsType(source, R.id.tuya_tv_change_rule, "field 'tuyaTvChangeRule'", TextView.class);
    target.tuyaRuleTimeLayout = Utils.findRequiredViewAsType(source, R.id.tuya_rule_time_layout, "field 'tuyaRuleTimeLayout'", FrameLayout.class);
    target.tuyaCameraTrv = Utils.findRequiredViewAsType(source, R.id.tuya_camera_trv, "field 'tuyaCameraTrv'", TimeRuleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraTutkVideoViewLl = null;
    target.directionLayout = null;
    target.up = null;
    target.left = null;
    target.right = null;
    target.down = null;
    target.center = null;
    target.tuyaTvCameraHd = null;
    target.tuyaIvCameraReconnect = null;
    target.tuyaTabCamera = null;
    target.tuyaIvCameraFull = null;
    target.tuyaIvCameraMute = null;
    target.cameraVideoView = null;
    target.tuyaVpCamera = null;
    target.tuyaTvChangeRule = null;
    target.tuyaRuleTimeLayout = null;
    target.tuyaCameraTrv = null;
  }
}
