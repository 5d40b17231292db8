/*
 * Connects TuyaTimerListActivity's three view fields to views in a source layout, failing when a
 * required id is missing or has the wrong type, and clears those fields again in unbind.
 */
package cn.calvito.module.tuya.mvp.ui.timer;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaTimerListActivity_ViewBinding implements Unbinder {
  private TuyaTimerListActivity target;

  @UiThread
  public TuyaTimerListActivity_ViewBinding(TuyaTimerListActivity target, View source) {
    this.target = target;

    // The quoted field description is what findRequiredViewAsType reports if the view cannot be
    // found.
    target.tuyaTvTimer = Utils.findRequiredViewAsType(source, R.id.tuya_tv_timer, "field 'tuyaTvTimer'", TextView.class);
    target.tuyaLvTimer = Utils.findRequiredViewAsType(source, R.id.tuya_lv_timer, "field 'tuyaLvTimer'", ListView.class);
    target.tuyaBtnMangerDevice = Utils.findRequiredViewAsType(source, R.id.tuya_btn_manger_device, "field 'tuyaBtnMangerDevice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaTimerListActivity target = this.target;
    // unbind works only once, because target is set to null just below and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTvTimer = null;
    target.tuyaLvTimer = null;
    target.tuyaBtnMangerDevice = null;
  }
}
