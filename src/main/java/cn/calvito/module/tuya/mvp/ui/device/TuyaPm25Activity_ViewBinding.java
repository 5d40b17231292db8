/*
 * Binds the activity's annotated view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor uses ButterKnife's required lookup, so the layout
 * must contain every listed id with a compatible type, or binding fails with an exception that
 * names the field. unbind can run only once, because it drops its own target reference first.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaPm25Activity_ViewBinding implements Unbinder {
  private TuyaPm25Activity target;

  @UiThread
  public TuyaPm25Activity_ViewBinding(TuyaPm25Activity target, View source) {
    this.target = target;

    target.tuyaTextview = Utils.findRequiredViewAsType(source, R.id.tuya_textview, "field 'tuyaTextview'", TextView.class);
    target.tuyaTvPmState = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pm_state, "field 'tuyaTvPmState'", TextView.class);
    target.tuyaTextview3 = Utils.findRequiredViewAsType(source, R.id.tuya_textview3, "field 'tuyaTextview3'", TextView.class);
    target.tuyaTvPm25 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pm_25, "field 'tuyaTvPm25'", TextView.class);
    target.tuyaTextview5 = Utils.findRequiredViewAsType(source, R.id.tuya_textview5, "field 'tuyaTextview5'", TextView.class);
    target.tuyaTvPm1 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pm_1, "field 'tuyaTvPm1'", TextView.class);
    target.tuyaTvPm10 = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pm_10, "field 'tuyaTvPm10'", TextView.class);
    target.tuyaClPmBg = Utils.findRequiredViewAsType(source, R.id.tuya_cl_pm_bg, "field 'tuyaClPmBg'", ConstraintLayout.class);
    target.tuyaTvPmTemp = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pm_temp, "field 'tuyaTvPmTemp'", TextView.class);
    target.tuyaTvPmHum = Utils.findRequiredViewAsType(source, R.id.tuya_tv_pm_hum, "field 'tuyaTvPmHum'", TextView.class);
    target.tuyaLinearlayout = Utils.findRequiredViewAsType(source, R.id.tuya_linearlayout, "field 'tuyaLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaPm25Activity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity,
    // and a repeat call fails at the check above instead of writing nulls again.
    this.target = null;

    // Nulling each view field drops the activity's hold on the view tree; code that runs after
    // unbind must not touch these fields.
    target.tuyaTextview = null;
    target.tuyaTvPmState = null;
    target.tuyaTextview3 = null;
    target.tuyaTvPm25 = null;
    target.tuyaTextview5 = null;
    target.tuyaTvPm1 = null;
    target.tuyaTvPm10 = null;
    target.tuyaClPmBg = null;
    target.tuyaTvPmTemp = null;
    target.tuyaTvPmHum = null;
    target.tuyaLinearlayout = null;
  }
}
