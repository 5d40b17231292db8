/*
 * Generated binding that fills FamilyManagerActivity's lvFamilyManger and tvAddFamily from the
 * inflated source and sends clicks on the add-family text to onViewClicked. It keeps that view so
 * unbind can clear both fields and the listener.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hlzn.smart.life.R;

public class FamilyManagerActivity_ViewBinding implements Unbinder {
    private FamilyManagerActivity target;

    private View addFamilyView;

    @UiThread
    public FamilyManagerActivity_ViewBinding(final FamilyManagerActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view type differs, naming the field
        // in the message.
        target.lvFamilyManger = Utils.findRequiredViewAsType(source, R.id.lv_family_manger, "field 'lvFamilyManger'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_family, "field 'tvAddFamily' and method 'onViewClicked'");
        target.tvAddFamily = Utils.castView(view, R.id.tv_add_family, "field 'tvAddFamily'", TextView.class);
        addFamilyView = view;
        // The debouncing listener ignores a repeat click that arrives before the first one is
        // handled, so a double tap calls onViewClicked once.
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
        FamilyManagerActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvFamilyManger = null;
        target.tvAddFamily = null;

        // Clearing the listener drops the view's hold on the activity through the anonymous
        // listener class.
        addFamilyView.setOnClickListener(null);
        addFamilyView = null;
    }
}
