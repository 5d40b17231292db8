/*
 * Fills WeatherActivity's refresh layout and list view from a source view by id, failing when
 * either view is missing or of another type. unbind clears both fields and drops the activity
 * reference.
 */
package cn.calvito.v4.smart.mvp.ui.activity.weather;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.srlWeather = Utils.findRequiredViewAsType(source, R.id.srl_weather, "field 'srlWeather'", SmartRefreshLayout.class);
    target.lvWeather = Utils.findRequiredViewAsType(source, R.id.lv_weather, "field 'lvWeather'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlWeather = null;
    target.lvWeather = null;
  }
}
