/*
 * Sets TuyaWeatherConditionActivity's list field to the view with id tuya_lv_weather_sub, failing
 * if that view is missing or has another type, and clears the field again in unbind.
 */
package cn.calvito.module.tuya.mvp.ui.scene.weather;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaWeatherConditionActivity_ViewBinding implements Unbinder {
  private TuyaWeatherConditionActivity target;

  @UiThread
  public TuyaWeatherConditionActivity_ViewBinding(TuyaWeatherConditionActivity target, View source) {
    this.target = target;

    target.tuyaLvWeatherSub = Utils.findRequiredViewAsType(source, R.id.tuya_lv_weather_sub, "field 'tuyaLvWeatherSub'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaWeatherConditionActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaLvWeatherSub = null;
  }
}
