/*
 * Connects TuyaDvdRemoteFragement's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each id under source, checks its type and stores the
 * view on the target fragment. unbind clears the same fields and forgets the target. An instance
 * binds once and may be unbound once; a second unbind throws.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaDvdRemoteFragement_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null serves as the marker that bindings were already
   * cleared.
   */
  private TuyaDvdRemoteFragement target;

  @UiThread
  public TuyaDvdRemoteFragement_ViewBinding(TuyaDvdRemoteFragement target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type, or ButterKnife
    // throws, and the quoted field text names the field in that error. powerOn and openCloes are
    // typed as TextView, so the layout must supply TextViews for those ids.
    target.powerOn = Utils.findRequiredViewAsType(source, R.id.power_on, "field 'powerOn'", TextView.class);
    target.openCloes = Utils.findRequiredViewAsType(source, R.id.open_cloes, "field 'openCloes'", TextView.class);
    target.mute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mute'", Button.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", Button.class);
    target.quickBack = Utils.findRequiredViewAsType(source, R.id.quick_back, "field 'quickBack'", Button.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", Button.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", Button.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", Button.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.quickGo = Utils.findRequiredViewAsType(source, R.id.quick_go, "field 'quickGo'", Button.class);
    target.tvDvdLast = Utils.findRequiredViewAsType(source, R.id.tv_dvd_last, "field 'tvDvdLast'", TextView.class);
    target.tvDvdPlay = Utils.findRequiredViewAsType(source, R.id.tv_dvd_play, "field 'tvDvdPlay'", TextView.class);
    target.tvDvdPause = Utils.findRequiredViewAsType(source, R.id.tv_dvd_pause, "field 'tvDvdPause'", TextView.class);
    target.tvDvdStop = Utils.findRequiredViewAsType(source, R.id.tv_dvd_stop, "field 'tvDvdStop'", TextView.class);
    target.tvDvdNext = Utils.findRequiredViewAsType(source, R.id.tv_dvd_next, "field 'tvDvdNext'", TextView.class);
    target.svInfraredControlNormal = Utils.findRequiredViewAsType(source, R.id.sv_infrared_control_normal, "field 'svInfraredControlNormal'", ScrollView.class);
    target.gvOther = Utils.findRequiredViewAsType(source, R.id.gv_other, "field 'gvOther'", GridView.class);
    target.tvInfraredControlNarmal = Utils.findRequiredViewAsType(source, R.id.tv_infrared_control_narmal, "field 'tvInfraredControlNarmal'", TextView.class);
    target.tvInfraredControlOther = Utils.findRequiredViewAsType(source, R.id.tv_infrared_control_other, "field 'tvInfraredControlOther'", TextView.class);
    target.llRemoteBottom = Utils.findRequiredViewAsType(source, R.id.ll_remote_bottom, "field 'llRemoteBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaDvdRemoteFragement target = this.target;
    // Clearing target before the fields makes any repeated call reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no reference
    // to the released views; add or remove a field in both places together.
    target.powerOn = null;
    target.openCloes = null;
    target.mute = null;
    target.mode = null;
    target.quickBack = null;
    target.left = null;
    target.up = null;
    target.down = null;
    target.right = null;
    target.ok = null;
    target.menu = null;
    target.back = null;
    target.quickGo = null;
    target.tvDvdLast = null;
    target.tvDvdPlay = null;
    target.tvDvdPause = null;
    target.tvDvdStop = null;
    target.tvDvdNext = null;
    target.svInfraredControlNormal = null;
    target.gvOther = null;
    target.tvInfraredControlNarmal = null;
    target.tvInfraredControlOther = null;
    target.llRemoteBottom = null;
  }
}
