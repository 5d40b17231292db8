/*
 * Wires FamilyDetailSettingActivity's layout. The constructor looks up each required view by id in
 * source, stores it in the activity's fields, and sends clicks on the name, rooms, add-member and
 * city row to onViewClicked through debouncing listeners. The four clickable views are also kept
 * here so unbind can detach their listeners. unbind nulls the activity's fields and listeners, and
 * a second call throws.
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

public class FamilyDetailSettingActivity_ViewBinding implements Unbinder {
  private FamilyDetailSettingActivity target;

  /**
   * Each of the four view fields holds one clickable view for unbind. The city row lives only
   * here, since the activity has no field for it.
   */
  private View view2131365998;

  private View view2131365999;

  private View view2131363660;

  private View view2131365721;

  @UiThread
  public FamilyDetailSettingActivity_ViewBinding(final FamilyDetailSettingActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fs_name, "field 'tvFsName' and method 'onViewClicked'");
    target.tvFsName = Utils.castView(view, R.id.tv_fs_name, "field 'tvFsName'", TextView.class);
    view2131365998 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens at most one dialog or
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fs_room, "field 'tvFsRoom' and method 'onViewClicked'");
    target.tvFsRoom = Utils.castView(view, R.id.tv_fs_room, "field 'tvFsRoom'", TextView.class);
    view2131365999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no click listener, so they are bound by type only and not kept for
    // unbind.
    target.tvFsLocation = Utils.findRequiredViewAsType(source, R.id.tv_fs_location, "field 'tvFsLocation'", TextView.class);
    target.tvFsLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_fs_location_city, "field 'tvFsLocationCity'", TextView.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onViewClicked'");
    target.tvAddMember = Utils.castView(view, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
    view2131363660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The city row is found only to attach its listener. Nothing on the activity is assigned.
    view = Utils.findRequiredView(source, R.id.ll_family_city, "method 'onViewClicked'");
    view2131365721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDetailSettingActivity target = this.target;
    // The target is nulled on the first call, so calling again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFsName = null;
    target.tvFsRoom = null;
    target.tvFsLocation = null;
    target.tvFsLocationCity = null;
    target.lvMember = null;
    target.tvAddMember = null;

    view2131365998.setOnClickListener(null);
    view2131365998 = null;
    view2131365999.setOnClickListener(null);
    view2131365999 = null;
    view2131363660.setOnClickListener(null);
    view2131363660 = null;
    view2131365721.setOnClickListener(null);
    view2131365721 = null;
  }
}
