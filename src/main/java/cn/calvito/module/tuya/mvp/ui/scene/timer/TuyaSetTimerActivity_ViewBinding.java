/*
 * Connects TuyaSetTimerActivity to its layout: the constructor finds the seven weekday check
 * boxes, the hour and minute pickers with their labels, and the next button by id, stores them in
 * the activity's fields, and sends button clicks to onViewClicked. unbind nulls those fields and
 * detaches the click listener, and may run only once per binding. Lookups go through ButterKnife's
 * Utils, which throw when a required view is missing or has another type.
 */
package cn.calvito.module.tuya.mvp.ui.scene.timer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.TimerPickerView;

public class TuyaSetTimerActivity_ViewBinding implements Unbinder {
    private TuyaSetTimerActivity target;

    private View clickView;

    @UiThread
    public TuyaSetTimerActivity_ViewBinding(TuyaSetTimerActivity target, View source) {
        this.target = target;

        // These seven fields become the entries of weekCheckBoxes in initData, so each id must
        // belong to a CheckBox.
        target.tuyaCbWeekSun = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_sun, "",
                CheckBox.class);
        target.tuyaCbWeekMon = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_mon, "",
                CheckBox.class);
        target.tuyaCbWeekTue = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_tue, "",
                CheckBox.class);
        target.tuyaCbWeekWed = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_wed, "",
                CheckBox.class);
        target.tuyaCbWeekThu = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_thu, "",
                CheckBox.class);
        target.tuyaCbWeekFir = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_fir, "",
                CheckBox.class);
        target.tuyaCbWeekSat = Utils.findRequiredViewAsType(source, R.id.tuya_cb_week_sat, "",
                CheckBox.class);
        target.tuyaPvHour = Utils.findRequiredViewAsType(source, R.id.tuya_pv_hour, "field 'tuyaPvHour'", TimerPickerView.class);
        target.tuyaTvHour = Utils.findRequiredViewAsType(source, R.id.tuya_tv_hour, "field 'tuyaTvHour'", TextView.class);
        target.tuyaPvMin = Utils.findRequiredViewAsType(source, R.id.tuya_pv_min, "",
                TimerPickerView.class);
        target.tuyaTvMin = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min, "",
                TextView.class);
        View view;
        // The button is kept in clickView as a plain View so unbind can remove its listener
        // without another lookup.
        view = Utils.findRequiredView(source, R.id.tuya_btn_timer_next, "field 'tuyaBtnTimerNext' and method 'onViewClicked'");
        target.tuyaBtnTimerNext = Utils.castView(view, R.id.tuya_btn_timer_next, "field 'tuyaBtnTimerNext'", Button.class);
        clickView = view;
        // ButterKnife's debouncing listener suppresses a click that arrives before the previous
        // one has been processed, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TuyaSetTimerActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to these views; the activity must
        // not use them after unbind.
        target.tuyaCbWeekSun = null;
        target.tuyaCbWeekMon = null;
        target.tuyaCbWeekTue = null;
        target.tuyaCbWeekWed = null;
        target.tuyaCbWeekThu                = null;
        target.tuyaCbWeekFir                = null;
        target.tuyaCbWeekSat                = null;
        target.tuyaPvHour                = null;
        target.tuyaTvHour                = null;
        target.tuyaPvMin                = null;
        target.tuyaTvMin                = null;
        target.tuyaBtnTimerNext                = null;

        // Detaching the listener stops further clicks from reaching the released activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
