/*
 * Binds the activity's eight @BindView fields to their views inside a source view, and clears them
 * again on unbind. The constructor fills all the fields at once, and unbind is the only way to
 * release them.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;

public class CommonDeviceBusinessListActivity_ViewBinding implements Unbinder {
  private CommonDeviceBusinessListActivity target;

  @UiThread
  public CommonDeviceBusinessListActivity_ViewBinding(CommonDeviceBusinessListActivity target,
      View source) {
    this.target = target;

    // Each lookup needs a view with that id and of the given class; otherwise ButterKnife throws
    // an error that quotes the field name.
    target.rlCommonTopFamily = Utils.findRequiredViewAsType(source, R.id.rl_common_top_family, "field 'rlCommonTopFamily'", RelativeLayout.class);
    target.ivHomeIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'ivHomeIcon'", ImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'llAddDevice'", LinearLayout.class);
    target.ivEditRoom = Utils.findRequiredViewAsType(source, R.id.iv_edit_room, "field 'ivEditRoom'", ImageView.class);
    target.tabRoom = Utils.findRequiredViewAsType(source, R.id.tab_room, "field 'tabRoom'", TabLayout.class);
    target.vpCommonList = Utils.findRequiredViewAsType(source, R.id.vp_common_list, "field 'vpCommonList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDeviceBusinessListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not kept alive
    // after unbinding.
    target.rlCommonTopFamily = null;
    target.ivHomeIcon = null;
    target.tvFamilyName = null;
    target.tvAdd = null;
    target.llAddDevice = null;
    target.ivEditRoom = null;
    target.tabRoom = null;
    target.vpCommonList = null;
  }
}
