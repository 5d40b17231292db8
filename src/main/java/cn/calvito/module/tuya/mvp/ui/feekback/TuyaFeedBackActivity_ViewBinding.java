/*
 * Binds the refresh layout, list view and floating add button of TuyaFeedBackActivity by id and
 * nulls them in unbind. Because the activity reference is cleared first, a second unbind throws
 * IllegalStateException.
 */
package cn.calvito.module.tuya.mvp.ui.feekback;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuyaFeedBackActivity_ViewBinding implements Unbinder {
  private TuyaFeedBackActivity activity;

  @UiThread
  public TuyaFeedBackActivity_ViewBinding(TuyaFeedBackActivity activity, View source) {
    this.activity = activity;

    // Each view must exist in the inflated layout with the given class, or the lookup throws an
    // exception naming the quoted field.
    activity.srlFeedBack = Utils.findRequiredViewAsType(source, R.id.srl_feedback, "field 'srlFeedBack'", SmartRefreshLayout.class);
    activity.tuyaLvFeekback = Utils.findRequiredViewAsType(source, R.id.tuya_lv_feekback, "field 'tuyaLvFeekback'", ListView.class);
    activity.tuyaFbtnAddFeekback = Utils.findRequiredViewAsType(source, R.id.tuya_fbtn_add_feekback, "field 'tuyaFbtnAddFeekback'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaFeedBackActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.srlFeedBack = null;
    activity.tuyaLvFeekback = null;
    activity.tuyaFbtnAddFeekback = null;
  }
}
