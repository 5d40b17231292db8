/*
 * Connects TuyaDelayTimerActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's fields and routes clicks on the next button to onViewClicked, and unbind
 * reverses this. Lookups go through ButterKnife's Utils, which throw when a required view is
 * missing or has the wrong type.
 */
package cn.calvito.module.tuya.mvp.ui.scene.timer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonres.view.TimerPickerView;

public class TuyaDelayTimerActivity_ViewBinding implements Unbinder {
    private TuyaDelayTimerActivity target;

    private View clickView;

    @UiThread
    public TuyaDelayTimerActivity_ViewBinding(TuyaDelayTimerActivity target,
                                              View source) {
        this.target = target;

        target.tuyaPvMin = Utils.findRequiredViewAsType(source, R.id.tuya_pv_min, "",
                TimerPickerView.class);
        target.tuyaTvMin = Utils.findRequiredViewAsType(source, R.id.tuya_tv_min, "",
                TextView.class);
        target.tuyaPvSce = Utils.findRequiredViewAsType(source, R.id.tuya_pv_sce, "",
                TimerPickerView.class);
        target.tuyaTvSce = Utils.findRequiredViewAsType(source, R.id.tuya_tv_sce, "",
                TextView.class);
        View view;
        // The button is found once and kept in clickView so unbind can detach its listener later.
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
        TuyaDelayTimerActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tuyaPvMin = null;
        target.tuyaTvMin = null;
        target.tuyaPvSce = null;
        target.tuyaTvSce = null;
        target.tuyaBtnTimerNext = null;

        // Removing the listener stops further clicks from reaching the released activity.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
