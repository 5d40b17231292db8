/*
 * Generated ButterKnife binder. The constructor requires a ListView with id tuya_lv_week in source
 * and assigns it to tuyaLvWeek. unbind clears that field and the binder's own target, so a second
 * call throws IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.week;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaSelectWeekActivity_ViewBinding implements Unbinder {
  private TuyaSelectWeekActivity target;

  @UiThread
  public TuyaSelectWeekActivity_ViewBinding(TuyaSelectWeekActivity target, View source) {
    this.target = target;

    target.tuyaLvWeek = Utils.findRequiredViewAsType(source, R.id.tuya_lv_week, "field 'tuyaLvWeek'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaSelectWeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaLvWeek = null;
  }
}
