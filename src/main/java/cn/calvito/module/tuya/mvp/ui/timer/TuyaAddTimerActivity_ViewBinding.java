/*
 * Finds each view field of TuyaAddTimerActivity in the source view by id, requiring each view to
 * exist with the expected type, and routes the next button's clicks to onViewClicked. unbind
 * undoes this by clearing every field and the button's listener, and it can run only once.
 */
package cn.calvito.module.tuya.mvp.ui.timer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.TimerPickerView;

public class TuyaAddTimerActivity_ViewBinding implements Unbinder {
  private TuyaAddTimerActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button it was set on.
   */
  private View nextButtonView;

  @UiThread
  public TuyaAddTimerActivity_ViewBinding(final TuyaAddTimerActivity target, View source) {
    this.target = target;

    View view;
    target.tuyaCbWeekSun = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_sun, "field 'tuyaCbWeekSun'", CheckBox.class);
    target.tuyaCbWeekMon = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_mon, "field 'tuyaCbWeekMon'", CheckBox.class);
    target.tuyaCbWeekTue = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_tue, "field 'tuyaCbWeekTue'", CheckBox.class);
    target.tuyaCbWeekWed = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_wed, "field 'tuyaCbWeekWed'", CheckBox.class);
    target.tuyaCbWeekThu = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_thu, "field 'tuyaCbWeekThu'", CheckBox.class);
    target.tuyaCbWeekFir = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_fir, "field 'tuyaCbWeekFir'", CheckBox.class);
    target.tuyaCbWeekSat = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_sat, "field 'tuyaCbWeekSat'", CheckBox.class);
    target.tuyaPvHour = Utils.findRequiredViewAsType(source, R.id.tuya_pv_hour, "field 'tuyaPvHour'", TimerPickerView.class);
    target.tuyaTvHour = Utils.findRequiredViewAsType(source, R.id.tuya_tv_hour, "field 'tuyaTvHour'", TextView.class);
    target.tuyaPvMin = Utils.findRequiredViewAsType(source, R.id.tuya_pv_min, "field 'tuyaPvMin'", TimerPickerView.class);
    target.tuyaTvMin = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min, "field 'tuyaTvMin'", TextView.class);
    // The button is fetched once as a plain View and then used both for the typed field and for
    // the click listener. The description names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.tuya_btn_timer_next, "field 'tuyaBtnTimerNext' and method 'onViewClicked'");
    target.tuyaBtnTimerNext = Utils.castView(view, R.id.tuya_btn_timer_next, "field 'tuyaBtnTimerNext'", Button.class);
    nextButtonView = view;
    // The debouncing listener ignores clicks that come too soon after an accepted one, so a quick
    // double tap does not call onViewClicked twice and send two add-timer requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tuyaLlAddTimerDpState = Utils.findRequiredViewAsType(source, R.id.tuya_ll_add_timer_dp_state, "field 'tuyaLlAddTimerDpState'", TextView.class);
    target.tuyaLlAddTimerSelectDp = Utils.findRequiredViewAsType(source, R.id.tuya_ll_add_timer_select_dp, "field 'tuyaLlAddTimerSelectDp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaAddTimerActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuyaCbWeekSun = null;
    target.tuyaCbWeekMon = null;
    target.tuyaCbWeekTue = null;
    target.tuyaCbWeekWed = null;
    target.tuyaCbWeekThu = null;
    target.tuyaCbWeekFir = null;
    target.tuyaCbWeekSat = null;
    target.tuyaPvHour = null;
    target.tuyaTvHour = null;
    target.tuyaPvMin = null;
    target.tuyaTvMin = null;
    target.tuyaBtnTimerNext = null;
    target.tuyaLlAddTimerDpState = null;
    target.tuyaLlAddTimerSelectDp = null;

    // Clearing the listener releases the button's reference to the anonymous listener, which holds
    // the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
