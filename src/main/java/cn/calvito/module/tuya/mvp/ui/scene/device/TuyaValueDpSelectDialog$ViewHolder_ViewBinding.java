/*
 * Generated-style view binding for TuyaValueDpSelectDialog.ViewHolder that looks up each widget in
 * the inflated dialog layout and assigns it to the matching holder field. The constructor does all
 * lookups at once and fails if a required view is missing or has the wrong type. unbind() must be
 * called at most once and clears every field so the holder no longer references the views.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

/**
 * Implements ButterKnife's Unbinder so callers can release the holder's view references later.
 */
public class TuyaValueDpSelectDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind(), which is how a second unbind() is detected.
   */
  private TuyaValueDpSelectDialog.ViewHolder holder;

  /**
   * Must run on the UI thread because it reads the view hierarchy rooted at source.
   */
  @UiThread
  public TuyaValueDpSelectDialog$ViewHolder_ViewBinding(TuyaValueDpSelectDialog.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change that drops or retypes one of these ids fails here at
    // construction.
    holder.tuyaTvDpName = Utils.findRequiredViewAsType(source, R.id.tuya_tv_dp_name, "field 'tuyaTvDpName'", TextView.class);
    holder.rgConItems = Utils.findRequiredViewAsType(source, R.id.rg_con_items, "field 'rgConItems'", RadioGroup.class);
    holder.ivValueLeft = Utils.findRequiredViewAsType(source, R.id.iv_value_left, "field 'ivValueLeft'", ImageView.class);
    holder.tvValueTxt = Utils.findRequiredViewAsType(source, R.id.tv_value_txt, "field 'tvValueTxt'", TextView.class);
    holder.ivValueRight = Utils.findRequiredViewAsType(source, R.id.iv_value_right, "field 'ivValueRight'", ImageView.class);
    holder.tuyaTvMinTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min_txt, "field 'tuyaTvMinTxt'", TextView.class);
    holder.tuyaSbValue = Utils.findRequiredViewAsType(source, R.id.tuya_sb_value, "field 'tuyaSbValue'", SeekBar.class);
    holder.tuyaTvMaxTxt = Utils.findRequiredViewAsType(source, R.id.tuya_tv_max_txt, "field 'tuyaTvMaxTxt'", TextView.class);
    holder.tuyaLlValue = Utils.findRequiredViewAsType(source, R.id.tuya_ll_value, "field 'tuyaLlValue'", LinearLayout.class);
    holder.tuyaBtnOk = Utils.findRequiredViewAsType(source, R.id.tuya_btn_ok, "", Button.class);
  }

  /**
   * Subclasses overriding unbind() must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuyaValueDpSelectDialog.ViewHolder holder = this.holder;
    // Guards against a double unbind; the second call throws instead of silently doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding reference is cleared before the fields so any later unbind() call hits the guard
    // above.
    this.holder = null;

    // Nulling each field lets the views be collected even if the holder itself outlives the
    // dialog.
    holder.tuyaTvDpName = null;
    holder.rgConItems = null;
    holder.ivValueLeft = null;
    holder.tvValueTxt = null;
    holder.ivValueRight = null;
    holder.tuyaTvMinTxt = null;
    holder.tuyaSbValue = null;
    holder.tuyaTvMaxTxt = null;
    holder.tuyaLlValue = null;
    holder.tuyaBtnOk = null;
  }
}
