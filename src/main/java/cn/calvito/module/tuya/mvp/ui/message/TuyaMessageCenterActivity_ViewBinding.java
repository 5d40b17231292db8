/*
 * Connects the activity's view fields to views found by id under the source view, and sends
 * delete-button clicks to onViewClicked. unbind undoes this by nulling the fields and detaching
 * the listener.
 */
package cn.calvito.module.tuya.mvp.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.calvito.module.tuya.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuyaMessageCenterActivity_ViewBinding implements Unbinder {
  private TuyaMessageCenterActivity target;

  /**
   * Kept so unbind can remove the click listener from the delete button.
   */
  private View fabView;

  @UiThread
  public TuyaMessageCenterActivity_ViewBinding(final TuyaMessageCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view has the id or it has another type; the quoted text names the field in that
    // error.
    target.tuyaLvMessage = Utils.findRequiredViewAsType(source, R.id.tuya_lv_message, "field 'tuyaLvMessage'", ListView.class);
    target.tuyaIvNoMessage = Utils.findRequiredViewAsType(source, R.id.tuya_iv_no_message, "field 'tuyaIvNoMessage'", ImageView.class);
    target.tuyaSrlMessage = Utils.findRequiredViewAsType(source, R.id.tuya_srl_message, "field 'tuyaSrlMessage'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_detele, "field 'fabDetele' and method 'onViewClicked'");
    target.fabDetele = Utils.castView(view, R.id.fab_detele, "field 'fabDetele'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.talMessageCenter = Utils.findRequiredViewAsType(source, R.id.tal_message_center, "field 'talMessageCenter'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuyaMessageCenterActivity target = this.target;
    // A second call throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the null check in loadMessages' success callback return
    // early.
    target.tuyaLvMessage = null;
    target.tuyaIvNoMessage = null;
    target.tuyaSrlMessage = null;
    target.fabDetele = null;
    target.talMessageCenter = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
