/*
 * Connects TuyaCurtainActivity's fields to views in its layout by id and routes the three preset
 * buttons' clicks to onViewClicked. The constructor does all lookups at once, and a missing or
 * wrongly typed view fails there. It keeps the three button views so unbind can detach their
 * listeners. unbind also nulls every field it set, and a second unbind call throws.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaCurtainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private TuyaCurtainActivity target;

  /**
   * Button views are kept only so unbind can remove their click listeners.
   */
  private View viewCurtainCloseAll;

  private View viewCurtainOpenHalf;

  private View viewCurtainOpenAll;

  @UiThread
  public TuyaCurtainActivity_ViewBinding(final TuyaCurtainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the failure message if the view is missing or has
    // another type.
    target.tuyaIvCurtainLeft = Utils.findRequiredViewAsType(source, R.id.tuya_iv_curtain_left, "field 'tuyaIvCurtainLeft'", ImageView.class);
    target.tuyaIvCurtainRight = Utils.findRequiredViewAsType(source, R.id.tuya_iv_curtain_right, "field 'tuyaIvCurtainRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tuya_btn_curtain_cloes_all, "field 'tuyaBtnCurtainCloesAll' and method 'onViewClicked'");
    target.tuyaBtnCurtainCloesAll = Utils.castView(view, R.id.tuya_btn_curtain_cloes_all, "field 'tuyaBtnCurtainCloesAll'", Button.class);
    viewCurtainCloseAll = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_btn_curtain_open_half, "field 'tuyaBtnCurtainOpenHalf' and method 'onViewClicked'");
    target.tuyaBtnCurtainOpenHalf = Utils.castView(view, R.id.tuya_btn_curtain_open_half, "field 'tuyaBtnCurtainOpenHalf'", Button.class);
    viewCurtainOpenHalf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuya_btn_curtain_open_all, "field 'tuyaBtnCurtainOpenAll' and method 'onViewClicked'");
    target.tuyaBtnCurtainOpenAll = Utils.castView(view, R.id.tuya_btn_curtain_open_all, "field 'tuyaBtnCurtainOpenAll'", Button.class);
    viewCurtainOpenAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tuyaTvCurtainPercent = Utils.findRequiredViewAsType(source, R.id.tuya_tv_curtain_percent, "field 'tuyaTvCurtainPercent'", TextView.class);
    target.tuyaSbCurtainNew = Utils.findRequiredViewAsType(source, R.id.tuya_sb_curtain_new, "field 'tuyaSbCurtainNew'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaCurtainActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaIvCurtainLeft = null;
    target.tuyaIvCurtainRight = null;
    target.tuyaBtnCurtainCloesAll = null;
    target.tuyaBtnCurtainOpenHalf = null;
    target.tuyaBtnCurtainOpenAll = null;
    target.tuyaTvCurtainPercent = null;
    target.tuyaSbCurtainNew = null;

    // Detaching listeners releases the anonymous handlers that refer to the activity.
    viewCurtainCloseAll.setOnClickListener(null);
    viewCurtainCloseAll = null;
    viewCurtainOpenHalf.setOnClickListener(null);
    viewCurtainOpenHalf = null;
    viewCurtainOpenAll.setOnClickListener(null);
    viewCurtainOpenAll = null;
  }
}
