/*
 * Links TuyaFanRemoteFragement's five view fields to views found by id under an inflated layout,
 * and clears them on unbind. Binding happens once in the constructor. Unbinding is allowed once,
 * with the target reference serving as the marker.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaFanRemoteFragement_ViewBinding implements Unbinder {
  private TuyaFanRemoteFragement target;

  @UiThread
  public TuyaFanRemoteFragement_ViewBinding(TuyaFanRemoteFragement target, View source) {
    this.target = target;

    // Each id must be present with the stated type or the lookup throws; power is a LinearLayout,
    // so the layout must provide one under that id.
    target.tvFanWinSpeed = Utils.findRequiredViewAsType(source, R.id.tv_fan_win_speed, "field 'tvFanWinSpeed'", TextView.class);
    target.tvFanWinDir = Utils.findRequiredViewAsType(source, R.id.tv_fan_win_dir, "field 'tvFanWinDir'", TextView.class);
    target.gvOther = Utils.findRequiredViewAsType(source, R.id.gv_other, "field 'gvOther'", GridView.class);
    target.tvFanLight = Utils.findRequiredViewAsType(source, R.id.tv_fan_light, "field 'tvFanLight'", TextView.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaFanRemoteFragement target = this.target;
    // Because target is cleared right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same five fields the constructor sets are nulled; keep both lists in step.
    target.tvFanWinSpeed = null;
    target.tvFanWinDir = null;
    target.gvOther = null;
    target.tvFanLight = null;
    target.power = null;
  }
}
