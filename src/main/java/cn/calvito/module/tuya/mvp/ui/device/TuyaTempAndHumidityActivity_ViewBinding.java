/*
 * Connects TuyaTempAndHumidityActivity's five view fields to views under a source view, and later
 * clears them. Each lookup goes through Utils.findRequiredViewAsType, which fails on a missing
 * view or a wrong class. unbind nulls the fields and the stored target, so a binding can be
 * cleared only once.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.BatteryView;

public class TuyaTempAndHumidityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private TuyaTempAndHumidityActivity target;

  @UiThread
  public TuyaTempAndHumidityActivity_ViewBinding(TuyaTempAndHumidityActivity target, View source) {
    this.target = target;

    target.tuyaTempValue = Utils.findRequiredViewAsType(source, R.id.tuya_temp_value, "field 'tuyaTempValue'", TextView.class);
    target.tuyaHumiValue = Utils.findRequiredViewAsType(source, R.id.tuya_humi_value, "field 'tuyaHumiValue'", TextView.class);
    target.tuyaLlWsdHistory = Utils.findRequiredViewAsType(source, R.id.tuya_ll_wsd_history, "field 'tuyaLlWsdHistory'", LinearLayout.class);
    target.tuyaLlWsdGaojing = Utils.findRequiredViewAsType(source, R.id.tuya_ll_wsd_gaojing, "field 'tuyaLlWsdGaojing'", LinearLayout.class);
    // The battery field must be a BatteryView, not just any view at that id.
    target.tuyaBvSecurity = Utils.findRequiredViewAsType(source, R.id.tuya_bv_security, "field 'tuyaBvSecurity'", BatteryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaTempAndHumidityActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaTempValue = null;
    target.tuyaHumiValue = null;
    target.tuyaLlWsdHistory = null;
    target.tuyaLlWsdGaojing = null;
    target.tuyaBvSecurity = null;
  }
}
