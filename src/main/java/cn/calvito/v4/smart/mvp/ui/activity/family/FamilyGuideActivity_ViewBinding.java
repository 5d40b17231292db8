/*
 * Generated binding that fills FamilyGuideActivity's btnAddFamily and tvLoginOut from the inflated
 * source and routes clicks on the logout text to onViewClicked. It keeps the logout view so unbind
 * can reverse all of this.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class FamilyGuideActivity_ViewBinding implements Unbinder {
    private FamilyGuideActivity target;

    private View loginOutView;

    @UiThread
    public FamilyGuideActivity_ViewBinding(final FamilyGuideActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.btnAddFamily = Utils.findRequiredViewAsType(source, R.id.btn_add_family, "field 'btnAddFamily'", Button.class);
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
        target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
        loginOutView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the first
        // one is handled, so a quick double tap runs logout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyGuideActivity target = this.target;
        // Calling unbind twice throws, because target is cleared here on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAddFamily = null;
        target.tvLoginOut = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // listener.
        loginOutView.setOnClickListener(null);
        loginOutView = null;
    }
}
