/*
 * Butter Knife binder that finds the playback GridView in the inflated view, assigns it into the
 * fragment's field, and clears that field on unbind.
 */
package cn.calvito.module.tuya.mvp.ui.camera.fragment;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaCamerPlayBackFragment_ViewBinding implements Unbinder {
  private TuyaCamerPlayBackFragment target;

  @UiThread
  public TuyaCamerPlayBackFragment_ViewBinding(TuyaCamerPlayBackFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without tuya_gv_playback fails here rather than leaving
    // the field null.
    target.tuyaGvPlayback = Utils.findRequiredViewAsType(source, R.id.tuya_gv_playback, "field 'tuyaGvPlayback'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaCamerPlayBackFragment target = this.target;
    // The target is nulled after the first unbind, so a second call throws instead of clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaGvPlayback = null;
  }
}
