/*
 * Connects TuyaMagneticActivity's view fields to the views under a given root. Taps on the
 * get-more button reach onViewClicked through a listener that ignores rapid repeat taps. unbind
 * clears the fields, removes that listener and throws if called a second time.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaMagneticActivity_ViewBinding implements Unbinder {
  private TuyaMagneticActivity target;

  /**
   * The button is kept here so unbind can still remove its click listener after the target's field
   * has been cleared.
   */
  private View getMoreView;

  @UiThread
  public TuyaMagneticActivity_ViewBinding(final TuyaMagneticActivity target, View source) {
    this.target = target;

    target.tuyaIvDoorMid = Utils.findRequiredViewAsType(source, R.id.tuya_iv_door_mid, "field 'tuyaIvDoorMid'", ImageView.class);
    target.tuyaTvDoorDesc = Utils.findRequiredViewAsType(source, R.id.tuya_tv_door_desc, "field 'tuyaTvDoorDesc'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tuya_btn_get_more, "field 'tuyaBtnGetMore' and method 'onViewClicked'");
    target.tuyaBtnGetMore = Utils.castView(view, R.id.tuya_btn_get_more, "field 'tuyaBtnGetMore'", Button.class);
    getMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaMagneticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaIvDoorMid = null;
    target.tuyaTvDoorDesc = null;
    target.tuyaBtnGetMore = null;

    // Removing the listener stops later taps from calling onViewClicked on an activity whose
    // bindings are gone.
    getMoreView.setOnClickListener(null);
    getMoreView = null;
  }
}
