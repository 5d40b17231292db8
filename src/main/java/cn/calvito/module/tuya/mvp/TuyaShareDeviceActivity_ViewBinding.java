/*
 * Fills the share activity's four view fields from a given source view and sends taps on the
 * add-share text to the activity's no-argument onViewClicked(). unbind() clears the fields and the
 * listener and throws if it is called a second time.
 */
package cn.calvito.module.tuya.mvp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

public class TuyaShareDeviceActivity_ViewBinding implements Unbinder {
    private TuyaShareDeviceActivity target;

    /**
     * Kept apart from the activity's field so that unbind() can remove the listener after it has
     * nulled that field.
     */
    private View addShareView;

    @UiThread
    public TuyaShareDeviceActivity_ViewBinding(final TuyaShareDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tuayLlShareNo = Utils.findRequiredViewAsType(source, R.id.tuay_ll_share_no, "field 'tuayLlShareNo'", LinearLayout.class);
        target.tuayLvShare = Utils.findRequiredViewAsType(source, R.id.tuay_lv_share, "field 'tuayLvShare'", ListView.class);
        target.tuayLlShareHas = Utils.findRequiredViewAsType(source, R.id.tuay_ll_share_has, "field 'tuayLlShareHas'", LinearLayout.class);
        //add share的点击事件
        view = Utils.findRequiredView(source, R.id.tuay_tv_add_share, "field 'tuayTvAddShare' and method 'onViewClicked'");
        // Same object as addShareView; the cast throws if the view is not a TextView.
        target.tuayTvAddShare = Utils.castView(view, R.id.tuay_tv_add_share, "field 'tuayTvAddShare'", TextView.class);
        addShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view argument, because this is the only clickable view in
                // the binding.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TuyaShareDeviceActivity target = this.target;
        // The target is null once unbind() has run, so a repeat call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tuayLlShareNo = null;
        target.tuayLvShare = null;
        target.tuayLlShareHas = null;
        target.tuayTvAddShare = null;

        // The anonymous listener captures the activity, so removing it lets the activity be
        // collected even if the view is still alive.
        addShareView.setOnClickListener(null);
        addShareView = null;
    }
}
