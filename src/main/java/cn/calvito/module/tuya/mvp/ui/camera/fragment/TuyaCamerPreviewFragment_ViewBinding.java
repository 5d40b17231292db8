/*
 * Butter Knife binder that finds the preview GridView in the inflated view, assigns it into the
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

public class TuyaCamerPreviewFragment_ViewBinding implements Unbinder {
  private TuyaCamerPreviewFragment target;

  @UiThread
  public TuyaCamerPreviewFragment_ViewBinding(TuyaCamerPreviewFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout missing tuya_gv_preview fails at bind time.
    target.tuyaGvPreview = Utils.findRequiredViewAsType(source, R.id.tuya_gv_preview, "field 'tuyaGvPreview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaCamerPreviewFragment target = this.target;
    // The target is nulled after the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaGvPreview = null;
  }
}
